/*
 * Keeps a background connection to one device, named by the "deviceAddress" input, while the app
 * is not in the foreground. doWork checks these guards, broadcasts its start time, registers
 * broadcastReceiver, starts the handler thread and an OfflineConnector on it, and then blocks in
 * waitForLatch. A broadcast other than its own start announcement, or WorkManager stopping the
 * work, calls release. That ends the connector and unblocks doWork, which then unregisters the
 * receiver and returns success.
 */
package com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.philips.cdp.ohc.pririren.SyncLogger
import com.philips.cdp.ohc.pririren.WatsonHelper
import com.philips.cdp.ohc.pririren.utils.PririrenUtils

internal class NativeConnectWorker(appContext: Context, workerParams: WorkerParameters) :
    BaseWorker(appContext, workerParams) {
    /**
     * Set at construction. It is sent in the start-time broadcast and checked by the receiver to
     * recognise this worker's own announcement.
     */
    private val startTime: Long = System.currentTimeMillis()
    private var offlineConnector: OfflineConnector? = null
    private var deviceAddress: String? = null

    private fun startOfflineConnector() {
        // Needs handlerInWorkerThread and deviceAddress to be set first, so startHandlerThread and
        // hasDeviceAddress must run before this. A null value throws here, and doWork turns that
        // into failure.
        if (offlineConnector == null) {
            offlineConnector = NativeConnectWorker.let {
                OfflineConnector(
                    applicationContext,
                    handlerInWorkerThread!!,
                    deviceAddress!!
                )
            }
        }
        offlineConnector!!.start()
    }

    private val isAppInForeground: Boolean
        get() {
            val isAppInForeground = PririrenUtils.isAppProcessForeground(applicationContext)
            if (isAppInForeground) {
                SyncLogger.logNothing("NativeConnectWorker App is in Foreground")
            }
            return isAppInForeground
        }

    private fun shouldRun(): Boolean {
        SyncLogger.logNothing(
            " >>>>>>> NativeConnectWorker started in thread: " + Thread.currentThread()
                .id
        )
        // Short-circuits: when the app is in the foreground, hasDeviceAddress never runs and
        // deviceAddress stays null.
        return !isAppInForeground && hasDeviceAddress()
    }

    private fun hasDeviceAddress(): Boolean {
        // Stores the address as a side effect, and startOfflineConnector depends on it. The key
        // matches the one written by createInputData.
        deviceAddress = inputData.getString("deviceAddress")
        if (deviceAddress == null) {
            SyncLogger.logNothing("NativeConnectWorker device address is null")
            return false
        }
        return true
    }

    override fun doWork(): Result {
        try {
            if (!shouldRun()) {
                // Returns before any thread, receiver or connector is set up, so nothing needs
                // releasing.
                return Result.failure()
            }
            BleWorkManager.sendTaskStartTimeBroadcast(applicationContext, startTime)
            BleWorkManager.registerStateReceiver(applicationContext, broadcastReceiver)
            startHandlerThread(NativeConnectWorker::class.java.simpleName)
            startOfflineConnector()
            // Blocks this WorkManager thread until release counts the latch down.
            waitForLatch()
            BleWorkManager.unregisterStateReceiver(applicationContext, broadcastReceiver)
            SyncLogger.logNothing(
                "NativeConnectWorker Finished in thread: " + Thread.currentThread()
                    .id
            )
        } catch (e: Exception) {
            SyncLogger.logNothing("NativeConnectWorker Throwing exception: " + e.message)
            return Result.failure()
        }
        return Result.success()
    }

    override fun release() {
        SyncLogger.logNothing("reportFinished from NativeConnectWorker offlineConnector:$offlineConnector")
        // Setting the connector to null after onWorkerExit makes a second release, such as one
        // from the receiver and one from onStopped, skip it. The latch has a count of one, so
        // extra countDown calls change nothing.
        offlineConnector?.let {
            it.onWorkerExit()
            offlineConnector = null
        }
        WatsonHelper.destruct()
        super.release()
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra reads as 0, which never counts as this worker's own start. So that
            // broadcast, and any broadcast with a different start time, releases the worker.
            val extraTimeInMillis = intent.getLongExtra(
                "ThreadStartTime",
                0L
            )
            SyncLogger.logNothing(
                "NativeConnectWorker Broadcast Received: " + intent.action
                        + " extra time: " + extraTimeInMillis
                        + " in thread: " + Thread.currentThread().id
            )
            // Ignore the broadcast announcing this worker's own start
            if (extraTimeInMillis > 0 && extraTimeInMillis == startTime) {
                return
            }
            release()
        }
    }

    companion object {
        /**
         * A null address is stored as null, and hasDeviceAddress then makes the work fail.
         */
        fun createInputData(deviceAddress: String?): Data {
            return Data.Builder().putString(
                "deviceAddress",
                deviceAddress
            ).build()
        }
    }
}
