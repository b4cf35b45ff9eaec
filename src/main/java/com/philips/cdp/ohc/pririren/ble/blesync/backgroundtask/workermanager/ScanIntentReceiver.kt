/*
 * Handles three kinds of intent: Bluetooth adapter state changes, boot completion, and anything
 * else, including a missing action, which is treated as delivered BLE scan results. State changes
 * start or stop the background scan only while the app is not in the foreground, and boot
 * completion starts the work manager. Scan results are used only when background sync is enabled,
 * the Bluetooth permission is granted, 60 seconds have passed since the last match and a device is
 * cached. The first result whose address equals that device's id cancels the scan work, starts
 * connect work and stores the time.
 */
package com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.philips.cdp.ohc.pririren.SyncLogger
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import permissions.BluetoothPermissions

class ScanIntentReceiver : BroadcastReceiver() {

    private fun isScanAllowed(context: Context): Boolean {
        if (!PreferenceUtils.isBackgroundSyncEnabled()) {
            return false
        }
        if (!BluetoothPermissions.isGranted(context)) {
            SyncLogger.logNothing("Near BY permission not given..")
            return false
        }
        return isScanThrottleExpired(context)
    }

    private fun isScanThrottleExpired(context: Context): Boolean {
        val getScanIntentReceiveTime = SharedPreferencesHelper.getInstance(
            context
        ).syncPreference.getScanIntentReceiveTime()
        // A stored 0 means no match has been recorded yet, so the scan is allowed. Otherwise, with
        // a match stored at T, an intent at T+45,000 ms gives 45,000 < 60,000 and is refused,
        // while one at T+61,000 passes. The time is stored only on a match, so the window counts
        // from the last matched device.
        if (getScanIntentReceiveTime != 0L && (System.currentTimeMillis() - getScanIntentReceiveTime < 60000L)) {
            SyncLogger.logNothing(
                "ScanIntentReceiver broadcast received Quit diff time : " + (System.currentTimeMillis() - getScanIntentReceiveTime)
                        + " time: " + getScanIntentReceiveTime
            )
            return false
        }
        return true
    }

    private val currentDevice: Device?
        get() {
            val cache = UtilityAppContext.getApplicationCache()
            // Without a cache this returns null, and handleScanResult then ignores the results.
            if (cache == null) {
                return null
            }
            return cache.device
        }

    private fun getScanResults(intent: Intent): java.util.ArrayList<ScanResult>? {
        // API 33 and later use the typed overload, and older versions use the untyped call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getParcelableArrayListExtra(
                BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT,
                ScanResult::class.java
            )
        }
        return intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT)
    }

    private fun handleBluetoothStateChange(context: Context) {
        // State changes are ignored while the app is in the foreground.
        if (!PririrenUtils.isAppProcessForeground(context)) {
            val bluetoothManager =
                context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            when (bluetoothManager.adapter.state) {
                BluetoothAdapter.STATE_OFF -> {
                    SyncLogger.logNothing("ScanIntentReceiver broadcast received BLUETOOTH change...OFF")
                    BleWorkManager.stopScanning(context)
                }

                BluetoothAdapter.STATE_ON -> {
                    SyncLogger.logNothing("ScanIntentReceiver broadcast received BLUETOOTH change...ON")
                    val backgroundScanner = OreoBackgroundScanner(context)
                    backgroundScanner.startOreoScan()
                }

                else -> {
                    SyncLogger.logNothing("ScanIntentReceiver broadcast received BLUETOOTH change...else")
                }
            }
        }
    }

    private fun handleScanResult(context: Context, intent: Intent) {
        val device = currentDevice
        // isScanAllowed is checked even when no device is cached, but both conditions must hold.
        if (isScanAllowed(context) && device != null) {
            // -1 marks a missing callback type, and such an intent is dropped without logging.
            val callBackType = intent.getIntExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, -1)
            if (callBackType != -1) {
                val scanResults = getScanResults(intent)
                if (scanResults == null) {
                    SyncLogger.logNothing("scanResults is null")
                    return
                }
                SyncLogger.logNothing("ScanIntentReceiver broadcast received size : " + scanResults.size)
                processScanResults(context, device, scanResults)
            }
        }
    }

    private fun processScanResults(
        context: Context,
        device: Device,
        scanResults: java.util.ArrayList<ScanResult>
    ) {
        for (scanResult in scanResults) {
            val scanDevice = scanResult.device
            // The cached device id is compared with the Bluetooth address, and a null id never
            // matches.
            if (device.id != null && device.id == scanDevice.address) {
                SyncLogger.logNothing(
                    "PendingIntent broadcast received device address: " + scanDevice.address
                )
                // Scan work is cancelled before connect work starts. The receive time is stored
                // after that, which starts the 60-second window checked in isScanThrottleExpired.
                BleWorkManager.cancelScanIntentWork(context)
                BleWorkManager.startConnectWork(
                    context, scanDevice.address
                )
                SharedPreferencesHelper.getInstance(context).syncPreference
                    .setScanIntentReceiveTime(System.currentTimeMillis())
                // Stopping at the first match means one intent starts connect work at most once.
                break
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        SyncLogger.logNothing("ScanIntentReceiver broadcast received ...:$intent")
        // Null and unknown actions both reach the last branch and are handled as scan results.
        if (intent.action != null && intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            SyncLogger.logNothing("ScanIntentReceiver broadcast BT Action Changed...")
            handleBluetoothStateChange(context)
        } else if (intent.action != null && intent.action == Intent.ACTION_BOOT_COMPLETED) {
            SyncLogger.logNothing("ScanIntentReceiver broadcast received boot complete...")
            BleWorkManager.startWorkManager(context)
        } else {
            handleScanResult(context, intent)
        }
    }
}
