/*
 * Request that creates a user-settings moment on the backend. CreateMomentRequest drives the
 * request through the handler and reports the outcome to the listener. Its only task is to supply,
 * for each connection, a client whose body is the moment held here.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.UserSettingsMoment;
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentRequest;

import java.net.HttpURLConnection;

public class UserSettingsMomentPostRequest extends CreateMomentRequest {
    private final UserSettingsMoment userSettingsMoment;

    public UserSettingsMomentPostRequest(
            final DataCoreManager dataCoreManager,
            final Handler handler,
            final HttpResponseListener httpResponseListener,
            final UserSettingsMoment userSettingsMoment) {
        super(dataCoreManager, handler, httpResponseListener);
        this.userSettingsMoment = userSettingsMoment;
    }

    /**
     * Called with an opened connection; the returned client serializes this request's moment when
     * its body is read.
     */
    @Override
    public HttpBaseClient getHttpBaseClient(final HttpURLConnection urlConnection) {
        // The inherited DataCoreManager is passed on to the client.
        return new UserSettingsMomentHttpClient(dataCoreManager, urlConnection, userSettingsMoment);
    }
}
