/*
 * Runs the shared consent fetch flow for insurance registration with the user-to-payer privacy
 * strategy, and sends every screen through the registration activity without adding it to the back
 * stack.
 */
package com.philips.cdp.ohc.pririren.payers.insurance.consent

import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.DefaultConsentFetchFragment
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.strategy.UserToPayerPrivacyStrategy
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceRegistrationActivity
import org.koin.android.ext.android.inject

class InsuranceConsentOnboardingFragment : DefaultConsentFetchFragment() {

    open override fun openFragment(fragment: Fragment, isAddToBackstack: Boolean) {
        // The cast is unconditional, so the host must be the registration activity;
        // isAddToBackstack is ignored.
        requireActivity().let { hostActivity ->
            (hostActivity as InsuranceRegistrationActivity).openFragment(fragment, false)
        }
    }

    override fun showConsentStoreScreen() {
        openFragment(InsuranceConsentStoreFragment())
    }

    override fun observeUiState() {
        // do nothing
    }

    override fun setStrategy() {
        val privacyStrategy: UserToPayerPrivacyStrategy by inject()
        viewModel.setPrivacyStrategy(privacyStrategy)
    }
}
