/*
 * The presenter is created lazily and cached by createPresenter, then started from initView, and
 * getPresenter returns the cached field, so it is null until createPresenter has run. The
 * protected methods onCreateHook, inflateBinding, startPresenter and closeScreen are the points
 * where subclasses can change creation, layout, start-up and closing.
 */
package com.philips.cdp.ohc.pririren.payers.bcbs;

import android.content.Context;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import app.binding.InsuranceOnboardingBinding;
import app.nordetro.ui.BcbsWelcomePresenter;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager;
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceActivityBase;
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceActivityPresenter;

/**
 * Host of the health-plan partner's onboarding, opened from the health-plan link while no consent
 * decision is stored. Its screens take the presenter from getPresenter().
 */
public class BcBsLaunchActivity extends InsuranceActivityBase {

    /**
     * Filled by createPresenter, so repeated calls return the same presenter.
     */
    protected InsuranceActivityPresenter insuranceActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so whatever the base class does during creation already sees
        // state set here.
        onCreateHook();
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs before the activity is set up; subclasses may prepare state here.
     */
    protected void onCreateHook() {
    }

    protected ViewBinding inflateBinding() {
        return InsuranceOnboardingBinding.inflate(getLayoutInflater());
    }

    @Override
    public ViewBinding getViewBinding() {
        // Inflates a new binding on each call.
        return inflateBinding();
    }

    @Override
    public int getContainerId() {
        return R.id.root_layout;
    }

    @Override
    protected InsuranceActivityPresenter createPresenter() {
        if (insuranceActivityPresenter == null) {
            // Built with this activity as its view and the shared consent manager instance.
            insuranceActivityPresenter = new BcbsWelcomePresenter(this, ZalvoriaConsentManager.Companion.getSharedInstance());
        }
        return insuranceActivityPresenter;
    }

    public InsuranceActivityPresenter getPresenter() {
        return insuranceActivityPresenter;
    }

    protected void startPresenter() {
        // Expects createPresenter to have run already; otherwise the field is null.
        insuranceActivityPresenter.initStartState();
    }

    protected void closeScreen() {
        finish();
    }

    @Override
    public void close() {
        // Goes through closeScreen so a subclass can change how the screen closes.
        closeScreen();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void initView() {
        startPresenter();
    }

    @Override
    protected void initData() {
    }
}
