/*
 * Reports failed data core requests to analytics. handleError tries to read the response body as a
 * ServerError, then either sends the raw body, sends the parsed code and description, or stays
 * silent.
 */
package com.philips.cdp.ohc.pririren.backend.communication;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.platform.catk.error.ServerError;

import java.net.HttpURLConnection;
import java.util.Arrays;

class DataCoreErrorHandler {

    private static final int ACCESS_TOKEN_EXPIRED = 1008;

    /**
     * Returns null when Gson rejects the body, which sends handleError down the raw-text path.
     */
    private ServerError getServerError(String errorData) {
        ServerError serverError;
        try {
            Gson gson = new Gson();
            serverError = gson.fromJson(errorData, ServerError.class);
        } catch (JsonParseException e) {
            serverError = null;
        }
        return serverError;
    }

    void handleError(int statusCode, String data) {

        final ServerError serverError = getServerError(data);
        ErrorAction errorAction = new ErrorAction();

        // For example, a 401 whose body parses with error code 1008 is dropped, while a 401 with
        // another code, or a 1008 with another status, is reported with the parsed code and
        // description.
        if (serverError == null) {
            errorAction.sendAnalytics(statusCode, data);
        } else if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED && serverError.getErrorCode() == ACCESS_TOKEN_EXPIRED) {
            // an expired access token is not reported
        } else {
            errorAction.sendAnalytics(statusCode,serverError);
        }
    }


    class ErrorAction {

        void sendAnalytics(final int statusCode, final ServerError serverError){

            final String[] errorData = new String[]{"",""};
            if(serverError != null){
                errorData[0] = String.valueOf(serverError.getErrorCode());
                // A missing description is sent as an empty string, so the tracker always receives
                // two strings.
                errorData[1] = serverError.getDescription() != null ? serverError.getDescription() : "";
            }
            PririrenLog.i("DataCoreError","Server details : "+statusCode +" >> "+Arrays.toString(errorData));
            AnalyticsTracker.sendTechnicalError(String.valueOf(statusCode),errorData);
        }

        void sendAnalytics(final int statusCode, final String errorDescription){
            // A null body is sent as an empty description.
            String errorDesc = errorDescription == null ? "" : errorDescription;
            AnalyticsTracker.sendTechnicalError(String.valueOf(statusCode),errorDesc);
        }

    }
}
