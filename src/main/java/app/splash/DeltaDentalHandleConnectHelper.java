/*
 * Fills in the hooks of HandleConnectHelper for the dental insurer: the request to send, the token
 * helper to refresh access, and what to do with each outcome. Only a success changes stored data:
 * it marks the stored insurance id as handle-connected. Both a failed status update and a failed
 * token refresh are only reported to analytics.
 */
package app.splash;

import android.content.Context;
import android.os.Handler;

import com.philips.cdp.ohc.pririren.deltadental.DdPayload;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;

/**
 * Handle-connect flow for the dental insurer: on success the stored insurance id is marked as
 * handle-connected.
 */
public class DeltaDentalHandleConnectHelper extends HandleConnectHelper {

    public DeltaDentalHandleConnectHelper(Handler handler) {
        super(handler);
    }

    @Override
    protected HandleStatusRequest createRequest(DdPayload payload, Context context) {
        // The response listener is built for this context, so the success hook later gets a
        // context to read preferences from.
        return new HandleStatusRequest(handler, createResponseListener(context), payload);
    }

    @Override
    protected DdRefreshTokenHelper createTokenHelper(Context context) {
        return new DdRefreshTokenHelper(context);
    }

    @Override
    protected void onHandleStatusUpdateFailed(int errorCode) {
        // The error code is added to the message, so each failing code shows up separately in
        // analytics.
        AnalyticsTracker.trackAction("sendData", "error", "DD: Not able to get handle connect response: " + errorCode);
    }

    @Override
    protected void onHandleStatusUpdateSuccess(Context context) {
        SharedPreferencesHelper preferencesHelper = SharedPreferencesHelper.getInstance(context);
        // The flag is stored per insurance id, so it applies only to the id stored at that moment.
        String insuranceId = preferencesHelper.insurancePreference.getDeltaDentalInsuranceId();
        preferencesHelper.insurancePreference.setDeltaDentalHCStatus(insuranceId, true);
        AnalyticsTracker.trackAction("sendData", "ServerResponse", "DDHandleConnectSuccessResponse");
    }

    @Override
    protected void onTokenRefreshFailed() {
        AnalyticsTracker.trackAction("sendData", "error",
                "DD: Refresh access token failed before sending handle connect.");
    }
}
