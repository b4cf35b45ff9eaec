/*
 * Schedules and cancels the background BLE sync through WorkManager and sends in-app broadcasts
 * about task progress. startWorkManager stores a one-minute scan delay in sync preferences, then
 * enqueues a unique periodic NativeScanWorker. startConnectWork enqueues a unique one-time
 * NativeConnectWorker that carries a device address. stopWorkManager undoes both and also stops
 * the PendingIntent-based BLE scan. Both send methods use the action that registerStateReceiver
 * listens for; only the start-time broadcast carries the ThreadStartTime extra.
 */
package com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.philips.cdp.ohc.pririren.LogHelper
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import java.util.concurrent.TimeUnit

internal object BleWorkManager {
    private fun setScanInitialDelay(context: Context, initialScanDelay: Long) {
        val preferenceUtils = SharedPreferencesHelper.getInstance(context)
        val preference = preferenceUtils.syncPreference
        preference.setInitialDelayForBackgroundScan(initialScanDelay)
    }

    private fun enqueuePeriodicWork(context: Context) {
        // The period is 900000 ms, which is 15 minutes.
        val constraint = PeriodicWorkRequest.Builder(NativeScanWorker::class.java, 900000L, TimeUnit.MILLISECONDS)
                .addTag("NativeScanWorker")
                .build()
        LogHelper.logNothing("Create new periodic work if required with UUID : " + constraint.id)
        // With KEEP, an existing NativeScanWorker schedule is left alone, so repeated starts don't
        // reset its timing. In that case the UUID logged above belongs to a request that is
        // dropped.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("NativeScanWorker", ExistingPeriodicWorkPolicy.KEEP, constraint)
    }

    private fun enqueueOneTimeWork(context: Context, deviceAddress: String) {
        LogHelper.logNothing("BleWorkManager, createOneTimeWork created deviceAddress: $deviceAddress")
        val nativeConnectWorkData = NativeConnectWorker.createInputData(deviceAddress)
        val nativeConnectRequest = OneTimeWorkRequest.Builder(NativeConnectWorker::class.java)
                .addTag("ScanIntentJob")
                .setInputData(nativeConnectWorkData)
                .build()
        LogHelper.logNothing("Create One time work with UUID : " + nativeConnectRequest.id)
        // With KEEP, while a ScanIntentJob is still pending or running, a new request for another
        // device address is ignored.
        WorkManager.getInstance(context).enqueueUniqueWork("ScanIntentJob", ExistingWorkPolicy.KEEP, nativeConnectRequest)
    }

    private fun cancelWork(context: Context?, openQuote: String) {
        WorkManager.getInstance(context!!).cancelUniqueWork(openQuote)
        // pruneWork clears finished work records, including cancelled ones, from WorkManager's
        // store.
        WorkManager.getInstance(context).pruneWork()
    }

    private fun stopScanner(context: Context) {
        // A new scanner instance can stop a scan started elsewhere, because the PendingIntent is
        // matched by its intent and request code.
        val scanner = OreoBackgroundScanner(context)
        scanner.stopScanning()
        scanner.createScanPendingIntent().cancel()
    }

    @JvmStatic
    fun registerStateReceiver(context: Context?, receiver: BroadcastReceiver?) {
        // 4 = ContextCompat.RECEIVER_NOT_EXPORTED
        ContextCompat.registerReceiver(context!!, receiver!!, IntentFilter("OFFLINE_SESSION_TASK_FINISHED"), 4)
    }

    @JvmStatic
    fun unregisterStateReceiver(context: Context?, receiver: BroadcastReceiver?) {
        // Unregistering a receiver that isn't registered throws IllegalArgumentException.
        context!!.unregisterReceiver(receiver!!)
    }

    @JvmStatic
    fun sendTaskStartTimeBroadcast(context: Context, threadTime: Long) {
        val intent = Intent()
        intent.action = "OFFLINE_SESSION_TASK_FINISHED"
        intent.putExtra("ThreadStartTime", threadTime)
        // setPackage keeps delivery inside this app, and the permission argument limits it further
        // to receivers that hold the internal broadcast permission.
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent, "com.philips.cdp.ohc.pririren.permission.INTERNAL_BROADCAST")
    }

    fun sendTaskFinishedBroadcast(context: Context) {
        val intent = Intent()
        intent.action = "OFFLINE_SESSION_TASK_FINISHED"
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent, "com.philips.cdp.ohc.pririren.permission.INTERNAL_BROADCAST")
    }

    fun startWorkManager(context: Context) {
        LogHelper.logNothing("Start BleWorkManager")
        // The delay is written before the periodic work is enqueued.
        setScanInitialDelay(context, 60000L)
        enqueuePeriodicWork(context)
    }

    fun stopWorkManager(context: Context) {
        LogHelper.logNothing("Stop BleWorkManager")
        // The order is: stop the live scan, drop any pending connect job, then cancel the periodic
        // scan work.
        stopScanning(context)
        cancelScanIntentWork(context)
        cancelWork(context, "NativeScanWorker")
    }

    fun scheduleBackgroundSync(context: Context) = startWorkManager(context)

    fun cancelBackgroundSync(context: Context) = stopWorkManager(context)

    fun startConnectWork(context: Context, deviceAddress: String) {
        enqueueOneTimeWork(context, deviceAddress)
    }

    fun stopScanning(context: Context) {
        stopScanner(context)
    }

    fun cancelScanIntentWork(context: Context?) {
        cancelWork(context, "ScanIntentJob")
    }
}
