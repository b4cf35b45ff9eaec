/*
 * HTTP client for moment requests. prepareHeader sets the JSON content type, the session's
 * authorization header, the user id as performerId and the platform id as api-version. prepareBody
 * writes the string from getBody as UTF-8 to the connection. Subclasses change only what is
 * written, either by overriding getBody or by replacing prepareBody.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public class MomentRequest extends HttpBaseClient {

   private final DataCoreManager session;

    public MomentRequest(DataCoreManager session, HttpURLConnection connection) {
        super(connection);
        this.session = session;
    }

    /**
     * Hook for the request body; subclasses return the string to send.
     */
    protected String getBody() {
        return null;
    }

    @Override
    public void prepareBody() throws IOException {

        String TAG = "CreateMomentClient";
        // Include the HTTP request body
        try (OutputStream os = httpURLConnection.getOutputStream();
             BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));) {

            // flush pushes the buffered text to the stream before the try block closes the writer
            // and then the stream.
            writer.write(getBody());
            writer.flush();
        } catch (IOException e) {
            PririrenLog.d(TAG, "Exception : " + e.getMessage());
            for (Throwable suppressed : e.getSuppressed()) {
                PririrenLog.d(TAG, "Suppressed Exception: " + suppressed.toString());
            }
        }
    }

    @Override
    public void prepareHeader() {
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Authorization", session.getAuthorizationHeader());
        httpURLConnection.setRequestProperty("performerId", session.getUserId2());
        httpURLConnection.setRequestProperty("api-version", session.getPlatformId());
    }

}
