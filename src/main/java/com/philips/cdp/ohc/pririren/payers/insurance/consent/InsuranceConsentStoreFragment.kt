/*
 * Consent-store screen that runs inside the insurance registration activity and hands navigation
 * to that activity. Once consents are fetched, it reads the stored payer parameters. Unless their
 * consent state holds -1, it reports a successful validation through the activity-scoped view
 * model instead of running the base fetch handling.
 */
package com.philips.cdp.ohc.pririren.payers.insurance.consent

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.philips.cdp.ohc.pririren.backend.communication.onvz.ValidationStatus
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.ConsentStoreFragment
import com.philips.cdp.ohc.pririren.payers.InsuranceUserStatusViewModel
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceRegistrationActivity

import insurance.InsuranceValidator

class InsuranceConsentStoreFragment : ConsentStoreFragment() {
    /**
     * Scoped to the host activity, so a status set here is visible to other fragments of the same
     * activity.
     */
    private val viewModel by activityViewModels<InsuranceUserStatusViewModel>()

    override fun observeUiState() {
        // Do nothing here
    }

    /**
     * The host must be an InsuranceRegistrationActivity; any other host makes this cast throw
     * ClassCastException.
     */
    override fun openFragment(fragment: Fragment, addToBackStack: Boolean) {
        (requireActivity() as InsuranceRegistrationActivity).openFragment(fragment, addToBackStack)
    }

    private fun getInsuranceUserStatusViewModel() = viewModel

    /**
     * Returns true unless the params exist and their consentState contains -1, so a missing params
     * object or consentState also gives true.
     */
    private fun isNotValidated(): Boolean {
        return InsuranceValidator.getPayersParams(requireContext())
            ?.consentState?.contains(-1) != true
    }

    override fun onConsentFetched() {
        if (isNotValidated()) {
            // Setting the status here skips super.onConsentFetched, so the base handling runs only
            // when consentState holds -1.
            getInsuranceUserStatusViewModel().lastValidationStatus.value =
                ValidationStatus.Success
        } else {
            super.onConsentFetched()
        }
    }
}
