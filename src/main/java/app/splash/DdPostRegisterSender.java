/*
 * Refreshes a token, looks up stored insurance details and posts an insurance status request, then
 * reports the outcome through a ConsentFlowCallback. startWithContext stores the context and asks
 * DdRefreshTokenHelper for a payload. A non-null payload goes to fetchInsuranceAndSend, which
 * queries the insurance container; when at least one record comes back, it copies that record's
 * two subgroups into the payload and sends an InsuranceStatusRequest. The response handler maps
 * HTTP 200 or 201 to onDecline and any other status to onProceed. Every early exit also calls
 * onProceed: no payload, a failed refresh, an empty id, or a null or empty list.
 */
package app.splash;

import android.content.Context;
import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.deltadental.DdPayload;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class DdPostRegisterSender {

    private final ConsentFlowCallback listener;
    protected final Handler handler;
    /**
     * Written inside the lookup callback and read only there, right after it is set.
     */
    private Insurance insurance;
    private Context context;

    public DdPostRegisterSender(ConsentFlowCallback listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    /**
     * Reads the content resolver from the context field, so startWithContext must have stored a
     * context first. A null or empty id skips the lookup and goes straight to onProceed.
     */
    private void fetchInsuranceAndSend(DdPayload payload) {
        String deltaDentalId = payload.getDeltaDentalID();
        if (deltaDentalId != null && !deltaDentalId.isEmpty()) {
            CallerDataCallback callback = new CallerDataCallback() {
                @Override
                public void onContainerResponse(int i, Object object) {

                    if (object != null) {
                        ArrayList insuranceList = (ArrayList) object;
                        if (insuranceList.isEmpty()) {
                            listener.onProceed();
                        } else {
                            // Only the first record is used; any further records in the list are
                            // ignored.
                            insurance = (Insurance) insuranceList.get(0);
                            payload.setSubgroup1(insurance.getSubGroup1());
                            payload.setSubgroup2(insurance.getSubGroup2());
                            InsuranceStatusRequest sender = createRequest(payload);
                            sender.sendData();
                        }
                    } else {
                        listener.onProceed();
                    }
                }
            };

            UtilityAppContext.getTaskHandler().getInsuranceContainerHelper().getInsuranceDetailsForBackend(callback, context.getContentResolver(), deltaDentalId);
        } else
            listener.onProceed();
    }


    /**
     * Protected factory, so the response mapping can be replaced. Status 201 counts as success
     * just like 200. For example, a 404 is tracked as "404" and leads to onProceed.
     */
    protected HttpResponseListener createResponseHandler() {
        return new HttpResponseListener(null) {
            @Override
            public void onResponse(int statusCode, String response) {
                if (statusCode != HttpURLConnection.HTTP_OK && statusCode != HttpURLConnection.HTTP_CREATED) {
                    trackErrorResponse(Integer.toString(statusCode));
                    listener.onProceed();
                } else {
                    // A failure while tracking success is recorded as an error action carrying the
                    // exception class name, but onDecline still runs afterwards.
                    try {
                        trackSuccessResponse();
                    } catch (Exception ex) {
                        trackErrorResponse("Exception:" + ex.getClass().getName());
                    }
                    listener.onDecline();
                }
            }
        };
    }

    protected DdRefreshTokenHelper createInsuranceFetcher(Context context) {
        return new DdRefreshTokenHelper(context);
    }

    /**
     * Each call builds a new request with a fresh response handler and the shared handler passed
     * in at construction.
     */
    protected InsuranceStatusRequest createRequest(DdPayload payload) {
        return new InsuranceStatusRequest(handler, createResponseHandler(), payload);
    }

    /**
     * Uses the application-wide context from UtilityAppContext instead of a caller-supplied one.
     */
    public void start() {
        startWithContext(UtilityAppContext.getAppContext());
    }

    public void startWithContext(Context context) {
        this.context = context;
        DdRefreshTokenHelper refresher = createInsuranceFetcher(context);
        refresher.refreshToken(new DdRefreshTokenHelper.RefreshListener() {
            @Override
            public void onRefreshed(DdPayload payload) {
                if (payload != null) {
                    fetchInsuranceAndSend(payload);
                } else {
                    listener.onProceed();
                }
            }

            @Override
            public void onRefreshFailed() {
                listener.onProceed();
            }
        });

    }

    protected void trackErrorResponse(String response) {
        AnalyticsTracker.trackAction("sendData", "actionKeyDdPostRegisterErrorResponse", "Not able to get register response.:" + response);
    }

    protected void trackSuccessResponse() {
        AnalyticsTracker.trackAction("sendData", "actionKeyDdPostRegisterSuccessResponse", "Register with CO-Server successfully.");
    }
}
