package scan

import android.os.Handler
import android.os.Looper
import zalvoria.ble.ZalvoriaDevice

/**
 * Scan state shared by the scanners: a scan starts only while scanning is enabled and Bluetooth
 * is on; its end is reported to the callback through onScanCompleted or onScanFailed.
 */
abstract class Scanner {
    private var scanCallback: ScanCallback? = null
    private var scanEnabled = true
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Ends the running scan (its timeout, or finishScanIn). A platform that does not report the stop
     * (the CBT central reports it only when the adapter goes off) has its scan ended and completed here.
     */
    private val finishScan = Runnable {
        if (isScanActive) {
            stopScan()
            if (scanning) {
                setScanningState(false)
                resetScanState()
            }
        }
    }

    val callback: ScanCallback?
        get() = scanCallback

    /** True from the platform's scan start until it stops or fails. */
    val isScanning: Boolean
        get() = scanning && isScanActive

    // a platform that does not report a stop (see finishScan) is no longer scanning once stopScan ran
    private var scanning = false

    /** True from an accepted startScan until the scan is stopped, reset or fails. */
    var isScanActive = false
        private set

    abstract fun findDevice(address: String?, manufacturerId: String?): ZalvoriaDevice?

    abstract fun isEnabled(): Boolean

    open fun setCallback(callback: ScanCallback?) {
        scanCallback = callback
    }

    /** A disabled scanner refuses startScan and stops a running scan. */
    fun setScanEnabled(enabled: Boolean) {
        scanEnabled = enabled
        if (!enabled && isScanActive) {
            stopScan()
        }
    }

    open fun startScan(timeout: Long): Boolean {
        if (!scanEnabled || !isEnabled()) {
            return false
        }
        handler.removeCallbacks(finishScan)
        isScanActive = true
        setScanningState(true)
        handler.postDelayed(finishScan, timeout)
        return true
    }

    open fun stopScan() {
        handler.removeCallbacks(finishScan)
        isScanActive = false
    }

    /** Stops the running scan after delayMs, ahead of its timeout. */
    fun finishScanIn(delayMs: Long) {
        handler.removeCallbacks(finishScan)
        handler.postDelayed(finishScan, delayMs)
    }

    protected fun setScanningState(scanning: Boolean) {
        this.scanning = scanning
    }

    /** The scan has ended: results stop counting and the callback hears it completed. */
    protected fun resetScanState() {
        isScanActive = false
        scanCallback?.onScanCompleted()
    }

    protected fun reportError(errorCode: Int, message: String?) {
        isScanActive = false
        scanCallback?.onScanFailed(errorCode, message)
    }
}
