/*
 * Sends one HTTPS request per call on a new worker thread and delivers the status and body back
 * through a handler. sendData looks up the base URL for "datacore.configuration", and getUrl turns
 * it into the request URL. The worker then opens the connection, lets the subclass's
 * HttpBaseClient write the headers and body, reads the reply and closes everything. The reply
 * passes the listener's 504 check and the one-time token refresh before onResponse runs on
 * responseHandler. accessTokenRefreshed is the only state kept between requests; it is read and
 * written from worker threads and token callbacks.
 */
package com.philips.cdp.ohc.pririren.backend.communication;

import android.os.Handler;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.philips.cdp.ohc.pririren.productconfigutil.ProductConfigUtils;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.platform.authsatk.AuthSatkException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import auth.AccessTokenCallback;

public abstract class DataSender {

    private final HttpResponseListener httpClientResponseListener;
    private final Handler responseHandler;
    /**
     * Set while a refresh-and-retry is in flight; it is volatile because the retry runs on a
     * different worker thread.
     */
    private volatile boolean accessTokenRefreshed;

    protected DataSender(Handler handler, HttpResponseListener httpClientResponseListener) {
        this.responseHandler = handler;
        this.httpClientResponseListener = httpClientResponseListener;
    }

    /**
     * Closes the reader, then the stream, then the connection, skipping any that are null; an
     * IOException is only logged.
     */
    private void closeResources(
            HttpsURLConnection httpURLConnection, InputStream inputStream,
            BufferedReader bufferedReader) {
        try {
            if (bufferedReader != null)
                bufferedReader.close();
            if (inputStream != null)
                inputStream.close();
            if (httpURLConnection != null)
                httpURLConnection.disconnect();
        } catch (IOException e) {
            PririrenLog.d("Backend", "Error Sending IAM data:" + e.toString());
        }
    }

    private String getStringForLog(int responseCode, String url, HttpsURLConnection conn) {
        String authHeader = "fetch fail";
        if(conn != null){
            // The token itself is kept out of the log text
            authHeader =  conn.getRequestProperty("Authorization") != null ? "<redacted>" : "null";
        }
        return "Response Code:" + responseCode + " AuthsatkAccessToken:" + authHeader+" url:" + url ;
    }
    /**
     * Delivers on responseHandler's thread: the listener is called first, then any status of 400
     * or more is also reported to ServerErrorHandler. A status of -1 from a failed request reaches
     * the listener but is not reported.
     */
    private void sendHttpResponse(final int responseCode, final String result) {
        responseHandler.post(() -> {
            httpClientResponseListener.onResponse(responseCode, result);
            if(responseCode >= 400)
                new ServerErrorHandler().reportError(responseCode, result);
        });
    }

    /**
     * A 504 is withheld here once the listener has scheduled its circuit-breaker update. Only
     * non-504 responses can trigger a token refresh; any other response is delivered at once.
     */
    private void updateClientListener(int responseCode, String result, String authPrintForLog) {
        if (!httpClientResponseListener.handleHttpResponseTimeOut(responseCode)) {
            if (!isRefreshAccessTokenRequired(responseCode, result, authPrintForLog)) {
                sendHttpResponse(responseCode, result);
            }
        }
    }

    protected void handleETag(HttpsURLConnection urlConnection) {
        // No-op by default; subclasses that need ETag handling override it
    }

    /**
     * On 401 or 403 the access token is refreshed once. On success the whole request is sent again
     * through sendData, with a fresh URL lookup. On failure, or on a second 401 or 403 after a
     * refresh, the original response is delivered.
     */
    protected boolean isRefreshAccessTokenRequired(final int responseCode, final String result, String authPrintForLog) {
        // Trace: a first 401 with the flag clear triggers a refresh and sets the flag. The retry's
        // 401 finds the flag set, so no refresh happens, the flag is cleared and the 401 is
        // delivered. Any other status also clears the flag.
        boolean shouldRefresh = ((responseCode == 401) || (responseCode == 403)) && !accessTokenRefreshed;
        accessTokenRefreshed = shouldRefresh;
        if (shouldRefresh) {
            AppServices.getBackendService(UtilityAppContext.getAppContext()).refreshTokenWithHardFlag(new AccessTokenCallback() {
                @Override
                public void onError(AuthSatkException e) {
                    sendHttpResponse(responseCode, result);
                }

                @Override
                public void onSuccess() {
                    sendData();
                }
            },true, "DataSender-"+authPrintForLog);
        }

        return shouldRefresh;
    }

    public abstract HttpBaseClient getHttpBaseClient(HttpURLConnection httpURLConnection);

    protected abstract String getHttpRequestMethod();

    protected abstract String getUrl(String baseURL);

    public void sendData() {
        ProductConfigUtils.getProductUrl("datacore.configuration", baseURL -> sendDataInWorkerThread(getUrl(baseURL)), null);
    }

    public void sendDataInWorkerThread(String url) {
        Thread workerThread = new Thread() {
            @Override
            public void run() {

                String responseString;
                // Stays -1 if the request fails before a status is read. The exception text then
                // becomes the result, so the listener receives (-1, exception text).
                int responseCode = -1;
                StringBuilder result = new StringBuilder();
                HttpsURLConnection httpsURLConnection = null;
                InputStream inputStream = null;
                BufferedReader bufferedReader = null;
                String authPrintForLog;
                try {
                    httpsURLConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
                    httpsURLConnection.setRequestMethod(getHttpRequestMethod());
                    // The clients write the bodies of POST and PUT, which the JVM's connection sends only with output on.
                    httpsURLConnection.setDoOutput("POST".equals(getHttpRequestMethod()) || "PUT".equals(getHttpRequestMethod()));
                    HttpBaseClient httpBaseClient = getHttpBaseClient(httpsURLConnection);
                    httpBaseClient.prepareHeader();
                    httpBaseClient.prepareBody();
                    httpsURLConnection.connect();
                    responseCode = httpsURLConnection.getResponseCode();
                    // For statuses of 400 or more, HttpURLConnection's getInputStream throws, so
                    // the error body is read from getErrorStream instead. That can return null,
                    // hence the null check below.
                    if (responseCode >= 400) {
                        inputStream = httpsURLConnection.getErrorStream();
                    } else {
                        inputStream = httpsURLConnection.getInputStream();
                    }
                    if (inputStream != null) {
                        bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                        // readLine drops line breaks, so a multi-line body arrives as one joined
                        // string.
                        while ((responseString = bufferedReader.readLine()) != null) {
                            result.append(responseString);
                        }
                    }
                } catch(Exception e) {
                    result.append(e.toString());
                } finally {
                    closeResources(httpsURLConnection, inputStream, bufferedReader);
                }

                // Runs after the connection is closed, and receives null if opening the connection
                // failed.
                handleETag(httpsURLConnection);
                PririrenLog.i("Backend", "Response Code:" + responseCode + " response: " + result.toString());
                authPrintForLog = getStringForLog(responseCode, url, httpsURLConnection);
                updateClientListener(responseCode, result.toString(), authPrintForLog);
            }
        };
        workerThread.start();
    }

}
