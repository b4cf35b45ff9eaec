/*
 * Sends a DrsServiceRegistrationData as JSON over the HttpURLConnection given to the
 * HttpBaseClient superclass. prepareHeader sets the JSON content type and takes the performer id,
 * authorization and api-version values from DataCoreManager. prepareBody serializes the
 * registration data with Gson and writes it as UTF-8 to the connection's output stream. Headers
 * have to be set before the body: getOutputStream connects, and after that HttpURLConnection
 * rejects further request properties.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs.sns.backend;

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

/**
 * Builds the POST that registers the Amazon customer id with the user's id: JSON headers with the
 * user's id and authorization, and the registration data as the body.
 */
public class DrsServiceDataSenderClient extends HttpBaseClient {

    private static final String TAG = "DrsServiceDataSenderClient";
    private final DataCoreManager dataCoreManager;
    private final DrsServiceRegistrationData drsServiceRegistrationData;

    public DrsServiceDataSenderClient(DataCoreManager dataCoreManager, HttpURLConnection httpURLConnection,
                                      DrsServiceRegistrationData drsServiceRegistrationData) {
        super(httpURLConnection);
        this.dataCoreManager = dataCoreManager;
        this.drsServiceRegistrationData = drsServiceRegistrationData;
    }

    @Override
    public void prepareHeader() {
        httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        httpURLConnection.setRequestProperty("performerId", dataCoreManager.getUserId2());
        httpURLConnection.setRequestProperty("Authorization", dataCoreManager.getAuthorizationHeader());
        httpURLConnection.setRequestProperty("api-version", dataCoreManager.getPlatformId());
    }

    @Override
    public void prepareBody() throws IOException {
        // The writer and then the stream are closed on every path. An IOException is logged at
        // debug level and rethrown, so the caller still sees the failure.
        try (OutputStream os = httpURLConnection.getOutputStream();
             BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8))) {
            bw.write(new Gson().toJson(drsServiceRegistrationData));
            bw.flush();
        } catch (IOException e) {
            PririrenLog.d(TAG, "Exception : " + e.getMessage());
            throw e;
        }
    }
}
