/*
 * Sends a DELETE that removes one push token for the current user. The URL is the registration
 * path for the user, plus a query with the app variant and the token given at construction. The
 * request itself comes from a header-only client, so everything the server needs is in the URL and
 * headers.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs.sns.backend;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.DataSender;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;

import java.net.HttpURLConnection;

public class PushNotificationUnRegistrationDataSender extends DataSender {
    private final String token;
    private DataCoreManager dataCoreManager;

    public PushNotificationUnRegistrationDataSender(
            final DataCoreManager dataCoreManager,
            final Handler dataSenderHandler,
            final HttpClientResponseListener dataSenderResponseListener,
            final String aFcmToken) {
        super(dataSenderHandler, dataSenderResponseListener);
        this.dataCoreManager = dataCoreManager;
        // The token is fixed at construction and placed in the query string of every URL this
        // sender builds.
        this.token = aFcmToken;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(final HttpURLConnection connection) {
        return new PushNotificationUnRegisterDataSenderClient(dataCoreManager, connection);
    }

    @Override
    protected String getUrl(final String productUrl) {
        StringBuilder urlBuilder = new StringBuilder(productUrl);
        urlBuilder.append(PushNotificationsConfig.API_USERS)
                .append(dataCoreManager.getUserId2())
                .append(PushNotificationsConfig.PN_REGISTRATION)
                .append("?appVariant=")
                .append(PushNotificationsConfig.APP_VARIANT)
                .append("&token=")
                .append(token);
        return urlBuilder.toString();

    }

    @Override
    protected String getHttpRequestMethod() {
        return "DELETE";
    }
}
