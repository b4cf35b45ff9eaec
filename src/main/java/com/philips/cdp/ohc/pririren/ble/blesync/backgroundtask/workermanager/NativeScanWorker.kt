/*
 * Runs a one-shot background scan. doWork makes three checks: rooted device, app in foreground and
 * firmware state. Each failing check sets the result to failure, but the later checks still run
 * and log. Only when the result is still success does scanAndFinish start an OreoBackgroundScanner
 * and count the base latch down. This worker starts no handler thread and never waits, and an
 * exception anywhere gives failure.
 */
package com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.philips.cdp.ohc.pririren.SyncLogger
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.pririren.utils.PririrenUtils

open class NativeScanWorker(context: Context, workerParameters: WorkerParameters) : BaseWorker(
    context, workerParameters
) {
    override fun doWork(): Result {
        var result = Result.success()
        try {
            if (PreferenceUtils.isDeviceRooted) {
                SyncLogger.logNothing("Background sync stopped after detecting rooted device")
                // Besides failing this run, a rooted device also stops the work manager.
                BleWorkManager.stopWorkManager(applicationContext)
                result = Result.failure()
            }
            SyncLogger.logNothing(
                " >>>>>>> NativeScanWorker started in thread: " + Thread.currentThread()
                    .id
            )
            if (PririrenUtils.isAppProcessForeground(applicationContext)) {
                SyncLogger.logNothing("NativeScanWorker App is in Foreground... exit ")
                result = Result.failure()
            }
            val isFirmwareUpgradeInactive =
                AppServices.getAppRepository(applicationContext).isFirmwareStateActive()
            // The run fails when isFirmwareStateActive returns false.
            if (!isFirmwareUpgradeInactive) {
                SyncLogger.logNothing("NativeScanWorker Firmware upgrade in progress... exit")
                result = Result.failure()
            }

            // Success results are compared by their output data, so this holds only when no check
            // above replaced the initial success value.
            if (result == Result.success()) {
                scanAndFinish()
                SyncLogger.logNothing(
                    "NativeScanWorker Finished in thread: " + Thread.currentThread()
                        .id
                )
            }
        } catch (e: Exception) {
            SyncLogger.logNothing("NativeScanWorker Throwing exception: " + e.message)
            return Result.failure()
        }
        return result
    }

    private fun scanAndFinish() {
        val oreoBackgroundScanner = OreoBackgroundScanner(applicationContext)
        oreoBackgroundScanner.startOreoScan()
        // Handler and thread are null in this worker, so release only counts the latch down.
        super.release()
    }
}
