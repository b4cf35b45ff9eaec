/*
 * Writes a device locale as the JSON body of an HTTP request and sets the content type,
 * authorization, performer and API version headers on the same connection. It works on the
 * connection passed to the HttpBaseClient base. The session supplies the authorization header and
 * the user id sent as performerId.
 */
package com.philips.cdp.ohc.pririren.backend.communication.locale;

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

public class DeviceLocaleBodyClient extends HttpBaseClient {

    private final DataCoreManager session;
    private final DeviceLocale deviceLocale;

    public DeviceLocaleBodyClient(DataCoreManager session, HttpURLConnection connection, DeviceLocale deviceLocale) {
        super(connection);
        this.session = session;
        this.deviceLocale = deviceLocale;
    }

    /**
     * Serializes the locale into the connection's output stream as UTF-8, and rethrows any write
     * or close failure after logging it.
     */
    @Override
    public void prepareBody() throws IOException {
        String TAG = "DeviceLocaleDataSenderClient";

        // Try-with-resources closes the writer and then the stream even on failure; an error
        // raised while closing is attached to the main exception as a suppressed exception.
        try (OutputStream os = httpURLConnection.getOutputStream();
             BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8))) {
            // A plain Gson instance serializes every field of DeviceLocale, not only fields marked
            // with Expose.
            writer.write(new Gson().toJson(deviceLocale));
            writer.flush();
        } catch (IOException e) {
            PririrenLog.d(TAG, "Device locale Exception: " + e.getMessage());
            // Logs each suppressed close error as well, so no failure detail is lost before the
            // rethrow.
            for (Throwable suppressed : e.getSuppressed()) {
                PririrenLog.d(TAG, "Suppressed Exception: " + suppressed.toString());
            }
            throw e;
        }
    }

    @Override
    public void prepareHeader() {
        // Declares UTF-8 to match the charset used by the body writer.
        httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        httpURLConnection.setRequestProperty("Authorization", session.getAuthorizationHeader());
        httpURLConnection.setRequestProperty("performerId", session.getUserId2());
        // The API version is a fixed literal here, while MomentRequest takes it from the session's
        // platform id.
        httpURLConnection.setRequestProperty("api-version", "16");
    }
}
