package com.philips.cdp.ohc.pririren.backend.communication;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.platform.catk.error.ServerError;

class ServerErrorHandler {

    /**
     * Returns null when Gson rejects the body, so the caller falls back to reporting the raw body.
     */
    private ServerError parseServerError(String responseBody) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(responseBody, ServerError.class);
        } catch (JsonParseException jpe) {
            return null;
        }
    }

    /**
     * Parses the response body and reports the error to analytics; a 401 with error code 1008 is not reported.
     *
     * @param statusCode   the HTTP status code
     * @param responseBody the response body
     */
    void reportError(final int statusCode, final String responseBody) {
        ServerError error = parseServerError(responseBody);
        ErrorReporter errorReporter = new ErrorReporter();
        // An unparseable body is still reported, with the raw body in place of an error code.
        if (error == null) {
            errorReporter.logRawError(statusCode, responseBody);
            return;
        }
        if (statusCode == 401 && error.getErrorCode() == 1008) {
            return;
        }
        errorReporter.logServerError(statusCode, error);
    }

    static class ErrorReporter {
        /**
         * Log server error.
         *
         * @param statusCode  the status code
         * @param serverError the server error
         */
        void logServerError(int statusCode, ServerError serverError) {
            // An empty code is sent when serverError is null; reportError never passes null, but
            // this method accepts it.
            String errorCode = "";
            if (serverError != null) {
                errorCode = String.valueOf(serverError.getErrorCode());
            }

            String details = "Server details : " + statusCode + " >> " + errorCode;
            PririrenLog.i("DataCoreError", details);
            AnalyticsTracker.sendTechnicalError(String.valueOf(statusCode), errorCode);
        }

        /**
         * Log raw error.
         *
         * @param statusCode   the status code
         * @param responseBody the response body
         */
        void logRawError(final int statusCode, final String responseBody) {
            // A null body is sent as an empty string.
            AnalyticsTracker.sendTechnicalError(String.valueOf(statusCode), responseBody != null ? responseBody : "");
        }
    }
}
