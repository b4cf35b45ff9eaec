/*
 * Adapts the privacy-setting base screen to insurance registration: fragments open through
 * InsuranceRegistrationActivity, the consent store opens as InsuranceConsentStoreFragment, and the
 * presenter's strategy comes from Koin.
 */
package com.philips.cdp.ohc.pririren.payers.insurance.consent

import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.PrivacySettingBaseFragment
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.strategy.PrivacyStrategy
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceRegistrationActivity
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoin

class InsurancePrivacyFragment : PrivacySettingBaseFragment() {

    override fun onEmptyAction() {
        //nothing
    }

    /**
     * Always passes false whatever addToBackStack is; the cast fails if the host is another
     * activity.
     */
    override fun openFragment(fragment: Fragment, addToBackStack:Boolean) {
        (requireActivity() as InsuranceRegistrationActivity).openFragment(fragment, false)
    }

    override fun openConsentStore() {
        navigateToFragment(InsuranceConsentStoreFragment())
    }



    override fun setStrategy() {
        // The lazy value is read on the next line, so Koin resolves the strategy on every
        // setStrategy call.
        val resolvedStrategy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<PrivacyStrategy>()
        }
        presenter.privacyStrategy = resolvedStrategy
    }

}
