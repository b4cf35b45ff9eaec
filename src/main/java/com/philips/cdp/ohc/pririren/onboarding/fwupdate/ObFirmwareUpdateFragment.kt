/*
 * Runs the firmware update step of onboarding on top of BaseFirmwareUpdateFragment. It either
 * starts the update at once when restoreFirmwareState succeeds, or waits on the view model's
 * firmware-service LiveData before advancing with navigateWithParams. BLE handle connect,
 * disconnect and firmware-service events arrive through EventBus between onCreate and onDestroy,
 * and they update the handleConnected and scanOnHandleReady flags. Failures, cancellation,
 * interrupts and a low battery go through moveToPreviousScreen, while an unavailable handle sends
 * the user to SearchingDeviceFragment. A start request made while the fragment is not resumed is
 * held in updateCompleted and replayed by onResume.
 */
package com.philips.cdp.ohc.pririren.onboarding.fwupdate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.FwProgressBinding
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.cdp.ohc.pririren.BaseCoreActivity
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.ble.BleSessionFacade
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.searching.SearchingDeviceFragment
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.utility.log.PririrenLog
import eventbus.registerEventBus
import eventbus.unregisterEventBus
import eventbus.EventBusResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import com.philips.cdp.ohc.pririren.menu.product_details.firmware_update.BaseFirmwareUpdateFragment

open class ObFirmwareUpdateFragment : BaseFirmwareUpdateFragment() {

    /**
     * Set by onDeployStart; the next handle disconnect starts BLE discovery once and then clears
     * it.
     */
    private var scanOnHandleReady = false

    /**
     * Tracks whether the handle is connected; starts as true.
     */
    private var handleConnected = true

    /**
     * Records a firmware update start that arrived while the fragment was not resumed, so onResume
     * can run it later.
     */
    private var updateCompleted = false

    /**
     * Gates onFirmwareServiceAvailable; while false, that event is only logged.
     */
    private var firmwareServiceRequested = false

    private var binding: FwProgressBinding? = null

    private val bleViewModel: BleSessionFacade by inject()

    protected val onBoardingViewModel: OnBoardingViewModel by activityViewModels()

    /**
     * True when the handle is disconnected, its state is HandleState.Run, or the base class
     * refuses a retry; because of short-circuit evaluation the base check runs only when the first
     * two are false.
     */
    private fun isHandleUnavailable() =
        !handleConnected || bleViewModel.getHandleState() == HandleState.Run || !super.onRetryRequested()

    private fun navigateToSearching() {
        (activity as OnBoardingActivity).openFragment(SearchingDeviceFragment())
    }

    /**
     * When the onboarding view model reports navigation as available, this only logs; otherwise it
     * opens the searching screen.
     */
    private fun moveToPreviousScreen() {
        logI(TAG, "moveToPreviousScreen")
        if (!onBoardingViewModel.isNavigationAvailable()) {
            navigateToSearching()
        }
    }

    private fun onHandleConnected() {
        handleConnected = true
        logI(TAG, "onHandleConnected")
    }

    private fun onHandleDisconnected() {
        logI(TAG, "onHandleDisconnected")
        handleConnected = false

        if (scanOnHandleReady) {
            bleViewModel.startBleDiscovery()
            logI(TAG, "startScan()")
            scanOnHandleReady = false
        }
    }

    private fun observeServiceWait() {
        viewModel.getFwServiceWaiting().observe(viewLifecycleOwner) {
            onServiceWaitChanged(it)
        }
    }

    private fun onServiceWaitChanged(pending: Boolean) {
        // Only complete onboarding step when service wait is over and the
        // firmware UI is no longer in progress.
        if (pending || updateInProgress) return

        logI(TAG, "service wait over : moveToNextState")
        onBoardingViewModel.navigateWithParams()
    }

    override fun onFailDialogClosed() {
        moveToPreviousScreen()
    }

    override fun onTroubleshootSkip() {
        super.onTroubleshootSkip()
        // Navigate to Searching Device
        navigateToSearching()
    }

    override fun showNoHandleFoundDialog() {
        logI(TAG, "showNoHandleFoundDialog")
        // The retry callback goes through this class's onRetryRequested, so an unavailable handle
        // leads to the searching screen instead of a retry.
        super.showNoHandleFoundDialogWithRetry { onRetryRequested() }
    }

    override fun resetUpdateState() {
        super.resetUpdateState()
        logI(TAG, "onFwUpdateCancelled")
        moveToPreviousScreen()
    }

    override fun onInterruptDialogClosed() {
        moveToPreviousScreen()
    }

    /**
     * Returns true to let the retry proceed; when it returns false, the searching screen has
     * already been opened.
     */
    override fun onRetryRequested(): Boolean {
        return if (isHandleUnavailable()) {
            navigateToSearching()
            false
        } else {
            true
        }
    }

    override fun showBatteryLowDialog(listener: (() -> Unit)?) {
        // The passed listener is not used; closing the dialog always runs moveToPreviousScreen.
        super.showBatteryLowDialog { moveToPreviousScreen() }
    }

    override fun bindView(rootView: View) {
        binding = FwProgressBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    override fun getLayoutId() = R.layout.blank_background_layout

    override fun getPageName(): String? = null

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()

        onBoardingViewModel.toolbarData.value = createConfig()

        // On a successful restore the service progress bar is hidden and the update starts
        // directly; otherwise the observer is registered before waitForFwService is called.
        if (restoreFirmwareState()) {
            ViewUtils.hideView(binding!!.progressBarFwService)
            startFirmwareUpdateIfUpgradable()
        } else {
            observeServiceWait()
            viewModel.waitForFwService()
        }
    }

    /**
     * The given listener is replaced by one that advances onboarding. Example: called while
     * paused, the flag stays true and the method returns; onResume then clears the flag and starts
     * the update.
     */
    override fun startFirmwareUpdateWithListener(listener: (() -> Unit)?) {
        updateCompleted = true
        if (!isResumed) return
        updateCompleted = false
        super.startFirmwareUpdateWithListener { onBoardingViewModel.navigateWithParams() }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared here, so a completion recorded while paused runs only once.
        if (updateCompleted) {
            updateCompleted = false
            super.startFirmwareUpdateWithListener { onBoardingViewModel.navigateWithParams() }
        }
    }

    /**
     * ThreadMode.MAIN delivers each event on the main thread, where the lifecycle callbacks that
     * read these flags also run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(response: EventBusResponse) {
        when (response.key) {
            EventBusKey.BLE_HANDLE_DISCONNECTED -> onHandleDisconnected()

            EventBusKey.BLE_HANDLE_CONNECTED -> onHandleConnected()

            EventBusKey.BLE_FIRMWARE_SERVICE_AVAILABLE -> onFirmwareServiceAvailable()

            else -> PririrenLog.i("ObFirmwareUpdateFragment", "onEventReceived: " + response.key)
        }
    }

    override fun onDeployStart() {
        logI(TAG, "onDeployStart")
        scanOnHandleReady = true
    }

    protected fun onFirmwareServiceAvailable() {
        logI(TAG, "firmware service available from obFirmwareUpdateFragment")
        if (!firmwareServiceRequested) return

        // Same branch as initUiOnViewCreated, except that a failed restore advances onboarding
        // instead of waiting again.
        if (restoreFirmwareState()) {
            ViewUtils.hideView(binding!!.progressBarFwService)
            startFirmwareUpdateIfUpgradable()
        } else onBoardingViewModel.navigateWithParams()
    }

    fun createConfig() = ToolbarData(false)

    companion object {
        private const val TAG = "MANDATORY_FIRMWARE_UPDATE"
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registers this fragment for the BLE events; onDestroy unregisters it.
        registerEventBus(this)
    }

    /**
     * Pairs with the registration in onCreate, so the subscription spans the fragment's whole
     * lifecycle rather than only its view's.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }
}
