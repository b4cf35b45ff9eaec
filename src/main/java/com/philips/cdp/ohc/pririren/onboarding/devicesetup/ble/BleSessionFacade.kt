package com.philips.cdp.ohc.pririren.onboarding.devicesetup.ble

import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import bluetooth.isBluetoothOn
import ohc.payers.flags.FeatureChecks.isFeatureAndSwitchEnabled
import app.brushing.SessionView
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.cdp.ohc.pririren.ble.BleResponseListener
import com.philips.cdp.ohc.pririren.ble.DirectBLEConnector
import com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager.BleWorkManager
import com.philips.cdp.ohc.pririren.data_extraction.EUDataActService
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.locationhelper.LocationPermissionResult
import com.philips.cdp.ohc.pririren.utils.CrashLogger
import com.philips.cdp.ohc.pririren.utils.FirmwareUpgradeNotifier
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode.Mode
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.log.PririrenLog
import eventbus.postEvent
import permissions.BluetoothPermissions
import permissions.LocationPermissionHandler
import permissions.LocationProviderHelper
import permissions.NearbyDevicePermissionHandler
import listeners.BleStateListener

/**
 * Centralised helper for BLE session lifecycle + device connectivity.
 *
 * Encapsulates:
 *  - Location permission handling
 *  - Nearby device permission
 *  - BLE scanning, discovery, reconnect
 *  - BLE command callbacks
 *  - Firmware/ERROR_22 handling
 *  - Background BLE session management
 *  - BLE readiness checks
 *
 * Acts as a FACADE over multiple underlying helpers & session managers.
 */
class BleSessionFacade(
        private val context: Context,
        private val locationProviderHelper: LocationProviderHelper,
        private val locationPermissionHelper: LocationPermissionHandler,
        private val nearByPermissionHelper: NearbyDevicePermissionHandler,
        private val sessionManagerHelper: DeviceSessionFacade
) {

    /**
     * This only registers the launcher. requestNearByPermissionFromLauncher makes the request with
     * it.
     */
    fun createNearByPermissionLauncher(fragment: Fragment) = nearByPermissionHelper.registerLauncher(fragment)

    fun setBleResponseListener(listener: BleResponseListener?) {
        sessionManagerHelper.registerResponseListener(listener)
    }

    fun releaseBleSession() {
        sessionManagerHelper.disconnectAll()
    }

    fun stopScan() {
        sessionManagerHelper.stopBleScan()
    }

    fun setSessionView(sessionView: SessionView?) {
        sessionManagerHelper.setCallback(sessionView)
    }

    fun stopSync() {
        sessionManagerHelper.stopBleScan()
    }

    fun pauseSession() {
        sessionManagerHelper.resumeSession()
    }

    fun resumeSession() {
        sessionManagerHelper.resumeSession()
    }

    /** Start BLE scanning */
    fun startBleDiscovery() {
        // Discovery is started through reconnect. No separate scan call is made here.
        sessionManagerHelper.reconnect()
    }

    fun connectBleDevice(silent: Boolean, autoReconnect: Boolean) {
        sessionManagerHelper.connect(silent, autoReconnect)
    }

    /** Disconnect BLE immediately */
    fun disconnectBleDevice() {
        // Uses shutdown, not a per-device disconnect.
        sessionManagerHelper.shutdown()
    }

    /** Add BLE command/callback listener */
    fun addBleListener(bleResponseListener: BleResponseListener, isSilent: Boolean) {
        // Initialises the session with the listener and the silent flag.
        sessionManagerHelper.initSession(bleResponseListener, isSilent)
    }

    /** Stop observing location updates */
    fun unregisterLocationObserver(regKey: String) {
        locationProviderHelper.stopListening(regKey)
    }

    /** Check if BLE is ready for use */
    fun isBleReady(): Boolean {
        // All three checks must hold. Evaluation stops at the first false, so device readiness is
        // not queried while Bluetooth is off.
        return isBluetoothEnabled() && isDeviceReady() && isBleSupported()
    }

    /** True if firmware upgrade needed for error22 devices */
    fun isFirmwareUpdateNeeded(error22Fired: Boolean, connectedDevice: Int): Boolean {

        PririrenLog.d("ERROR22_FIRMWARE_UPDATE", "error22Fired:$error22Fired, $connectedDevice")
        // Firmware info is read even when error22Fired is false, but the result is then always
        // false.
        val fwInfo = FirmwareUpgradeNotifier.getFirmwareInfo(context)

        if (error22Fired) {
            PririrenLog.d("ERROR22_FIRMWARE_UPDATE", "fw available=${fwInfo.updateAvailable}")
            // Returns true only when error 22 fired, an update is available and
            // isBelowFixedVersion holds for connectedDevice against fwInfo.oldVersionNumber. If no
            // update is available, the result is false whatever the device.
            if (fwInfo.updateAvailable) {
                return FirmwareUpgradeNotifier.isBelowFixedVersion(
                        connectedDevice,
                        fwInfo.oldVersionNumber
                )
            }

        }
        return false
    }

    fun getBrushMode(): Mode = sessionManagerHelper.getBrushingMode2()

    fun getHandleState(): HandleState = sessionManagerHelper.getHandleState2()

    fun getHandleType(): Int = sessionManagerHelper.getStatusCode()

    /** True if Bluetooth is switched on */
    fun isBluetoothEnabled(): Boolean = isBluetoothOn(context)

    fun isScanning(): Boolean = sessionManagerHelper.isScanning()

    fun isSyncing(): Boolean = sessionManagerHelper.isConnected()

    fun isSessionActive(): Boolean = sessionManagerHelper.isSessionActive()

    /** True when the session runs on the direct connector (direct connection preference on). */
    fun isDirectConnectionStarted(): Boolean =
            sessionManagerHelper.getSessionManager().connector is DirectBLEConnector

    /** True if a firmware update is available and enabled */
    fun isFirmwareUpdateAvailable(): Boolean =
            FirmwareUpgradeNotifier.getFirmwareInfo(context).updateAvailable && FirmwareUpgradeNotifier.isUpdatePromptEnabled()

    fun onAppGoingToBackground() {
        CrashLogger.logKeyValue("BLE", "onAppGoingToBackground")
        // With no current device nothing happens: no disconnect, and no background sync is
        // scheduled.
        if (UtilityAppContext.getApplicationCache().device == null) {
            return
        }
        // The connection is kept while an OTA update or a data extraction is running, so
        // backgrounding does not cut them off (isFirmwareStateActive is true while no update runs).
        if (sessionManagerHelper.getSessionManager().isFirmwareStateActive() && !EUDataActService.launched) {
            sessionManagerHelper.disconnectOnBackground()
        }
        // An active session blocks scheduling, even when the disconnect above has run.
        if (isSessionActive()) {
            return
        }
        // Background sync is only scheduled when no session is active
        if (PreferenceUtils.isBackgroundSyncEnabled()) {
            BleWorkManager.scheduleBackgroundSync(context)
        }
    }

    fun onAppGoingToForeground() {
        CrashLogger.logKeyValue("BLE", "onAppGoingToForeGround")
        // Any scheduled background sync is cancelled before the foreground reconnect starts.
        BleWorkManager.cancelBackgroundSync(context)
        sessionManagerHelper.connectIfNeeded()
    }

    fun startSync() {
        sessionManagerHelper.startScan()
    }

    /** Remove BLE listener */
    fun removeBleListener(bleResponseListener: BleResponseListener) {
        sessionManagerHelper.startBleSession(bleResponseListener)
    }

    /** Broadcast current BLE states to UI or ViewModels */
    @SuppressLint("NewApi")
    fun postBleStatuses() {
        // Order matters when these reach BleFragment.onLiveDataChange. The nearby-permission
        // status, posted last, is the value left in its single bleEnabled flag.
        postEvent(EventBusKey.BLE_BLUETOOTH_ENABLED_STATUS, isBluetoothEnabled())
        postEvent(EventBusKey.BLE_LOCATION_PROVIDER_ENABLED_STATUS, isLocationProviderEnabled())
        postEvent(
                EventBusKey.BLE_LOCATION_PERMISSION_GRANTED_STATUS,
                getLocationPermissionResult(context)
        )
        postEvent(
                EventBusKey.BLE_NEAR_BY_PROVIDER_ENABLED_STATUS,
                hasNearByPermission(context)
        )
    }

    /** Adds BLE command execution listener for custom commands */
    fun addBleSessionListener(listener: BleStateListener) {
        sessionManagerHelper.addCommandListener(listener)
    }

    /** Start listening for location changes */
    fun registerLocationObserver(regKey: String) {
        locationProviderHelper.startListening(regKey)
    }

    fun requestLocationPermission(
            context: Context,
            permissionResultLauncher: ActivityResultLauncher<Array<String>>
    ) {
        locationPermissionHelper.requestLocationPermission(context, permissionResultLauncher)
    }
     /**
      * This only registers the launcher. requestLocationPermission makes the request with it.
      */
     fun createLocationPermissionLauncher(fragment: Fragment) =
            locationPermissionHelper.registerLauncher(fragment)

     fun requestNearByPermissionFromLauncher(context: Context, permissionLauncher: ActivityResultLauncher<Array<String>>) {
        nearByPermissionHelper.requestNearbyPermission(context, permissionLauncher)
    }

    /** True if location provider is ON */
    private fun isLocationProviderEnabled() = locationProviderHelper.isLocationEnabled()

    /** True if nearby-device permission granted */
    fun hasNearByPermission(context: Context) =
            nearByPermissionHelper.isNearbyPermissionGranted(context)

    /** Result of system location permission */
    fun getLocationPermissionResult(context: Context): LocationPermissionResult {
        return locationPermissionHelper.getLocationPermissionResult(context)
    }

    /** True if device is reachable/ready for BLE communication */
    fun isDeviceReady() = sessionManagerHelper.isReady()

    /** True if Bluetooth permissions are granted */
    fun isBleSupported() = BluetoothPermissions.isGranted(context)

    /** True if BLE permission + toggle enabled */
    fun isBluetoothPermissionGranted() = isFeatureAndSwitchEnabled(context)



}
