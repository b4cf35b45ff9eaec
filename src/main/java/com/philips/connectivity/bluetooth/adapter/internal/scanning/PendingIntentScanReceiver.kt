package com.philips.connectivity.bluetooth.adapter.internal.scanning

import android.app.PendingIntent
import android.bluetooth.le.BluetoothLeScanner.EXTRA_CALLBACK_TYPE
import android.bluetooth.le.BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.logging.logVerbose

/**
 * Receives BLE scan results that the platform delivers through the PendingIntent and forwards them
 * to one process-wide listener.
 */
class PendingIntentScanReceiver : BroadcastReceiver() {

    companion object {

        /**
         * This listener will receive the list of scan results
         */
        private var listener: ScanResultCallback? = null

        private const val TAG = "PendingIntentScanReceiver"
        private const val REQUEST_CODE = 1001
        private const val ACTION_BLE_SCAN = "com.philips.connectivity.bluetooth.adapter.ACTION_BLE_SCAN"

        /**
         * Creates a PendingIntent to specify with startScan(List, ScanSettings, PendingIntent)
         * It is registered to the class [PendingIntentScanReceiver]
         * It will be the receiver of the [ScanResult] for the app
         *
         * @param context the context of the app
         */
        fun createPendingIntent(context: Context): PendingIntent {
            // The request code and action are the same on every call, so each returned
            // PendingIntent matches the one given to startScan. FLAG_MUTABLE lets the system add
            // the result extras, and FLAG_UPDATE_CURRENT reuses the existing intent.
            Intent(context, PendingIntentScanReceiver::class.java).setAction(ACTION_BLE_SCAN).let { intent ->
                return PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            }
        }

        /**
         * Replaces any earlier listener; only the most recently registered one receives results.
         */
        fun registerListener(listener: ScanResultCallback) {
            this.listener = listener
        }
    }

    /**
     * Sending the scan results to subscribed listeners
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return // perform nothing if context or intent is null
        if (ACTION_BLE_SCAN != intent.action) {
            logVerbose(TAG, "Invalid intent action; expected $ACTION_BLE_SCAN and received ${intent.action}")
            return // if it was not an ACTION_BLE_SCAN the parsing of scan results should be stopped
        }

        // -1 means the intent has no callback type extra. Such intents are ignored, even ones that
        // carry only an error code.
        val callbackType = intent.getIntExtra(EXTRA_CALLBACK_TYPE, -1)
        if (callbackType != -1) {
            when {
                // API 33 and newer use the typed overload. A missing result list means the
                // listener is not called.
                Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT -> intent.getParcelableArrayListExtra(EXTRA_LIST_SCAN_RESULT, ScanResult::class.java)?.let { scanResults -> listener?.onScanResults(scanResults) }
                else -> intent.getParcelableArrayListExtra<ScanResult>(EXTRA_LIST_SCAN_RESULT)?.let { scanResults -> listener?.onScanResults(scanResults) }
            }
        }
    }

    interface ScanResultCallback {
        fun onScanResults(results: List<ScanResult>)
    }
}
