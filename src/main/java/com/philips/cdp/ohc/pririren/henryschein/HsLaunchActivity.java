package com.philips.cdp.ohc.pririren.henryschein;

import app.splash.DeltaDentalPresenter;

import com.philips.cdp.ohc.pririren.deltadental.DdLaunchActivity;
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceActivityPresenter;

import henryschein.HenryScheinOnboardingFlow;

/**
 * Reuses the Delta Dental launch screen with the Henry Schein onboarding flow.
 */
public class HsLaunchActivity extends DdLaunchActivity {

    @Override
    public DeltaDentalPresenter getPresenter() {
        return deltaDentalPresenter;
    }


    /**
     * Created once on first use and reused after that.
     */
    @Override
    protected InsuranceActivityPresenter createPresenter() {
        if (presenter == null) {
            presenter = new HenryScheinOnboardingFlow(this, this);
        }
        return presenter;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        deltaDentalPresenter.selectStep();
        deltaDentalPresenter.showCurrentStep(this);
    }


    /**
     * Back press moves the flow forward through onProceed instead of going back.
     */
    @Override
    public void handleBackPress() {
        presenter.onProceed();
    }
}
