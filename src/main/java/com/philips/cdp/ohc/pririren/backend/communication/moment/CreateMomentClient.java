/*
 * Sends moment requests over an HttpURLConnection. prepareHeader sets a JSON content type plus
 * authorization, performerId and api-version headers, all read from DataCoreManager. prepareBody
 * writes the string returned by getMomentPostData as UTF-8. Subclasses in this package either
 * replace that body hook or skip writing a body, so they all share the same header set.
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

public class CreateMomentClient extends HttpBaseClient {

    private static final String TAG = "CreateMomentClient";
    private final DataCoreManager dataCoreManager;

    public CreateMomentClient(DataCoreManager dataCoreManager, HttpURLConnection httpURLConnection) {
        super(httpURLConnection);
        this.dataCoreManager = dataCoreManager;
    }

    @Override
    public void prepareBody() throws IOException {
        // Try-with-resources closes the writer and the stream on both success and failure. An
        // exception thrown while closing either one is attached as suppressed, which is why the
        // catch block logs those as well.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             BufferedWriter bw = new BufferedWriter(
                     new OutputStreamWriter(outputStream, StandardCharsets.UTF_8))) {

            bw.write(getMomentPostData());
            bw.flush();

        } catch(IOException e) {
            // The IOException is logged and rethrown, so callers see a write failure from this
            // method.
            PririrenLog.d(TAG, "Exception : "+e.getMessage());
            for (Throwable exception : e.getSuppressed()) {
                PririrenLog.d(TAG, "Suppressed Exception: " + exception.toString());
            }
            throw e;
        }

    }

    @Override
    public void prepareHeader() {
        // These headers must be set before prepareBody opens the output stream, because
        // HttpURLConnection rejects new request properties once it is connected.
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Authorization", dataCoreManager.getAuthorizationHeader());
        httpURLConnection.setRequestProperty("performerId", dataCoreManager.getUserId2());
        httpURLConnection.setRequestProperty("api-version", dataCoreManager.getPlatformId());
    }

    /**
     * This is the body hook. UpdateMomentClient and DeleteMomentClient override it, and
     * GetMomentClient never reaches it because its prepareBody is empty.
     */
    protected String getMomentPostData() {
        return null;
    }
}
