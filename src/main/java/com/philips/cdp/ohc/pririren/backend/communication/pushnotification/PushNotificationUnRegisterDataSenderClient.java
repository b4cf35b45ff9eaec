/*
 * Writes the HTTP request for the push-token DELETE. It sets the same four headers as registration
 * and sends no body.
 */
package com.philips.cdp.ohc.pririren.backend.communication.pushnotification;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

public class PushNotificationUnRegisterDataSenderClient extends HttpBaseClient {

    private final DataCoreManager dataCoreManager;

    public PushNotificationUnRegisterDataSenderClient(DataCoreManager dataCoreManager, HttpURLConnection httpURLConnection) {
        super(httpURLConnection);
        this.dataCoreManager = dataCoreManager;

    }

    @Override
    public void prepareBody() throws IOException {
    }

    @Override
    public void prepareHeader() throws ProtocolException {
        httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        httpURLConnection.setRequestProperty("Authorization", dataCoreManager.getAuthorizationHeader());
        httpURLConnection.setRequestProperty("performerId", dataCoreManager.getUserId2());
        httpURLConnection.setRequestProperty("api-version", "16");
    }

}
