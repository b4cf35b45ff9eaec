/*
 * Shows whether the connected handle's firmware is current or needs an update, and drives the BLE
 * search, troubleshoot and consent screens around that update. onCreate reads the auto-update
 * flag, and initUiOnViewCreated builds the searching dialog before the base class sets up its UI.
 * Observers on the activity-scoped view model then pass connection and search results to
 * onBleStateChanged and onBleSearchResult. Both of these end in refreshUpdateState, which picks
 * one of three displays. When the flag is set, the update starts through a main-thread handler;
 * onPause cancels it.
 */
package com.philips.cdp.ohc.pririren.menu.product_details.firmware_update

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.brushing.live.BleConsentFragment
import brushing.search.BleSearchController
import brushing.search.BleSearchingDialog
import brushing.search.BleSearchingListener
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.ContentFulExpandedFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.troubleshoot.FirstTroubleshootFragment
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.pririren.utils.makeInvisible
import com.philips.cdp.ohc.pririren.utils.showView
import com.philips.cdp.ohc.utility.helper.UtilityHelpers
import firmwareupgrade.UpgradeView
import org.koin.android.ext.android.inject

/**
 * Serves as the click listener for the update button and as the UpgradeView that the base class
 * calls back on update events.
 */
open class FirmwareUpdateFragment : BaseHandleUpdateFragment(), View.OnClickListener, UpgradeView {

    companion object {
        /**
         * The flag is stored under the key "shouldStartAutoUpdate", which onCreate reads back; the
         * default of false means the update never starts on its own.
         */
        fun newInstance(shouldStartAutoUpdate: Boolean = false): FirmwareUpdateFragment {
            return FirmwareUpdateFragment().also {
                it.arguments = Bundle().apply {
                    putBoolean("shouldStartAutoUpdate", shouldStartAutoUpdate)
                }
            }
        }
    }

    /**
     * Must be assigned by initBleSearchingDialog before showSearchingDialog, hideSearchingDialog
     * or the dismiss handler touch it.
     */
    private lateinit var bleSearchingDialog: BleSearchingDialog
    /**
     * Scoped to the activity, so other fragments of the same activity see the same connection and
     * search state.
     */
    val firmwareViewModel: BleActivityViewModel by activityViewModels()

    private val homeNavigation: HomeNavigation by inject()

    protected var shouldStartAutoUpdate = false
    private var firmwareDialog2: FirstTroubleshootFragment? = null
    private val autoUpdateHandler = Handler(Looper.getMainLooper())
    /**
     * Clears the flag before starting, so a later refreshUpdateState cannot post the auto-update a
     * second time.
     */
    private val autoUpdateRunnable = Runnable {
        shouldStartAutoUpdate = false
        startUpdateDelayed(this)
    }

    private fun onUpdateDetailsClick(v: View) {
        openProductDetails()
    }

    private fun onTroubleshootClick(v: View) {
        openConnectionTroubleshoot()
    }

    private fun showBleConsent(){
        logI("MANDATORY_FIRMWARE_UPDATE", "launchBLEConsentFragment")
        hideSearchingDialog()
        homeNavigation.open(BleConsentFragment())
    }

    /**
     * Changes that arrive while the fragment is not resumed are ignored, because onResume
     * refreshes the state itself.
     */
    private fun onBleStateChanged(isReady: Boolean) {
        if(!isResumed){
            return
        }
        if (isReady) {
            hideSearchingDialog()
            onSearchFinished()
        }
        // Refresh update state; not while an update runs (as in onResume): the handle's reconnect after its
        // restart would rebuild the screen from the old version, and the version check ends the update
        if (!updateInProgress) refreshUpdateState()
    }

    /**
     * Needs the fragment to be attached so that childFragmentManager can be used. showNow adds the
     * dialog synchronously, before the dismiss listener is set on it.
     */
    private fun showBleSearchDialog() {
        if(!isAdded){
            return
        }

        this.firmwareDialog2 = FirstTroubleshootFragment()
        this.firmwareDialog2!!.showNow(childFragmentManager,null)
        this.firmwareDialog2?.setDismissListener { dialog -> onSearchDialogDismissed(dialog)}
    }

    /**
     * Closing the troubleshoot dialog brings the searching dialog back unless the handle is ready.
     */
    private fun onSearchDialogDismissed(dialog: DialogInterface?) {
        // Once the handle reports connected, closing the troubleshoot dialog just leaves the
        // screen as it is.
        if (firmwareViewModel.handleConnectedLiveData.value == true) return
        bleSearchingDialog.show()
    }

    private fun showUpToDateState() {
        val fragmentFwBinding = binding
        fragmentFwBinding.updateLayout.hideView()
        fragmentFwBinding.statusLabel.makeInvisible()
        fragmentFwBinding.descriptionLabel.hideView()
        fragmentFwBinding.readMoreLabel.visibility = View.GONE
        fragmentFwBinding.versionLabel.text = "${getString(R.string.FW_VERSION)} ${viewModel.firmwareVersionNumber}"
    }

    /**
     * Reached only when the handle is not connected, so the new version is shown but the button
     * stays disabled.
     */
    private fun showUpdateState() {
        showNewVersion()
        disableUpdateButton()
    }

    private fun showNewVersion() {
        val fragmentFwBinding = binding
        setShortDescription(newFirmwareVersion)
        fragmentFwBinding.statusLabel.text = String.format(getString(R.string.FW_NEW_VER), newFirmwareVersion)
        fragmentFwBinding.statusLabel.showView()
        fragmentFwBinding.descriptionLabel.showView()
        fragmentFwBinding.readMoreLabel.visibility = View.VISIBLE
        // Shows only the first space-separated token, so "1.2.3 build7" becomes "1.2.3".
        // oldFirmwareVersion must be non-null by the time this runs.
        fragmentFwBinding.versionLabel.text = "${getString(R.string.FW_VERSION)} ${oldFirmwareVersion!!.split(" ".toRegex()).toTypedArray()[0]}"
        fragmentFwBinding.updateLayout.showView()
    }

    private fun showUpgradeTimeHint() {
        binding.usageLabel.makeInvisible()
        binding.troubleshootLabel.showView()
    }

    /**
     * Does nothing unless the fragment was created with the auto-update flag.
     */
    private fun scheduleAutoUpdate() {
        if (shouldStartAutoUpdate) {
            dismissProgressDialog()

            // Runs on the main thread 1000 ms after the progress dialog is dismissed; a pending
            // run is replaced here and cancelled in onPause.
            autoUpdateHandler.removeCallbacks(autoUpdateRunnable)
            autoUpdateHandler.postDelayed(autoUpdateRunnable, 1000)
        }
    }

    private fun startUpdateDelayed(fragment: FirmwareUpdateFragment) {
        fragment.startFirmwareUpdateIfUpgradable()
    }

    private fun openConnectionTroubleshoot() {
        homeNavigation.open(
            ContentFulExpandedFragment.newInstance(
                "LiveBrushing_ConnectivityTroubleShooting_AndroidGuide",
                requireContext().getString(R.string.BRUS_TROUBLESHOOT),
                "Connection Fail Xian"
            )
        )
    }

    private fun openProductDetails() {
        homeNavigation.open(FirmwareUpdateInformationFragment.newInstance(newFirmwareVersion!!))
    }

    /**
     * The troubleshoot dialog is closed first. A found device reopens the searching dialog, and
     * otherwise the user goes to the BLE consent screen.
     */
    private fun onBleSearchResult(isFound:Boolean) {
        if(!isResumed){
            return
        }
        if(firmwareDialog2!=null)
            firmwareDialog2!!.dismiss()

        if(isFound){
            showSearchingDialog()
            return
        }
        showBleConsent()
    }

    /**
     * Three cases decide the display. If the handle is connected, restoreFirmwareState chooses
     * between showing the new version with an enabled button (plus the auto-update) and
     * bindUpdateStatus. If it is disconnected with an update available, the new version shows with
     * a disabled button. Otherwise the up-to-date view shows. The connection value must already be
     * set, or the !! throws.
     */
    private fun refreshUpdateState() {
        val info = viewModel.firmwareUpdateState
        val updateLiveData = firmwareViewModel.handleConnectedLiveData.value!!
        if (updateLiveData) {
            if (restoreFirmwareState()) {
                showNewVersion()
                enableUpdateButton()
                scheduleAutoUpdate()
            } else{
                bindUpdateStatus()
            }
        } else if (info.updateAvailable) {
            setFirmwareInfo(info)
            showUpdateState()
        } else {
            showUpToDateState()
        }
    }

    /**
     * Avoids stacking the searching dialog on top of a visible troubleshoot dialog. It also closes
     * firmWareDialog before showing.
     */
    override fun showSearchingDialog() {
        val dialog = troubleshootDialog
        if (dialog?.dialog?.isShowing == true) {
            return
        }
        firmWareDialog.dismiss()
        bleSearchingDialog.show()
    }

    override fun hideSearchingDialog() {
        bleSearchingDialog.dismiss()
    }

    /**
     * Scan-error and search-result observers are attached only when an update is available. The
     * connection observer is always attached.
     */
    private fun attachLiveDataObservers(){
        if (viewModel.firmwareUpdateState.updateAvailable) {
            firmwareViewModel.scanError.observe(viewLifecycleOwner) { _ ->
                hideSearchingDialog()
            }

            firmwareViewModel.canSearchDevice.observe(viewLifecycleOwner) { isFound->
                onBleSearchResult(isFound)
            }
        }

        firmwareViewModel.handleConnectedLiveData.observe(viewLifecycleOwner) { isReady ->
            onBleStateChanged(isReady)
        }
    }

    private fun onSearchFinished(){
        val binding = binding
        // On the device type that isCurrentDeviceXian checks, the usage label takes the place of
        // the troubleshoot link.
        if (UtilityHelpers.isCurrentDeviceXian()) {
            binding.usageLabel.showView()
            binding.troubleshootLabel.makeInvisible()
        }
        if(firmwareDialog2!=null)
            firmwareDialog2!!.dismiss()
    }

    //region - Search dialog
    private fun initBleSearchingDialog(){
        // cancel navigates back. isBleReady returns true only on the device type that
        // isCurrentDeviceXian checks, after swapping in the upgrade-time hint.
        // isConnectionAvailable always returns true after replacing the searching dialog with the
        // troubleshoot dialog.
        bleSearchingDialog = BleSearchController.create(requireContext(), childFragmentManager,
            object: BleSearchingListener {
                override fun cancel() {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }

                override fun canStartSearch(): Boolean = firmwareViewModel.canPerformDeviceSearching()

                override fun isBleReady():Boolean{
                    if (UtilityHelpers.isCurrentDeviceXian()) {
                        hideSearchingDialog()
                        showUpgradeTimeHint()
                        return true
                    }
                    return false
                }

                override fun isConnectionAvailable():Boolean {
                    hideSearchingDialog()
                    showBleSearchDialog()
                    return true
                }

                override fun wasAlreadyScanning():Boolean = firmwareViewModel.isBleScanActive
            })
    }
//endregion

    override fun onTroubleshootSkip() {
        super.onTroubleshootSkip()
        val mandatoryUpdateLiveData = firmwareViewModel.handleConnectedLiveData.value
        if (mandatoryUpdateLiveData != null && mandatoryUpdateLiveData == true)
            startFirmwareUpdateIfUpgradable()
    }

    override fun disableUpdateButton() {
        // When not resumed, the button keeps its old look; onResume's refreshUpdateState applies
        // the state again later.
        if(!isResumed) return

        binding.updateButton.also {
            it.isEnabled = false
            it.setTextColor(ContextCompat.getColor(it.context, R.color.text_disable_color))
            it.setBackgroundResource(R.drawable.btn_base_full_default_disabled)
        }
    }

    override fun initUiOnViewCreated() {
        // The view model's UI listener (added by super) may already ask for the searching dialog.
        initBleSearchingDialog()
        super.initUiOnViewCreated()

        binding.readMoreLabel.setOnClickListener { v: View -> onUpdateDetailsClick(v) }
        binding.updateButton.setOnClickListener(this)
        binding.troubleshootLabel.setOnClickListener { v: View -> onTroubleshootClick(v) }

        attachLiveDataObservers()

    }

    /**
     * While an update is running, the screen is left alone. Otherwise a pending search result is
     * replayed first, and canSearchDevice must hold a value here.
     */
    override fun onResume() {
        super.onResume()

        if (!this.updateInProgress) {
            if (viewModel.firmwareUpdateState.updateAvailable) {
                onBleSearchResult(firmwareViewModel.canSearchDevice.value!!)
            }
            refreshUpdateState()
        }
    }

    /**
     * Removing the runnable keeps a pending auto-update from firing while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        hideSearchingDialog()
        autoUpdateHandler.removeCallbacks(autoUpdateRunnable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // When there are no arguments, or the key is missing, the current value of false is kept.
        shouldStartAutoUpdate = args?.getBoolean("shouldStartAutoUpdate", shouldStartAutoUpdate) ?: shouldStartAutoUpdate
    }

    /**
     * Tells the view model to cancel the update and shows the up-to-date text. Unlike
     * showUpToDateState, it keeps the description label visible.
     */
    override fun loadUpdatedFirmwareContent() {
        val fragmentFwBinding = binding
        fragmentFwBinding.updateLayout.hideView()
        viewModel.cancelUpdate()
        fragmentFwBinding.statusLabel.text = getString(R.string.BRUS_FW_UPTO_DATE)
        fragmentFwBinding.descriptionLabel.showView()
        fragmentFwBinding.readMoreLabel.visibility = View.GONE
        fragmentFwBinding.versionLabel.text = "${getString(R.string.FW_VERSION)} ${viewModel.firmwareVersionNumber}"
    }

    /**
     * A newly found firmware service can change restoreFirmwareState's answer, so the whole
     * display is rebuilt.
     */
    override fun onFirmwareServiceFound() {
        refreshUpdateState()
    }

    override fun enableUpdateButton() {
        if(!isResumed) return

        binding.updateButton.also {
            it.isEnabled = true
            it.setBackgroundResource(R.drawable.fw_update_selected)
            it.setTextColor(ContextCompat.getColor(it.context, R.color.uidColorWhite))
        }
    }

    override fun onClick(v: View) {
        // Only the update button uses this listener; the other labels have their own lambdas.
        when (v.id) {
            R.id.update_button -> startFirmwareUpdateIfUpgradable()
        }
    }

}
