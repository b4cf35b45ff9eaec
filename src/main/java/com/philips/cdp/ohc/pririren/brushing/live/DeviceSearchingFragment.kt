/*
 * Keeps a device search dialog in step with the shared view model while the page is resumed.
 * initUiOnViewCreated attaches the observers and builds the dialog. A canSearchDevice change calls
 * updateSearchUi with the dismiss flag true: true shows the dialog, and false closes it and shows
 * an "unable to connect" notification. onResume calls it with the flag false, so there a false
 * result opens BleConsentFragment unless a search is pending. scanError only closes the dialog,
 * and onPause always closes it.
 */
package com.philips.cdp.ohc.pririren.brushing.live

import android.view.View
import android.widget.TextView
import app.analytics2.AppAnalytics
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.UiUtils
import ui.notification.InAppNotification
import brushing.search.BleSearchController
import brushing.search.BleSearchingDialog
import brushing.search.BleSearchingListener

/**
 * Shows the device search dialog; when the handle cannot be connected a notification with more
 * information is shown on the same page. The search can be cancelled. Opens the consent page
 * when no device search is pending.
 */
class DeviceSearchingFragment : BrushingMessageFragment() {
    private lateinit var bleSearchingDialog: BleSearchingDialog

    private fun attachObservers() {
        with(bleActivityViewModel) {
            // A scan error only closes the dialog; unlike a canSearchDevice change to false, it
            // shows no notification.
            scanError.observe(viewLifecycleOwner) {
                onSearchDismissed()
            }
            // Start or stop search depending on the current state
            canSearchDevice.observe(viewLifecycleOwner) { isOn ->
                updateSearchUi(isOn, true)
            }
        }
    }

    private fun closeSearchDialog() {
        bleSearchingDialog.dismiss()
    }

    private fun onSearchDismissed() {
        closeSearchDialog()
    }


    private fun onSearchFailed() {
        closeSearchDialog()
        showBleNotConnectedNotification()
    }

    private fun showBleNotConnectedNotification() {
        // Auto-close is cancelled before showing, so the failure message stays until it is
        // removed.
        inAppNotification?.cancelAutoClose()
        val canSearchDevice = bleActivityViewModel.canSearchDevice.value
        // The notification shows only when the value is explicitly false; null (never set) or true
        // shows nothing.
        if (canSearchDevice != null && !canSearchDevice) {
            inAppNotification?.let {
                it.showNotification(
                    it.context.getString(R.string.BLE_UNABLE_TO_CONNECT_YOUR_HANDLE),
                    null,
                    it.context.getString(R.string.TXT_MORE_INFO),
                    null,
                    true
                )
                it.setButton1ClickListener { view ->
                    onMoreInfoClicked(it, view)
                }
            }
        }
    }

    private fun onMoreInfoClicked(inAppNotification: InAppNotification, view: View?) {
        // The notification is removed before leaving for the Bluetooth or consent screen.
        inAppNotification.removeView()
        UiUtils.openBluetoothOrConsent(inAppNotification.context)
        AppAnalytics.sendInAppNotification("Unable to connect your handle:More Info")

    }

    private fun initBleSearchDialog() {
        val bleSearchingListener = object : BleSearchingListener {
            // Both of these always return false; only canStartSearch and wasAlreadyScanning
            // consult the view model.
            override fun isConnectionAvailable(): Boolean = false
            override fun isBleReady(): Boolean = false

            override fun cancel() {
                // Cancelling from the dialog behaves like the page's own cancel button.
                activity?.let { it.onBackPressedDispatcher?.onBackPressed() }
            }

            override fun canStartSearch(): Boolean = bleActivityViewModel.canPerformDeviceSearching()

            override fun wasAlreadyScanning(): Boolean = bleActivityViewModel.isBleScanActive
        }
        bleSearchingDialog =
            BleSearchController.create(requireContext(), childFragmentManager, bleSearchingListener)
    }

    private fun showSearchDialog() {
        // Clears any failure notification so it does not sit over the dialog.
        inAppNotification?.removeView()
        bleSearchingDialog.show()
    }

    private fun updateSearchUi(isSearhcing: Boolean, dissmissBleSearchingDialog: Boolean) {
        // Updates are ignored unless resumed; onResume re-reads canPerformDeviceSearching, so
        // changes made while paused are picked up then.
        if (!isResumed) return
        if (isSearhcing) {
            showSearchDialog()
        } else if (dissmissBleSearchingDialog) {
            onSearchFailed()
        } else {
            // Example: onResume with no possible search and no pending search closes the dialog
            // and opens the consent page; with a pending search the page stays as it is.
            if (!bleActivityViewModel.isDeviceSearchPending) {
                closeSearchDialog()
                homeNavigation.navigateTo(BleConsentFragment())
            }
        }
    }

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        attachObservers()
        // The dialog is built after the observers are attached; LiveData delivers only once the
        // view lifecycle is started, so the lateinit dialog exists by the first callback.
        initBleSearchDialog()
        val descriptionTextView = rootView.findViewById<TextView>(R.id.description)
        descriptionTextView?.text = getString(R.string.BRUS_LOST_BLUETOOTH)

    }

    override fun onPause() {
        super.onPause()
        // The dialog is closed on every pause; onResume shows it again when searching is possible.
        closeSearchDialog()
    }

    override fun onResume() {
        super.onResume()
        val gattConnected = bleActivityViewModel.canPerformDeviceSearching()
        updateSearchUi(gattConnected, false)
    }
}
