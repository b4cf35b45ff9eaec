/*
 * Routes a user through insurance onboarding: once the view model reports onboarding status, the
 * screen either leaves for the home or onboarding activity or chooses among ID validation, payer
 * consent and a success screen. LiveData observers feed routeToNextScreen and
 * handleValidationStatus, which place a fragment in the single frame container, while
 * checkErrorConditions guards steps that need the app in the foreground and a logged-in user. A
 * logged-out user is sent to registration through an activity-result launcher, and returning from
 * it re-runs routing. When started for a result, the screen reports RESULT_OK and finishes rather
 * than launching another activity.
 */
package com.philips.cdp.ohc.pririren.welcomeinsurance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.ValidationConsentBinding
import com.philips.cdp.ohc.pririren.BaseCoreActivity
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.backend.communication.onvz.PayersValidationHandler
import com.philips.cdp.ohc.pririren.backend.communication.onvz.ValidationStatus
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.PrivacyConsentDialogs
import com.philips.cdp.ohc.pririren.payers.InsuranceUserStatusViewModel
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.payers.insurance.consent.InsuranceConsentOnboardingFragment
import com.philips.cdp.ohc.pririren.payers.insurance.id_validation.InsuranceIdValidationFragment
import com.philips.cdp.ohc.pririren.payers.onBoarding.PayersSuccessFragment
import com.philips.cdp.ohc.pririren.userregistration.UserRegistrationActivity
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import insurance.InsuranceValidator
import org.koin.androidx.viewmodel.ext.android.viewModel

class InsuranceRegistrationActivity : BaseCoreActivity() {
    private lateinit var viewBinding: ValidationConsentBinding
    /**
     * Injected through Koin; the rest of the class reaches it through the userStatusViewModel
     * alias.
     */
    private val viewModel by viewModel<InsuranceUserStatusViewModel>()
    private val privacyConsentDialogs by lazy {  PrivacyConsentDialogs(this, supportFragmentManager) }
    private lateinit var startForResult: ActivityResultLauncher<Intent>
    companion object {}

    /**
     * Observers are attached before the onboarding status is loaded, and the resulting LiveData
     * emissions start the routing below.
     */
    override fun initUi(savedInstanceState: Bundle?) {
        observeViewModel()
        userStatusViewModel.loadUserOnboardingStatus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // The Activity Result API requires this registration before the activity starts; the
        // callback ignores the returned result and always passes code 100.
        startForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onResultReceived(100)
            }
    }

    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With an empty fragment back stack, finishAffinity also closes the activities
                // below this one in the same task.
                if (getBackStackCount() == 0)
                    finishAffinity()
                else
                    finish()
            }
        }

    override fun getViewBinding(): ValidationConsentBinding {
        viewBinding = ValidationConsentBinding.inflate(layoutInflater)
        return viewBinding
    }

    private fun isConsentNeeded(): Boolean {
        // A missing configuration means no consent is needed.
        return PayersConfig.enabledConfiguration?.let {
            it.isPayerConsentRequired && InsuranceValidator.isConsentPending(this)
        } ?: false
    }

    private fun routeToNextScreen() {
        // Clears the container's views before a new screen is chosen.
        viewBinding.frameContainer.removeAllViews()
        // Unlike consent, a missing configuration counts as requiring ID validation.
        // checkErrorConditions shows its own dialog when it fails, and a failed check stops routing.
        if (PayersConfig.enabledConfiguration?.isIdValidationRequired != false) {
            if (checkErrorConditions()) {
                privacyConsentDialog.showPleaseWait()
                userStatusViewModel.checkUserValidity()
            }
        } else if (isConsentNeeded()) {
            if (checkErrorConditions()) {
                showConsentFragment()
            }
        } else  {
            showSuccessFragment()
        }
    }

    private fun checkErrorConditions(): Boolean {
        // The foreground check runs first, and the offline dialog's action calls routeToNextScreen
        // again.
        return  if (!PririrenUtils.checkAppForeground(this)) {
            privacyConsentDialog.showOfflineDialog { routeToNextScreen() }
            false
        } else if (!PririrenUtils.isUserLoggedInWithToken()) {
            showLoggedOutError()
            false
        } else
            true
    }

    private fun observeOnBoardingStatus() {
        // Any emission, whatever its value, saves the insurance defaults and then finishes or
        // proceeds.
        userStatusViewModel.payersStatus.observe(this) { finishOrProceed() }
    }

    private fun observeUserOnboardedStatus() {
        userStatusViewModel.onboardingComplete.observe(this) { status ->
            if (status) {
                launchNextScreen()
            } else {
                routeToNextScreen()
            }
        }
    }

    private fun launchNextScreen() {
        // Reads the view model's isOnboardingComplete property, not the observed value, to choose
        // between the home and onboarding activities.
        if (userStatusViewModel.isOnboardingComplete) {
            startActivity(createHomeIntent())
        } else {
            startActivity(createOnBoardingIntent())
        }
    }

    private fun createHomeIntent(): Intent {
        val intent = Intent()
        // Forwards any extras this activity was started with to the next screen.
        if (getIntent() != null && getIntent()?.extras != null) {
            intent.putExtras(getIntent()!!.extras!!)
        }
        intent.setClass(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return intent
    }

    private fun createOnBoardingIntent(): Intent {
        val intent = Intent()
        if (getIntent() != null && getIntent()?.extras != null) {
            intent.putExtras(getIntent()!!.extras!!)
        }
        intent.setClass(this, OnBoardingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("launchFromConsent", false)
        return intent
    }

    private fun showConsentFragment() {
        openFragment(InsuranceConsentOnboardingFragment(), false, getContainerId())
    }

    override fun getContainerId(): Int {
        return R.id.frame_container
    }
    private fun showSuccessFragment() {
        // If onboarding is incomplete, no fragment is shown and finishOrProceed decides instead.
        if (userStatusViewModel.isOnboardingComplete) {
            openFragment(PayersSuccessFragment(), false, getContainerId())
        } else {
            finishOrProceed()
        }
    }

    private fun showIdValidationFragment() {
        openFragment(InsuranceIdValidationFragment(), false, getContainerId())
    }


    private fun finishOrProceed() {
        // Defaults are saved before the finishing check, so they are saved even when the activity
        // is already closing.
        userStatusViewModel.saveInsuranceDefaults()
        if (isFinishing) {
            return
        }
        // A null callingActivity means this screen was not started for a result, so it moves on to
        // the next activity itself.
        if (callingActivity == null) {
            launchNextScreen()
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun observeUserStatus() {
        userStatusViewModel.validationResult.observe(this) { status -> handleValidationStatus(status) }
    }

    private fun showLoggedOutError() {
        // Dismisses the dialog before starting registration, and returning from registration
        // routes again through onResultReceived.
        privacyConsentDialog.showLoggedOutDialog {
            privacyConsentDialog.dismiss()
            startRegistration()
        }
    }

    private fun handleValidationStatus(status: ValidationStatus) {
        // Dismisses the please-wait dialog shown by routeToNextScreen before acting on the
        // outcome.
        privacyConsentDialog.dismiss()
        when (status) {
            is ValidationStatus.Success -> {
                if (PayersValidationHandler.isRequiredValidation(this)) {
                    showIdValidationFragment()
                } else if (isConsentNeeded()) {
                    showConsentFragment()
                } else {
                    showSuccessFragment()
                }
            }
            is ValidationStatus.Error ->
                if (status.errMsg == "error_user_logged_out") {
                    showLoggedOutError()
                } else {
                    checkErrorConditions()
                }
            else -> {}
        }
    }

    private fun onResultReceived(requestCode: Int) {
        // 100: returned from the user registration flow, so route again
        if (requestCode == 100) {
            routeToNextScreen()
        }
    }

    private fun startRegistration() {
        startForResult.launch(Intent(this, UserRegistrationActivity::class.java))
    }

    /**
     * Aliases for the lazily built dialogs and the injected view model; the dialogs are created on
     * first access.
     */
    private val privacyConsentDialog
        get() = privacyConsentDialogs
    private val userStatusViewModel
        get() = viewModel
    private fun observeConsentStatus() {
        userStatusViewModel.lastValidationStatus.observe(this) { status -> handleValidationStatus(status) }
    }

    private fun observeValidationStatus() {
        userStatusViewModel.userValidationStatus.observe(this) { status -> handleValidationStatus(status) }
    }

    /**
     * Three of these sources, validationResult, userValidationStatus and lastValidationStatus, all
     * feed handleValidationStatus.
     */
    private fun observeViewModel() {
        observeUserOnboardedStatus()
        observeUserStatus()
        observeValidationStatus()
        observeConsentStatus()
        observeOnBoardingStatus()
    }
}
