/*
 * Runs a background download of offline brushing sessions from a connected device. start must come
 * first: it stores the device's services object, signals that storage is ready, picks a syncer and
 * registers it as the session-data callback, replays the last stored sync state, then turns
 * brushing state on. stop turns brushing state off again. The syncer is chosen from the cached
 * device's model number and, for the listed models, from a preference flag and current-device
 * checks.
 */
package com.philips.cdp.ohc.pririren.ble.blesync

import android.content.Context
import com.philips.cdp.ohc.connectivity.services.storage.SessionTypes
import com.philips.cdp.ohc.pririren.ble.OfflineBrushingDataHandler
import com.philips.cdp.ohc.pririren.ble.OfflineBrushingSessionHandler
import com.philips.cdp.ohc.pririren.ble.LegacyOfflineSessionParser
import com.philips.cdp.ohc.pririren.ble.OfflineSessionParser
import com.philips.cdp.ohc.pririren.ble.OfflineSessionSyncer
import com.philips.cdp.ohc.pririren.ble.OfflineSummaryDataUpdater
import com.philips.cdp.ohc.pririren.ble.OfflineSummaryParser
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.helper.UtilityHelpers
import com.philips.cdp.ohc.utility.log.PririrenLog
import app.backgroundsync.OfflineSyncManager
import pelverix.session.SessionObserver
import zalvoria.ble.DeviceServices
import zalvoria.ble.ZalvoriaDevice

class OfflineSessionDownloaderBackground(private val context: Context, private val offlineSessionCompleteListener: SessionObserver) {
    /**
     * Assigned only in start, so calling stop or any helper before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var zalvoriaDeviceFeatures: DeviceServices

    /**
     * Read from the app cache on every access and null when the cache or its device is missing.
     */
    private val cachedDevice: Device?
        get() {
            val cache = AppServices.getCache(context)
            return cache?.device
        }

    private fun isSpecificDevice(device: Device?): Boolean {
        val deviceChecks = listOf(
            Device::isShanghaiDevice,
            Device::isExpertClean,
            Device::isOsakaDevice,
            Device::isCairo1Device,
            Device::isCairo2Device,
            Device::isXianDevice
        )
        // A null device returns false without running any check; otherwise the first check that
        // accepts the model number makes it true.
        return (device != null) && deviceChecks.any { it(device.modelNumber) }
    }

    /**
     * Any single true flag selects the summary-parser path in startDownloadSession.
     */
    private fun usesSpecialSync(): Boolean {
        return PreferenceUtils.isSpecialSyncEnabled() ||
                UtilityHelpers.isCurrentDeviceExpertClean() ||
                UtilityHelpers.isCurrentDeviceOsaka() ||
                UtilityHelpers.isCurrentDeviceCairo1() ||
                UtilityHelpers.isCurrentDeviceCairo2() ||
                UtilityHelpers.isCurrentDeviceXian()
    }

    private fun restoreLastSyncState() {
        val cache = AppServices.getCache(context)
        // Without a cached profile, no progress is replayed to the device.
        if (cache?.profile == null) return
        val helper = SharedPreferencesHelper.getInstance(context)
        // Both stored values are narrowed to Short and widened back, so anything outside
        // -32768..32767 wraps, e.g. 40000 becomes -25536.
        val gyroData = helper.syncPreference.getLastStoredGyroCompensationData().toShort()
        val sessionId = helper.syncPreference.getLastStoredSessionId().toShort()
        zalvoriaDeviceFeatures.onSessionProgress(gyroData.toInt(), sessionId.toInt())

        PririrenLog.d("BackgroundSync", "Last stored gyro data: $gyroData  Session Id: $sessionId")
    }

    private fun startDownloadSession() {
        // A listed model with special sync gets OfflineBrushingSessionHandler with
        // OfflineSummaryParser. A listed model without it gets OfflineSyncManager with the legacy
        // parser. Any other device, or no cached device, gets OfflineSessionSyncer with
        // OfflineSessionParser.
        val isSpecificDevice = isSpecificDevice(cachedDevice)
        val syncer: OfflineSessionSyncer = if (isSpecificDevice) {
            if (usesSpecialSync()) {
                val dataUpdater = OfflineSummaryDataUpdater(context, null)
                val sessionParser = OfflineSummaryParser()
                OfflineBrushingSessionHandler(context, dataUpdater, offlineSessionCompleteListener, sessionParser)
            } else {
                val dataUpdater = OfflineBrushingDataHandler(context)
                OfflineSyncManager(context, dataUpdater, offlineSessionCompleteListener, LegacyOfflineSessionParser())
            }
        } else {
            val dataUpdater = OfflineBrushingDataHandler(context)
            OfflineSessionSyncer(context, dataUpdater, offlineSessionCompleteListener, OfflineSessionParser())
        }
        // Session types and the callback are set before the IMU status and the restored sync state
        // are sent.
        zalvoriaDeviceFeatures.onSessionTypesChanged(SessionTypes.sessionTypesFor(PreferenceUtils.isImuEnabled()))
        zalvoriaDeviceFeatures.setSessionDataCallback(syncer)
        zalvoriaDeviceFeatures.onImuStatusChanged(true)
        restoreLastSyncState()
    }

    private fun enableDeviceFeatures() {
        zalvoriaDeviceFeatures.onBrushingStateChanged(true)
    }

    fun start(pririrenHandle: ZalvoriaDevice) {
        PririrenLog.d("BackgroundSync", "OfflineSessionDownloaderBackground, Start downloading offline sessions")

        // The !! throws NullPointerException when the device has no services object.
        zalvoriaDeviceFeatures = pririrenHandle.deviceServices!!
        zalvoriaDeviceFeatures.onStorageReady()

        startDownloadSession()
        // Brushing state is switched on only after the syncer has been registered.
        enableDeviceFeatures()
    }

    fun stop() {
        // This only reverses the brushing state and does not clear the registered callback.
        zalvoriaDeviceFeatures.onBrushingStateChanged(false)
    }

    companion object
}
