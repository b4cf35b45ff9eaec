/*
 * Shows the registration progress or success screen and drives registration through a
 * DdRegistrationPresenter created in onCreate. onCreateView inflates the layout and shows the
 * success view at once if the registered flag is stored. It then requests the consent definition
 * when the app is in the foreground, and calls checkAndRegister, showing dialog type 31 when that
 * returns false. The presenter answers through onSuccess, which swaps the views and stores the
 * flag, or through onFailure, which shows dialog type 30; a failed consent post shows the same
 * dialog. The paused flag stops dialogs from appearing between onPause and onResume.
 */
package app.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.gdpr.Consent;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.platform.appinfra.consentmanager.PostConsentCallback;
import com.philips.platform.pif.chi.ConsentError;

import app.dialog2.DialogClickListener;

public class RegistrationSuccessFragment extends DdBaseFragment implements ConsentFlowContextCallback, PostConsentCallback {

    /**
     * Wraps the base class's presenter; it must exist before onCreateView, which reads it.
     */
    protected DdRegistrationPresenter presenter2;
    private View successView;
    private View progressView;
    private boolean paused;
    /**
     * Holds the most recently shown dialog, so both its button handler and a later call made while
     * paused can dismiss it.
     */
    private ConnectionErrorDialog dialog = null;

    public static RegistrationSuccessFragment newInstance() {
        return new RegistrationSuccessFragment();
    }

    private void handleRegisterClick() {
        trackRegisterClick();
        presenter.startRegistration(getActivity());
    }

    /**
     * While paused, no dialog is shown and any earlier one is dismissed instead. Otherwise the new
     * dialog replaces the field, and its positive button dismisses it and resets to the plain
     * step.
     */
    private void showDialog(int type) {
        if (!paused) {
            dialog = presenter.showDialog(type, new DialogClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    dialog.dismiss();
                    navigateToHome();
                    PririrenLog.d("Dialog", "Dismissing Zalvoria Dialog from Reg Success Fragment");
                }
            });
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }


    protected void navigateToHome() {
        presenter.resetToPlainStep(getActivity());
    }

    protected void requestConsent() {
        Module.INSTANCE.getDependencies().getZalvoriaConsents().storeConsentDefinition(Consent.DELTADENTAL.getConsentDefination(), true, this);
    }

    protected void trackSuccessPage() {
        AnalyticsTracker.trackPage("deltaDentalRegisterSuccess");
    }

    protected void trackRegisterClick() {
        AnalyticsTracker.trackAction("receivedMyHandleOnDeltaDental");
    }

    protected void trackProgressPage() {
        AnalyticsTracker.trackPage("deltaDentalRegisterProgress");
    }


    protected void saveRegisteredFlag() {
        SharedPreferencesHelper.getInstance(getActivity()).insurancePreference.setDeltaDentalRegistered(true);
    }

    @Override
    public void onFailure() {
        showDialog(30);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so presenter2 is ready before onCreateView calls isRegistered and
        // checkAndRegister.
        presenter2 = new DdRegistrationPresenter(presenter, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("DeltaDental Registration success");
        View view = inflater.inflate(R.layout.dd_registration_success, container, false);
        successView = view.findViewById(R.id.ur_notification_success);
        progressView = view.findViewById(R.id.ur_notification_progress);
        if (presenter2.isRegistered()) {
            progressView.setVisibility(View.GONE);
            successView.setVisibility(View.VISIBLE);
        }

        // The button starts the base presenter's registration flow, which is separate from the
        // post-register send started below.
        view.findViewById(R.id.registration_button).setOnClickListener(view1 -> handleRegisterClick());

        if (PririrenUtils.checkAppForeground(getActivity())) {
            requestConsent();
        }

        // Registration could not be started because there is no network connection
        if (!presenter2.checkAndRegister()) {
            showDialog(31);
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onPostConsentFailed(ConsentError error) {
        showDialog(30);
    }

    @Override
    public void onPostConsentSuccess() {

    }

    /**
     * The progress page is tracked only while the registered flag is still unset.
     */
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (!presenter2.isRegistered()) {
            trackProgressPage();
        }
    }

    @Override
    public void onSuccess() {
        trackSuccessPage();
        // progressView and successView are assigned in onCreateView, so this relies on the
        // callback arriving after the view exists.
        progressView.setVisibility(View.GONE);
        successView.setVisibility(View.VISIBLE);
        saveRegisteredFlag();
    }
}
