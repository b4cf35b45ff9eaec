/*
 * Partner variant of the registration-success screen. On create it installs PartnerUserDetailsTask
 * as the secondary presenter. It stores the partner consent definition and reports partner-named
 * tracking events. The empty hooks turn off the base class's register-click tracking and its
 * saving of the registered flag.
 */
package partner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.splash.RegistrationSuccessFragment;

import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.gdpr.Consent;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;

public class PartnerLoginFragment extends RegistrationSuccessFragment {

    public static PartnerLoginFragment newInstance4() {
        return new PartnerLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter2 is assigned after super.onCreate returns, so this value is the one in place
        // when onCreateView and later steps run.
        presenter2 = new PartnerUserDetailsTask(presenter, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The page name is cleared after the base view is built, which overrides any name the base
        // onCreateView set.
        setPageName(null);
        return view;

    }

    @Override
    protected void requestConsent() {
        // This fragment is passed as the callback, so the consent result comes back to this
        // screen. PartnerOnboardingFlow uses a separate post-consent callback instead.
        Module.INSTANCE.getDependencies().getZalvoriaConsents()
                .storeConsentDefinition(Consent.HENRY_SCHEIN.getConsentDefination(), true, this);
    }

    @Override
    protected void trackProgressPage() {
        AnalyticsTracker.trackPage("HS Login Complete");
    }

    @Override
    protected void trackSuccessPage() {
        AnalyticsTracker.trackAction("HSRegisterSuccess");
    }

    @Override
    protected void trackRegisterClick() {
        //dummy method
    }

    @Override
    protected void saveRegisteredFlag() {
        // not needed here.
    }
}
