/*
 * Partner specialization of DeltaDentalPresenter. It chooses the partner fragment for each
 * onboarding screen and keeps the flow's progress in preferences. Progress is an integer insurance
 * state compared against HS_STATE ordinals with < and >=, so the checks depend on the enum's
 * declaration order. Consent acceptance is a separate consent-preference value, compared for
 * equality. Most reads use the insurance view's context, while onUrCompleted writes through the
 * app context and markHandleReceived through the activity.
 */
package partner;

import androidx.fragment.app.FragmentActivity;

import app.splash.ConsentMeaningFragment;
import app.splash.DdWebFragment;
import app.splash.DeltaDentalPresenter;
import app.splash.RegistrationView;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.gdpr.Consent;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceView;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.helper.PririrenConstants;

public class PartnerOnboardingFlow extends DeltaDentalPresenter {

    public PartnerOnboardingFlow(InsuranceView dentalView,
                                 RegistrationView registrationView) {
        super(dentalView, registrationView);
    }

    @Override
    protected ConsentMeaningFragment createMeaningFragment() {
        return PartnerConsentMeaningFragment.newInstance3();
    }

    @Override
    protected DdWebFragment createUserAgreementFragment(FragmentActivity activity) {
        // The URL matches PartnerConsentMeaningFragment.getUserAgreementUrl, and the last argument
        // is the same user agreement title string that fragment returns.
        return DdWebFragment
                .newInstance(
                        "https://user-agreement.example/",
                        activity.getResources().getString(
                                R.string.HENRY_SCHEIN_USER_AGREEMENT_TITLE),
                        false,
                        "HS User Agreement"
                );
    }

    @Override
    protected boolean isBeforeConsentAccepted() {
        // True while the stored ordinal is below CONSENT_ACCEPTED's. Reordering HS_STATE would
        // change the answer for values already saved.
        return SharedPreferencesHelper.getInstance(insuranceView.getContext())
                .insurancePreference.getHsInsuranceState() < PririrenConstants.HS_STATE.CONSENT_ACCEPTED.ordinal();
    }

    @Override
    protected boolean isUrComplete() {
        // Any state whose ordinal is at least UR_COMPLETE's counts as complete, not just
        // UR_COMPLETE itself.
        return SharedPreferencesHelper.getInstance(insuranceView.getContext())
                .insurancePreference.getHsInsuranceState() >= PririrenConstants.HS_STATE.UR_COMPLETE.ordinal();

    }

    @Override
    public void onUrCompleted(FragmentActivity activity) {
        // The insurance state and the onboarding state are written before the flow moves on, so
        // the stored progress already shows UR_COMPLETE when the step changes.
        SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext()).insurancePreference.setHsInsuranceState(PririrenConstants.HS_STATE.UR_COMPLETE.ordinal());
        PririrenUtils.setOnboardingState(insuranceView.getContext(), PririrenConstants.ONBOARDING_STATE_NEW.HS_LINK);
        // The base flow advances to the handle step before showAgreement puts PartnerLoginFragment
        // on screen.
        setStep(getHandleStep());
        showAgreement(activity);
    }

    @Override
    protected boolean isConsentPending() {
        // The check is an exact match, so any stored value other than CONSENT_ACCEPTED's ordinal
        // counts as pending.
        return SharedPreferencesHelper.getInstance(insuranceView.getContext())
                .consentPreference.getHsConsentState() != PririrenConstants.HSL_CONSENT_STATE.CONSENT_ACCEPTED.ordinal();
    }

    @Override
    public boolean isRegistrationNotified() {
        return SharedPreferencesHelper.getInstance(insuranceView.getContext()).insurancePreference
                .getHsInsuranceState() >= PririrenConstants.HS_STATE.REGISTRATION_NOTIFIED.ordinal();
    }

    @Override
    public void markRegistrationNotified() {
        // The state is set without comparing it with the current value.
        SharedPreferencesHelper.getInstance(insuranceView.getContext())
                .insurancePreference.setHsInsuranceState(PririrenConstants.HS_STATE.REGISTRATION_NOTIFIED.ordinal());
    }

    @Override
    protected void showUserAgreement(FragmentActivity activity) {
        displayUserAgreement(activity);
    }

    @Override
    protected void showInsuranceFragment(FragmentActivity activity) {
        displayInsuranceFragment(activity);
    }

    @Override
    protected void markConsentAccepted() {
        SharedPreferencesHelper.getInstance(insuranceView.getContext())
                .consentPreference
                .setHsConsentState(PririrenConstants.HSL_CONSENT_STATE.CONSENT_ACCEPTED.ordinal());
    }

    @Override
    protected void showPrivacyNotice(FragmentActivity activity) {
        showFragment(activity, PartnerConsentFragment.newInstance2());
    }

    @Override
    public void showWelcomeFragment(FragmentActivity activity) {
        showFragment(activity, PartnerWelcomeFragment.newInstance5());
    }

    @Override
    protected void requestConsent() {
        // Unlike PartnerLoginFragment.requestConsent, this passes a callback from
        // createPostConsentCallback rather than a fragment.
        Module.INSTANCE.getDependencies().getZalvoriaConsents().storeConsentDefinition(Consent.HENRY_SCHEIN.getConsentDefination(), true, createPostConsentCallback());
    }

    @Override
    protected void showAgreement(FragmentActivity activity) {
        showFragment(activity, PartnerLoginFragment.newInstance4());
    }

    @Override
    protected void markInsuranceConsentAccepted() {
        // This writes the insurance state that isBeforeConsentAccepted reads. markConsentAccepted
        // instead writes the consent preference that isConsentPending reads.
        SharedPreferencesHelper.getInstance(insuranceView.getContext())
                .insurancePreference.setHsInsuranceState(PririrenConstants.HS_STATE.CONSENT_ACCEPTED.ordinal());
    }

    @Override
    protected void markHandleReceived(FragmentActivity activity) {
        // Uses the given activity as the context rather than the insurance view's context.
        SharedPreferencesHelper.getInstance(activity)
                .insurancePreference.setHsInsuranceState(PririrenConstants.HS_STATE.HANDLE_RECEIVED.ordinal());
    }

    @Override
    protected void resetNeedCoCall() {
        // The per-id user-details flag is reset to 0 unless it is 1. For example, a stored 2
        // becomes 0, while a 1 stays, so PartnerUserDetailsTask.isRegistered keeps returning true.
        SharedPreferencesHelper preferencesHelper =
                SharedPreferencesHelper.getInstance(insuranceView.getContext());
        String hsId = preferencesHelper.insurancePreference.getHenryScheinId();
        int needCoCall = preferencesHelper.insurancePreference.getHsNeedUserDetailsCall(hsId);
        if (needCoCall != 1) {
            preferencesHelper.insurancePreference.setHsNeedUserDetailsCall(hsId, 0);
        }
    }

    @Override
    protected void clearLaunchedFromPartner() {
        // Clears the launch flag that PartnerInsuranceHandler.detach sets to true.
        SharedPreferencesHelper.getInstance(insuranceView.getContext())
                .insurancePreference.setLaunchedFromHenrySchein(false);
    }
}
