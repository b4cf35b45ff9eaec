/*
 * Sends the consent fetch flow through the insurance registration activity before the consent
 * store screen. It launches that activity instead of showing the store directly. It calls the
 * parent's showConsentStoreScreen only when the activity returns RESULT_OK, and any other result
 * leaves the flow where it was.
 */
package com.philips.cdp.ohc.pririren.payers.insurance.consent

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.DefaultConsentFetchFragment
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceRegistrationActivity

class InsurancePrivacyOnboardingFragment : DefaultConsentFetchFragment() {

    /**
     * Assigned in onAttach; launching before attach fails because the lateinit is still
     * uninitialized.
     */
    private lateinit var startForResult: ActivityResultLauncher<Intent>

    override fun showConsentStoreScreen() {
        launchValidationActivity()
    }

    private fun launchValidationActivity() {
        logD(TAG, "launchValidationActivity : ")
        startForResult.launch(
            Intent(
                requireContext(),
                InsuranceRegistrationActivity::class.java
            )
        )
    }

    fun onActivityResult(requestCode: Int, result: ActivityResult) {
        if (requestCode == REQUEST_CODE && result.resultCode == Activity.RESULT_OK) {
            super.showConsentStoreScreen()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach because the Activity Result API needs registration before the
        // fragment is started.
        startForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The request code passed here is always REQUEST_CODE, so only the result code
                // decides.
                onActivityResult(REQUEST_CODE, it)
            }
    }

    companion object {
        private const val TAG = "InsurancePrivacyOnboardingFragment"
        private const val REQUEST_CODE = 101
    }
}
