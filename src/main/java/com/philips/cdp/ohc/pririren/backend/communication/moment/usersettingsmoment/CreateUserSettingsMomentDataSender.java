/*
 * Sender for creating a user settings moment. The CreateMomentDataSender base keeps the handler
 * and response listener. getHttpBaseClient turns a connection into a
 * CreateUserSettingsMomentClient carrying the stored moment, so the request body is that moment's
 * JSON.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.UserSettingsMoment;
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentDataSender;

import java.net.HttpURLConnection;

public class CreateUserSettingsMomentDataSender extends CreateMomentDataSender {

    private final UserSettingsMoment userSettingsMoment;

    public CreateUserSettingsMomentDataSender(final DataCoreManager dataCoreManager, Handler handler, HttpClientResponseListener httpClientResponseListener, final UserSettingsMoment userSettingsMoment) {

        super(dataCoreManager, handler, httpClientResponseListener);

        this.userSettingsMoment = userSettingsMoment;
    }

    /**
     * Builds a new client on each call. It passes the dataCoreManager field inherited from the
     * base, the given connection and the same stored moment every time.
     */
    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection httpURLConnection) {
        return new CreateUserSettingsMomentClient(dataCoreManager, httpURLConnection, userSettingsMoment);
    }
}
