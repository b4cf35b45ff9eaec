/*
 * Writes a fixed user identification request. The body is a constant one-field JSON object naming
 * the user type. The headers send the content type, the access token as Authorization, API version
 * 2 and the payload's uuid as hsdp_id.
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

public class UserIdentificationBodyWriter extends HttpBaseClient {

    private final DdPayload payload;

    public UserIdentificationBodyWriter(HttpURLConnection urlConnection, DdPayload payload) {
        super(urlConnection);
        this.payload = payload;
    }

    /**
     * The body never depends on the payload; only the headers do. The streams are closed by
     * try-with-resources. On an IOException, the message and any suppressed close errors are
     * logged and the exception is rethrown.
     */
    @Override
    public void prepareBody() throws IOException {
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             BufferedWriter writer = new BufferedWriter(
                     new OutputStreamWriter(outputStream, StandardCharsets.UTF_8))) {
            writer.write("{ \"userType\": \"deltadental\" }");
            writer.flush();
        } catch (IOException e) {
            PririrenLog.d("DdUserIdentificationClient", "Exception : " + e.getMessage());
            for (Throwable t : e.getSuppressed()) {
                PririrenLog.d("DdUserIdentificationClient", "Suppressed Exception: " + t.toString());
            }
            throw e;
        }
    }

    @Override
    public void prepareHeader() {
        httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        // The token is set exactly as the payload returns it.
        httpURLConnection.setRequestProperty("Authorization", payload.getAccessToken());
        // Sent in the Api-Version header as the string "2".
        int API_VERSION = 2;
        httpURLConnection.setRequestProperty("Api-Version", String.valueOf(API_VERSION));
        httpURLConnection.setRequestProperty("hsdp_id", payload.getUuid());
    }
}
