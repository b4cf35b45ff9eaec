/*
 * Decides whether registration is already notified, whether a network connection exists and
 * whether to start a DdPostRegisterSender, then turns the sender's callback into success or
 * failure on the view. checkAndRegister returns false only when registration is not yet notified
 * and there is no connection; the caller uses that result to show its own error. On success the
 * presenter marks the registration notified, tells the view and sets the need-co-call preference
 * for the stored insurance id to 1.
 */
package app.splash;

import android.os.Handler;
import android.os.Looper;

import com.philips.cdp.ohc.pririren.utils.NetworkUtil;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;

public class DdRegistrationPresenter {

    protected final DeltaDentalPresenter registrationManager;
    protected final ConsentFlowContextCallback view;
    protected final Handler handler;

    protected DdRegistrationPresenter(DeltaDentalPresenter registrationManager, ConsentFlowContextCallback view) {
        this.registrationManager = registrationManager;
        this.view = view;
        // The handler is bound to the main looper and is passed down to each sender and request
        // created by startSending.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The sender calls onProceed on every non-success path, so here it becomes a view failure.
     * onDecline is called only after an HTTP 200 or 201 and is treated as success.
     */
    protected ConsentFlowCallback createCallback() {
        return new ConsentFlowCallback() {
            @Override
            public void onProceed() {
                view.onFailure();
            }

            @Override
            public void onDecline() {
                registrationManager.markRegistrationNotified();
                view.onSuccess();
                markCoCallNeeded();
            }
        };
    }

    protected boolean isRegistered() {
        return SharedPreferencesHelper.getInstance(view.getContext()).insurancePreference.getDeltaDentalRegistered();
    }

    protected void startSending() {
        new DdPostRegisterSender(createCallback(), handler).startWithContext(view.getContext());
    }

    protected void trackNetworkFailure() {
        AnalyticsTracker.trackAction("sendData", "actionKeyDdNetworkFailure", "Internet is not available");
    }

    /**
     * The preference is written only when it is not already 1, so repeated successes leave it
     * unchanged.
     */
    protected void markCoCallNeeded() {
        String insuranceId = SharedPreferencesHelper.getInstance(view.getContext()).insurancePreference.getDeltaDentalInsuranceId();
        if (SharedPreferencesHelper.getInstance(view.getContext()).insurancePreference.getDeltaDentalNeedCoCall(insuranceId) != 1) {
            SharedPreferencesHelper.getInstance(view.getContext()).insurancePreference.setDeltaDentalNeedCoCall(insuranceId, 1);
        }
    }

    /**
     * With a connection and the registered flag already set, nothing is sent and the view is not
     * called, yet the method still returns true.
     */
    public boolean checkAndRegister() {
        if (registrationManager.isRegistrationNotified()) {
            view.onSuccess();
        } else if (NetworkUtil.hasInternetConnection(view.getContext())) {
            if (!isRegistered()) {
                startSending();
            }
        } else {
            trackNetworkFailure();
            return false;
        }
        return true;
    }
}
