/*
 * Uploads local data in the background after a network change and completed consent
 * initialisation, running its steps on the handler it is given. startNetworkListening posts the
 * receiver registration. Each network change adds a "BGSYNC" listener on the consent status, and
 * when that status turns COMPLETE the listener removes itself and posts uploadRunnable after 500
 * ms. The runnable checks the backend service and the login, registers uploadCallback and starts
 * the upload. Early exits send the task-finished broadcast directly, and the upload's own outcome
 * sends it through uploadCallback. destroy removes the registrations and any pending runnables.
 */
package com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager

import android.content.Context
import android.os.Handler
import com.philips.cdp.ohc.pririren.SyncLogger
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.UploadListener
import com.philips.cdp.ohc.pririren.coco.CocoStatus
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import tf.NetworkChangeReceiver

internal open class OfflineUploader(mContext: Context, bleHandler: Handler) {
    private val context: Context = mContext
    private val handler: Handler = bleHandler
    private val networkChangeReceiver = NetworkChangeReceiver()
    fun destroy() {
        // Removing both runnables stops a queued registration or a delayed upload from running
        // after teardown.
        handler.removeCallbacks(registerRunnable)
        handler.removeCallbacks(uploadRunnable)
        networkChangeReceiver.unregister(context)
        removeCocoStatusObserver()
        SyncLogger.logNothing("OfflineUploader, onDestroy")
    }

    /**
     * Held in a field so destroy can remove the exact instance that was posted.
     */
    private val registerRunnable = Runnable { registerNetworkReceiver() }

    fun startNetworkListening() {
        // Posting makes the registration run on the handler's thread, not the caller's.
        handler.post(registerRunnable)
    }

    private fun registerNetworkReceiver() {
        SyncLogger.logNothing("OfflineUploader, register NetWork Change BroadCast")
        networkChangeReceiver.setListener(networkChangeListener)
        networkChangeReceiver.register(context)
    }

    private val uploadRunnable: Runnable = object : Runnable {
        override fun run() {
            val dataCoreManager = AppServices.getBackendService(context)
            SyncLogger.logNothing("DataCoreManager:$dataCoreManager")
            // With no backend service, or with an upload already running, the attempt ends at once
            // with the finished broadcast, and uploadCallback is not registered.
            if (dataCoreManager == null || isUploadRunning(dataCoreManager)) {
                SyncLogger.logNothing(
                    "OfflineUploader Previous data upload is in progress in thread: "
                            + Thread.currentThread().id
                )
                BleWorkManager.sendTaskFinishedBroadcast(context)
                return
            }
            SyncLogger.logNothing(
                "OfflineUploader Checking for local data modification in thread: "
                        + Thread.currentThread().id
            )
            // Registered before the upload starts, so the upload's completion or stop reaches
            // uploadCallback.
            dataCoreManager.registerUploadListener(uploadCallback)
            uploadWhenLoggedIn(dataCoreManager)
        }

        private fun uploadWhenLoggedIn(dataCoreManager: DataCoreManager) {
            if (PririrenUtils.isUserLoggedInWithToken()) {
                // On this path the finished broadcast comes from uploadCallback, not from here.
                dataCoreManager.uploadIfReady()
            } else {
                SyncLogger.logNothing(
                    "OfflineUploadWorker, Please login before refreshing access " + "token thread: "
                            + Thread.currentThread().id
                )
                BleWorkManager.sendTaskFinishedBroadcast(context)
            }
        }

        private fun isUploadRunning(dataCoreManager: DataCoreManager?): Boolean {
            return dataCoreManager != null && dataCoreManager.isUploadInProgress
        }
    }

    val uploadCallback = object : UploadListener {
        override fun startUpload() {
            // Both callbacks move to the handler thread before broadcasting, and both send the
            // same task-finished broadcast whatever the outcome.
            handler.post {
                SyncLogger.logNothing(
                    "OfflineUploader, Data Upload in Background Completed. in thread: "
                            + Thread.currentThread().id
                )
                BleWorkManager.sendTaskFinishedBroadcast(context)
            }
        }

        override fun onUploadStopped() {
            handler.post {
                SyncLogger.logNothing(
                    "OfflineUploader, Data Upload in Background Failed. in thread: "
                            + Thread.currentThread().id
                )
                BleWorkManager.sendTaskFinishedBroadcast(context)
            }
        }
    }

    private fun startConsentFlow() {
        logServiceUrlUpdated()
        observeConsentStatusChange()
    }

    /**
     * Each network change reported by the receiver starts the consent flow again, which adds the
     * listener again.
     */
    private val networkChangeListener = NetworkChangeReceiver.NetworkChangeListener {
        startConsentFlow()
    }

    private fun logServiceUrlUpdated() {
        SyncLogger.logNothing("OfflineUploader, Updating Service Url Completed.. Looking for consent fetch status ...")
    }

    private fun observeConsentStatusChange() {
        Module.dependencies.cocoStatus.consentInit.addListener(
            "BGSYNC"
        ) { oldValue: CocoStatus.Status?, newValue: CocoStatus.Status ->
            onConsentStatusChanged(newValue)
            // Only COMPLETE leads to action, and other statuses are only logged. The listener
            // removes itself before scheduling, so a later COMPLETE schedules no second upload
            // unless a network change has added the listener again.
            if (CocoStatus.Status.COMPLETE == newValue) {
                onUploadCompleted()
                retryUpload()
            }
        }
    }

    private fun removeCocoStatusObserver() {
        Module.dependencies.cocoStatus.consentInit.removeListener("BGSYNC")
        SyncLogger.logInfo(
            "Platform",
            "BG SYNC " + "OfflineUploader, removeCocoStatusObserver"
        )
    }

    private fun scheduleUpload() {
        // The upload waits 500 ms on the handler, and destroy removes it if it is still pending.
        handler.postDelayed(uploadRunnable, 500)
    }

    private fun logConsentStatus(status: CocoStatus.Status?) {
        SyncLogger.logInfo(
            "Platform",
            "BG SYNC OfflineUploader, consent fetch status : $status"
        )
    }

    private fun onConsentStatusChanged(status: CocoStatus.Status?) {
        logConsentStatus(status)
    }

    private fun onUploadCompleted() {
        removeCocoStatusObserver()
    }

    private fun retryUpload() {
        scheduleUpload()
    }
}
