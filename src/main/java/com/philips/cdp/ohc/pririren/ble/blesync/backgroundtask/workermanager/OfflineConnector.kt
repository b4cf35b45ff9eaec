/*
 * Runs one background sync pass for the device identified by the constructor's string. start()
 * checks Bluetooth permission and posts connectDevice to the handler, which looks the device up
 * through the scanner controller and starts a BackgroundSync that reports to ConnectionListener.
 * On connect, the listener records the connect time, sets up notifications, reads the association
 * time and starts the offline session download. When the download's SessionObserver fires, the
 * session is torn down and an uploader starts; a disconnect also starts the uploader, and
 * startUploader creates at most one per instance. The owner must call onWorkerExit when the worker
 * ends, which stops the session and destroys the uploader.
 */
package com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager

import android.content.Context
import android.os.Handler
import app.analytics.firebase.InvalidChargerStorage
import app.backgroundsync.BackgroundSync
import app.backgroundsync.BackgroundSyncListener
import app.handle.TimeBeforeAssociationAndHandleTime
import callbacks.ResultCallback
import com.philips.cdp.ohc.pririren.SyncLogger
import com.philips.cdp.ohc.pririren.WatsonHelper
import com.philips.cdp.ohc.pririren.ble.blesync.OfflineSessionDownloaderBackground
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.local_notifications.Notify
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import pelverix.session.SessionObserver
import zalvoria.ble.DeviceServices
import zalvoria.ble.ZalvoriaDevice
import permissions.BluetoothPermissions

class OfflineConnector(private val context: Context, private val handler: Handler, private val device: String) {

    private val logTag = "OfflineConnector"

    private val callback: ConnectionListener = ConnectionListener()
    /**
     * Set only when the device lookup succeeds; otherwise stopSession's disconnect is a no-op.
     */
    private var connector: BackgroundSync? = null
    private var offlineSessionDownloaderBackground: OfflineSessionDownloaderBackground? = null
    private var offlineUploader: OfflineUploader? = null

    private fun connectDevice() {
        SyncLogger.logNothing("Connecting devices in background in thread: ${Thread.currentThread().id}")
        // The manufacturer id comes from the application cache and may be null.
        val deviceToConnect: ZalvoriaDevice? = Module.instance.dependencies.scannerController
                .getDeviceFor(device,manufacturerId2)
        if (deviceToConnect != null) {
            val bg = BackgroundSync().also {
                it.setListener(callback)
                it.connectInBackground(deviceToConnect)
            }
            connector = bg
        } else
            SyncLogger.logNothing("deviceToConnect = null")
    }

    /**
     * Stops the downloader before disconnecting, so the download is halted before its link goes
     * away.
     */
    private fun stopSession() {
        offlineSessionDownloaderBackground?.stop()
        connector?.disconnectAll()
    }


    /**
     * Re-read from the application cache on every access; a missing cache or cached device is
     * logged and yields null instead of throwing.
     */
    private val manufacturerId2: String?
        get() {
            var manufacturerId: String? = null
            try {
                manufacturerId = UtilityAppContext.getApplicationCache().device.manufacturerId
            } catch (e: NullPointerException) {
                PririrenLog.e(logTag, e.message)
            }

            return manufacturerId
        }


    fun onWorkerExit() {
        SyncLogger.logNothing("$logTag, onWorkerExit")
        stopSession()
        offlineUploader?.destroy()
    }

    inner class SessionDownloadListener : SessionObserver {
        override fun onSessionUpdated() {
            SyncLogger.logNothing("$logTag, onOfflineSessionDownloadCompleted")
            // The listener is detached before disconnecting; even if a disconnect callback still
            // arrived, startUploader's null check prevents a second uploader.
            connector?.setListener(null)
            stopSession()
            SyncLogger.logNothing("$logTag, Offline session download completed in thread: ${Thread.currentThread().id}")
            startUploader()
        }
    }

    inner class ConnectionListener : BackgroundSyncListener {
        override fun onConnected(connectedDevice: ZalvoriaDevice) {
            InvalidChargerStorage.clear(context)
            SyncLogger.logNothing("$logTag, onDeviceConnected() in background and Offline download in thread: ${Thread.currentThread().id}")
            // Stores the wall-clock time in milliseconds at which the connection was made.
            SharedPreferencesHelper.getInstance(context).syncPreference.setDeviceConnectedTime(System.currentTimeMillis())
            Notify.setOfflineSessionOSNotification(context, NotifyChannel.Type.OS_NOTIFICATION_14DAYS_SYNC)
            ChargerNotificationSetup.setupChargerNotifications(connectedDevice, context, SharedPreferencesHelper.getInstance(context))

            // Without device services the connect time is not read or updated, but the download
            // still starts.
            connectedDevice.deviceServices?.also { deviceServices ->
                updateConnectionTime(deviceServices)
            }
            startDownload(connectedDevice)
        }

        private fun startDownload(connectedDevice: ZalvoriaDevice) {
            SyncLogger.logNothing("$logTag, offlineSessionDownloaderBackground: $offlineSessionDownloaderBackground")
            // The downloader is created once and reused if the device connects again within this
            // instance.
            if (null == offlineSessionDownloaderBackground) {
                offlineSessionDownloaderBackground = OfflineSessionDownloaderBackground(context, SessionDownloadListener())
            }
            offlineSessionDownloaderBackground?.start(connectedDevice)
        }

        private fun updateConnectionTime(deviceServices: DeviceServices) {
            PririrenLog.i(logTag,"Updating device connection time")
            // Runs only when both the cache and its cached device exist; the callback updates that
            // cached Device object.
            AppServices.getCache(context)?.also { cache ->
                cache.device?.run {
                    deviceServices.observeTimeBeforeAssociation(TimeReadCallback(this))
                }

            }
        }

        /**
         * A disconnect starts the uploader even if the download never completed.
         */
        override fun onDisconnected(deviceDisconnected: ZalvoriaDevice) {
            SyncLogger.logNothing("$logTag, onDeviceDisconnected in background in thread: ${Thread.currentThread().id}")
            WatsonHelper.destruct()
            startUploader()
        }

        /**
         * A failed connection is only logged; nothing retries and no uploader starts.
         */
        override fun onConnectFailed(device: ZalvoriaDevice) {
            SyncLogger.logNothing("$logTag, onFailedToConnect in background in thread: ${Thread.currentThread().id}")
        }

        inner class TimeReadCallback(private val device: Device) : ResultCallback<TimeBeforeAssociationAndHandleTime?> {
            override fun onResult(value: TimeBeforeAssociationAndHandleTime?) {
                // A null value is handled as an error, which only logs.
                if (value == null) return onError(-1, "no value")
                val timeBeforeAssociationInMillis = value.timeBeforeAssociation
                SyncLogger.logInfo(logTag, "timeBeforeAssociationInMillis :$timeBeforeAssociationInMillis handleTime: ${value.handleTime}")
                // The association time and associationDateTime change only when
                // timeBeforeAssociation is below the default date millis; appConnectTime is set to
                // handleTime in every case.
                if (timeBeforeAssociationInMillis < PririrenDateUtils.getDefaultDateMillis()) {
                    SharedPreferencesHelper.getInstance(context).devicePreference.storeTimeBeforeAssociation(timeBeforeAssociationInMillis)
                    device.associationDateTime = value.handleTime.toString()
                }
                device.appConnectTime = value.handleTime
                updateDeviceConnectTime(device)
            }

            override fun onError(errorCode: Int, errorDesc: String) {
                SyncLogger.logInfo(logTag, "readTimeBeforeAssociationAndWriteCurrentTime error :$errorDesc")
            }

        }

        /**
         * Persists the updated device through the device helper; the result arrives
         * asynchronously.
         */
        private fun updateDeviceConnectTime(device: Device) {
            UtilityAppContext.getTaskHandler().deviceContainerHelper.updateDeviceConnectTime(device, {responseCode, result ->
                logConnectTimeUpdate(device,responseCode, result)
            },context.contentResolver)
        }

        private fun logConnectTimeUpdate(device:Device, responseCode: Int, result: Any?) {
            // The result is expected to be an affected-row count; zero rows logs nothing, and a
            // null or non-Int result throws.
            val rowAffected = result as Int
            if (rowAffected > 0) {
                SyncLogger.logInfo(logTag, "Device Connect Time updated: ${device.appConnectTime}")
            }
        }

    }


    private fun startUploader() {
        // The null check keeps both the download-complete and disconnect paths from creating a
        // second uploader.
        if (null == offlineUploader) {
            SyncLogger.logNothing("$logTag, start Uploading Unsynced Moments to cloud....")
            offlineUploader = OfflineUploader(context, handler).also {
                it.startNetworkListening()
            }
        }
    }

    fun start() {
        // Without the permission nothing is posted, so no connection is attempted.
        if (!BluetoothPermissions.isGranted(context)) {
            SyncLogger.logNothing("$logTag: Near BY permission not given..")
            return
        }

        // The connection attempt runs on the handler's thread, not the caller's.
        handler.post(Runnable {
            connectDevice()
        })
    }
}
