/*
 * Drives the onboarding in two layers. The in-memory step field decides which screen
 * showCurrentStep puts up. The stored insurance state and consent state decide, through
 * selectStep, which step a new launch starts on. proceed and onUrCompleted move the step forward
 * and write the stored state as they go, so a relaunch lands where the user left off. The stored
 * state is compared by ordinal, so the order of the DELTA_DENTAL_STATE constants is part of the
 * logic. Every screen goes through showFragment, so a subclass that overrides it changes how the
 * whole flow is shown.
 */
package app.splash;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog2.DialogClickListener;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.gdpr.Consent;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceActivityPresenter;
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceView;
import com.philips.cdp.ohc.utility.helper.PririrenConstants;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.platform.appinfra.consentmanager.PostConsentCallback;
import com.philips.platform.pif.chi.ConsentError;

/**
 * Onboarding flow of the dental insurer, opened from its link: welcome, consent (with its
 * second-layer meaning and the user agreement), user registration, then the screen that notifies
 * the insurer and waits for the handle. Progress is stored as a DELTA_DENTAL_STATE ordinal, so a
 * later launch resumes at the step reached. Partner flows override the hooks with their own
 * screens and stored state.
 */
public class DeltaDentalPresenter extends InsuranceActivityPresenter {

    /**
     * HANDLE has no case of its own in showCurrentStep; it falls into the default branch.
     */
    protected enum Step {
        WELCOME,
        CONSENT,
        REGISTRATION,
        HANDLE
    }

    protected final InsuranceView insuranceView;
    protected final RegistrationView registrationView;
    /**
     * The step is not saved itself: a new presenter starts at WELCOME until initialize or
     * startInsuranceFlow works it out again from the stored state.
     */
    private Step step = Step.WELCOME;

    public DeltaDentalPresenter(InsuranceView insuranceView, RegistrationView registrationView) {
        super(insuranceView);
        this.insuranceView = insuranceView;
        this.registrationView = registrationView;
    }

    /**
     * Must run before start; otherwise start always shows the welcome screen, whatever is stored.
     */
    public void initialize() {
        selectStep();
    }

    public void start(FragmentActivity activity) {
        showCurrentStep(activity);
    }

    /**
     * Resumes where the stored state stands: past user registration at the handle step, past the
     * consent at registration, otherwise at the welcome screen.
     */
    public void selectStep() {
        // CONSENT is never chosen here. Stored state at or past UR_COMPLETE goes to the handle
        // step. Stored state at or past CONSENT_ACCEPTED, together with a stored consent state of
        // CONSENT_ACCEPTED, goes to REGISTRATION. Anything else, for example CONSENT_ACCEPTED
        // stored while the consent state is not, starts again at WELCOME.
        if (isUrComplete()) {
            step = getHandleStep();
        } else if (!isBeforeConsentAccepted() && !isConsentPending()) {
            step = Step.REGISTRATION;
        } else {
            step = Step.WELCOME;
        }
    }

    public void showCurrentStep(FragmentActivity activity) {
        switch (step) {
            case WELCOME:
                showWelcomeFragment(activity);
                break;
            case CONSENT:
                showPrivacyNotice(activity);
                break;
            case REGISTRATION:
                // Registration shows no fragment; it only asks the registration view for its
                // progress dialog.
                registrationView.showProgressDialog();
                break;
            // Covers HANDLE and any other step a subclass returns from getHandleStep.
            default:
                showAgreement(activity);
                break;
        }
    }

    protected Step getHandleStep() {
        return Step.HANDLE;
    }

    protected void setStep(Step step) {
        this.step = step;
    }

    /**
     * Moves on from the welcome screen to the consent, and from the consent (accepted) to user
     * registration.
     */
    public void proceed(FragmentActivity activity) {
        // Every step other than WELCOME takes the consent branch.
        if (step == Step.WELCOME) {
            setStep(Step.CONSENT);
            showPrivacyNotice(activity);
        } else {
            // Both acceptances are stored before the consent is posted. A failure in the post only
            // shows a dialog, so a later selectStep still resumes at REGISTRATION.
            markConsentAccepted();
            markInsuranceConsentAccepted();
            storeInsurance(true);
            requestConsent();
            setStep(Step.REGISTRATION);
            registrationView.showProgressDialog();
        }
    }

    /** User registration was cancelled: the flow starts again from the stored state. */
    public void startInsuranceFlow(FragmentActivity activity) {
        // The step is worked out again from what is stored, not from the step reached in memory.
        selectStep();
        showCurrentStep(activity);
    }

    public void onUrCompleted(FragmentActivity activity) {
        // UR_COMPLETE is stored before the screen changes, so a relaunch from here resumes at the
        // handle step through isUrComplete.
        SharedPreferencesHelper.getInstance(insuranceView.getContext()).insurancePreference
                .setDeltaDentalInsuranceState(PririrenConstants.DELTA_DENTAL_STATE.UR_COMPLETE.ordinal());
        PririrenUtils.setOnboardingState(insuranceView.getContext(), PririrenConstants.ONBOARDING_STATE_NEW.DELTA_DENTAL_LINK);
        setStep(getHandleStep());
        showAgreement(activity);
    }

    /** The user has the handle: the partner flow ends and onboarding goes on with the device. */
    public void startRegistration(FragmentActivity activity) {
        // HANDLE_RECEIVED is stored before the partner launch flag is cleared and the success is
        // shown.
        markHandleReceived(activity);
        resetNeedCoCall();
        clearLaunchedFromPartner();
        registrationView.showSuccess();
    }

    /** Leaves the partner flow for the plain app, keeping what was stored. */
    public void resetToPlainStep(FragmentActivity activity) {
        // Only the launch flag is cleared; the stored states stay, so a later start from the link
        // resumes where the user left off.
        clearLaunchedFromPartner();
        registrationView.navigateBack();
        insuranceView.close();
    }

    public void navigateBack() {
        registrationView.navigateBack();
    }

    public void handleBackPress() {
        // The context must be a FragmentActivity; any other context throws a ClassCastException
        // here.
        FragmentManager fragmentManager = ((FragmentActivity) insuranceView.getContext()).getSupportFragmentManager();
        // With two or more entries, only one screen is popped. With one or none, the back press
        // leaves the flow through the registration view.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            popBackStack();
        } else {
            navigateBack();
        }
    }

    public ConnectionErrorDialog showDialog(int type, DialogClickListener listener) {
        return registrationView.showDialog(type, listener);
    }

    /**
     * Every screen of the flow passes through here, including the links in ConsentMeaningFragment,
     * which call it directly.
     */
    protected void showFragment(FragmentActivity activity, Fragment fragment) {
        addFragment(activity, fragment);
    }

    protected void displayUserAgreement(FragmentActivity activity) {
        showFragment(activity, createUserAgreementFragment(activity));
    }

    protected void displayInsuranceFragment(FragmentActivity activity) {
        showFragment(activity, createMeaningFragment());
    }

    protected ConsentMeaningFragment createMeaningFragment() {
        return ConsentMeaningFragment.newInstance();
    }

    protected DdWebFragment createUserAgreementFragment(FragmentActivity activity) {
        return DdWebFragment.newInstance(
                "https://www.insurer.example/dental/UserAgreement.html",
                activity.getResources().getString(R.string.DELTA_DENTAL_USER_AGREEMENT),
                false,
                "DD User Agreement");
    }

    protected void showUserAgreement(FragmentActivity activity) {
        displayUserAgreement(activity);
    }

    protected void showInsuranceFragment(FragmentActivity activity) {
        displayInsuranceFragment(activity);
    }

    public void showWelcomeFragment(FragmentActivity activity) {
        showFragment(activity, DdWelcomeFragment.newInstance());
    }

    protected void showPrivacyNotice(FragmentActivity activity) {
        showFragment(activity, DdConsentFragment.newInstance());
    }

    /**
     * Despite the name, this shows RegistrationSuccessFragment, the same screen the handle step
     * uses.
     */
    protected void showAgreement(FragmentActivity activity) {
        showFragment(activity, RegistrationSuccessFragment.newInstance());
    }

    /**
     * True for every stored state whose ordinal comes before CONSENT_ACCEPTED.
     */
    protected boolean isBeforeConsentAccepted() {
        return getState() < PririrenConstants.DELTA_DENTAL_STATE.CONSENT_ACCEPTED.ordinal();
    }

    protected boolean isUrComplete() {
        return getState() >= PririrenConstants.DELTA_DENTAL_STATE.UR_COMPLETE.ordinal();
    }

    protected boolean isConsentPending() {
        // The consent counts as pending for any stored consent state other than CONSENT_ACCEPTED.
        return SharedPreferencesHelper.getInstance(insuranceView.getContext()).consentPreference
                .getDeltaDentalConsentState() != PririrenConstants.DELTA_DENTAL_CONSENT_STATE.CONSENT_ACCEPTED.ordinal();
    }

    /**
     * This compares ordinals too, so it stays true for every state stored after
     * REGISTRATION_NOTIFIED.
     */
    public boolean isRegistrationNotified() {
        return getState() >= PririrenConstants.DELTA_DENTAL_STATE.REGISTRATION_NOTIFIED.ordinal();
    }

    public void markRegistrationNotified() {
        // This overwrites the stored state, so calling it after a later state was stored moves the
        // state back to REGISTRATION_NOTIFIED.
        setState(PririrenConstants.DELTA_DENTAL_STATE.REGISTRATION_NOTIFIED);
    }

    protected void markConsentAccepted() {
        SharedPreferencesHelper.getInstance(insuranceView.getContext()).consentPreference
                .setDeltaDentalConsentState(PririrenConstants.DELTA_DENTAL_CONSENT_STATE.CONSENT_ACCEPTED.ordinal());
    }

    protected void markInsuranceConsentAccepted() {
        setState(PririrenConstants.DELTA_DENTAL_STATE.CONSENT_ACCEPTED);
    }

    protected void markHandleReceived(FragmentActivity activity) {
        SharedPreferencesHelper.getInstance(activity).insurancePreference
                .setDeltaDentalInsuranceState(PririrenConstants.DELTA_DENTAL_STATE.HANDLE_RECEIVED.ordinal());
    }

    /** Stores the insurer's consent as given; a failure is shown as the connection error. */
    protected void requestConsent() {
        // Stores the consent definition with true as its status; the result arrives through the
        // callback below.
        Module.INSTANCE.getDependencies().getZalvoriaConsents()
                .storeConsentDefinition(Consent.DELTADENTAL.getConsentDefination(), true, createPostConsentCallback());
    }

    protected PostConsentCallback createPostConsentCallback() {
        return new PostConsentCallback() {
            @Override
            public void onPostConsentFailed(ConsentError error) {
                registrationView.showDialog(30, null);
            }

            @Override
            public void onPostConsentSuccess() {
            }
        };
    }

    /** The insurer is to be notified of the registration again unless it already was. */
    protected void resetNeedCoCall() {
        SharedPreferencesHelper preferencesHelper = SharedPreferencesHelper.getInstance(insuranceView.getContext());
        String insuranceId = preferencesHelper.insurancePreference.getDeltaDentalInsuranceId();
        // A stored 1 is kept. Any other value is set to 0; for example, 2 becomes 0.
        if (preferencesHelper.insurancePreference.getDeltaDentalNeedCoCall(insuranceId) != 1) {
            preferencesHelper.insurancePreference.setDeltaDentalNeedCoCall(insuranceId, 0);
        }
    }

    protected void clearLaunchedFromPartner() {
        SharedPreferencesHelper.getInstance(insuranceView.getContext()).insurancePreference.setLaunchedFromDeltaDental(false);
    }

    private int getState() {
        // Each read goes to shared preferences, so a change written elsewhere is seen at once.
        return SharedPreferencesHelper.getInstance(insuranceView.getContext()).insurancePreference.getDeltaDentalInsuranceState();
    }

    private void setState(PririrenConstants.DELTA_DENTAL_STATE state) {
        SharedPreferencesHelper.getInstance(insuranceView.getContext()).insurancePreference.setDeltaDentalInsuranceState(state.ordinal());
    }
}
