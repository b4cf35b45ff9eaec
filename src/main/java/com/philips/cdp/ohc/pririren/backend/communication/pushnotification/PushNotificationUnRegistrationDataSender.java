/*
 * DataSender for push-token unregistration. It issues a DELETE to the user's push-registration
 * path, naming the app variant and the given token in the query string, and uses
 * PushNotificationUnRegisterDataSenderClient for headers.
 */
package com.philips.cdp.ohc.pririren.backend.communication.pushnotification;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.DataSender;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;

import java.net.HttpURLConnection;

public class PushNotificationUnRegistrationDataSender extends DataSender {

    private DataCoreManager dataCoreManager;
    private final String token;

    public PushNotificationUnRegistrationDataSender(DataCoreManager backend,final Handler uiHandler
            ,final HttpResponseListener httpResponseListener,
                                                    final String token) {
        super(uiHandler, httpResponseListener);
        dataCoreManager = backend;
        this.token = token;
    }

    @Override
    protected String getUrl(final String selectedEnvUrl) {
        // For user "u1" and token "t" this gives selectedEnvUrl +
        // "/api/users/u1/push_notifications/registration?appVariant=OHC-Zalvoria-AND&token=t".
        return selectedEnvUrl + PushNotificationsConfig.API_USERS + dataCoreManager.getUserId2()
                + PushNotificationsConfig.PN_REGISTRATION +"?appVariant="+PushNotificationsConfig.APP_VARIANT+
                "&token="+token;
    }

    @Override
    protected String getHttpRequestMethod() {
        return "DELETE";
    }

    @Override
    public HttpBaseClient getHttpBaseClient(final HttpURLConnection urlConnection) {
        return new PushNotificationUnRegisterDataSenderClient(dataCoreManager,urlConnection);
    }

}
