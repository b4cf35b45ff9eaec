/*
 * Partner registration presenter used by PartnerLoginFragment. It keeps a user-details flag in the
 * insurance preferences for each stored partner id. markCoCallNeeded sets that flag to 1, and
 * isRegistered is true only when it equals 1. startSending sends the registration through a new
 * PartnerRegisterCallback.
 */
package partner;

import app.splash.ConsentFlowContextCallback;
import app.splash.DdRegistrationPresenter;
import app.splash.DeltaDentalPresenter;

import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;

class PartnerUserDetailsTask extends DdRegistrationPresenter {

    PartnerUserDetailsTask(DeltaDentalPresenter presenter, ConsentFlowContextCallback view) {
        super(presenter, view);
    }

    @Override
    protected boolean isRegistered() {
        // The flag is looked up by the partner id stored now, so changing the stored id gives a
        // different answer.
        String hsId = SharedPreferencesHelper.getInstance(view.getContext())
                .insurancePreference.getHenryScheinId();
        return SharedPreferencesHelper.getInstance(view.getContext())
                .insurancePreference.getHsNeedUserDetailsCall(hsId) == 1;
    }

    @Override
    protected void startSending() {
        // A new callback is built on every call, from the base handler and a callback made by
        // createCallback.
        new PartnerRegisterCallback(createCallback(), handler).startWithContext(view.getContext());
    }

    @Override
    protected void trackNetworkFailure() {
        AnalyticsTracker.trackAction("sendData", "error", "HS: Internet is not available");
    }

    @Override
    protected void markCoCallNeeded() {
        // Writes 1, the only value isRegistered accepts, and PartnerOnboardingFlow.resetNeedCoCall
        // leaves that value untouched.
        String hsId = SharedPreferencesHelper.getInstance(view.getContext())
                .insurancePreference.getHenryScheinId();
        SharedPreferencesHelper.getInstance(view.getContext())
                .insurancePreference.setHsNeedUserDetailsCall(hsId, 1);
    }
}
