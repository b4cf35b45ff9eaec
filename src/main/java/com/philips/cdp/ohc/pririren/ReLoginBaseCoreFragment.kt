/*
 * Lets a fragment log the user in again and then offer upgraded consents. The logged-out dialog
 * starts the registration activity through the login launcher. A successful result reaches
 * handleConsentUpgrade, which either opens onboarding through the second launcher or ends in
 * onReLoginComplete. A successful onboarding result also ends there. Both launchers are lateinit
 * and set in onAttach, so the dialog's button needs the fragment attached first.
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

/**
 * A fragment that handles re-login and consent upgrades
 */
abstract class ReLoginBaseCoreFragment : OpenUrlBaseFragment() {
    private val  consentBaseViewModel: ConsentBaseViewModel  by viewModel()

    private var someActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private lateinit var startForResultUpgradeConsent: ActivityResultLauncher<Intent>
    private lateinit var startForResultLogin: ActivityResultLauncher<Intent>

    /**
     * Function is invoked when relogin completes
     * [reloginSuccess] tells whether the relogin succeeded
     */
    abstract fun onReLoginComplete(reloginSuccess: Boolean)



    /**
     * Reached only from a successful login result. With stored consents, the onboarding flow runs
     * next and its result finishes the relogin; without them, relogin finishes here.
     */
    private fun handleConsentUpgrade(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK && consentBaseViewModel.hasStoredConsents) {
            launchUpgradedConsentsActivity()
        }else {
            onReLoginComplete(resultCode == Activity.RESULT_OK)
        }
    }

    private fun launchReLoginActivity(){
        val intent = Intent(requireContext(), UserRegistrationActivity::class.java)
        startForResultLogin.launch(intent)
    }


    private fun launchUpgradedConsentsActivity() {
        val intent = UiUtils.createOnboardingIntent(requireContext())
        startForResultUpgradeConsent.launch(intent)
    }

    /**
     * Results other than RESULT_OK are ignored here, so a cancelled login or onboarding calls no
     * callback. Code 100 routes to the consent step, and 1001 finishes the relogin after
     * onboarding.
     */
    fun onActivityResult(requestCode: Int, result: ActivityResult) {
      if(result.resultCode == Activity.RESULT_OK){
          when(requestCode){
              LOGIN_REQUEST_CODE -> handleConsentUpgrade(result.resultCode)
              1001 -> onReLoginComplete(result.resultCode == Activity.RESULT_OK)
              else -> {
                // Ignore this
              }
          }
      }

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration happens in onAttach because result launchers must be registered before the
        // fragment is created. Each callback tags its result with a code so that onActivityResult
        // can tell the two flows apart.
        startForResultUpgradeConsent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResult(1001, it)
        }
        startForResultLogin = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            onActivityResult(LOGIN_REQUEST_CODE,it)
        }
    }

    /**
     * Display the user logged out dialog; its button starts the relogin
     */
    fun showUserLoggedOutDialog(){
        val baseCoreDialog: AlertDialogPresenter = AlertDialogPresenter(childFragmentManager)
        baseCoreDialog.show(
            AlertDialogModel(
                requireContext(),
                R.string.TITLE_USER_LOGGED_OUT, R.string.MESSAGE_USER_LOGGED_OUT,
                R.string.OK,
                { launchReLoginActivity()
                    baseCoreDialog.dismiss() })
        )
    }

    companion object {
        /**
         * Request code for the login launcher; the onboarding launcher uses the literal 1001.
         */
        private const val LOGIN_REQUEST_CODE = 100
    }
}
