/*
 * Writes the HTTP request for the push-registration POST. Headers give a JSON UTF-8 content type,
 * the performer ID, the authorization header and API version 16. The body is the
 * PushNotificationData object serialized to JSON by Gson and written as UTF-8.
 */
package com.philips.cdp.ohc.pririren.backend.communication.pushnotification;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public class PushNotificationRegisterDataSenderClient extends HttpBaseClient {

    private static final String TAG = "PushNotificationRegisterDataSenderClient";
    private final DataCoreManager dataCoreManager;
    private final PushNotificationData pushNotificationData;

    public PushNotificationRegisterDataSenderClient(DataCoreManager dataCoreManager, HttpURLConnection httpURLConnection,
                                                    final PushNotificationData pushNotificationData) {
        super(httpURLConnection);
        this.dataCoreManager = dataCoreManager;
        this.pushNotificationData = pushNotificationData;
    }

    @Override
    public void prepareHeader() {
        httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        // The performer ID and authorization are read from DataCoreManager when headers are
        // prepared, so they reflect the current session.
        httpURLConnection.setRequestProperty("performerId", dataCoreManager.getUserId2());
        httpURLConnection.setRequestProperty("Authorization", dataCoreManager.getAuthorizationHeader());
        httpURLConnection.setRequestProperty("api-version", "16");
    }

    @Override
    public void prepareBody() throws IOException {
        // Android's connection opens the body of a POST by itself; the JVM's asks for it.
        httpURLConnection.setDoOutput(true);
        // Try-with-resources closes the writer and then the stream even when writing fails.
        // Exceptions from closing are attached as suppressed exceptions to the original one.
        try (OutputStream os = this.httpURLConnection.getOutputStream();
             BufferedWriter bf = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8))) {
            // Gson serializes the fields of PushNotificationData.
            String momentString = new Gson().toJson(this.pushNotificationData);
            bf.write(momentString);
            // Flushing pushes the buffered JSON into the connection's stream before the resources
            // close.
            bf.flush();
        } catch (IOException e) {
            PririrenLog.d(TAG, "Exception : " + e.getMessage());
            Throwable[] throwables = e.getSuppressed();
            int i = 0;

            for (int length = throwables.length; i < length; ++i) {
                Throwable code = throwables[i];
                PririrenLog.d(TAG, "Suppressed Exception: " + code.toString());
            }
            throw e;
        }
    }
}
