/*
 * Drives a low-power BLE scan whose results arrive as a PendingIntent broadcast, not through a
 * callback object. startScanning converts filters, checks permission, adapter and location, and
 * starts the scan. It then schedules a 30-minute periodic ScanWorker and, on success, stores the
 * filters and listens for adapter state changes. Batches from PendingIntentScanReceiver go to
 * scanResultListener, which posts each result on the central's internal handler. Start and stop
 * events are posted on userHandler. When the adapter turns off, the scan stops but the filters and
 * adapter listener stay, so turning it on restarts the scan with the stored filters.
 */
package com.philips.connectivity.bluetooth.adapter.internal.scanning

import android.app.PendingIntent
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.logging.log
import app.logging.logError
import app.logging.logErrorWithStackTrace
import app.logging.logVerbose
import app.tagging.TagEventDispatcher
import ble.PermissionChecker
import com.philips.connectivity.bluetooth.adapter.AndroidCentral
import com.philips.connectivity.bluetooth.gatt.PlatformCentral
import com.philips.connectivity.bluetooth.gatt.ScanFilter
import com.philips.connectivity.tagging.TagEventCode
import com.philips.connectivity.tagging.TagEventComponent
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.json.Json
import yh.toAndroidScanFilters
import java.util.concurrent.TimeUnit
import android.bluetooth.le.ScanFilter as AndroidScanFilter

internal class Scanner(private val central: AndroidCentral, private val listener: ScannerListener) {
    /**
     * Set true after a successful start and also whenever a result batch arrives.
     */
    private var scanning = false
    private var bleScanner: BluetoothLeScanner? = null

    // Required for identifying target for retry scan
    private var bluetoothOff: Boolean = false
    /**
     * Filters of the last successful start; stopScanning never clears them, and onBluetoothOn
     * reuses them.
     */
    private var scanFilters: Set<ScanFilter>? = null

    fun stopScanning() {
        log(TAG, "Stop scanning, isScanning=[$scanning]")
        if (!scanning) {
            logVerbose(TAG, "Not scanning.")
            return
        }

        // When this path is skipped (only inside onBluetoothOff), the adapter listener, the
        // periodic work and a true scanning flag all survive. The startScanning that onBluetoothOn
        // later runs therefore does a full stop first.
        if (!bluetoothOff) {
            removePlatformListener()
            cancelPeriodicScan(context = central.applicationContext)
            scanning = false
        }
        val context: Context = central.applicationContext
        // Rebuilt with the same request code, action and receiver class as in startScanning, so it
        // matches the intent the scan was registered with.
        val scanningPendingIntent: PendingIntent = PendingIntentScanReceiver.createPendingIntent(context)
        scanningPendingIntent.cancel()
        stopLeScan(scanningPendingIntent)
        log(TAG, "Stopped scanning.")
        // onStopped is posted on both the full path and the Bluetooth-off path.
        central.userHandler.post {
            listener.onStopped()
        }
    }

    internal fun removePlatformListener() {
        central.removeListener(platformListener)
    }

    /**
     * Cancels the unique "periodicScanner" work, then prunes finished work records.
     */
    private fun cancelPeriodicScan(context: Context) {
        log(TAG, "cancelPeriodicScanWork")
        // stop periodic scan
        WorkManager.getInstance(context).cancelUniqueWork("periodicScanner")
        WorkManager.getInstance(context).pruneWork()
    }

    /**
     * True only when name is set and serviceUUIDs, peripheralAddress and
     * manufacturerDataFilterOptions are all null. Example: name "A" alone gives true; name "A"
     * with service UUIDs gives false; a null name gives false.
     */
    private fun isSingleFieldFilter(scanFilter: ScanFilter): Boolean {
        return !(scanFilter.name == null || scanFilter.serviceUUIDs != null || scanFilter.peripheralAddress != null || scanFilter.manufacturerDataFilterOptions != null)
    }

    /**
     * Does nothing for null filters. The first run comes 30 minutes after enqueueing, then repeats
     * every 30 minutes.
     */
    private fun enqueuePeriodicScan(context: Context, scanFilters: Set<ScanFilter>?) {
        log(TAG, "enqueuePeriodicScanWork")
        if (scanFilters != null) {
            val data: Data = workDataOf("scan_filters" to Json.encodeToString(SetSerializer(ScanFilter.serializer()), scanFilters))

            val periodicWork: PeriodicWorkRequest = PeriodicWorkRequestBuilder<ScanWorker>(30, TimeUnit.MINUTES).setInputData(data).setInitialDelay(30, TimeUnit.MINUTES).addTag("periodicScanner").build()

            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "periodicScanner",
                ExistingPeriodicWorkPolicy.KEEP,
                periodicWork
            )
        }
    }

    /**
     * The listener gets onStopped from stopScanning and onError from notifyError, on different
     * handlers.
     */
    private fun reportScanFailure(error: ScanError) {
        logError(TAG, "Scan failed, error code: [${error.value}]")
        stopScanning()
        notifyError(error)
    }

    /**
     * Caches the adapter's scanner once it is non-null; a null result is not cached, so the next
     * access asks the adapter again.
     */
    val leScanner: BluetoothLeScanner?
        get() {
            if (bleScanner == null) {
                val bluetoothLeScanner: BluetoothLeScanner? = central.bluetoothAdapter.bluetoothLeScanner
                if (bluetoothLeScanner != null) {
                    bleScanner = bluetoothLeScanner
                }
            }
            return bleScanner
        }

    /**
     * Cancels first because enqueueing uses KEEP: an existing request would otherwise be kept with
     * its old filters.
     */
    private fun schedulePeriodicScan(scanFilters: Set<ScanFilter>?) {
        log(TAG, "schedulePeriodicScan")

        cancelPeriodicScan(context = central.applicationContext)
        enqueuePeriodicScan(central.applicationContext, scanFilters)
    }

    /**
     * Checks run in order: permission, adapter enabled, location, scanner available. The first
     * failure is reported through reportScanFailure and returned. Null means startScan was called.
     * Exceptions from startScan itself are not caught.
     */
    private fun startLeScan(filters: List<AndroidScanFilter>, settings: ScanSettings, callbackIntent: PendingIntent?): ScanError? {
        var startErrorCode: ScanError? = null

        log(TAG, "startLeScan")
        if (!PermissionChecker.isClassAllowed(TAG)) {
            startErrorCode = ScanError.SCAN_FAILED_MISSING_PERMISSIONS
            reportScanFailure(startErrorCode)

            return startErrorCode
        }
        if (!central.bluetoothAdapter.isEnabled) {
            logError(TAG, "Bluetooth adapter not enabled.")
            startErrorCode = ScanError.SCAN_FAILED_BLUETOOTH_OFF
            reportScanFailure(startErrorCode)

            return startErrorCode
        }
        if (!PermissionChecker.isLocationRequirementMet(central.applicationContext)) {
            logError(TAG, "Not scanning. Location is disabled.")
            startErrorCode = ScanError.SCAN_FAILED_LOCATION_OFF
            reportScanFailure(startErrorCode)

            return startErrorCode
        }
        val scanner: BluetoothLeScanner? = leScanner
        if (scanner == null) {
            logError(TAG, "Bluetooth Scanner cannot be obtained.")
            startErrorCode = ScanError.SCAN_FAILED_BLUETOOTH_OFF
            reportScanFailure(startErrorCode)

            return startErrorCode
        }
        scanner.startScan(filters, settings, callbackIntent)

        return startErrorCode
    }

    /**
     * Returns silently when the adapter is disabled or the permission check fails; an
     * IllegalStateException from stopScan is only logged.
     */
    private fun stopLeScan(callbackIntent: PendingIntent) {
        log(TAG, "stopLeScan")
        if (!central.bluetoothAdapter.isEnabled) {
            return
        }
        if (!PermissionChecker.isClassAllowed(TAG)) {
            return
        }
        try {
            val scanner: BluetoothLeScanner? = leScanner
            scanner?.stopScan(callbackIntent)
        } catch (e: IllegalStateException) {
            logErrorWithStackTrace(TAG, "IllegalStateException occurred while stopping BLE scan. Bluetooth adapter isEnabled=[${central.bluetoothAdapter.isEnabled}]", e.stackTraceToString())
        }
    }

    /**
     * If any filter holds a name only, the result is an empty list, the same as when the central
     * forces unfiltered scanning. Otherwise each filter can add several Android filters through
     * toAndroidScanFilters.
     */
    fun toNativeFilters(filters: Set<ScanFilter>): List<AndroidScanFilter> {
        if (filters.any { isSingleFieldFilter(it) }) {
            return listOf()
        }
        return if (central.isUnfilteredScanningForced()) {
            listOf()
        } else {
            val filterBuilders = mutableListOf<AndroidScanFilter>()
            filters.forEach { filter -> filterBuilders.addAll(filter.toAndroidScanFilters()) }
            filterBuilders
        }
    }

    val isScanning: Boolean
        get() = scanning

    /**
     * bluetoothOff is true only during this stopScanning call, so the stop takes the partial path;
     * it is then reset.
     */
    fun onBluetoothOff() {
        log(TAG, "onBluetoothOff")
        bluetoothOff = true
        stopScanning()
        bluetoothOff = false
    }

    /**
     * Restarts only if a scan has ever started successfully; otherwise scanFilters is still null.
     */
    fun onBluetoothOn() {
        log(TAG, "onBluetoothOn")
        bluetoothOff = false
        if (scanFilters == null) {
            logVerbose(TAG, "Not starting scan, no scan filters are provided.")
        } else {
            startScanning(scanFilters!!)
        }
    }

    internal fun registerPlatformListener() {
        central.addListener(platformListener)
    }

    /**
     * Posted on the internal handler; it also dispatches a DISCOVERY_SCAN_FAILED tag event before
     * calling onError.
     */
    fun notifyError(error: ScanError) {
        central.getInternalHandler().post {
            val errorMessage = "Scanning error: [$error]"
            logErrorWithStackTrace(TAG, errorMessage, null)
            TagEventDispatcher.dispatch(TagEventComponent.ConnectivityBluetoothAdapter, TAG, TagEventCode.DISCOVERY_SCAN_FAILED, mapOf("ERROR_MESSAGE" to errorMessage))
            listener.onError(error, errorMessage)
        }
    }

    fun notifyScanResult(scanResult: ScanResult) {
        central.getInternalHandler().post {
            listener.onScanResult(scanResult)
        }
    }

    /**
     * Registered only after a successful start; any state other than ON counts as Bluetooth off.
     */
    private val platformListener: PlatformCentral.Listener =
        object : PlatformCentral.Listener {
            override fun onAdapterStateChanged(bluetoothAdapterState: PlatformCentral.BluetoothAdapterState) {
                when (bluetoothAdapterState) {
                    PlatformCentral.BluetoothAdapterState.ON -> {
                        onBluetoothOn()
                    }

                    else -> {
                        notifyError(ScanError.SCAN_FAILED_BLUETOOTH_OFF)
                        onBluetoothOff()
                    }
                }
            }
        }

    /**
     * Marks scanning true on every batch, even one arriving after stopScanning. Results without a
     * scan record are dropped.
     */
    private val scanResultListener = object : PendingIntentScanReceiver.ScanResultCallback {
        override fun onScanResults(results: List<ScanResult>) {
            setScanning(true)
            for (result in results) {
                log(TAG, "processScanResults, scanResult: $result")
                if (result.scanRecord != null) {
                    notifyScanResult(result)
                }
            }
        }
    }

    /**
     * The receiver holds a single static listener, so a Scanner constructed later replaces this
     * one's.
     */
    init {
        PendingIntentScanReceiver.registerListener(scanResultListener)
    }

    internal fun setScanning(scanning: Boolean) {
        this.scanning = scanning
    }

    /**
     * Stops a running scan first, then starts the new one with a fresh PendingIntent and low-power
     * settings.
     */
    fun startScanning(filters: Set<ScanFilter>) {
        val error: ScanError?
        log(TAG, "Start scanning, filters=[$filters], isScanning=[$scanning]")
        val nativeFilters = toNativeFilters(filters)
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build()

        if (scanning) {
            // Already scanning so stop it first.
            log(TAG, "Scan still running so stopping it first.")
            stopScanning()
        }
        // Start the new scan.
        error = startLeScan(nativeFilters, settings, PendingIntentScanReceiver.createPendingIntent(central.applicationContext))
        // Runs whether or not the start failed, so background retries are scheduled even after an
        // error.
        schedulePeriodicScan(filters)
        if (error == null) {
            log(TAG, "Scan started.")
            bluetoothOff = false
            // Filters are stored and the adapter listener registered only on success, which lets
            // onBluetoothOn restart with them.
            scanFilters = filters
            setScanning(true)
            registerPlatformListener()
            central.userHandler.post {
                listener.onStarted()
            }
        } else {
            // On failure, onError is posted on userHandler here, in addition to what
            // reportScanFailure already sent from startLeScan.
            setScanning(false)
            val errorMessage = "Could not start scanning."
            logError(TAG, "Error occurred, code: [$error], message: [$errorMessage]")
            central.userHandler.post {
                listener.onError(error, errorMessage)
            }
        }
    }

    interface ScannerListener {
        fun onStopped()
        fun onStarted()
        fun onError(error: ScanError, message: String)
        fun onScanResult(scanResult: ScanResult)
    }

    companion object {
        const val TAG: String = "Scanner"
    }
}
