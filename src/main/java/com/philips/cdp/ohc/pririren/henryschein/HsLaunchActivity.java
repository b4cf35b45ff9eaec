/*
 * Runs the Delta Dental launch activity with a PartnerOnboardingFlow presenter held in presenter3,
 * which drives the onboarding steps from initView.
 */
package com.philips.cdp.ohc.pririren.henryschein;

import app.splash.DeltaDentalPresenter;

import com.philips.cdp.ohc.pririren.deltadental.DdLaunchActivity;
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceActivityPresenter;

import partner.PartnerOnboardingFlow;

/**
 * Reuses the Delta Dental launch screen with the partner (dental practice) onboarding flow.
 */
public class HsLaunchActivity extends DdLaunchActivity {

    @Override
    public DeltaDentalPresenter getPresenter() {
        return presenter3;
    }


    @Override
    protected InsuranceActivityPresenter createPresenter() {
        // Created once and reused, so repeated calls return the same flow.
        if (presenter3 == null) {
            presenter3 = new PartnerOnboardingFlow(this, this);
        }
        return presenter3;
    }

    /**
     * Replaces the parent's initData with nothing.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // presenter3 must already have been set by createPresenter when this runs.
        presenter3.selectStep();
        presenter3.showCurrentStep(this);
    }


    /**
     * Back is forwarded to onProceed on the inherited presenter field, not presenter3.
     */
    @Override
    public void handleBackPress() {
        presenter.onProceed();
    }
}
