/*
 * Runs a background BLE scan whose results arrive as broadcasts to ScanIntentReceiver through a
 * PendingIntent rather than through a callback. startOreoScan first needs a device profile. It
 * takes one from the app cache, or asks DeviceFinder and blocks the calling thread until
 * onDeviceChanged signals the shared condition. startScanning re-registers ScanIntentReceiver for
 * adapter state changes and restarts a low-power scan filtered by one advertised name.
 */
package com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager

import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.philips.cdp.ohc.pririren.LogHelper
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class OreoBackgroundScanner(private val context: Context) : DeviceListener {
    /**
     * Set by startOreoScan from the cache, or by onDeviceChanged; it is only checked for null
     * before scanning.
     */
    private var device: Device? = null
    /**
     * Non-null exactly while this instance has the adapter state receiver registered.
     */
    private var receiver: ScanIntentReceiver? = null
    /**
     * The lock and condition let startOreoScan wait for onDeviceChanged, which may run on another
     * thread.
     */
    private val lock = ReentrantLock()
    private val condition: Condition = lock.newCondition()

    private fun getScanner(): BluetoothLeScanner? {
        val adapter: BluetoothAdapter? = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // Returns null when there is no adapter or Bluetooth is off; startScanning and
        // stopScanning then do nothing.
        if (adapter != null) {
            if (adapter.isEnabled) {
                return adapter.bluetoothLeScanner
            }
        }
        return null
    }

    private fun getCachedDevice(): Device? {
        val appServices = AppServices.getCache(context)
        return appServices?.device
    }

    private fun buildScanFilters(): List<ScanFilter> {
        return listOf(ScanFilter.Builder().setDeviceName("Philips Zalvoria").build())
    }

    private fun startScanning() {
        // Unregistering first means this instance never holds two registrations of the receiver.
        unregisterStateReceiver()
        registerStateReceiver()
        LogHelper.logNothing("proceedForScanning > 26")
        val settings: ScanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                .build()
        try {
            val scanner = getScanner()
            if (scanner != null) {
                // Stopping the same PendingIntent first means a repeated start leaves one scan
                // rather than two.
                scanner.stopScan(createScanPendingIntent())
                val errorCode = scanner.startScan(
                        buildScanFilters(), settings, createScanPendingIntent()
                )
                // startScan with a PendingIntent returns 0 on success and a scan error code
                // otherwise; a failure is only logged.
                if (errorCode != 0) {
                    LogHelper.logNothing("ProceedForScanning failed")
                }
            }
        } catch (e: SecurityException) {
            LogHelper.logNothing("SecurityException stopping Android O background scanner")
        } catch (e: NullPointerException) {
            LogHelper.logNothing("NullPointerException stopping Android O background scanner")
        } catch (e: RuntimeException) {
            LogHelper.logNothing("Unexpected runtime exception stopping Android O background scanner")
        }
    }

    private fun registerStateReceiver() {
        if (receiver == null) {
            LogHelper.logNothing("registerBlueToothStateReceiver ...")
            receiver = ScanIntentReceiver()

            val bluetoothBroadcastIntentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)

            // No sender permission is required, so the system's adapter state broadcasts arrive.
            context.registerReceiver(
                    receiver,
                    bluetoothBroadcastIntentFilter,
                    null,
                    null
            )
        }
    }

    private fun unregisterStateReceiver() {
        if (receiver != null) {
            LogHelper.logNothing("unRegisterBlueToothStateReceiver ...")
            context.unregisterReceiver(receiver)
            receiver = null
        }
    }

    /**
     * A non-null device starts scanning. In either case, waiters in startOreoScan are woken, so a
     * null result ends the wait without a scan.
     */
    override fun onDeviceChanged(device: Device?) {
        this.device = device
        if (device != null) {
            startScanning()
        }
        lock.withLock { condition.signalAll() }
    }

    /**
     * The same context, intent and request code give an equal PendingIntent on each call, which is
     * how stopScan matches the one passed to startScan. FLAG_MUTABLE lets the system add the scan
     * results to the intent.
     */
    fun createScanPendingIntent(): PendingIntent {
        val intent = Intent(context, ScanIntentReceiver::class.java)
        return PendingIntent.getBroadcast(
                context,
                98789,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    fun startOreoScan() {
        LogHelper.logNothing("NativeScanForOreoPlus >>>>>>>> Start Scanning for Oreo Devices")
        device = getCachedDevice()
        when {
            device != null -> {
                LogHelper.logNothing("NativeScanForOreoPlus Device profile exists")
                startScanning()
            }

            else -> {
                LogHelper.logNothing("NativeScanForOreoPlus Device profile does not exists")
                val deviceFinder = DeviceFinder(context, this)
                // The lock is held from the request until await releases it, so a signal from
                // another thread can't arrive before this thread is waiting.
                lock.withLock {
                    try {
                        deviceFinder.requestActiveProfile()
                        condition.await()
                    } catch (e: Exception) {
                        PririrenLog.printStackTrace(e)
                        // Any exception, including an interrupted await, is logged and leaves the
                        // thread's interrupt flag set.
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
    }

    /**
     * Only stops the scan; the adapter state receiver registered by startScanning stays
     * registered.
     */
    fun stopScanning() {
        try {
            val scanner: BluetoothLeScanner? = getScanner()
            scanner?.stopScan(createScanPendingIntent())
        } catch (e: SecurityException) {
            LogHelper.logNothing("SecurityException stopping Android O background scanner")

        } catch (e: NullPointerException) {
            LogHelper.logNothing("NullPointerException stopping Android O background scanner")

        } catch (e: RuntimeException) {
            LogHelper.logNothing("Unexpected runtime exception stopping Android O background scanner")

        }
    }
}
