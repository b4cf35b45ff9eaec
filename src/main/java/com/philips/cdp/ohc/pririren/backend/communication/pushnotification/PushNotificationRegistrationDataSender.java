/*
 * DataSender for the push-token registration: a POST to the user's push-registration path, whose
 * body and headers are written by PushNotificationRegisterDataSenderClient.
 */
package com.philips.cdp.ohc.pririren.backend.communication.pushnotification;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.DataSender;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;

import java.net.HttpURLConnection;

public class PushNotificationRegistrationDataSender extends DataSender {
    private PushNotificationData pushNotificationData;
    private DataCoreManager dataCoreManager;

    public PushNotificationRegistrationDataSender(DataCoreManager backend,final Handler uiHandler,
                                                  final HttpResponseListener httpResponseListener,
                                                  final PushNotificationData pushNotificationData) {
        super(uiHandler, httpResponseListener);
        this.pushNotificationData = pushNotificationData;
        dataCoreManager = backend;
    }

    @Override
    protected String getUrl(final String selectedEnvUrl) {
        // For user ID "u1" this gives selectedEnvUrl +
        // "/api/users/u1/push_notifications/registration". The user ID is read at the time the URL
        // is built.
        return selectedEnvUrl + PushNotificationsConfig.API_USERS + dataCoreManager.getUserId2() + PushNotificationsConfig.PN_REGISTRATION;
    }

    @Override
    protected String getHttpRequestMethod() {
        return "POST";
    }
    @Override
    public HttpBaseClient getHttpBaseClient(final HttpURLConnection urlConnection) {
        return new PushNotificationRegisterDataSenderClient(dataCoreManager,urlConnection,pushNotificationData);
    }

}
