package app.analytics.firebase

import android.content.Context
import com.philips.cdp.ohc.pririren.ble.storedsessionstates.OfflineDownloadState
import com.philips.cdp.ohc.pririren.utils.CrashLogger
import com.philips.cdp.ohc.utility.log.PririrenLog
import zalvoria.ble.ZalvoriaDevice

/**
 * Connection diagnostics kept for the crash log: the last invalid charger count read from the
 * handle, whether a handle is connected, and when the current connection attempt started and how
 * many brushing interrupts it has seen. Each event is written to CrashLogger under one key.
 */
object InvalidChargerStorage {
    private const val KEY = "InvalidCharger"

    var invalidChargerCount = 0
        private set
    var isHandleConnected = false
        private set
    var interruptCount = 0
        private set
    private var trackingStartMs = 0L

    fun saveInvalidChargerCount(count: Int) {
        invalidChargerCount = count
        log("invalid charger count $count")
    }

    fun setHandleConnected(connected: Boolean) {
        isHandleConnected = connected
    }

    /**
     * Starts a new connection attempt: the interrupt count restarts from 0.
     */
    fun startTracking() {
        trackingStartMs = System.currentTimeMillis()
        interruptCount = 0
        log("connection attempt started")
    }

    fun trackConnected(context: Context) {
        log("connected after ${elapsedMs()} ms")
    }

    /**
     * Logged only when the handle has reported an invalid charger.
     */
    fun trackFirstError(handle: ZalvoriaDevice) {
        if (invalidChargerCount > 0) {
            log("${handle.model} registered with invalid charger count $invalidChargerCount")
        }
    }

    fun trackDisconnect(offlineDownloadState: OfflineDownloadState, handle: ZalvoriaDevice) {
        log("${handle.model} disconnected after ${elapsedMs()} ms, offline download $offlineDownloadState, interrupts $interruptCount")
    }

    @JvmStatic
    fun recordInterrupt(context: Context) {
        interruptCount++
    }

    fun trackScanFailure(context: Context) {
        log("scan failed")
    }

    fun trackFailure(message: String) {
        log(message)
    }

    /**
     * Forgets the current attempt; the invalid charger count is kept.
     */
    fun clear(context: Context) {
        trackingStartMs = 0L
        interruptCount = 0
    }

    /**
     * 0 when no attempt is being tracked.
     */
    private fun elapsedMs(): Long = if (trackingStartMs == 0L) 0L else System.currentTimeMillis() - trackingStartMs

    private fun log(message: String) {
        PririrenLog.i(KEY, message)
        CrashLogger.logKeyValue(KEY, message)
    }
}
