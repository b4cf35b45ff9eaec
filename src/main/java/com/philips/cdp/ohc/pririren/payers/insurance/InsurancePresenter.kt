/*
 * Runs the payer insurance flow for an InsuranceView. On start it adds one of two screens, chosen
 * from PayersConfig: the program validation screen or a welcome screen. Every screen change goes
 * through addFragment with the view's context cast to FragmentActivity, so the view must live in
 * one. onAccept fills in the insurance name and then hands over to the parent presenter. onProceed
 * either steps back one screen or closes the view.
 */
package com.philips.cdp.ohc.pririren.payers.insurance

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.payers.insurance.program_validation.ProgramValidationFragment
import com.philips.cdp.ohc.pririren.payers.insurance.welcome.InsuranceWelcomeFragment
import com.philips.cdp.ohc.pririren.payers.insurance.welcome.InsuranceWelcomeOneFragment
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceValidationPresenter
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceView
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.log.PririrenLog

class InsurancePresenter(insuranceWelcomeView: InsuranceView) : InsuranceValidationPresenter(insuranceWelcomeView) {

     companion object {
        private const val TAG = "InsurancePresenter"
    }

    override fun initStartState() {
        if (PayersConfig.isProgramCodeMissing) {
            showProgramValidationFragment()
        } else {
            showWelcomeFragment()
        }
    }

    /**
     * With a back stack count of 2 or more, the top screen is popped. At 1 or 0 there is nothing
     * to return to inside the flow, so the view is closed.
     */
    override fun onProceed() {
        val fragmentManager: FragmentManager = (view.getContext() as FragmentActivity).supportFragmentManager
        if (fragmentManager.backStackEntryCount > 1) {
            popBackStack()
        } else {
            view.close()
        }
    }

    /**
     * The insurance is set and named before super.onAccept(activity) runs, so the parent sees the
     * company name from PayersConfig. With no enabled configuration the name is set to null.
     */
    override fun onAccept(activity: FragmentActivity?) {
        setInsurance(getInsurance2() ?: Insurance())
        getInsurance2()?.insuranceName = PayersConfig.enabledConfiguration?.companyName
        PririrenLog.v(TAG, "onContinueClick : companyName ${getInsurance2()?.insuranceName}")
        super.onAccept(activity)
    }

    // Whether the flow reached the next screen from the program validation screen.
    private var fromProgramScreen = false

    private fun setFromProgramScreen(isFromProgramScreen: Boolean) {
        fromProgramScreen = isFromProgramScreen
    }

    /**
     * The flag is stored before launchNextScreen is called.
     */
    fun proceedToNextScreen(isFromProgramScreen: Boolean) {
        setFromProgramScreen(isFromProgramScreen)
        launchNextScreen()
    }

    fun showProgramValidationFragment() {
        PririrenLog.v(TAG, "showProgramValidationFragment : ")
        addFragment(view.getContext() as FragmentActivity, ProgramValidationFragment.newInstance())
    }

    fun showWelcomeFragment() {
        PririrenLog.v(TAG, "showWelcomeFragment : ")
        val enabledConfiguration = PayersConfig.enabledConfiguration
        // Only layoutType 1 picks InsuranceWelcomeOneFragment. A null configuration, or for
        // example layoutType 2, falls back to InsuranceWelcomeFragment.
        val insuranceWelcomeFragment: InsuranceWelcomeFragment = if (enabledConfiguration != null && enabledConfiguration.layoutType == 1) {
            InsuranceWelcomeOneFragment.newInstance()
        } else {
            InsuranceWelcomeFragment.newInstance()
        }
        addFragment(view.getContext() as FragmentActivity, insuranceWelcomeFragment)
    }
}
