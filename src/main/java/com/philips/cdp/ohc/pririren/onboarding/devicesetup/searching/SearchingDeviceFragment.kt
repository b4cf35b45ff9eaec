/*
 * Runs the device-search step of onboarding on top of BleFragment. The Bluetooth state chooses
 * between a consent layout and a connect layout, and the connect layout starts a chain of delayed
 * steps on one main-thread Handler. Each step clears pending callbacks and any visible dialog
 * before it swaps the view inside the binding's parent container, so at most one search timer is
 * pending at a time. A search timeout uses the retry count to pick a troubleshoot dialog, and
 * dismissing that dialog searches again. A connected handle leads instead to a firmware update, a
 * battery check before a mandatory update, or extra data that may flag a device mismatch.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.searching

import app.analytics.events.TrackingEvents
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import app.browser.BrowserDialogFragment
import com.philips.cdp.ohc.pririren.BaseDialogFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.onboarding.browser.ObBrowserFragment
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.ble.BleFragment
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.troubleshoot.FirstTroubleshootFragment
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.troubleshoot.ObTroubleshootError22Fragment
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.troubleshoot.SecondTroubleshootFragment
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.troubleshoot.ThirdTroubleshootFragment
import com.philips.cdp.ohc.pririren.onboarding.fwupdate.ObFirmwareUpdateFragment
import com.philips.cdp.ohc.pririren.onboarding.fwupdate.ObMandatoryFirmwareUpdateFragment
import com.philips.cdp.ohc.pririren.utils.FirmwareUpgradeNotifier
import app.binding.StepTitleBinding
import eventbus.EventBusResponse
import permissions.DirectConnectionPolicy
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.services.UrlData

/** Searching device page. */
open class SearchingDeviceFragment : BleFragment() {

    /**
     * Non-null only between bindView and unbindView; binding() throws if it is called outside that
     * window.
     */
    private var binding: StepTitleBinding? = null

    private val viewModel: SearchingViewModel by viewModel()

    /** Current active dialog, if any. */
    private var currentDialog: BaseDialogFragment? = null

    /**
     * Every delayed search step is posted here, and removeCallbacksAndMessages(null) drops all of
     * them at once, which is how each new step cancels the previous timer.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Cycle retry counter and restart search. */
    private fun resetSearch() {
        // The count changes before startSearch, so the timer that startSearch posts reads the
        // updated value.
        viewModel.cycleRetryCount()
        startSearch()
    }

    /** Reset FW update state and navigate on, flagging a device mismatch if any. */
    private fun handleSearchError(shouldReconnect: Boolean) {
        viewModel.resetFirmwareUpdateState()
        handleDeviceMismatch(shouldReconnect)
    }

    override fun setBleEnabledUi(enabled: Boolean) {
        if (!enabled) showBleConsentLayout()
        else {
            // Location permission is tracked only on the enabled path, before the connect layout
            // starts its timers.
            viewModel.trackLocationMode(DirectConnectionPolicy.getGivenLocationPermission(requireContext()))
            showConnectLayout()
        }
    }

    /**
     * The flag set here is later passed to isFirmwareUpdateNeeded in onHandleConnected.
     */
    override fun showTroubleshootError22() {
        disconnectBle()
        viewModel.setError22Fired(true)
        openFragment(ObTroubleshootError22Fragment())
    }

    override fun onHandleConnected(pairedId: Int, updateStatus: Int) {
        // The mismatch result is captured once up front, then passed to either the battery check
        // or handleSearchError.
        val isDifferentDeviceOnboarded = viewModel.hasOnboardedDifferentDevice(pairedId)
        dismissCurrentDialog()
        // Cancels pending search timeouts, so a troubleshoot dialog cannot appear after a
        // connection.
        handler.removeCallbacksAndMessages(null)
        viewModel.checkDeltaDentalStatus()
        viewModel.checkHenryScheinStatus()
        val canShowFirmWareUpdate = isFirmwareUpdateNeeded(viewModel.isError22Fired(), updateStatus)
        val isMandatoryFirmRequired = FirmwareUpgradeNotifier.isFirmwareUpdateRequired(requireContext())
        logI(TAG_ERROR_22_FW, "canShowFirmWareUpdate=$canShowFirmWareUpdate")
        // Branch order sets priority: for example, with canShowFirmWareUpdate false and
        // isMandatoryFirmRequired true, the battery check runs; with both true, only the regular
        // update page opens.
        when {
            canShowFirmWareUpdate -> showFirmwareUpdate()
            isMandatoryFirmRequired -> checkBatteryForUpdate(isDifferentDeviceOnboarded)
            else -> handleSearchError(isDifferentDeviceOnboarded)
        }
    }

    override fun onMultipleHandlesFound(handles: Int) {
        super.onMultipleHandlesFound(handles)
        // The fragment can be detached by the time super returns, and showing a dialog then needs
        // childFragmentManager.
        if (!isAdded) return
        showDialog(dialog = MultipleHandlesFoundFragment(handles), listener = createConnectDismissListener())
    }

    /** Creates dismiss listener to restart BLE session and search. */
    private fun createConnectDismissListener(): DialogInterface.OnDismissListener = DialogInterface.OnDismissListener {
        startBleSession()
        startSearch()
    }

    override fun onHandleNotFound() {}
    override fun onHandleDisconnected() {}

    /**
     * An unsupported model asks for a reconnect and reports extra data with no mismatch map.
     */
    override fun onHandleNotSupported(modelNo: String) {
        dismissCurrentDialog()
        setShouldReconnect(true)
        updateExtraData()
    }

    override fun bindView(rootView: View) {
        binding = StepTitleBinding.bind(rootView)
    }

    override fun getLayoutId(): Int = R.layout.fragment_searching_toothbrush

    override fun createUiState(): ToolbarData = ToolbarData(showToolbar = true, showBackButton = true)

    /**
     * Each LiveData value is wrapped in an EventBusResponse with its matching key, so
     * onLiveDataChange handles all four sources the same way; observing with viewLifecycleOwner
     * stops delivery once the view is destroyed.
     */
    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        viewModel.bluetoothEnabled.observe(viewLifecycleOwner) { onLiveDataChange(EventBusResponse(EventBusKey.BLE_BLUETOOTH_ENABLED_STATUS, it)) }
        viewModel.locationProviderEnabled.observe(viewLifecycleOwner) { onLiveDataChange(EventBusResponse(EventBusKey.BLE_LOCATION_PROVIDER_ENABLED_STATUS, it)) }
        viewModel.locationPermissionResult.observe(viewLifecycleOwner) { onLiveDataChange(EventBusResponse(EventBusKey.BLE_LOCATION_PERMISSION_GRANTED_STATUS, it)) }
        viewModel.nearByProviderEnabled.observe(viewLifecycleOwner) { onLiveDataChange(EventBusResponse(EventBusKey.BLE_NEAR_BY_PROVIDER_ENABLED_STATUS, it)) }
    }

    // Shows BLE consent layout when Bluetooth is off.
    private fun showBleConsentLayout() {
        if (!isAdded) return
        handler.removeCallbacksAndMessages(null)
        dismissCurrentDialog()
        BleConsentLayout(this, binding().parentContainer, viewModel)
    }

    // Shows pre-search layout then starts search after delay.
    private fun showConnectLayout() {
        if (!isAdded) return
        handler.removeCallbacksAndMessages(null)
        dismissCurrentDialog()
        PreSearchingLayout(this, binding().parentContainer)
        // After getStillSearchingTimeout elapses, the searching layout replaces the pre-search
        // one.
        handler.postDelayed({ showSearchingLayout() }, viewModel.getStillSearchingTimeout())
        // Resets the count that the first search timeout will read when it fires.
        viewModel.resetRetryCount()
        TrackingEvents.trackPage("Connect a toothbrush")
    }

    // Shows searching heading, triggers result handler after delay.
    private fun showSearchingLayout() {
        if (!isAdded) return
        handler.removeCallbacksAndMessages(null)
        dismissCurrentDialog()
        SearchingHeadingView(this, binding().parentContainer, SearchingType.SEARCHING)
        // The retry count is read when the callback runs, not when it is posted.
        handler.postDelayed({ handleSearchResult(viewModel.getRetryCount()) }, viewModel.getRetryTimeout())
    }

    /** Shows appropriate troubleshoot UI based on attempt count. */
    private fun handleSearchResult(attempt: Int) {
        // 0 shows the first dialog, 1 the second and 2 the third; any other value shows nothing
        // and posts no new timer, so the search chain stops there.
        when (attempt) {
            0 -> showTroubleshootDialog()
            1 -> showTroubleshootAfterSearch()
            2 -> showThirdTroubleshoot()
        }
    }

    /** Shows first troubleshoot dialog. */
    private fun showTroubleshootDialog() {
        showDialog(dialog = FirstTroubleshootFragment(), listener = createTroubleshootDismissListener())
    }

    /** Shows second troubleshoot dialog. */
    private fun showTroubleshootAfterSearch() {
        showDialog(dialog = SecondTroubleshootFragment(), listener = createTroubleshootDismissListener())
    }

    /** Status icon --- > STILL_SEARCHING, timeout ---->  handleSearchResult */
    private fun startSearch() {
        // The timer must be posted after showStillSearchingLayout, because that method clears
        // every pending callback and would remove it.
        showStillSearchingLayout()
        handler.postDelayed({ handleSearchResult(viewModel.getRetryCount()) }, viewModel.getRetryTimeout())
    }

    private fun showStillSearchingLayout() {
        if (!isAdded) return
        handler.removeCallbacksAndMessages(null)
        dismissCurrentDialog()
        SearchingHeadingView(this, binding().parentContainer, SearchingType.STILL_SEARCHING)
    }

    /** Shows third troubleshoot dialog with contact support action. */
    private fun showThirdTroubleshoot() {
        val dialog = ThirdTroubleshootFragment()
        dialog.setPrimaryClickListener {
            // Clears the dismiss listener first, so a later dismissal of this dialog does not call
            // resetSearch and restart the search.
            dialog.setDismissListener(null)
            openUrlWithServiceId(SERVICE_ID_CC_WEB_URL, R.string.CUSTOMER_SUPPORT)
        }
        showDialog(dialog = dialog, listener = createTroubleshootDismissListener())
    }

    /** Creates dismiss listener that restarts the search. */
    private fun createTroubleshootDismissListener(): DialogInterface.OnDismissListener = DialogInterface.OnDismissListener {
        resetSearch()
    }

    private fun dismissCurrentDialog() {
        // Only a visible dialog is dismissed; the reference is kept, and the next showDialog
        // overwrites it.
        currentDialog?.takeIf { it.isVisible }?.dismiss()
    }

    private fun binding() = binding!!

    /**
     * When back navigation is enabled, the press is reported as not consumed; otherwise the base
     * class decides.
     */
    override fun onBackPressed(): Boolean = if (isBackNavigationEnabled()) false else super.onBackPressed()

    override fun unbindView() {
        binding = null
    }

    companion object {
        /**
         * TAG_ERROR_22_FW and TAG_MANDATORY_FW_UPDATE are log tags; SERVICE_ID_CC_WEB_URL is also
         * compared in showUrl.
         */
        private const val TAG_ERROR_22_FW = "ERROR22_FIRMWARE_UPDATE"
        private const val TAG_MANDATORY_FW_UPDATE = "MANDATORY_FIRMWARE_UPDATE"
        private const val KEY_IS_DEVICE_MISMATCH = "isDeviceMismatch"
        private const val SERVICE_ID_CC_WEB_URL = "cc.weburl"
    }

    override fun onStop() {
        super.onStop()
        // Cancels pending search steps while the fragment is stopped; each step also returns early
        // if the fragment is no longer added.
        handler.removeCallbacksAndMessages(null)
    }

    private fun showFirmwareUpdate() {
        // Reconnect is turned off and the error 22 flag is cleared before leaving for the update
        // page.
        setShouldReconnect(false)
        viewModel.setError22Fired(false)
        openFragment(ObFirmwareUpdateFragment())
    }

    override fun getPageName() = null

    private fun checkBatteryForUpdate(isDifferentDeviceOnboarded: Boolean) {
        // The decision waits for the BLE state to reach the listener; a low battery falls back to
        // the same path as having no update.
        addBleStateListener {
            val isBatteryLow = FirmwareUpgradeNotifier.isBatteryLow(it)
            if (isBatteryLow) {
                logI(TAG_MANDATORY_FW_UPDATE, "battery not good")
                handleSearchError(isDifferentDeviceOnboarded)
                return@addBleStateListener
            }
            logI(TAG_MANDATORY_FW_UPDATE, "battery ok")
            setShouldReconnect(false)
            openFragment(ObMandatoryFirmwareUpdateFragment())
        }
    }

    private fun handleDeviceMismatch(isDifferentDeviceOnboarded: Boolean) {
        // A reconnect is requested only while onboarding is incomplete.
        setShouldReconnect(!viewModel.isOnboardingComplete())
        if (isDifferentDeviceOnboarded) {
            val map = HashMap<String, Any>()
            // The map carries isDeviceMismatch=true only when a different device was onboarded.
            map[KEY_IS_DEVICE_MISMATCH] = true
            updateExtraData(map)
        } else {
            updateExtraData()
        }
    }

    override fun showUrl(urlData: UrlData) {
        // The customer-care URL opens as a dialog whose dismissal restarts the search; any other
        // URL opens as a full browser page.
        if (urlData.serviceId == SERVICE_ID_CC_WEB_URL) {
            showDialog(
                dialog = BrowserDialogFragment.newInstance(urlData.url, urlData.titleStrId),
                listener = createTroubleshootDismissListener(),
            )
        } else {
            openFragment(ObBrowserFragment.newInstance(urlData.url, urlData.titleStrId))
        }
    }

    private fun showDialog(dialog: BaseDialogFragment, listener: DialogInterface.OnDismissListener?) {
        if (!isAdded) return
        dismissCurrentDialog()
        handler.removeCallbacksAndMessages(null)
        // showNow adds the dialog synchronously, and only then is the listener attached;
        // currentDialog is stored so the next dismissCurrentDialog can reach it.
        dialog.showNow(childFragmentManager, null)
        dialog.setDismissListener(listener)
        currentDialog = dialog
    }
}
