/*
 * Partner variant of DdPostRegisterSender. It supplies PartnerBackendContext as the token helper
 * and PartnerRegisterRequest as the request, and logs partner-named analytics for each outcome.
 * PartnerUserDetailsTask creates a new one for every send and starts it with a context.
 */
package partner;

import android.content.Context;
import android.os.Handler;

import app.splash.ConsentFlowCallback;
import app.splash.DdPostRegisterSender;
import app.splash.DdRefreshTokenHelper;
import app.splash.InsuranceStatusRequest;

import com.philips.cdp.ohc.pririren.deltadental.DdPayload;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;

public class PartnerRegisterCallback extends DdPostRegisterSender {

    public PartnerRegisterCallback(ConsentFlowCallback callback,
                                   Handler handler) {
        super(callback, handler);
    }

    @Override
    protected DdRefreshTokenHelper createInsuranceFetcher(Context context) {
        return new PartnerBackendContext(context);
    }

    @Override
    protected InsuranceStatusRequest createRequest(DdPayload request) {
        // Each request gets the handler kept by the base class and a new response handler from
        // createResponseHandler.
        return new PartnerRegisterRequest(handler, createResponseHandler(), request);
    }

    @Override
    protected void trackErrorResponse(String msg) {
        // msg is not used, so every error logs the same text.
        AnalyticsTracker.trackAction("sendData", "error", "HS: Not able to get register response");
    }

    @Override
    protected void trackSuccessResponse() {
        AnalyticsTracker.trackAction("sendData", "ServerResponse", "HSPostRegisterSuccessResponse");
    }
}
