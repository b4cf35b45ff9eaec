/*
 * Partner hooks for the handle-connect step run by HandleConnectHelper. They supply the request
 * object and the token helper, and react to each outcome. On success the stored partner id is
 * flagged as handle-connected in the insurance preferences. Failures of the status update, or of
 * the token refresh that comes before it, are only reported to analytics.
 */
package partner;

import android.content.Context;
import android.os.Handler;

import app.splash.DdRefreshTokenHelper;
import app.splash.HandleConnectHelper;
import app.splash.HandleStatusRequest;

import com.philips.cdp.ohc.pririren.deltadental.DdPayload;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;

public class PartnerHandleConnectCallback extends HandleConnectHelper {
    /**
     * The handler is kept in this class as well, so createRequest can pass it on to each new
     * request.
     */
    private final Handler requestHandler;

    public PartnerHandleConnectCallback(Handler handler) {
        super(handler);
        this.requestHandler = handler;
    }

    @Override
    protected HandleStatusRequest createRequest(DdPayload payload, Context context) {
        // Each call builds a fresh request that carries a response listener made for the given
        // context.
        return new PartnerHandleConnectRequest(requestHandler, createResponseListener(context), payload);
    }

    @Override
    protected DdRefreshTokenHelper createTokenHelper(Context context) {
        return new PartnerBackendContext(context);
    }

    @Override
    protected void onHandleStatusUpdateFailed(int errorCode) {
        // The error code is not used, so every failure logs the same message.
        AnalyticsTracker.trackAction("sendData", "error", "HS: Not able to get handle connect response.");
    }

    @Override
    protected void onHandleStatusUpdateSuccess(Context context) {
        // Any exception while reading or writing preferences is caught and logged, so a local
        // failure after a good server response does not propagate to the caller.
        try {
            SharedPreferencesHelper preferencesHelper =
                    SharedPreferencesHelper.getInstance(context);
            String partnerId = preferencesHelper.insurancePreference.getHenryScheinId();
            // The connected flag is keyed by the id read on the line above, so if a different
            // partner id is stored later, a separate flag is read for it.
            preferencesHelper.insurancePreference.setHsHCStatus(partnerId, true);
            AnalyticsTracker.trackAction("sendData", "ServerResponse",
                    "HSHandleConnectSuccessResponse");
        } catch (Exception e) {
            AnalyticsTracker.trackAction("sendData", "error", "HS: Local Exception, " + e.getMessage());
        }
    }

    @Override
    protected void onTokenRefreshFailed() {
        AnalyticsTracker.trackAction("sendData", "error",
                "HS: Refresh access token failed before sending handle connect.");
    }
}
