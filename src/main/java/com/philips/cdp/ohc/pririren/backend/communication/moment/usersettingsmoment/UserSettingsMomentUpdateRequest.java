/*
 * Request that updates an existing user-settings moment. The guid identifies the moment to
 * replace, and UpdateMomentRequest drives the exchange through the handler and the listener. For
 * each connection it supplies a client that sends this moment, serialized with Gson, as the body.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.UserSettingsMoment;
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentRequest;

import java.net.HttpURLConnection;

public class UserSettingsMomentUpdateRequest extends UpdateMomentRequest {

    private final UserSettingsMoment userSettingsMoment;

    /**
     * The moment guid goes to the superclass, which uses it to address the update; the moment is
     * kept here to build the body.
     */
    public UserSettingsMomentUpdateRequest(final DataCoreManager dataCoreManager, final Handler handler,
                                           final HttpResponseListener httpResponseListener, final String momentGuid,
                                           final UserSettingsMoment userSettingsMoment) {
        super(dataCoreManager, handler, httpResponseListener, momentGuid);
        this.userSettingsMoment = userSettingsMoment;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(final HttpURLConnection urlConnection) {
        // The inherited DataCoreManager is passed on to the client.
        return new UserSettingsMomentHttpClient(dataCoreManager, urlConnection, userSettingsMoment);
    }
}
