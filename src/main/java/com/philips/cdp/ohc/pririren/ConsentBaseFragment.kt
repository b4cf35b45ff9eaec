/*
 * Abstract fragment that takes a logged-out user through login and, if needed, through onboarding
 * for upgraded consents. The flow starts in showUserLoggedOutDialog, whose OK button starts
 * UserRegistrationActivity through startForResultLogin. A successful login arrives as request code
 * 100 and goes to handleConsentUpgrade. That method launches the onboarding intent when stored
 * consents exist, and otherwise reports completion. A successful onboarding result arrives as code
 * 1001 and calls onReLoginComplete(true).
 */
package com.philips.cdp.ohc.pririren

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.philips.cdp.ohc.pririren.gdpr.ConsentBaseViewModel
import com.philips.cdp.ohc.pririren.userregistration.UserRegistrationActivity
import com.philips.cdp.ohc.pririren.utils.UiUtils
import app.dialog2.AlertDialogModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class ConsentBaseFragment : OpenUrlBaseFragment() {

    private val consentBaseViewModel by viewModel<ConsentBaseViewModel>()
    private lateinit var startForResultUpgradeConsent: ActivityResultLauncher<Intent>
    private lateinit var startForResultLogin: ActivityResultLauncher<Intent>
    private fun handleConsentUpgrade(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            // Stored consents mean the user must go through onboarding again before the re-login
            // counts as complete.
            val isActiveConsentsPresent = consentBaseViewModel.hasStoredConsents
            if (isActiveConsentsPresent) {
                launchUpgradedConsentsActivity()
            } else {
                onReLoginComplete(resultCode == Activity.RESULT_OK)
            }
        } else {
            onReLoginComplete(resultCode == Activity.RESULT_OK)
        }
    }

    private lateinit var someActivityResultLauncher: ActivityResultLauncher<Intent>
    private fun launchReLoginActivity() {
        val intent = Intent(requireContext(), UserRegistrationActivity::class.java)
        startForResultLogin.launch(intent)
    }

    private fun launchUpgradedConsentsActivity() {
        val onboardingIntent = UiUtils.createOnboardingIntent(requireContext())
        startForResultUpgradeConsent.launch(onboardingIntent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The launchers are registered in onAttach because registerForActivityResult must run
        // before the fragment is created. Each launcher tags its results with a fixed code so that
        // onActivityResult can tell the two flows apart.
        startForResultUpgradeConsent = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            onActivityResult(
                1001,
                result
            )
        }
        startForResultLogin = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            onActivityResult(
                100,
                result
            )
        }
    }

    fun onActivityResult(requestCode: Int, result: ActivityResult) {
        // Results other than RESULT_OK are dropped here, so onReLoginComplete is not called when
        // the user cancels either activity.
        if (result.resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001 -> onReLoginComplete(result.resultCode == Activity.RESULT_OK)

                100 -> handleConsentUpgrade(result.resultCode)
            }
        }
    }

    abstract fun onReLoginComplete(isLoggedIn: Boolean)

    fun showUserLoggedOutDialog() {
        val alertDialogPresenter = AlertDialogPresenter(childFragmentManager)
        alertDialogPresenter.show(
            AlertDialogModel(
                requireContext(),
                R.string.TITLE_USER_LOGGED_OUT,
                R.string.MESSAGE_USER_LOGGED_OUT,
                R.string.OK,
                { v ->
                    launchReLoginActivity()
                    // The dialog is dismissed after the login activity has been launched.
                    alertDialogPresenter.dismiss()
                },
            ),
        )
    }

    companion object {
        private const val LOGIN_REQUEST_CODE = 100
    }
}
