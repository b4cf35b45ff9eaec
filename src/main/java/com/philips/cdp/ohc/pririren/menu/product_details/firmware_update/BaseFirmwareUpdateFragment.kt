/*
 * Base fragment that acts as the UpgradeView for a firmware update. The update engine hands it an
 * UpgradeCallbacks handle through setUiEventHandler and then drives it through the show, dismiss
 * and progress methods, while FirmwareUpdateViewModel supplies state, firmware bytes and
 * analytics. The lifecycle callbacks forward to that handle, and onDestroy releases it on the main
 * looper. Version numbers and the file path come from setFirmwareInfo, which must run before
 * getFirmwareFileContent. Many hooks only log and are open for subclasses to override.
 */
package com.philips.cdp.ohc.pririren.menu.product_details.firmware_update

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.brushing.UpgradeListener
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.FirmwareUpgradeNotifier
import com.philips.cdp.ohc.utility.helper.UtilityHelpers
import com.philips.cdp.ohc.utility.log.PririrenLog
import firmwareupgrade.UpgradeAnalytics
import firmwareupgrade.UpgradeCallbacks
import firmwareupgrade.UpgradeView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shared firmware-update flow. updateInProgress is set true when an update starts or its progress
 * dialog shows, and false when it is done and by every failure, interruption, low-battery or reset path.
 */
abstract class BaseFirmwareUpdateFragment : BaseCoreFragment(), UpgradeView {
    /**
     * Set only by setFirmwareInfo and read with !! in getFirmwareFileContent, so that call throws
     * NullPointerException until setFirmwareInfo has run.
     */
    private var firmwareFilePath: String? = null
    protected var newFirmwareVersion: String? = null
        private set
    protected var oldFirmwareVersion: String? = null
        private set
    /**
     * Assigned in onCreate, so every dialog method below throws
     * UninitializedPropertyAccessException if it is called earlier.
     */
    protected lateinit var firmWareDialog: FirmwareUpdateDialogs
        private set
    protected var updateInProgress: Boolean = false
        private set
    protected var troubleshootDialog: FirmwareTroubleshootFragment? = null
        private set

    /**
     * Handle from the update engine, stored by setUiEventHandler. It is null until then, and every
     * use goes through a null check or ?., so calls made before it is set do nothing.
     */
    private var updateEventHandler: UpgradeCallbacks? = null

    /**
     * Last value passed to setUpdateProgress, reset to 0 whenever a progress dialog opens.
     * canShowTroubleshoot reads it to tell a failure before any progress from one midway.
     */
    private var updateProgress: Int = 0
    protected val viewModel: FirmwareUpdateViewModel by viewModel()

    override fun onDeployStart() {
        PririrenLog.i(TAG, "onDeployStart")
    }

    open fun loadUpdatedFirmwareContent() {
        PririrenLog.i(TAG, "loadUpdatedFirmwareContent")
    }

    override fun setUiEventHandler(firmwareUpdateUiEventHandler: UpgradeCallbacks) {
        this.updateEventHandler = firmwareUpdateUiEventHandler
    }

    override fun initUiOnViewCreated() {
        viewModel.addFirmwareUiListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here rather than at field initialization because it needs requireContext and
        // childFragmentManager, which are only usable once the fragment is attached.
        firmWareDialog = FirmwareUpdateDialogs(requireContext(), childFragmentManager)
    }

    override fun onDestroy() {
        val fragment: BaseFirmwareUpdateFragment = this
        // The handle is released on a later main-looper pass, after super.onDestroy has returned.
        // If no handle was ever set, the release is a no-op.
        Handler(Looper.getMainLooper()).post { clearUiEventHandler(fragment) }

        super.onDestroy()
    }

    override fun enableUpdateButton() {
        PririrenLog.i(TAG, "enableUpdateButton")
    }

    override fun disableUpdateButton() {
        PririrenLog.i(TAG, "disableUpdateButton")
    }

    protected open fun onFailDialogClosed() {
        PririrenLog.i(TAG, "onFailDialogClose")
    }

    override fun onPause() {
        super.onPause()
        // Going to the background: an upload under way goes on as a background upload.
        if (updateEventHandler != null) {
            updateEventHandler!!.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Back in the foreground: the handle is looked up again.
        if (updateEventHandler != null) {
            updateEventHandler!!.pause()
        }
        // The status listener is attached only outside an update, so resuming mid-update does not
        // bring it back after startFirmwareUpdate detached it.
        if (!updateInProgress) {
            viewModel.addSessionListener(firmwareStatusListener)
        }
    }

    override fun startFirmwareUpdateWithListener(listener: (() -> Unit)?) {
        // A detached fragment returns here without changing any state.
        if (activity == null) {
            return
        }

        // The update is done: onResume and the reconnect show the screen from the new version again.
        updateInProgress = false
        // Only stores the last check time through the view model.
        cancelUpdate()

        setFirmwareDialogAction(listener)

        // Passes true here, while restoreFirmwareState passes false when no update is in progress.
        viewModel.clearFirmwareNotifications(true)

        loadUpdatedFirmwareContent()
    }

    override fun getFirmwareFileContent(): ByteArray? {
        if (activity == null) {
            return null
        }
        // Returns null when detached. Otherwise it requires setFirmwareInfo to have set the path
        // first.
        return viewModel.getFirmwareBytes(firmwareFilePath!!)
    }

    /**
     * Attached in onResume while no update runs. Apart from onUpgradeCancelled, each callback only
     * logs.
     */
    private val firmwareStatusListener = object : UpgradeListener {
        override fun onUpgradeStateChanged(status: Boolean) {
            // not handled here
        }

        override fun onUpgradeStarted() {
            PririrenLog.i(TAG, "onOfflineDownloadComplete")
        }

        override fun onUpgradeFinished() {
            PririrenLog.i(TAG, "onInvalidChargerVolatileDetected")
        }

        override fun onUpgradeCancelled() {
            // Nothing is forwarded unless the fragment is resumed, so onFirmwareServiceFound never
            // runs while it is paused or stopped.
            if (!isResumed) {
                return
            }
            this@BaseFirmwareUpdateFragment.onFirmwareServiceFound()
        }

        override fun onUploadProgress() {
            PririrenLog.i(TAG, "onIntensityChange")
        }

        override fun onUpgradeError() {
            PririrenLog.i(TAG, "onRoutineLengthChangeUpdateMode")
        }
    }

    open fun onFirmwareServiceFound() {
        PririrenLog.i(TAG, "onFirmwareServiceFound")
    }

    /**
     * True only for a connected session where isCurrentDeviceXian holds and no progress has been
     * reported. For example, a failure at progress 0 shows troubleshooting, while a failure after
     * setUpdateProgress(40) falls through to the failure dialog.
     */
    private fun canShowTroubleshoot(): Boolean
        = viewModel.isSessionConnected &&
                UtilityHelpers.isCurrentDeviceXian() &&
                updateProgress == 0

    /**
     * Replaces any earlier troubleshootDialog reference, and showNow adds it synchronously. Skip
     * and Retry both lead to showSearchingDialog unless a subclass overrides them.
     */
    private fun showFirmwareTroubleshoot() {
        troubleshootDialog = FirmwareTroubleshootFragment(
            { onTroubleshootSkip() },
            { onTroubleshootRetry() },
        )
        troubleshootDialog?.showNow(childFragmentManager, null)
    }

    protected open fun onTroubleshootSkip() {
        showSearchingDialog()
    }

    protected open fun onTroubleshootRetry() {
        showSearchingDialog()
    }

    // return true if update in progress
    protected fun restoreFirmwareState(): Boolean {
        // When an update is in progress, versions and file path are restored from the view model's
        // state and the update is marked required again. Otherwise notifications are cleared with
        // false.
        val state = viewModel.firmwareUpdateState
        if (viewModel.isUpdateInProgress) {
            setFirmwareInfo(state)
            viewModel.markFirmwareUpdateRequired()
            logI(TAG, "old:$oldFirmwareVersion\nnew:$newFirmwareVersion")
            return true
        }
        viewModel.clearFirmwareNotifications(false)
        return false
    }

    override fun showInterruptedDialog() {
        updateInProgress = false
        // The apply block shows the retry dialog, then showProgressFailure runs on the same
        // dialogs object. Retry calls onRetryRequested and ignores its result.
        firmWareDialog
            .apply {
                showInterruptedRetry(
                    pListener = { onRetryRequested() },
                    closeListener = { onInterruptDialogClosed() }
                )
            }
            .showProgressFailure()
    }

    override fun hideSearchingDialog() {
        PririrenLog.i(TAG, "dismissSearchingDialog")
    }

    override fun showNoHandleFoundDialog() {
        firmWareDialog

            .showNoHandFound(
                pListener = {
                    viewModel.trackAction(
                        actionKey = "specialEvents",
                        actionValue = "tryAgainToConnect",
                    )
                },
            )
        // Tracked every time the dialog is shown, apart from the tryAgain click event, with the
        // localized no-hand text in the value.
        viewModel.trackAction(
            actionKey = "inAppNotification",
            actionValue = "Firmware upgrade - ${UtilityHelpers.getLocalizedString(context, R.string.BRUS_NO_HAND_FOUND)}",
        )
    }

    /**
     * Same as showNoHandleFoundDialog, except that the caller's listener runs before the tryAgain
     * click is tracked.
     */
    fun showNoHandleFoundDialogWithRetry(tryAgainClickListener: () -> Unit) {
        firmWareDialog

            .showNoHandTryAgain(
                tryAgainClick = {
                    tryAgainClickListener()
                    viewModel.trackAction(
                        actionKey = "specialEvents",
                        actionValue = "tryAgainToConnect",
                    )
                },
            )
        viewModel.trackAction(
            actionKey = "inAppNotification",
            actionValue = "Firmware upgrade - ${UtilityHelpers.getLocalizedString(context, R.string.BRUS_NO_HAND_FOUND)}",
        )
    }

    override fun showBatteryLowDialog(listener: (() -> Unit)?) {
        // Cleared before the dialog shows, so a later onResume attaches the status listener again.
        updateInProgress = false
        firmWareDialog.showLowBattery(listener)
        viewModel.trackAction(
            actionKey = "inAppNotification",
            actionValue = "FirmwareUpdateBatteryLow",
        )
    }

    /**
     * Open so subclasses can reset more state. The progress dialog's cancel action calls it last.
     */
    protected open fun resetUpdateState() {
        updateInProgress = false
    }

    protected open fun onInterruptDialogClosed() {
        PririrenLog.i(TAG, "onInterruptDialogClose")
    }

    override fun showProgressDialog() {
        updateInProgress = true

        firmWareDialog
            .apply {
                showProgressCancelable(
                    pListener = {
                        updateEventHandler?.resume()
                        UpgradeAnalytics.trackSpecialEvent("firmwareUpgradeCancelledByUser")
                        resetUpdateState()
                    },
                )
                // The counter and the shown bar both restart at 0, so a failure before the next
                // setUpdateProgress counts as having no progress.
                updateProgress = 0

                updateProgress(0)

                // An unset newFirmwareVersion is shown as an empty string.
                showFirmwareVersion(newFirmwareVersion.orEmpty())
            }
    }

    /**
     * Same setup as showProgressDialog, but without a cancel listener.
     */
    protected fun startUpdateProgress() {
        updateInProgress = true
        firmWareDialog
            .apply {
                showProgress()
                updateProgress = 0
                updateProgress(0)
                showFirmwareVersion(newFirmwareVersion.orEmpty())
            }
    }

    override fun showSearchingDialog() {
        PririrenLog.i(TAG, "showSearchingDialog")
    }

    override fun setUpdateProgress(progress: Int) {
        updateProgress = progress
        firmWareDialog.updateProgress(progress)
    }

    /**
     * Returns false when no handle has been set. The dialog listeners that call it ignore the
     * result.
     */
    open fun onRetryRequested(): Boolean = updateEventHandler?.isActive() ?: false

    override fun showFailedDialog(errorCode: String) {
        updateInProgress = false
        // The troubleshoot path returns early, so trackError is recorded only when the failure
        // dialog is shown.
        if (canShowTroubleshoot()) {
            showFirmwareTroubleshoot()
            return
        }
        firmWareDialog
            .apply {

                showFailure(
                    pListener = { onRetryRequested() },
                    closeListener = { onFailDialogClosed() },
                )
            }
            .showProgressFailure()
        viewModel.trackError(errorCode)
    }

    protected fun showMandatoryInterruptedDialog(negativeListener: () -> Unit) {
        updateInProgress = false

        logI("MANDATORY_FIRMWARE_UPDATE", "showInterruptedDialog")
        firmWareDialog
            .apply {
                // Once the view model reports retries exhausted, the caller's negativeListener is
                // offered as a skip. Before that, only retry or close is offered.
                if (viewModel.isMandatoryRetryExhausted) {
                    showInterruptedWithSkip(
                        pListener = { onRetryRequested() },
                        nListener = negativeListener,
                    )
                } else {
                    showInterruptedWithClose {
                        onRetryRequested()
                    }
                }

            }
            .showProgressFailure()
    }

    protected fun showMandatoryFailedDialog(
        errorCode: String,
        negativeListener: () -> Unit,
    ) {
        updateInProgress = false

        logI("MANDATORY_FIRMWARE_UPDATE", "showFailedDialog: $errorCode")
        firmWareDialog
            .apply {
                // Follows the same retry rule as showMandatoryInterruptedDialog, and the error is
                // tracked in both branches.
                if (viewModel.isMandatoryRetryExhausted) {
                    showFailureWithSkip(
                        pListener = { onRetryRequested() },
                        nListener = negativeListener,
                    )
                } else {
                    showFailureRetry(
                        pListener = {
                            onRetryRequested()
                        },
                    )
                }

            }
            .showProgressFailure()
        viewModel.trackError(errorCode)
    }

    override fun dismissProgressDialog() {
        firmWareDialog.dismiss()
    }

    protected fun startFirmwareUpdateIfUpgradable() {
        // When no update is required, an isCurrentDeviceXian device swaps the searching dialog for
        // troubleshooting, and other devices only log. In both cases startFirmwareUpdate is not
        // reached.
        if (!FirmwareUpgradeNotifier.isFirmwareUpdateRequired(context)) {
            if (UtilityHelpers.isCurrentDeviceXian()) {
                hideSearchingDialog()
                showFirmwareTroubleshoot()
            }
            PririrenLog.i(TAG, "startFirmwareUpdateIfUpgradable: false")
            return
        }
        startFirmwareUpdate()
    }

    private fun startFirmwareUpdate() {
        // Sets the flag before detaching the session listener and starting the update, so onResume
        // will not re-add the listener mid-update.
        updateInProgress = true
        viewModel.addSessionListener(null)
        updateEventHandler?.cancel()
    }

    /**
     * Called by restoreFirmwareState and by subclasses, and must run before getFirmwareFileContent
     * reads the path.
     */
    protected fun setFirmwareInfo(firmwareInfo: FirmwareInfo) {
        oldFirmwareVersion = firmwareInfo.oldVersionNumber
        newFirmwareVersion = firmwareInfo.availableVersionNumber
        firmwareFilePath = firmwareInfo.updateFileName
    }

    private fun cancelUpdate() {
        viewModel.saveLastCheckTime()
    }

    private fun setFirmwareDialogAction(listener: (() -> Unit)?) {
        firmWareDialog.showComplete(listener)
    }

    companion object {
        private const val TAG = "BaseFirmwareUpdateFragment"
        private fun clearUiEventHandler(fragment: BaseFirmwareUpdateFragment) {
            fragment.updateEventHandler?.release()
        }
    }
}
