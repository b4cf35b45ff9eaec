/*
 * Sends a POST that registers a push token for the current user. The URL is built from the product
 * URL, the users path, the user id from the data core manager, and the registration path. The
 * token data given at construction goes to the request client that prepares the body. sendData and
 * token-refresh handling are left to the base sender.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs.sns.backend;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.DataSender;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;

import java.net.HttpURLConnection;

public class PushNotificationRegistrationDataSender extends DataSender {
    private PushNotificationData pushNotificationData;
    private DataCoreManager dataCoreManager;

    public PushNotificationRegistrationDataSender(final DataCoreManager dataCoreManager,
                                                  final Handler dataSenderHandler,
                                                  final HttpClientResponseListener dataSenderResponseListener,
                                                  final PushNotificationData pushNotificationData) {
        super(dataSenderHandler, dataSenderResponseListener);
        this.pushNotificationData = pushNotificationData;
        this.dataCoreManager = dataCoreManager;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(final HttpURLConnection connection) {
        // Each connection gets a new client carrying the same push notification data.
        return new PushNotificationRegisterDataSenderClient(dataCoreManager, connection, pushNotificationData);
    }

    @Override
    protected String getUrl(final String productUrl) {
        return (productUrl + PushNotificationsConfig.API_USERS + dataCoreManager.getUserId2() +
                PushNotificationsConfig.PN_REGISTRATION);
    }

    @Override
    protected String getHttpRequestMethod() {
        return "POST";
    }

}
