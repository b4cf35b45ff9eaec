/*
 * Request client for push unregistration that sends headers only. The body is left empty, and the
 * JSON content type, authorization token, user id, and API version are set on the connection.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs.sns.backend;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

public class PushNotificationUnRegisterDataSenderClient extends HttpBaseClient {
    private final DataCoreManager dataCoreManager;

    public PushNotificationUnRegisterDataSenderClient(
            final DataCoreManager dataCoreManager,
            final HttpURLConnection httpURLConnection) {
        super(httpURLConnection);
        this.dataCoreManager = dataCoreManager;
    }

    /**
     * Nothing is written because the unregistration sender carries its inputs in the URL query.
     */
    @Override
    public void prepareBody() throws IOException {

    }

    @Override
    public void prepareHeader() throws ProtocolException {
        httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        httpURLConnection.setRequestProperty("Authorization", dataCoreManager.getAuthorizationToken());
        // performerId and the URL's user segment both come from getUserId2, so they name the same
        // user.
        httpURLConnection.setRequestProperty("performerId", dataCoreManager.getUserId2());
        httpURLConnection.setRequestProperty("api-version", "16");
    }
}
