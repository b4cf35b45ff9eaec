/*
 * Drives the consent fetch screen, starting once its view exists. It first hands the shared view
 * model its strategy, then observes consent completion and the fetch result. When consent is
 * complete, startOperation checks checkAppForeground and the token login, shows a please-wait
 * dialog and starts the fetch. Success opens the consent store, and errors lead to retry or
 * back-out dialogs. The view model comes from sharedViewModel, so its LiveData values outlive this
 * fragment.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting.fetch

import android.view.View
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingBaseFragment
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.BaseConsentViewModel
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.PrivacyConsentDialogs
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.ConsentStoreFragment
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.strategy.UserPrivacyStrategy
import com.philips.cdp.ohc.pririren.utils.PririrenUtils.checkAppForeground
import com.philips.cdp.ohc.pririren.utils.PririrenUtils.isUserLoggedInWithToken
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Fetches the user's consents and opens the consent store screen once they are available.
 */
open class ConsentFetchFragment : OnBoardingBaseFragment() {
    val viewModel: BaseConsentViewModel by sharedViewModel()
    private val privacyStrategy: UserPrivacyStrategy by inject()
    /**
     * Lazy because requireContext works only once the fragment is attached; the dialogs use the
     * child fragment manager.
     */
    protected val privacyDialogs: PrivacyConsentDialogs by lazy { PrivacyConsentDialogs(requireContext(), childFragmentManager) }

    override fun getPageName() = null

    override fun createUiState(): ToolbarData = ToolbarData(showToolbar = false, showBackButton = !isUserLoggedInWithToken())

    open fun setStrategy() {
        logI(TAG, "setStrategy ")
        viewModel.setPrivacyStrategy(privacyStrategy)
    }

    open fun attachLiveDataObservers() {
        logI(TAG, "attachLiveDataObservers default old")
        viewModel.getUiState().observe(viewLifecycleOwner) {
            // Calls dismiss before acting on the result, so the please-wait dialog from
            // startOperation is not left behind.
            privacyDialogs.dismiss()
            when (it) {
                is BaseConsentViewModel.ConsentState.Success -> showConsentStoreScreen()
                is BaseConsentViewModel.ConsentState.Error -> checkForErrorConditionsOnServerResponse()
            }
        }
        viewModel.getConsentComplete().observe(viewLifecycleOwner) {
            // A false value keeps please-wait up until consentInit reports COMPLETE, which then
            // starts the fetch.
            if (it) startOperation() else showPleaseWait()
        }
    }

    open fun showConsentStoreScreen() {
        logI(TAG, "show consent store screen ...")
        openFragment(ConsentStoreFragment(), addToBackStack = false)
    }

    protected fun startOperation() {
        if (checkForErrorConditions()) {
            showPleaseWait()
            logI(TAG, "startOperation ...")
            viewModel.executePreRequirements()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_privacy_consent_fetch

    override fun bindView(rootView: View) {
        PririrenLog.i(TAG, "bindView: $rootView")
    }

    override fun initUiOnViewCreated() {
        logI(TAG, "initUiOnViewCreated")
        // setStrategy must run first, because a true value already held by the shared view model
        // is delivered when the observer attaches and starts the fetch at once.
        setStrategy()
        attachLiveDataObservers()
    }

    override fun unbindView() {
        PririrenLog.i(TAG, "unbindView")
    }

    /**
     * Returns true only when both checks pass; each failure shows its own dialog, and the offline
     * one retries startOperation.
     */
    private fun checkForErrorConditions(): Boolean = if (checkAppForeground(context)) {
        if (!isUserLoggedInWithToken()) {
            showLoggedOutError()
            false
        } else true
    } else {
        privacyDialogs.showOfflineDialog(::startOperation)
        false
    }

    // Reported like a sign-out; going back then shows the sign-in step again.
    private fun onUserLoggedOut() {
        AnalyticsTracker.trackAction("sendData", "LoginStatus", "Logged out")
    }

    private fun showLoggedOutError() {
        privacyDialogs.showLoggedOutDialog {
            onUserLoggedOut()
            onBackPressed()
        }
    }

    protected fun checkForErrorConditionsOnServerResponse() {
        checkForErrorConditions().apply {
            // If the checks pass, they do not explain the error, so a generic dialog appears whose
            // OK button retries startOperation.
            if (this) privacyDialogs.showOtherErrorDialog(::startOperation)
        }
    }

    protected fun showPleaseWait() {
        // Prevents a second please-wait dialog when a false completion value and startOperation
        // both request one.
        if (privacyDialogs.isPleaseWaitVisible().not()) {
            privacyDialogs.showPleaseWait()
        }
    }

    companion object {
        private const val TAG = "ConsentFetchFragment"
    }
}
