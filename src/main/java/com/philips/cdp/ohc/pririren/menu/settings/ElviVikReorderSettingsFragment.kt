/*
 * Shows the automatic reorder switch and keeps it in step with an activity-scoped view model.
 * Turning it on opens a teaser screen, and turning it off first asks for confirmation and then
 * starts deregistration. Deregistration reports back through the view model's UI-state LiveData,
 * which drives the progress bar and the switch. That state can also route to a failure screen, a
 * network-error dialog or a login activity, and a successful login retries deregistration. The
 * binding exists only between bindView and unbindView, so view code must run inside that window.
 */
package com.philips.cdp.ohc.pririren.menu.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.AlexaConsentBinding
import app.browser.BrowserDialogFragment
import com.philips.cdp.ohc.pririren.OpenUrlBaseFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.DartDialogHelper
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.DartError
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.new_.DartTeaserFragment
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.userregistration.UserRegistrationActivity
import com.philips.cdp.ohc.pririren.utils.HyperLink
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.services.UrlData

class ElviVikReorderSettingsFragment : OpenUrlBaseFragment() {

    private val homeNavigation: HomeNavigation by inject()
    private lateinit var loginActivityLauncher: ActivityResultLauncher<Intent>
    private var binding: AlexaConsentBinding? = null
    /**
     * Throws NullPointerException if used before bindView or after unbindView.
     */
    private val getBinding get() = binding!!

    // Shared with the hosting activity
    private val viewModel by activityViewModel<ElviVikReorderSettingsViewModel>()

    private lateinit var dartDialog: DartDialogHelper
    override fun getLayoutId(): Int = R.layout.brushead_reorder_settings

    override fun getPageName(): String = "DART Settings"

    override fun initUiOnViewCreated() {
        dartDialog = DartDialogHelper(requireContext(), childFragmentManager)
        setupToolbar()
        getBinding.apply {
            // Programmatic isChecked changes (onResume, SUCCESS, the revert below) also fire this
            // listener, but isPressed is false for them. That way only real taps track consent or
            // open screens and dialogs.
            reorderSwitch.setOnCheckedChangeListener { button, isChecked ->
                if (button.isPressed) {
                    updateConsent(isChecked)
                    toggleReorderStatus(isChecked)
                }
            }

            val hyperLink = HyperLink()
            hyperLink.setHyperlink(
                readPrivacy,
                getString(R.string.READ_PRIVACY_NOTICE),
                getString(R.string.OB_PRIVACY_NOTICE),
                R.color.textLinkColor
            ) {
                onHyperlinkInit()
            }
            registerObserver()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering here happens before the fragment is created, as the Activity Result API
        // requires. After a successful login, the stale state is cleared and deregistration is
        // retried; other result codes do nothing.
        loginActivityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    viewModel.resetState()
                    viewModel.deRegisterDart()
                }
            }
    }

    /**
     * Called on every tap, so turning the switch off is tracked as "rejected" before the user has
     * confirmed or cancelled the dialog.
     */
    private fun updateConsent(status: Boolean) {
        if (status) {
            viewModel.trackSettingConsentEvent("accepted")
        } else {
            viewModel.trackSettingConsentEvent("rejected")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.resetState()
    }

    /**
     * Reports the back press as handled only while deregistration is in PROGRESS, so the screen
     * cannot be left mid-request.
     */
    override fun onBackPressed(): Boolean =
        viewModel.getUiState().value == DartDeregisterUIState.PROGRESS

    private fun toggleReorderStatus(isChecked: Boolean) {
        if (isChecked) {
            // DartUtils.isDartEnabled() selects between the new and old teaser implementations.
            val fragment = if (DartUtils.isDartEnabled()) DartTeaserFragment() else com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.old.DartTeaserFragment()
            homeNavigation.openFragment(fragment)
        } else {
            // The switch stays on until the user confirms revoking the consent
            getBinding.reorderSwitch.isChecked = true
            dartDialog.showConfirmation(R.string.DART_CONSENT_REVOKE_TITLE,
                R.string.DART_CONSENT_REVOKE_DESC,
                {
                    dartDialog.dismiss()
                    // The outcome arrives later through the getUiState observer, not as a return
                    // value here.
                    viewModel.deRegisterDart()
                },
                { dartDialog.dismiss() })
        }
    }

    /**
     * Only SUCCESS turns the switch off, so after FAILED, LOGIN_REQUIRED or NO_INTERNET it still
     * shows on. Any other state is ignored.
     */
    private fun handleDeregisterResult(deregisterUiState: DartDeregisterUIState) {
        when (deregisterUiState) {
            DartDeregisterUIState.SUCCESS -> {
                getBinding.reorderSwitch.isChecked = false
                showProgress(false)
            }
            DartDeregisterUIState.FAILED -> {
                showProgress(false)
                homeNavigation.openFragment(DartDeregisterFailureFragment())
            }

            DartDeregisterUIState.PROGRESS -> showProgress(true)
            DartDeregisterUIState.LOGIN_REQUIRED -> {
                showProgress(false)
                // The login result is handled by the launcher registered in onAttach.
                launchLogin()
            }

            DartDeregisterUIState.NO_INTERNET -> {
                showProgress(false)
                dartDialog.showError(DartError.NETWORK_ERROR) { dartDialog.dismiss() }
            }

            else -> {}
        }
    }

    private fun launchLogin() {
        loginActivityLauncher.launch(
            Intent(
                context,
                UserRegistrationActivity::class.java
            )
        )
    }

    private fun onHyperlinkInit() {
        openUrlWithServiceId(
            serviceId = "privacy.notice",
            titleStrResId = R.string.ABT_PRIVACY_NOTICE,
        )
    }

    override fun showUrl(urlData: UrlData) {
        homeNavigation.openFragment(
            BrowserDialogFragment.newInstance(
                urlData.url,
                urlData.titleStrId
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the switch with the view model on every resume, for example after coming back
        // from the teaser or the failure screen.
        getBinding.reorderSwitch.isChecked = viewModel.isAmazonDartEnabled()
    }
    private fun registerObserver() {
        viewModel.getUiState().observe(viewLifecycleOwner) {
            when (it) {
                // A null state only hides the progress bar and leaves the switch and link
                // enablement as they were.
                null -> ViewUtils.hideView(getBinding.progressBar)
                else -> handleDeregisterResult(it)
            }
        }

        viewModel.getLoadingState().observe(viewLifecycleOwner) {
            // A second trigger for deregistration besides the confirmation dialog, fired whenever
            // the loading state becomes true.
            if (it) viewModel.deRegisterDart()
        }
    }

    private fun setupToolbar() {
        val toolbar = getBinding.titleBar
        toolbar.backButton.setOnClickListener(View.OnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() })
        toolbar.titleView.setText(R.string.DART_SETTINGS_BH_REORDER_TITLE)
    }

    override fun bindView(rootView: View) {
        binding = AlexaConsentBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    private fun showProgress(inProgress: Boolean) {
        with(getBinding) {
            // The switch and privacy link are disabled together so neither can be used while a
            // request runs.
            val toBeProcessed = arrayOf<View>(reorderSwitch, readPrivacy)
            if (inProgress) {
                ViewUtils.disableViews(*toBeProcessed)
                ViewUtils.showView(progressBar)
            } else {
                ViewUtils.hideView(progressBar)
                ViewUtils.enableViews(*toBeProcessed)
            }
        }
    }
}
