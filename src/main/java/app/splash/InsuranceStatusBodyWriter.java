/*
 * Writes the insurance status request. The JSON body arrives already serialized and is written as
 * UTF-8. The headers carry the content type, the payload's uuid as userId and its access token as
 * Authorization.
 */
package app.splash;

import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.deltadental.DdPayload;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public class InsuranceStatusBodyWriter extends HttpBaseClient {

    private final DdPayload payload;
    private final String body;

    public InsuranceStatusBodyWriter(HttpURLConnection urlConnection, DdPayload payload, String body) {
        super(urlConnection);
        this.payload = payload;
        this.body = body;
    }

    /**
     * Try-with-resources closes the writer and the stream. An IOException is logged with its
     * message and with any exceptions suppressed during closing, then rethrown so the caller still
     * sees the failure.
     */
    @Override
    public void prepareBody() throws IOException {
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             BufferedWriter writer = new BufferedWriter(
                     new OutputStreamWriter(outputStream, StandardCharsets.UTF_8))) {
            writer.write(body);
            writer.flush();
        } catch (IOException e) {
            PririrenLog.d("DdUrNotificationClient", "Exception : " + e.getMessage());
            for (Throwable t : e.getSuppressed())
                PririrenLog.d("DdUrNotificationClient", "Suppressed Exception: " + t.toString());
            throw e;
        }
    }

    @Override
    public void prepareHeader() {
        httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        httpURLConnection.setRequestProperty("userId", payload.getUuid());
        // The token is sent exactly as the payload returns it, with no scheme prefix added here.
        httpURLConnection.setRequestProperty("Authorization", payload.getAccessToken());
    }
}
