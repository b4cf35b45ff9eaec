/*
 * Activity that hosts insurance onboarding on top of BcBsLaunchActivity by supplying its binding,
 * container id and presenter. The presenter is an InsurancePresenter created on first request, and
 * initStartState starts it.
 */
package com.philips.cdp.ohc.pririren.payers.insurance

import android.content.Context
import app.binding.InsuranceOnboardingBinding
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.payers.bcbs.BcBsLaunchActivity
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceActivityPresenter

class InsuranceOnBoardingActivity : BcBsLaunchActivity() {

    private lateinit var binding: InsuranceOnboardingBinding

    override fun onCreateHook() {
        // no-op
    }

    override fun inflateBinding(): InsuranceOnboardingBinding {
        // The binding is kept in a field as well as returned to the base class.
        binding = InsuranceOnboardingBinding.inflate(layoutInflater)
        return binding
    }

    override fun getContainerId(): Int = R.id.container

    override fun createPresenter(): InsuranceActivityPresenter {
        // The same presenter instance is reused on later calls.
        if (insuranceActivityPresenter == null) {
            insuranceActivityPresenter = InsurancePresenter(this)
        }
        return insuranceActivityPresenter
    }

    override fun startPresenter() {
        insuranceActivityPresenter.initStartState()
    }

    override fun getPresenter(): InsuranceActivityPresenter? = insuranceActivityPresenter


    override fun closeScreen() {
        finish()
    }

    override fun getContext(): Context? = this
}
