/*
 * Shows a Bluetooth consent screen whose layout object displays Bluetooth, location and
 * nearby-permission statuses, and leaves the screen once the activity-scoped view model reports
 * that device searching can run. Status values flow from four view model LiveData streams into the
 * layout, and every update re-runs checkConsentStatus. The layout calls back into the fragment to
 * request permissions, close the screen, recolor the system bars and attach the privacy notice
 * link. Permission launchers are created with each view and unregistered when it is destroyed.
 */
package com.philips.cdp.ohc.pririren.brushing.live

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import app.binding.SimpleRootBinding
import app.browser.BrowserDialogFragment
import com.philips.cdp.ohc.pririren.OpenUrlBaseFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.locationhelper.LocationPermissionResult
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.ble.BleSessionFacade
import com.philips.cdp.ohc.pririren.utils.HyperLink
import com.philips.platform.uid.view.widget.Label
import org.koin.android.ext.android.inject
import app.services.UrlData
import app.systembar.SystemBarStyle
import app.systembar.SystemBarStyleHelper

open class BleConsentFragment : OpenUrlBaseFragment() {

    protected val viewModel: BleActivityViewModel by activityViewModels()
    /**
     * Assigned in initUiOnViewCreated; the apply methods dereference it, so observers are attached
     * only after it is built.
     */
    private lateinit var baseBleConsentLayout: BrushingLedListener
    private val bleManager: BleSessionFacade by inject()
    protected val homeNavigation: HomeNavigation by inject()

    private var binding: SimpleRootBinding? = null

    /**
     * Lives on the fragment instance, so it stays true across view recreation and the popup or
     * exit happens at most once per instance.
     */
    private var consentChecked = false
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var enableLauncher: ActivityResultLauncher<Array<String>>? = null
    private var systemBarFlag: Boolean = false
    private var statusBarColor = R.color.white

    override fun getLayoutId() = R.layout.layout_fragment_ble_consent

    override fun bindView(rootView: View) {
        binding = SimpleRootBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    override fun onDestroyView() {
        permissionLauncher?.unregister()
        enableLauncher?.unregister()
        super.onDestroyView()
    }


    /**
     * The launchers are created before the base implementation runs, and a new pair is made for
     * each view; onDestroyView unregisters them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        permissionLauncher = bleManager.createLocationPermissionLauncher(this)
        enableLauncher = bleManager.createNearByPermissionLauncher(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initUiOnViewCreated() {
        // The nearby switch starts a permission request, close goes through handleBackNavigation,
        // and the remaining callbacks update the system bars and the link label.
        baseBleConsentLayout = InternalBleConsentLayout(
            requireContext(),
            container = getBinding.container,
            nearByPermissionSwitchListener = {
                launchPermissionRequest()
            },
            onCloseButtonClicked = { handleBackNavigation() },
            updateColor = { applyStatusBarColor(it) },
            updatePrivacyNotice = { showPrivacyNoticeLink(it) }
        )
        attachObservers()
    }

    /**
     * Non-null only between bindView and unbindView; reading it outside that window throws
     * NullPointerException.
     */
    private val getBinding: SimpleRootBinding
        get() = binding!!

    /**
     * Each stream drives one layout setter: bluetoothEnabled to onBluetoothStatus,
     * locationProviderStatus to onNearbyStatus, locationPermissionResult to onNotificationStatus
     * and nearByProviderStatus to onLocationStatus; viewLifecycleOwner removes the observers when
     * the view is destroyed.
     */
    private fun attachObservers() {
        viewModel.bluetoothEnabled.observe(viewLifecycleOwner) {
            applyConsentState(it)
        }

        viewModel.locationProviderStatus.observe(viewLifecycleOwner) {
            applyBleState(it)
        }

        viewModel.locationPermissionResult.observe(viewLifecycleOwner) {
            applyLocationPermission(it)
        }

        viewModel.nearByProviderStatus.observe(viewLifecycleOwner) {
            applyLocationState(it)
        }
    }

    private fun launchPermissionRequest() = enableLauncher?.let {
        bleManager.requestNearByPermissionFromLauncher(requireContext(), it)
    }

    /**
     * When searching is possible, the close button behaves like system back; otherwise it goes to
     * the home screen.
     */
    private fun handleBackNavigation() {
        if (viewModel.canPerformDeviceSearching()) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        } else homeNavigation.navigateHome()
    }


    /**
     * Returns true to consume back and go home while searching is not yet possible; false lets
     * default back handling pop this screen.
     */
    override fun onBackPressed(): Boolean {
        if (!viewModel.canPerformDeviceSearching()) {
            homeNavigation.navigateHome()
            return true
        }
        return false
    }

    override fun getPageName(): String? = null

    private fun showPrivacyNoticeLink(btnGoBack: Label) {
        HyperLink().setHyperlink(
            btnGoBack,
            getString(R.string.READ_PRIVACY_NOTICE),
            getString(R.string.OB_PRIVACY_NOTICE),
            R.color.text_enable_color,
            ::onHyperlinkInit
        )
    }

    private fun onHyperlinkInit() {
        openUrlWithServiceId("privacy.notice", R.string.ABT_PRIVACY_NOTICE)
    }

    override fun onResume() {
        super.onResume()
        bleManager.postBleStatuses()
    }

    override fun showUrl(urlData: UrlData) {
        homeNavigation.showDialogFragment(BrowserDialogFragment.newInstance(
            urlData.url,
            urlData.titleStrId
        ))
    }

    private fun applySystemBarStyle(style: SystemBarStyle) {
        activity?.window?.let { window ->
            SystemBarStyleHelper()
                .applySystemBarStyle(requireContext(), window, style)
        }
    }

    private fun applyConsentState(consent: Boolean) {
        baseBleConsentLayout.onBluetoothStatus(consent)
        checkConsentStatus()
    }

    private fun applyLocationPermission(result: LocationPermissionResult) {
        baseBleConsentLayout.onNotificationStatus(result != LocationPermissionResult.DENY)
        checkConsentStatus()
    }

    private fun applyBleState(enabled: Boolean) {
        baseBleConsentLayout.onNearbyStatus(enabled)
        checkConsentStatus()
    }

    private fun applyLocationState(enabled: Boolean) {
        baseBleConsentLayout.onLocationStatus(enabled)
        checkConsentStatus()
    }

    private fun applyStatusBarColor(color: Int) {
        statusBarColor = color
        // systemBarFlag drives both the light status bar and light navigation bar arguments.
        applySystemBarStyle(SystemBarStyle(color, systemBarFlag, isNavigationBarColorLight = systemBarFlag))
    }

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(statusBarColor, systemBarFlag, isNavigationBarColorLight = systemBarFlag)
    }

    // Runs only once, as soon as device searching is possible
    protected open fun checkConsentStatus() {
        // If checkCairoPairingRemoved returns true, a pending popup is raised and the screen
        // stays. A false or null result posts a back press to the main looper, so navigation runs
        // after the current observer callback returns rather than inside it.
        if (!consentChecked && viewModel.canPerformDeviceSearching()) {
            consentChecked = true
            if (viewModel.checkCairoPairingRemoved(requireContext()) == true) {
                viewModel.pendingPopup.value = true
            } else {
                Handler(Looper.getMainLooper()).post {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}
