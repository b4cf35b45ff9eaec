/*
 * Sender for updating an existing user settings moment identified by a guid, which goes to the
 * UpdateMomentDataSender base. The moment itself stays in this class and is placed into the
 * request by getHttpBaseClient.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.UserSettingsMoment;
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentDataSender;

import java.net.HttpURLConnection;

public class UpdateUserSettingsMomentDataSender extends UpdateMomentDataSender {

    private final UserSettingsMoment userSettingsMoment;

    public UpdateUserSettingsMomentDataSender(final DataCoreManager dataCoreManager, Handler handler, HttpClientResponseListener httpClientResponseListener, String guid, final UserSettingsMoment userSettingsMoment) {

        super(dataCoreManager, handler, httpClientResponseListener, guid);

        this.userSettingsMoment = userSettingsMoment;
    }

    /**
     * Reuses CreateUserSettingsMomentClient, so an update carries the same Gson JSON body as a
     * create. Within this class, only the guid handed to the base sets an update apart from a
     * create.
     */
    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection httpURLConnection) {
        return new CreateUserSettingsMomentClient(dataCoreManager, httpURLConnection, userSettingsMoment);
    }
}
