/*
 * Drives the onboarding consent screen where a user picks a region and ticks the privacy-notice
 * and terms boxes. The user then either continues as an existing user or launches
 * UserRegistrationActivity to log in or create an account. Checkbox listeners write consent into
 * LoginViewModel, and updateContinueButtonState works out whether the create-account button and
 * login link are enabled from the boxes and isPrivacyRequired. Observers on network state, login
 * state and selected region start last in initUiOnViewCreated and re-render the controls; a region
 * render goes through setRegionText and updateUiForLoginState, which reset the boxes. A successful
 * registration result, or a login state where isUserLoggedIn holds, ends onboarding through
 * onAccountCreated.
 */
package com.philips.cdp.ohc.pririren.onboarding.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingBaseFragment
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.onboarding.browser.ObBrowserFragment
import com.philips.cdp.ohc.pririren.onboarding.getStarted.GetStartedViewModel
import com.philips.cdp.ohc.pririren.onboarding.login.country_selection.CountrySelectionDialog
import com.philips.cdp.ohc.pririren.userregistration.UserRegistrationActivity
import com.philips.cdp.ohc.pririren.utils.HyperLink
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.platform.pim.PIMLaunchFlow
import com.philips.platform.uid.view.widget.CheckBox
import databinding.FragmentLoginBinding
import kotlin.Pair
import kotlin.Triple
import ui.notification.InAppNotification
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.services.UrlData

class LoginFragment : OnBoardingBaseFragment() {
    private val loginViewModel: LoginViewModel by viewModel()
    private val getStartedViewModel: GetStartedViewModel by viewModel()
    /**
     * Cached result of isPrivacyConsentRequired, written only by updatePrivacyVisibility; until
     * that first runs it stays false, so the button rules treat only the terms box as required.
     */
    private var isPrivacyRequired = false
    /**
     * Region whose consent choices the view model currently holds; setRegionText compares each
     * incoming region with it to decide whether to restore the checkbox states or leave them
     * reset.
     */
    private var consentRegion: Pair<String, Int>? = null

    /**
     * Assigned in initUiOnViewCreated before the observers start, because showInternetStatus reads
     * it from the network observer.
     */
    private lateinit var pririrenInAppNotification: InAppNotification
    /**
     * Registered in onAttach and used by launchRegistration to start UserRegistrationActivity.
     */
    private lateinit var startForResult: ActivityResultLauncher<Intent>

    /**
     * Non-null only between bindView and unbindView; requireBinding throws NullPointerException
     * outside that window, so no view code may run after unbindView.
     */
    private var binding: FragmentLoginBinding? = null

    companion object

    private fun requireBinding(): FragmentLoginBinding = binding!!

    /**
     * Links the privacy-notice words inside the data-consent sentence; a tap opens the same
     * privacy notice target as setupPrivacyNoticeText.
     */
    private fun setupPrivacyConditionText() {
        HyperLink().setHyperlink(
            requireBinding().content.textViewPrivacy,
            getString(R.string.PERSONAL_DATA_CONSENT),
            getString(R.string.OB_PRIVACY_NOTICE),
            R.color.textLinkColor,
        ) {
            openUrlWithServiceId("privacy.notice",
                R.string.ABT_PRIVACY_NOTICE)
        }
    }

    private fun setupPrivacyNoticeText() {
        HyperLink().setHyperlink(
            requireBinding().content.textViewPrivacyNotice,
            getString(R.string.READ_PRIVACY_NOTICE),
            getString(R.string.OB_PRIVACY_NOTICE),
            R.color.textLinkColor,
        ) {
            openUrlWithServiceId("privacy.notice",
                R.string.ABT_PRIVACY_NOTICE)
        }
    }

    private fun setupTermsAndConditionText() {
        HyperLink().setHyperlink(
            requireBinding().content.textViewTermsAndCondition,
            getString(R.string.OB_TERMS_AND_CONDITION_ACCEPT_TITLE),
            getString(R.string.OB_TERMS_OF_USE),
            R.color.textLinkColor,
        ) {
            openUrlWithServiceId("terms.condition",
                R.string.ABT_TERMS_OF_USE)
        }
    }

    /**
     * Unchecks the terms box, redraws it and hides its error; unchecking can fire the listener set
     * in setupViews, which then writes false into the view model.
     */
    private fun resetTermsCheckBox() {
        requireBinding().content.checkBoxTermsCondition.isChecked = false
        updateCheckBoxDrawables(requireBinding().content.checkBoxTermsCondition)
        ViewUtils.hideView(requireBinding().content.textViewErrorTermsAndConditions)
        ViewUtils.hideView(requireBinding().content.imageViewErrorTermsAndConditions)
    }

    /**
     * Receives a resolved URL with its title string id and pushes an in-app browser fragment for
     * it.
     */
    override fun showUrl(urlData: UrlData) {
        var fragment =
            ObBrowserFragment.newInstance(urlData.url, urlData.titleStrId)
        openFragment(fragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration happens in onAttach because the Activity Result API requires launchers to
        // be registered before the fragment reaches STARTED; the callback always passes request
        // code 100, so onActivityResult in effect filters only on the result code.
        startForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                onActivityResult(100, result)
            }
    }

    private fun setupViews() {
        AnalyticsTracker.trackPage("Account Intro")
        initLoginHyperLink()

        requireBinding().headerTitle.setText(R.string.LOGIN_SCREEN_TITLE)
        requireBinding().content.buttonCreateAccount.setOnClickListener {
            onContinueClick(PIMLaunchFlow.CREATE)
        }
        // Box state is loaded from the view model before the listener is attached, so this first
        // assignment neither writes back nor redraws.
        requireBinding().content.checkBoxPrivacyNotice.let { checkBox ->
            checkBox.isChecked = loginViewModel.isPrivacyNoticeAccepted()
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                loginViewModel.setPrivacyNoticeAccepted(isChecked)
                updateCheckBoxState(
                    isChecked,
                    requireBinding().content.checkBoxPrivacyNotice,
                    requireBinding().content.textViewErrorPrivacy,
                    requireBinding().content.imageViewErrorPrivacy
                )
            }
        }
        requireBinding().content.checkBoxTermsCondition.let { checkBox ->
            checkBox.isChecked = loginViewModel.isTermsAccepted()
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                loginViewModel.setTermsAccepted(isChecked)
                updateCheckBoxState(
                    isChecked,
                    requireBinding().content.checkBoxTermsCondition,
                    requireBinding().content.textViewErrorTermsAndConditions,
                    requireBinding().content.imageViewErrorTermsAndConditions
                )
            }
        }

        requireBinding().content.textViewCountry.setOnClickListener {
            showCountrySelectionDialog()
        }
        // setRegionText calls updateUiForLoginState, which unchecks both consent boxes. For the
        // region already selected, setRegionText then puts back the states held in the view model,
        // so the getSelectedCountry observer delivering the current value keeps them as well.
        consentRegion = loginViewModel.selectedCountry.value
        loginViewModel.selectedCountry.value?.let { setRegionText(it) }
        setupPrivacyNoticeText()
        setupPrivacyConditionText()
        setupTermsAndConditionText()
    }

    /**
     * Marks onboarding complete in the view model before finishOnBoarding; reached from a
     * successful registration result and from checkLoginStatusAndProceed.
     */
    fun onAccountCreated() {
        loginViewModel.completeOnBoarding()
        finishOnBoarding()
    }

    /**
     * Only RESULT_OK leads anywhere; any other result code is ignored and the screen stays as it
     * is.
     */
    private fun onActivityResult(requestCode: Int, result: ActivityResult) {
        when {
            result.resultCode == Activity.RESULT_OK && requestCode == 100 -> {
                loginViewModel.onRegistrationSuccess()
                onAccountCreated()
            }
        }
    }

    private fun launchRegistration(flow: PIMLaunchFlow) {
        // The flow travels as a serializable extra under UDI_OPTION; CREATE comes from the button
        // and from checkLoginStatusAndProceed, LOGIN from the login link.
        getStartedViewModel.onRegistrationStarted()
        val intent =
            Intent(requireContext(), UserRegistrationActivity::class.java)
        val args = Bundle()
        args.putSerializable("UDI_OPTION", flow)
        intent.putExtras(args)
        startForResult.launch(intent)
    }

    /**
     * Redraws the box, shows its error text and icon only when the box itself is pressed while
     * ending up unchecked, otherwise hides them, and then recomputes the continue button. Example:
     * a user taps a checked terms box, so isPressed is true and isChecked false, and the error
     * appears.
     */
    private fun updateCheckBoxState(
        isChecked: Boolean,
        checkBox: CheckBox,
        errorText: TextView,
        errorIcon: ImageView
    ) {
        rootView.run {
            updateCheckBoxDrawables(checkBox)
            if (checkBox.isPressed && !isChecked) {
                ViewUtils.showView(errorText)
                ViewUtils.showView(errorIcon)
            } else {
                ViewUtils.hideView(errorText)
                ViewUtils.hideView(errorIcon)
            }
            updateContinueButtonState()
        }
    }

    /**
     * The pressed state picks the unchecked drawable, and that same unchecked drawable fills both
     * of the last two slots.
     */
    private fun updateCheckBoxDrawables(checkBox: CheckBox) {
        val (checkedEnabled, checkedDisabled, unchecked) =
            createCheckBoxDrawables(checkBox.isPressed)
        checkBox.setCheckBoxDrawables(
            checkedEnabled,
            checkedDisabled,
            unchecked,
            unchecked
        )
    }

    // After a user interaction the unchecked state is drawn with the error drawable.
    private fun createCheckBoxDrawables(
        isPressed: Boolean
    ): Triple<Drawable?, Drawable?, Drawable?> {
        val checkedEnabled =
            ContextCompat.getDrawable(requireContext(), R.drawable.uid_checkbox_checked_enabled)
        val checkedDisabled =
            ContextCompat.getDrawable(requireContext(), R.drawable.uid_checkbox_checked_disabled)
        val checkBoxError = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.checkbox_error
        )
        val uncheckedEnabled =
            ContextCompat.getDrawable(requireContext(), R.drawable.uid_checkbox_unchecked_enabled)

        // The two checked drawables are the same either way; only the third element changes.
        return if (isPressed) {
            Triple(checkedEnabled, checkedDisabled, checkBoxError)
        } else {
            Triple(checkedEnabled, checkedDisabled, uncheckedEnabled)
        }
    }

    private fun showCountrySelectionDialog() {
        // The dialog callback only informs the view model; the screen updates afterwards when the
        // selectedCountry observer calls setRegionText with the new value.
        val countrySelectionDialog = CountrySelectionDialog {
            loginViewModel.onCountrySelected()
            loginViewModel.updateSelectedCountry()
        }
        val args = Bundle()
        // The current code is passed to the dialog; with no region selected the argument is null.
        args.putString("selectedCountryCode", loginViewModel.selectedCountry.value?.first)
        countrySelectionDialog.arguments = args

        countrySelectionDialog.show(
            childFragmentManager, "countrySelectionDialog"
        )
    }

    private fun onContinueClick(flow: PIMLaunchFlow) {
        // The tracked country code is null when no region is selected yet.
        AnalyticsTracker.trackAction(
            "sendData",
            "countrySelected",
            loginViewModel.selectedCountry.value?.first
        )
        // An existing user needs only the terms box, even when privacy consent is required, and
        // skips registration by saving consents and finishing onboarding.
        if (loginViewModel.isExistingUser() && requireBinding().content.checkBoxTermsCondition.isChecked) {
            getStartedViewModel.onExistingUserContinue()
            loginViewModel.saveConsents()
            finishOnBoarding()
        } else if (isPrivacyRequired) {
            // Example: a new user with privacy required, terms checked and privacy unchecked
            // reaches validateCheckBoxesAndLaunch, which does not launch and re-renders both boxes
            // instead.
            validateCheckBoxesAndLaunch(flow)
        } else {
            if (requireBinding().content.checkBoxTermsCondition.isChecked) {
                launchRegistration(flow)
            } else {
                // With the terms box unchecked, a continue attempt only re-renders that box and
                // never launches registration.
                updateCheckBoxState(
                    false,
                    requireBinding().content.checkBoxTermsCondition,
                    requireBinding().content.textViewErrorTermsAndConditions,
                    requireBinding().content.imageViewErrorTermsAndConditions
                )
            }
        }
    }

    /**
     * Also dims the login link to half opacity, so both entry points are disabled together.
     */
    private fun disableContinueButton() {
        requireBinding().content.buttonCreateAccount.isEnabled = false
        requireBinding().content.buttonCreateAccount.setBackgroundResource(R.drawable.create_account_disable)
        requireBinding().content.loginOption.isEnabled = false
        requireBinding().content.loginOption.alpha = 0.5f
    }

    /**
     * Restores full opacity on the login link and sets white text on the button.
     */
    private fun enableContinueButton() {
        requireBinding().content.buttonCreateAccount.isEnabled = true
        requireBinding().content.buttonCreateAccount.setBackgroundResource(R.drawable.create_account_enable)
        requireBinding().content.buttonCreateAccount.setTextColor(
            ContextCompat.getColor(requireBinding().content.buttonCreateAccount.context, R.color.uidColorWhite)
        )
        requireBinding().content.loginOption.isEnabled = true
        requireBinding().content.loginOption.alpha = 1.0f
    }

    /**
     * All three observers are bound to viewLifecycleOwner, so they follow the view's lifecycle
     * rather than the fragment's.
     */
    private fun observeViewModel() {
        loginViewModel.getNetworkState().observe(viewLifecycleOwner) { isConnected ->
            handleCountryLoginState(isConnected)
        }
        loginViewModel.getLoginState().observe(viewLifecycleOwner) { isLoggedIn ->
            when {
                // A false login state is ignored.
                isLoggedIn -> checkLoginStatusAndProceed()
            }
        }
        loginViewModel.selectedCountry.observe(viewLifecycleOwner) { regionPair ->
            setRegionText(regionPair)
        }
    }

    /**
     * Launches only when both boxes are checked; otherwise each box is re-rendered from its own
     * checked state.
     */
    private fun validateCheckBoxesAndLaunch(flow: PIMLaunchFlow) {
        val content = requireBinding().content
        if (content.checkBoxPrivacyNotice.isChecked && content.checkBoxTermsCondition.isChecked) {
            launchRegistration(flow)
        } else {
            updateCheckBoxState(
                content.checkBoxPrivacyNotice.isChecked,
                content.checkBoxPrivacyNotice,
                content.textViewErrorPrivacy,
                content.imageViewErrorPrivacy
            )
            updateCheckBoxState(
                content.checkBoxTermsCondition.isChecked,
                content.checkBoxTermsCondition,
                content.textViewErrorTermsAndConditions,
                content.imageViewErrorTermsAndConditions
            )
        }
    }

    /**
     * Checks run in order: a logged-in user finishes onboarding, else the second view-model check
     * restarts registration in the create flow, else nothing happens.
     */
    private fun checkLoginStatusAndProceed() {
        logI("UserRegistrationFragment", " checkLoginStatusAndProceed ....")
        when {
            loginViewModel.isUserLoggedIn() -> {
                logI(
                    "UserRegistrationFragment",
                    " checkLoginStatusAndProceed user logged in ...."
                )
                AnalyticsTracker.trackPage("Account Success")
                onAccountCreated()
            }

            loginViewModel.isJanrainLoggedIn() -> {
                logI(
                    "UserRegistrationFragment",
                    " checkLoginStatusAndProceed Janrain logged in ...."
                )
                launchRegistration(PIMLaunchFlow.CREATE)
            }
        }
    }

    private fun handleCountryLoginState(isConnected: Boolean) {
        // Remote config is refreshed only when connected and its fetch status is not 1; the
        // controls and banner are updated for every network value.
        if (isConnected && RemoteConfig.getInstance().getFetchStatus().value != 1) {
            loginViewModel.refreshRemoteConfig()
        }
        updateConnectionState(isConnected)
    }

    /**
     * The login link runs the same continue logic as the create button, but with the LOGIN flow.
     */
    private fun initLoginHyperLink() {
        HyperLink().setHyperlink(
            requireBinding().content.loginOption,
            getString(R.string.LOGIN_OR_CREATE_ACCOUNT),
            getString(R.string.OB_LOGIN_TITLE),
            R.color.textLinkColor,
        ) { onContinueClick(PIMLaunchFlow.LOGIN) }
    }

    /**
     * Example: with privacy required and only terms checked the button is disabled; with privacy
     * not required the same boxes enable it.
     */
    private fun updateContinueButtonState() {
        if (isPrivacyRequired &&
            requireBinding().content.checkBoxPrivacyNotice.isChecked &&
            requireBinding().content.checkBoxTermsCondition.isChecked
        ) {
            enableContinueButton()
        } else if (!isPrivacyRequired && requireBinding().content.checkBoxTermsCondition.isChecked) {
            enableContinueButton()
        } else {
            disableContinueButton()
        }
    }

    /**
     * Runs on every region render; for a user who is not existing it also calls
     * prepareAccountCreation each time.
     */
    private fun updateUiForLoginState() {
        if (loginViewModel.isExistingUser()) {
            requireBinding().content.buttonCreateAccount.setText(R.string.TXT_CONTINUE)
            ViewUtils.hideView(requireBinding().content.loginOption)
        } else {
            requireBinding().content.buttonCreateAccount.setText(R.string.CREATE_ACCOUNT)
            loginViewModel.prepareAccountCreation()
            ViewUtils.showView(requireBinding().content.loginOption)
        }
        // Must run before updateContinueButtonState at the end, which reads the isPrivacyRequired
        // value set here.
        updatePrivacyVisibility()
        resetTermsCheckBox()
        ViewUtils.showView(requireBinding().content.privacyLayout)
        ViewUtils.showView(requireBinding().content.termsAndConditionsLayout)
        ViewUtils.showView(requireBinding().content.textViewPrivacyNotice)
        updateContinueButtonState()
    }

    /**
     * Stores the view-model answer in isPrivacyRequired and returns it. When consent is required
     * the privacy box is shown and unchecked, which can write false through its listener; when it
     * is not required the box and its error views are hidden.
     */
    private fun updatePrivacyVisibility() = loginViewModel.isPrivacyConsentRequired().also {
        isPrivacyRequired = it

        if (isPrivacyRequired) {
            ViewUtils.showView(requireBinding().content.textViewPrivacy)
            ViewUtils.showView(requireBinding().content.checkBoxPrivacyNotice)
            requireBinding().content.checkBoxPrivacyNotice.isChecked = false
            updateCheckBoxDrawables(requireBinding().content.checkBoxPrivacyNotice)
        } else {
            ViewUtils.hideView(requireBinding().content.textViewPrivacy)
            ViewUtils.hideView(requireBinding().content.checkBoxPrivacyNotice)
            ViewUtils.hideView(requireBinding().content.textViewErrorPrivacy)
            ViewUtils.hideView(requireBinding().content.imageViewErrorPrivacy)
        }
    }

    /**
     * observeViewModel must stay after pririrenInAppNotification is assigned. The network observer
     * reaches showInternetStatus, and reading the lateinit property before assignment throws
     * UninitializedPropertyAccessException.
     */
    override fun initUiOnViewCreated() {
        setupViews()
        initBaseViews()
        pririrenInAppNotification =
            InAppNotification(requireContext(), requireBinding().notificationContainer.id)
        observeViewModel()
    }

    override fun getLayoutId(): Int = R.layout.fragment_login

    override fun getPageName(): String? {
        return null
    }

    override fun unbindView() {
        binding = null
    }

    override fun bindView(rootView: View) {
        binding = FragmentLoginBinding.bind(rootView)
    }

    override fun createUiState(): ToolbarData {
        // A logged-in user gets a fixed ToolbarData; everyone else gets the base state.
        if (loginViewModel.isUserLoggedIn()) {
            return ToolbarData(true, false)
        }
        return super.createUiState()
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluates the button on return, since the boxes or the connection may have changed
        // while paused; offline, the button and login link stay disabled.
        if (loginViewModel.isInternetAvailable) updateContinueButtonState()
        else disableContinueButton()
    }

    /**
     * Enables or disables every consent and region control together, then applies the button rule;
     * the also block shows or removes the offline banner for both outcomes.
     */
    private fun updateConnectionState(isConnected: Boolean) =
        if (isConnected) {
            requireBinding().content.run {
                textViewPrivacy.isEnabled = true
                checkBoxPrivacyNotice.isEnabled = true
                textViewTermsAndCondition.isEnabled = true
                checkBoxTermsCondition.isEnabled = true
                textViewPrivacyNotice.isEnabled = true
                textViewCountry.isEnabled = true
            }
            updateContinueButtonState()
        } else {
            requireBinding().content.run {
                textViewPrivacy.isEnabled = false
                checkBoxPrivacyNotice.isEnabled = false
                textViewTermsAndCondition.isEnabled = false
                checkBoxTermsCondition.isEnabled = false
                textViewPrivacyNotice.isEnabled = false
                textViewCountry.isEnabled = false
            }
            disableContinueButton()
        }.also { showInternetStatus(isConnected) }

    /**
     * Offline builds the full banner with the no-internet strings and background colour, then
     * shows it; online removes it.
     */
    private fun showInternetStatus(isConnected: Boolean) = when {
        isConnected -> {
            pririrenInAppNotification.removeView()
        }

        else -> {
            pririrenInAppNotification.showNotificationFull(
                getString(R.string.NO_INTERNET_TITLE),
                getString(R.string.INTERNET_OFFLINE_ERROR_DESCRIPTION),
                null,
                null,
                ContextCompat.getColor(requireContext(), R.color.no_internet_background),
                true,
            )
            pririrenInAppNotification.show(null, false)
        }
    }

    /**
     * The view-model consent flags are read before updateUiForLoginState, because its resets can
     * overwrite them through the checkbox listeners. Example: region A with both boxes accepted,
     * delivered again as A, restores both boxes; switching to B leaves both unchecked.
     */
    private fun setRegionText(pair: Pair<String, Int>) {
        val sameRegion = pair == consentRegion
        val privacyAccepted = loginViewModel.isPrivacyNoticeAccepted()
        val termsAccepted = loginViewModel.isTermsAccepted()
        consentRegion = pair
        requireBinding().content.textViewCountry.text = getString(pair.second)
        updateUiForLoginState()
        if (sameRegion) {
            requireBinding().content.checkBoxPrivacyNotice.isChecked = privacyAccepted
            requireBinding().content.checkBoxTermsCondition.isChecked = termsAccepted
        }
    }

    /**
     * Ending onboarding here consists only of calling updateExtraData from the base fragment.
     */
    fun finishOnBoarding() {
        updateExtraData()
    }
}
