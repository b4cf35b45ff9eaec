/*
 * Connects the app to a single brushing handle over BLE. It scans, chooses a handle, connects,
 * checks the handle's model, and then either pairs the handle or treats it as the known cached
 * one. Once the handle is ready, it wires up sensor reading, offline session download, firmware
 * notices and charger error reads. Control flows from the scanner callbacks through
 * connectToHandle and the connection state receiver into onHandleConnected, then through the model
 * check and the relay into registerConnectedHandle, and finally into onZalvoriaHandleReady. Maps
 * keyed by handle address track scanned, connecting and connected handles, along with their
 * receivers and sensor controllers, while scanActive gates scan ticks and scan completion. UI
 * changes go out as integer Message codes to an optional response handler, and wider notices go on
 * the event bus.
 */
package com.philips.cdp.ohc.pririren.ble

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import callbacks.ResultCallback
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.cdp.ohc.connectivity.services.storage.SessionTypes
import com.philips.cdp.ohc.pririren.LogHelper
import com.philips.cdp.ohc.pririren.RoutineIdToBrushMode
import com.philips.cdp.ohc.pririren.ble.storedsessionstates.OfflineDownloadState
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.CrashLogger
import com.philips.cdp.ohc.pririren.utils.InvalidChargerUtils
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.helper.UtilityHelpers
import com.philips.cdp.ohc.utility.log.PririrenLog
import firmware.FirmwareDeployListener
import app.analytics.error.ErrorTracker
import eventbus.postEvent
import ble.events.Event as BleEvent
import ble.events.BleEventManager
import ble.events.EventListener
import firmware.FirmwareUpdateManager
import firmware.FirmwareUpdater
import firmware.FirmwareVersionCallback
import ohc.payers.flags.EmptyFlagListener
import ohc.payers.flags.FlagListener
import listeners.BleStateListener
import handleinfo.DeviceTypeCallback
import app.handle.TimeBeforeAssociationAndHandleTime
import app.brushing.HandleStateListener
import permissions.BluetoothPermissionChecker
import permissions.DirectConnectionPolicy
import app.ble2.BleResponseHandler
import scan.Scanner
import scan.ScanCallback
import pelverix.session.ProgressListener
import pelverix.session.SessionObserver
import zalvoria.ble.BleError
import zalvoria.ble.DeviceServices
import zalvoria.ble.ScannerController
import zalvoria.ble.ZalvoriaDevice
import app.resources2.FirebaseTraceHelper
import app.resources2.TraceAttribute
import app.analytics.firebase.InvalidChargerStorage
import java.util.Date

/**
 * Open so that subclasses can override the notify hooks, the connection callbacks, retryScan,
 * release and isOfflineSyncEnabled.
 */
open class PririrenBLEConnector(
    protected val context: Context,
    protected val bleManager: ScannerController
) : ScanCallback, HandleConnection, ConnectionHandleListener, HandleService,
    SessionObserver, ProgressListener {

    /**
     * Receives every UI code. While it is null, sendUiUpdate and sendUiMessage drop their messages
     * without error.
     */
    private var responseHandler: Handler? = null
    /**
     * Set only in onZalvoriaHandleReady and cleared by disconnect or by the disconnect of the
     * cached handle. isReady, isConnected, isServiceActive and setEnabled all test it.
     */
    private var connectedHandle: ZalvoriaDevice? = null
    /**
     * Becomes true when a completed scan first finds several handles. The next completed scan then
     * connects to the strongest one and clears the flag. While it is true, addScannedHandle does
     * not end a scan early.
     */
    private var rssiScanStarted = false
    /**
     * Rebuilt for each ready handle in initOfflineSync. It is told about disconnects and user
     * interrupts.
     */
    private var offlineSyncManager: OfflineSessionSyncer? = null
    /**
     * Services of the ready handle. Nearly every read below uses a safe call, so those reads do
     * nothing while this is null.
     */
    private var deviceFeatures: DeviceServices? = null
    /**
     * Elapsed-realtime stamp taken when a scan tick starts. addScannedHandle measures the
     * early-finish window from it.
     */
    private var lastScanTimeMs: Long = 0

    /**
     * Assigned in initConnectivity during the first init block. Nothing declared above that block
     * uses it, so it is never read before it is set.
     */
    protected lateinit var bleScanner: Scanner

    /**
     * Recomputed from the onboarded features when a handle becomes ready, and reset to false when
     * the cached handle disconnects.
     */
    private var smartBHSupported = false
    private var configurationClient: ShanghaiConfigurationClient? = null
    /**
     * Read only when a handle with smart brush head support becomes ready. If it is read before
     * setElviVikDetailsListener has been called, Kotlin throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var elviVikDetailsListener: ElviVikDetailsListener

    // Routine ids last read from the handle
    private var routineIds: ByteArray? = null
    /**
     * Optional observer. It is informed of connect, disconnect, firmware, invalid charger and
     * offline store events, and is also given to each sensor controller.
     */
    private var deviceListener: HandleStateListener? = null
    private var readyToDownload = false

    /**
     * Timeout handed to each handle in connectToHandle. The default of 120000 ms is two minutes,
     * and subclasses may change it.
     */
    protected var connectTimeoutMs: Long = 120000L
    /**
     * Posts battery results onto the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Starts as true. deactivate clears it, and setActive and resetConnection set it. While it is
     * false, scan tick messages and onScanCompleted are ignored.
     */
    private var scanActive = true
    /**
     * Handles seen in the current scan. clearScannedHandles keeps only those that are also
     * connecting, and disconnectOtherHandles empties the map.
     */
    private val scannedHandles = HashMap<String, ZalvoriaDevice>(2)
    /**
     * Filled by registerConnectedHandle after the model check, and emptied of a handle when that
     * handle disconnects.
     */
    private val connectedHandles = HashMap<String, ZalvoriaDevice>(2)
    /**
     * Filled in connectToHandle. A handle leaves it on registration, on disconnect, on removal
     * after an error, or when its model is unsupported.
     */
    private val connectingHandles = HashMap<String, ZalvoriaDevice>(3)
    /**
     * One receiver per address, reused for every later connection to the same handle.
     */
    private val connectionStateReceivers = HashMap<String, ConnectionStateReceiver>(2)
    /**
     * One sensor controller per address. Disabling a controller leaves its entry in place, and
     * setupPressureReader replaces the entry.
     */
    private val pressureReaders = HashMap<String, ImuSensorController>(3)
    /**
     * Enabled and disabled together with Bluetooth in onBluetoothEnabled and onBluetoothDisabled.
     */
    private var connectivityMonitor: FlagListener = EmptyFlagListener()

    // 1 starts a scan, 0 stops it
    private val stateHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (!isScanActive()) {
                return
            }
            when (msg.what) {
                1 -> startScanTick()
                0 -> stopScanTick()
            }
        }

        // Returns quietly when Bluetooth is off or the connection policy forbids it. Otherwise it
        // stamps the time and starts a 10000 ms scan only if none is already running. It clears
        // stale scanned handles only when a new scan starts.
        private fun startScanTick() {
            if (!bleScanner.isEnabled()) {
                return
            }
            if (!DirectConnectionPolicy.isConnectionAllowed(context)) {
                return
            }
            sendUiUpdate(9)
            lastScanTimeMs = SystemClock.elapsedRealtime()
            LogHelper.logInfo("BLE", "Aurora BLE scanner scan in progress : " + bleScanner.isScanning)
            if (!bleScanner.isScanning) {
                CrashLogger.logKeyValue("BLE", "startScan")
                bleScanner.startScan(10000L)
                clearScannedHandles()
            }
        }

        // Clears the scanned handles, apart from those still connecting, before stopping the
        // scanner.
        private fun stopScanTick() {
            clearScannedHandles()
            bleScanner.stopScan()
        }
    }

    /**
     * A single listener instance, registered with the services of each ready handle in
     * registerFirmwareListener.
     */
    private val firmwareUpdateListener = FirmwareDeployListener {
        LogHelper.logInfo("BLE", "Firmware upgrade available")
        deviceListener?.onFirmwareUpdateAvailable()
        sendUiUpdate(20)
        postEvent(EventBusKey.BLE_FIRMWARE_SERVICE_AVAILABLE, null)
    }

    /**
     * Kotlin runs property initialisers and init blocks in the order they are written. This call
     * therefore runs before handleFilter and the properties below it exist, and it must not touch
     * them.
     */
    init {
        initConnectivity()
    }

    /**
     * Receives handles whose model passed the support check. This connector is its dispatcher, and
     * it is given the response handler in setBleResponseHandler.
     */
    private val handleFilter = BleEventRelay()

    init {
        handleFilter.setDispatcher(this)
    }

    /**
     * Ensures that trackFirstError runs once for the lifetime of this connector. Nothing resets
     * it.
     */
    private var handleRegistered = false
    /**
     * Told of each connect and disconnect of the cached handle, and set as the handle-state
     * listener of every sensor controller. getSessionStore exposes it as a FirmwareUpdater.
     */
    private val sessionStore = FirmwareUpdateManager()
    /**
     * Moves from NOT_STARTED to IN_PROGRESS when a download is allowed and ready, then to
     * COMPLETED on onOfflineSessionDownloadCompleted. startDownloadOfflineSessions and the
     * disconnect of the cached handle both reset it to NOT_STARTED.
     */
    private var offlineDownloadState = OfflineDownloadState.NOT_STARTED

    /**
     * Routes library events to handleBleEvent and reports library failures three ways: to the
     * error tracker, to filtered analytics and to the crash log. It also makes this connector the
     * scanner's callback.
     */
    private fun initConnectivity() {
        BleEventManager.setEventListener(object : EventListener {
            override fun onEvent(event: BleEvent) {
                handleBleEvent(event)
            }

            override fun onFailure(technicalError: String, explanations: List<String>) {
                ErrorTracker.reportError(technicalError, explanations)
                trackBLEError(technicalError, explanations)
                CrashLogger.logKeyValue("CONNECTIVITY_LIB:", "$technicalError --> $explanations")
            }
        })
        bleScanner = bleManager.scanner
        bleScanner.setCallback(this)
    }

    /**
     * False when there is no cache or no cached device, because the safe call then yields null,
     * which never equals the address.
     */
    private fun matchesCachedDevice(handle: ZalvoriaDevice) =
        AppServices.getCache(context)?.device?.id == handle.address

    /**
     * Posts a stop tick, then takes the last value iterated from connectedHandles. HashMap order
     * is unspecified, so with several connected handles the choice is not fixed. If the map is
     * empty, the value is null and handleConnectedHandle does nothing.
     */
    private fun onAllHandleConnected() {
        refresh()
        LogHelper.logInfo("MISMATCH", "onAllHandleConnected():connectedHandles:$connectedHandles")
        LogHelper.logInfo("BLE", "Scanned handle size: " + scannedHandles.size)
        var connectedHandle: ZalvoriaDevice? = null
        for (next in connectedHandles.values) {
            connectedHandle = next
            LogHelper.logInfo(
                "MISMATCH",
                "onAllHandleConnected():connectedHandles:" + connectedHandle.address
            )
        }
        handleConnectedHandle(connectedHandle)
    }

    /**
     * Reads the model number asynchronously and continues in onModelNumberRead. If the handle has
     * no services, or its model is not recognised, the connection flow stops here.
     */
    private fun filterHandleModel(handle: ZalvoriaDevice) {
        LogHelper.logInfo("BLE", "******** Connected to pririren handle before filter: " + handle.address)
        readModelNumber(handle) { value -> onModelNumberRead(handle, value) }
    }

    /**
     * Moves the handle out of the scanned and connecting maps and into the connected map. It
     * builds the handle's sensor controller before choosing a handle to finish the connection.
     */
    private fun registerConnectedHandle(handle: ZalvoriaDevice?) {
        if (handle != null) {
            LogHelper.logInfo("BLE", "******** Connected to pririren handle post filter: " + handle.address)
            connectedHandles[handle.address] = handle
            connectingHandles.remove(handle.address)
            scannedHandles.remove(handle.address)
            LogHelper.logInfo(
                "BLE",
                "******** ScannedHandle.size() : " + scannedHandles.size + " connectedHandles.size():" +
                        connectedHandles.size + " connectingHandles.size():" + connectingHandles.size
            )
            setupPressureReader(handle)
            onAllHandleConnected()
        }
    }

    /**
     * Stores the model number before the support check, so an unsupported handle is still recorded
     * as the last one connected.
     */
    private fun onModelNumberRead(handle: ZalvoriaDevice, modelNumber: String) {
        SharedPreferencesHelper.getInstance(context).onboardingPreference.lastConnectedHandleModelNo = modelNumber
        val supported = PririrenUtils.isDeviceSupported(modelNumber)
        PririrenLog.i("BLE", "isSupportedHandle:$modelNumber, $supported")
        if (supported) {
            handleFilter.dispatch(handle, modelNumber)
        } else {
            onHandleNotSupported(handle, modelNumber)
        }
    }

    /**
     * Stops further scan handling, then disconnects every connected and connecting handle. Finally
     * it reports the model number on the event bus.
     */
    private fun onHandleNotSupported(handle: ZalvoriaDevice, modelNumber: String) {
        deactivate()
        disconnectConnectingHandles()
        connectingHandles.remove(handle.address)
        postEvent(EventBusKey.BLE_HANDLE_NOT_SUPPORTED, modelNumber)
    }

    /**
     * Sends UI code 1 only when a cached device exists, then starts the connection.
     */
    private fun connectKnownHandle(knownHandle: ZalvoriaDevice) {
        val cache = AppServices.getCache(context)
        if (cache != null && cache.device != null) {
            sendUiUpdate(1)
        }

        connectToHandle(knownHandle)
    }

    /**
     * A handle that does not match the cached device goes through pairing, and becomes ready only
     * if pairing succeeds. The cached handle has its details stored and becomes ready at once.
     */
    private fun handleConnectedHandle(connectedHandle: ZalvoriaDevice?) {
        if (connectedHandle != null) {
            val trustedHandle = matchesCachedDevice(connectedHandle)
            if (!trustedHandle) {
                pairHandle(connectedHandle)
            } else {
                startHandleSession(connectedHandle)

                onZalvoriaHandleReady(connectedHandle)
            }
        }
    }

    /**
     * Returns the stored onboarding flag followed by the flag derived from this model, and writes
     * the new flag only when the two differ. For example, a stored 1 with a model giving 2 writes
     * 2 and returns [1, 2], while equal values write nothing.
     */
    private fun syncOnboardedDevices(connectedDevice: Device): IntArray {
        val onboardingPreference = SharedPreferencesHelper.getInstance(context).onboardingPreference
        val devicesOnboarded = onboardingPreference.devicesOnboarded
        val newDevicesOnboarded = PreferenceUtils.getOnboardedDeviceFlag(connectedDevice.modelNumber)
        if (devicesOnboarded != newDevicesOnboarded) {
            PririrenLog.i("BLE", "on-boarding new handle,  new:$newDevicesOnboarded, old:$devicesOnboarded")
            onboardingPreference.devicesOnboarded = newDevicesOnboarded
        }
        return intArrayOf(devicesOnboarded, newDevicesOnboarded)
    }

    /**
     * Every raw-data value, null included, replaces routineIds. Errors are only logged.
     */
    private fun subscribeRoutineValues() {
        deviceFeatures?.observeRawData(object : ResultCallback<ByteArray?> {
            override fun onError(error: Int, errorDesc: String) {
                PririrenLog.i("BLE", "onError:$errorDesc")
            }

            override fun onResult(value: ByteArray?) {
                routineIds = value
            }
        })
    }

    /**
     * Only Xian, Cairo1 and Cairo2 models read the handle settings. The integer result is stored
     * as the feature control setting, and errors are only logged.
     */
    private fun readFeatureCapabilitySettingForXianAndCairo(modelNumber: String) {
        if (Device.isXianDevice(modelNumber) || Device.isCairo1Device(modelNumber) || Device.isCairo2Device(modelNumber)) {
            deviceFeatures?.readHandleSettings(object : ResultCallback<Int> {
                override fun onError(error: Int, errorDesc: String) {
                    LogHelper.logInfo("extendedServices", "readFeatureCapabilitySettingForXianAndCairo: ERROR ")
                }

                override fun onResult(value: Int) {
                    SharedPreferencesHelper.getInstance(context).devicePreference
                        .setFeatureControlSettingValue(value)
                }
            })
        }
    }

    /**
     * Decides what to do when a scan completes with handles found. A cached handle among them is
     * connected at once, and a single handle is connected directly. On the first round with
     * several handles, the count is reported and no handle is connected. On the next round, the
     * handle with the largest RSSI value is chosen. For example, 3 handles produce UI code 11 with
     * a count of 3, and the following scan connects to the strongest handle it found.
     */
    private fun onRssiScanResult() {
        val cachedHandle = getCachedHandle()
        if (cachedHandle != null) {
            LogHelper.logInfo("BLE", "RSSI: profile handle found")
            connectKnownHandle(cachedHandle)
        } else if (scannedHandles.size == 1) {
            rssiScanStarted = false
            LogHelper.logInfo("BLE", "RSSI: found 1 device:" + scannedHandles.keys)

            // The map holds exactly one value here, so index 0 is that handle.
            connectToHandle(scannedHandles.values.toTypedArray()[0])
        } else if (!rssiScanStarted) {
            rssiScanStarted = true
            LogHelper.logInfo("BLE", "RSSI: scan started")
            for (zalvoriaHandle in scannedHandles.values) {
                LogHelper.logInfo(
                    "BLE",
                    "RSSI: multiple handle found Handle= address: " + zalvoriaHandle.address + ", RSSI:" +
                            zalvoriaHandle.type
                )
            }
            val sendBundle = Bundle()
            sendBundle.putInt("MULTIPLE_HANDLE_COUNT", scannedHandles.size)
            sendUiMessage(11, sendBundle)
            postEvent(EventBusKey.BLE_MULTIPLE_HANDLE_FOUND, scannedHandles.size)
        } else {
            rssiScanStarted = false
            val highestRssiHandle = pickHighestRssi(scannedHandles.values.toTypedArray())
            connectToHandle(highestRssiHandle)
            LogHelper.logInfo("BLE", "RSSI: connecting to highest rssi" + highestRssiHandle.address)
        }
    }

    /**
     * Only Xian models use this path. The first byte of each non-empty raw value is stored as the
     * routine id, followed by UI code 26. Null or empty values are ignored.
     */
    private fun readHandleModeForXian(modelNumber: String) {
        if (!Device.isXianDevice(modelNumber)) {
            return
        }
        val services = deviceFeatures ?: return
        services.observeRawData(object : ResultCallback<ByteArray?> {
            override fun onError(error: Int, errorDesc: String) {
                PririrenLog.i("BLE", "onError:$errorDesc")
            }

            override fun onResult(value: ByteArray?) {
                if (value != null && value.isNotEmpty()) {
                    val routineId = value[0]
                    LogHelper.logInfo("ROUTINE", "TBC: readHandleModeForXian():" + routineId.toInt())
                    SharedPreferencesHelper.getInstance(context).devicePreference
                        .setXianHandleRoutineId(routineId.toInt())
                    sendUiUpdate(26)
                }
            }
        })
    }

    /**
     * Sends UI code 24 only when InvalidChargerUtils reports that the stored count changed. Errors
     * are only logged.
     */
    private fun checkInvalidChargerCount() {
        readInvalidChargerCount(object : ResultCallback<Int> {
            override fun onError(error: Int, errorDesc: String) {
                LogHelper.logInfo("INVALID_CHARGER", "readInvalidChargerCount : Error")
            }

            override fun onResult(value: Int) {
                val sharedPreferencesUtils = SharedPreferencesHelper.getInstance(context)
                if (InvalidChargerUtils.updateInvalidChargerCount(sharedPreferencesUtils, value)) {
                    sendUiUpdate(24)
                }
            }
        })
    }

    /**
     * Acts only when no device is cached. In that case it forgets the failed handle and scans
     * again, while a cached handle keeps its map entries.
     */
    private fun clearHandleOnDeviceRemoved(handle: ZalvoriaDevice) {
        if (AppServices.getCache(context).device == null) {
            scannedHandles.remove(handle.address)
            connectingHandles.remove(handle.address)
            LogHelper.logInfo(
                "BLE",
                "scannedHandles: " + scannedHandles.size + "connectedHandles : " + connectedHandles.size
            )
            restartScan()
        }
    }

    /**
     * Trailing NUL characters are stripped before the model is looked up. The listener fires only
     * for a type that Device recognises, so a read error or an unknown model never reaches it.
     */
    private fun readModelNumber(handle: ZalvoriaDevice, listener: DeviceTypeCallback) {
        val services = handle.deviceServices ?: return
        services.readModelNumber(object : ResultCallback<String> {
            override fun onError(error: Int, errorDesc: String) {
                LogHelper.logInfo("BLE", "******** Can't determine device type, error: $errorDesc")
            }

            override fun onResult(value: String) {
                PririrenLog.i("BLE", "model number: $value")
                val deviceType =
                    UtilityHelpers.stripTrailingNulChars(value)
                if (Device.getDeviceType(deviceType) != null) {
                    listener.onDeviceType(deviceType!!)
                }
            }
        })
    }

    private fun registerFirmwareListener() {
        deviceFeatures?.setFirmwareDeployListener(firmwareUpdateListener)
    }

    /**
     * Runs only when the stored cloud address is missing or differs from the device serial. It
     * then stores the cached serial and looks up the last session for the profile and that serial.
     * The found session id, or "-1" when there is none, is written into the handle details.
     */
    private fun syncSerialNumberWithCloud(device: Device) {
        val sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context)
        val deviceAddressFromCloud = sharedPreferencesHelper.devicePreference.deviceAddressFromCloud
        if (deviceAddressFromCloud == null || deviceAddressFromCloud != device.serialNumber) {
            val taskHandler = UtilityAppContext.getTaskHandler()
            val profile = UtilityAppContext.getApplicationCache().profile
            val cachedDevice = UtilityAppContext.getApplicationCache().device
            val serialNumber = cachedDevice.serialNumber
            sharedPreferencesHelper.devicePreference.storeDeviceAddressFromCloud(serialNumber)
            taskHandler.sessionContainerHelper.getLastSessionOnSerialNumber(
                profile.id, serialNumber,
                { _, response ->
                    val session = response as Session?
                    val lastStoredSessionId: Int = if (session != null) {
                        session.sessionId.toInt()
                    } else {
                        -1
                    }
                    LogHelper.logInfo(
                        "IMU_READ",
                        "PririrenBLEConnector: resetLastStoredSessionIdOnProfileHandleChanged()->lastStoredSessionId: $lastStoredSessionId"
                    )
                    val handleRepository = Module.dependencies.handleDetailsManager
                    handleRepository.updateHandleDetails(
                        serialNumber!!,
                        lastStoredSessionId.toString(),
                        cachedDevice.modelNumber
                    )
                }, context.contentResolver
            )
        }
    }

    /**
     * Posting puts deactivate behind messages already queued, such as the stop tick from refresh,
     * so the stop still runs while the scan counts as active.
     */
    private fun deactivateOnMainThread() {
        stateHandler.post { deactivate() }
    }

    /**
     * Only disables the controller. Its map entry and its registration with the handle stay in
     * place.
     */
    private fun stopPressureReader(zalvoriaDevice: ZalvoriaDevice) {
        val pressureReader = pressureReaders[zalvoriaDevice.address]
        pressureReader?.isSensorEnabled = false
    }

    /**
     * The cache is read before pairing, and its device fields are used when pairing succeeds, so a
     * device must be cached by then. A failed pairing does nothing.
     */
    private fun pairHandle(pririrenHandle: ZalvoriaDevice) {
        val cache = AppServices.getCache(context)
        HandlePairing().pair(context, pririrenHandle) { paired ->
            if (paired) {
                val handleRepository = Module.dependencies.handleDetailsManager
                handleRepository.switchDevice(cache.device.serialNumber, cache.device.modelNumber)
                onZalvoriaHandleReady(pririrenHandle)
            }
        }
    }

    /**
     * Keeps a reused receiver from carrying a live link into a new connection attempt.
     */
    private fun disconnectIfConnected(stateReceiver: ConnectionStateReceiver, handle: ZalvoriaDevice) {
        if (stateReceiver.connectionState == ConnectionStateReceiver.ConnectionStates.Connected) {
            PririrenLog.i("BLE", "disconnecting already connected to handle : " + handle.address)
            handle.disconnect2()
        }
    }

    /**
     * Disconnects the connected handles as well as the connecting ones. The maps are emptied
     * later, as each disconnect arrives in onHandleDisconnected.
     */
    private fun disconnectConnectingHandles() {
        LogHelper.logInfo("BLE", "Disconnecting Connecting Handles")
        for (handle in connectedHandles.values) {
            handle.disconnect2()
        }
        for (handle in connectingHandles.values) {
            handle.disconnect2()
        }
    }

    /**
     * The client is kept so that getConfigurationClient can return it. onParseStart begins the
     * configuration.
     */
    private fun startShanghaiConfiguration(handle: ZalvoriaDevice, listener: ElviVikDetailsListener) {
        val client = ShanghaiConfigurationClient(context, handle, listener)
        configurationClient = client
        client.onParseStart()
    }

    /**
     * The non-null assertion throws on a null argument. A handle with no controller is skipped.
     */
    private fun enablePressureReader(zalvoriaDevice: ZalvoriaDevice?) {
        val pressureReader = pressureReaders[zalvoriaDevice!!.address]
        pressureReader?.isSensorEnabled = true
    }

    /**
     * Applies only to the ready handle, and does nothing when no handle is ready.
     */
    override fun setEnabled(enabled: Boolean) {
        connectedHandle?.let { if (enabled) enablePressureReader(it) else stopPressureReader(it) }
    }

    /**
     * Needs a cache. Narrowing the stored values to Short and back to Int wraps anything outside
     * -32768 to 32767, so 40000 becomes -25536 before it is sent.
     */
    private fun sendLastStoredData() {
        if (AppServices.getCache(context) == null) {
            return
        }
        val sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context)
        val gyroData = sharedPreferencesHelper.syncPreference.getLastStoredGyroCompensationData().toShort()
        val sessionId = sharedPreferencesHelper.syncPreference.getLastStoredSessionId().toShort()
        deviceFeatures?.onSessionProgress(gyroData.toInt(), sessionId.toInt())
        LogHelper.logInfo("BLE", "Last stored gyro data: " + gyroData.toInt() + "  Session Id: " + sessionId.toInt())
    }

    /**
     * With smart brush head support, a non-legacy device that is none of the listed kinds gets
     * OfflineSessionSyncer, and every other device gets OfflineBrushingSessionHandler. Without
     * that support, OfflineSessionSyncer is always used. The chosen manager is then set as the
     * session data callback, and storage starts with the download switched off.
     */
    private fun initOfflineSync(smartBHSupported: Boolean) {
        if (smartBHSupported) {
            offlineSyncManager = when {
                !PreferenceUtils.isLegacyOfflineDevice()
                        && !UtilityHelpers.isCurrentDeviceExpertClean() && !UtilityHelpers.isCurrentDeviceOsaka()
                        && !UtilityHelpers.isCurrentDeviceCairo1()
                        && !UtilityHelpers.isCurrentDeviceCairo2()
                        && !UtilityHelpers.isCurrentDeviceXian() -> {
                    OfflineSessionSyncer(
                        context,
                        OfflineBrushingDataHandler(context), this,
                        OfflineSessionParser()
                    )
                }
                else -> {
                    OfflineBrushingSessionHandler(
                        context, OfflineSummaryDataUpdater(context, this),
                        this, OfflineSummaryParser()
                    )
                }
            }
        } else {
            offlineSyncManager = OfflineSessionSyncer(
                context, OfflineBrushingDataHandler(context), this,
                OfflineSessionParser()
            )
        }
        val services = deviceFeatures
        if (services != null) {
            services.onSessionTypesChanged(SessionTypes.sessionTypesFor(PreferenceUtils.isImuEnabled()))
            services.setSessionDataCallback(offlineSyncManager)
            services.onImuStatusChanged(true)
        }
        startDownloadOfflineSessions(false)
    }

    /**
     * Begins the connection trace. A missing device, version or model is recorded as "0".
     */
    private fun logConnectionDeviceInfo() {
        FirebaseTraceHelper.startTrace("handle_connection")
        val device = AppServices.getCache(context)?.device
        FirebaseTraceHelper.addAttribute(
            "handle_connection",
            TraceAttribute("firmware_version", getFirmwareVersionOrDefault(device))
        )
        FirebaseTraceHelper.addAttribute(
            "handle_connection",
            TraceAttribute("model_number", getModelNumberOrDefault(device))
        )
    }

    /**
     * Enables the scanner before the checks. Only when Bluetooth is on and permission is granted
     * are pending stop ticks cancelled and a start tick queued, so an earlier stop cannot cancel
     * the new scan.
     */
    private fun restartScan() {
        bleScanner.setScanEnabled(true)
        if (!bleScanner.isEnabled()) {
            sendUiUpdate(7)
            postEvent(EventBusKey.BLE_BLUETOOTH_ENABLED_STATUS, false)
        } else if (!BluetoothPermissionChecker.hasBluetoothPermission(context)) {
            sendUiUpdate(13)
        } else {
            stateHandler.removeMessages(0)
            stateHandler.sendEmptyMessage(1)
        }
    }

    private fun getModelNumberOrDefault(device: Device?): String =
        if (device != null && device.modelNumber != null) device.modelNumber!! else "0"

    /**
     * Sends analytics only when an explanation contains PRIVILEGED or DeadObject, with the
     * explanations joined by a colon. For example, ["x", "DeadObjectException"] is sent as
     * "x:DeadObjectException". Any exception is caught and logged.
     */
    private fun trackBLEError(technicalError: String, explanations: List<String>) {
        try {
            val isTrackedError: (String) -> Boolean = { s ->
                s.contains("PRIVILEGED") || s.contains("DeadObject")
            }
            if (explanations.stream().anyMatch(isTrackedError)) {
                AnalyticsTracker.sendTechnicalError(technicalError, explanations.joinToString(":"))
            }
        } catch (e: Exception) {
            PririrenLog.i("BLE", "exception: " + e.message)
        }
    }

    private fun getFirmwareVersionOrDefault(device: Device?): String =
        if (device != null && device.version != null) device.version!! else "0"

    /**
     * Logs only when the update reports a positive count. The response is cast to Int.
     */
    private fun updateDeviceConnectTime(device: Device) {
        UtilityAppContext.getTaskHandler().deviceContainerHelper
            .updateDeviceConnectTime(device,
                { _, responseObj ->
                    if ((responseObj as Int) > 0) {
                        LogHelper.logInfo(
                            "BLE",
                            "Device Connect Time updated: " + device.appConnectTime
                        )
                    }
                }, context.contentResolver
            )
    }

    /**
     * Needs a non-empty array. It compares each handle's type value and keeps the first handle
     * with the largest one, so values -70, -55 and -55 select the second handle.
     */
    private fun pickHighestRssi(scannedDevices: Array<ZalvoriaDevice>): ZalvoriaDevice {
        var highestRssiHandle = scannedDevices[0]
        LogHelper.logInfo(
            "BLE",
            highestRssiHandle.address + " = RSSI:" + highestRssiHandle.type
        )
        val length = scannedDevices.size
        for (i in 1 until length) {
            val zalvoriaHandle = scannedDevices[i]
            val rssi = zalvoriaHandle.type
            LogHelper.logInfo("BLE", zalvoriaHandle.address + " = RSSI:" + rssi)
            if (rssi > highestRssiHandle.type) {
                highestRssiHandle = zalvoriaHandle
            }
        }
        return highestRssiHandle
    }

    /**
     * Returns the cached device's handle only if the current scan found it, matched by id against
     * the scanned address keys.
     */
    private fun getCachedHandle(): ZalvoriaDevice? {
        val cache = AppServices.getCache(context)
        if (cache != null) {
            val device = cache.device
            if (device != null) {
                return scannedHandles[device.id]
            }
        }
        return null
    }

    /**
     * Log events go to the crash log. The two error kinds each raise their UI code at most three
     * times in total, because the counts are kept in preferences. For example, a count of 2 is
     * raised to 3 and shown, while a count of 3 shows nothing more.
     */
    private fun handleBleEvent(event: BleEvent) {
        val prefs =
            SharedPreferencesHelper.getInstance(
                context
            ).generalPreference
        if (event.isLog) {
            CrashLogger.logKeyValue("CONNECTIVITY_LIB:" + event.title, event.desc)
        } else if (event.isCodeOne()) {
            PririrenLog.e("BLE_ERROR:" + event.title, event.desc)
            if (prefs.privilegedPermissionErrorCount < 3) {
                prefs.incrementPrivilegedPermissionErrorCount()
                sendUiUpdate(31)
            }
        } else if (event.isCodeTwo()) {
            PririrenLog.e("BLE_ERROR:" + event.title, event.desc)
            CrashLogger.logKeyValue("BLE_ERROR", "Dead object error")
            if (prefs.bleDeadObjectErrorCount < 3) {
                prefs.incrementBleDeadObjectErrorCount()
                sendUiUpdate(32)
            }
        }
    }

    /**
     * Same delivery as sendUiUpdate, but with a Bundle attached.
     */
    private fun sendUiMessage(what: Int, bundle: Bundle) {
        LogHelper.logInfo("BLE", "******** updateUI Bundle responseHandler: ${responseHandler}.....$this")
        val handler = responseHandler
        if (handler != null) {
            val message = Message()
            message.what = what
            message.data = bundle
            handler.sendMessage(message)
        }
    }

    /**
     * Ignores addresses already seen. For example, a scan started at T that finds its first handle
     * at T+3 s now ends at T+4 s instead of T+10 s, while a first handle found at T+9 s leaves the
     * 10 s timeout in place.
     */
    private fun addScannedHandle(handle: ZalvoriaDevice) {
        val address = handle.address
        if (scannedHandles[address] == null) {
            scannedHandles[address] = handle
            // A single handle found early ends the scan before its timeout
            if (!rssiScanStarted && scannedHandles.size == 1 && SystemClock.elapsedRealtime() - lastScanTimeMs < 8000) {
                LogHelper.logInfo("BLE", "finishing scan in 1000 before actual scan timeout 10000")
                bleScanner.finishScanIn(1000L)
            }
        }
    }

    /**
     * A ready flag counts only if offline download is allowed. Without services nothing happens.
     * Otherwise the last stored data is resent, a new download is marked in progress unless one
     * already completed, and turning the flag off during a download interrupts the session with
     * the given key.
     */
    override fun setOfflineDataReadyToDownload(sessionKey: String?, ready: Boolean) {
        val offlineDataReadyToDownload: Boolean =
            ready && PreferenceUtils.isOfflineDownloadAllowed(context)
        LogHelper.logInfo("BLE", "******** XXXX setOfflineDataReadyToDownload:$offlineDataReadyToDownload")
        if (deviceFeatures != null) {
            sendLastStoredData()
            deviceFeatures?.onBrushingStateChanged(offlineDataReadyToDownload)
            if (offlineDataReadyToDownload && offlineDownloadState !== OfflineDownloadState.COMPLETED) {
                offlineDownloadState = OfflineDownloadState.IN_PROGRESS
            }
            if (!offlineDataReadyToDownload && offlineDownloadState === OfflineDownloadState.IN_PROGRESS) {
                offlineSyncManager?.onUserInterrupt(sessionKey)
            }
        }
    }

    override fun finish() {
        rssiScanStarted = false
    }

    fun isSmartBHSupported(): Boolean {
        return smartBHSupported
    }

    override fun isConnecting(): Boolean {
        return readyToDownload
    }

    /**
     * Re-enables scan handling and the scanner, but queues no start tick.
     */
    override fun resetConnection() {
        scanActive = true
        bleScanner.setScanEnabled(true)
    }

    /**
     * Needs a cache. It sends UI code 3 and posts the disconnect event.
     */
    fun clearZalvoriaHandle() {
        AppServices.getCache(context).zalvoriaDevice = null
        sendUiUpdate(3)
        postEvent(EventBusKey.BLE_HANDLE_DISCONNECTED, null)
    }

    override fun isPaired(): Boolean {
        return scanActive
    }

    /**
     * A read error clears the stored persistent error flag. A result is handed to
     * InvalidChargerUtils.
     */
    override fun readErrorValuePersistent() {
        deviceFeatures?.readErrorValuePersistent(object : ResultCallback<Int> {
            override fun onError(error: Int, errorDesc: String) {
                LogHelper.logInfo(
                    "INVALID_CHARGER",
                    "onErrorValuePersistent: ERROR "
                )
                SharedPreferencesHelper.getInstance(context).devicePreference
                    .setInvalidChargerErrorPersistent(false)
            }

            override fun onResult(value: Int) {
                val sharedPreferencesUtils =
                    SharedPreferencesHelper
                        .getInstance(
                            context
                        )
                InvalidChargerUtils.updatePersistentError(
                    sharedPreferencesUtils,
                    value
                )
            }
        })
    }

    /**
     * Both callbacks route into overridable hooks, so subclasses can change the UI code that is
     * sent.
     */
    override fun onSessionUpdated() = notifySessionUpdate()

    override fun onProgress() = notifyProgressUpdate()

    open fun notifySessionUpdate() {
        sendUiUpdate(27)
    }

    override val isReady: Boolean
        get() = connectedHandle != null

    /**
     * True only when both the handle and its services are present and the services report
     * extraction.
     */
    override fun isServiceActive(): Boolean {
        return if (connectedHandle != null && deviceFeatures != null) {
            deviceFeatures!!.isExtracting()
        } else false
    }

    /**
     * Queues a stop tick, which stateHandler drops while the scan is inactive.
     */
    override fun refresh() {
        stateHandler.sendEmptyMessage(0)
    }

    /**
     * Stops the connection trace as connected, then continues with the model check.
     */
    open fun onHandleConnected(handle: ZalvoriaDevice) {
        InvalidChargerStorage.setHandleConnected(false)
        FirebaseTraceHelper.stopTrace(
            "handle_connection",
            FirebaseTraceHelper.TraceAttributes.CONNECTION_CONNECTED
        )
        filterHandleModel(handle)
    }

    /**
     * Stops the trace as failed. The handle is forgotten only when no device is cached. An
     * unrecoverable connection raises its event and UI code 30, and only the first error for this
     * connector is tracked.
     */
    open fun onHandleError(handle: ZalvoriaDevice, error: BleError) {
        FirebaseTraceHelper.stopTrace(
            "handle_connection",
            FirebaseTraceHelper.TraceAttributes.CONNECTION_FAILED
        )
        clearHandleOnDeviceRemoved(handle)
        if (error.isUnrecoverableConnection()) {
            LogHelper.logInfo(
                "ERROR22_FIRMWARE_UPDATE",
                "error 22 triggered"
            )

            postEvent(EventBusKey.BLE_TROUBLESHOOT_ERROR_22, null)
            sendUiUpdate(30)
        }
        InvalidChargerStorage.setHandleConnected(true)
        if (!handleRegistered) {
            InvalidChargerStorage.trackFirstError(handle)
            handleRegistered = true
        }
    }

    /**
     * Stops extraction, informs offline sync and removes the handle from every map before doing
     * anything else. The cached handle then has its session state reset, while any other handle
     * causes a new scan.
     */
    open fun onHandleDisconnected(handle: ZalvoriaDevice) {
        LogHelper.logInfo("BLE", "******** Disconnected from handle = " + handle.address)
        if (handle.deviceServices != null) {
            handle.deviceServices?.stopExtraction2()
        }
        offlineSyncManager?.onDisconnected()
        connectionStateReceivers.remove(handle.address)
        connectedHandles.remove(handle.address)
        connectingHandles.remove(handle.address)
        scannedHandles.remove(handle.address)
        stopPressureReader(handle)
        handle.deviceServices?.resetServices()
        LogHelper.logInfo(
            "BLE", "Connected Handles size: " + connectedHandles.size +
                    "  Connecting Handles size: " + connectingHandles.size
        )
        // Posted for every disconnect, whichever handle it was.
        clearZalvoriaHandle()
        val cache = AppServices.getCache(context)
        if (cache == null || cache.device == null) {
            deviceListener?.onDisconnected()
        }
        // This branch leaves the scan alone, so reconnecting to the cached handle needs a later
        // call such as restartConnection.
        if (matchesCachedDevice(handle)) {
            routineIds = null

            deviceListener?.onDisconnected()

            sessionStore.disconnectDevice(handle)
            if (isOfflineSyncEnabled()) {
                sendUiUpdate(21)
            }
            InvalidChargerStorage.trackDisconnect(offlineDownloadState, handle)
            offlineDownloadState = OfflineDownloadState.NOT_STARTED
            smartBHSupported = false
            connectedHandle = null
        } else {
            LogHelper.logInfo("BLE", "onHandleDisconnected():scannedHandlesSize():" + scannedHandles.size)
            restartScan()
        }
    }

    open fun notifySyncUpdate() {
        sendUiUpdate(29)
    }

    open fun notifyProgressUpdate() {
        sendUiUpdate(25)
    }

    /**
     * Sends UI code 4, posts the event and scans again.
     */
    fun onHandleNotFound() {
        sendUiUpdate(4)
        postEvent(EventBusKey.BLE_HANDLE_NOT_FOUND, null)
        restartScan()
    }

    /**
     * Needs a cache and a cached device. The steps run in this order because the reads further
     * down go through deviceFeatures. smartBHSupported is recomputed only when a device is cached,
     * and otherwise keeps its earlier value.
     */
    fun onZalvoriaHandleReady(zalvoriaHandle: ZalvoriaDevice) {
        val cache =
            AppServices.getCache(context)
        cache.zalvoriaDevice = zalvoriaHandle
        val device = cache.device
        if (device != null) {
            LogHelper.logInfo("BLE", "Brush profile handle connected, device type: " + device.type)
            smartBHSupported =
                PririrenUtils.getOnBoardedFeature().isSmartBHSupported()
        }
        // Set before every read below, since those reads go through deviceFeatures and do nothing
        // while it is null.
        connectedHandle = zalvoriaHandle
        deviceFeatures = zalvoriaHandle.deviceServices
        updateDeviceConnectionTime()
        subscribeRoutineValues()
        syncSerialNumberWithCloud(cache.device)
        if (smartBHSupported) {
            // elviVikDetailsListener is lateinit. It must be set through
            // setElviVikDetailsListener before a handle with smart brush head support becomes
            // ready.
            startShanghaiConfiguration(zalvoriaHandle, elviVikDetailsListener)
        }
        registerFirmwareListener()
        // Clears the scanned map and drops the other connected and connecting handles, so only
        // this handle stays linked.
        disconnectOtherHandles(zalvoriaHandle)
        enablePressureReader(zalvoriaHandle)
        sendUiUpdate(2)

        // Returns the old and new onboarding flags, which the connected event carries.
        val types = syncOnboardedDevices(cache.device)
        postEvent(EventBusKey.BLE_HANDLE_CONNECTED, intArrayOf(types[0], types[1]))
        CrashLogger.logKeyValue(
            "HandleInfo",
            "Connected Handle Model: " + cache.device.modelNumber
        )
        CrashLogger.logKeyValue(
            "HandleInfo",
            "Connected Handle FW: " + cache.device.version
        )

        // Runs after the services are set, because the manager is installed on deviceFeatures.
        initOfflineSync(smartBHSupported)
        deviceListener?.onConnected()
        InvalidChargerStorage.trackConnected(context)

        sessionStore.connectDevice(zalvoriaHandle)
        // the handle is ready: what is read from it now (its charger errors and count) holds for this session
        onDeviceReady()
        readErrorValuePersistent()

        readErrorValueVolatile()
        val handleModel: String = cache.device.modelNumber
        // Both calls check the model themselves and return early for models they do not handle.
        readHandleModeForXian(handleModel)
        val modelNumber: String = cache.device.modelNumber
        readFeatureCapabilitySettingForXianAndCairo(modelNumber)
    }

    open fun onHandleRoutineUpdated() {
        sendUiUpdate(26)
    }

    /**
     * Open so that subclasses can supply the count another way. With no services it does nothing.
     */
    open fun readInvalidChargerCount(serviceReadListener: ResultCallback<Int>) {
        deviceFeatures?.readInvalidChargerCount(serviceReadListener)
    }

    override fun onDeviceReady() {
        sendUiUpdate(19)
    }

    /**
     * Null results reach the listener as errors, through nonNull.
     */
    override fun readHandleState(handleStateListener: ResultCallback<HandleState>) {
        deviceFeatures?.observeHandleState(nonNull(handleStateListener))
    }

    /**
     * Removes keys through the iterator, which avoids a ConcurrentModificationException. Addresses
     * still connecting are kept, so scanned {A, B} with B connecting becomes {B}.
     */
    fun clearScannedHandles() {
        LogHelper.logInfo("BLE", "******** Scanned Handle Size Before clearing:" + scannedHandles.size)
        val iterator = scannedHandles.keys.iterator()
        while (iterator.hasNext()) {
            val address = iterator.next()
            if (!connectingHandles.containsKey(address)) {
                iterator.remove()
            }
        }
        LogHelper.logInfo("BLE", "******** Scanned Handle Size after clearing:" + scannedHandles.size)
    }

    /**
     * Requires a ready handle whose services report that they are connected. Missing services
     * count as false.
     */
    override fun isConnected(): Boolean {
        return connectedHandle != null && deviceFeatures?.isConnected ?: false
    }

    /**
     * Starts the trace, reuses or creates the address's receiver, attaches it as the handle
     * listener, sets the timeout and records the handle as connecting. An existing receiver that
     * reports Connected first disconnects the handle.
     */
    fun connectToHandle(pririrenHandle: ZalvoriaDevice) {
        PririrenLog.i("BLE", "connectToPririrenHandle: " + pririrenHandle.javaClass.name)
        LogHelper.logInfo("BLE", "Connecting to handle : " + pririrenHandle.address)
        logConnectionDeviceInfo()
        var stateReceiver = connectionStateReceivers[pririrenHandle.address]
        if (stateReceiver == null) {
            stateReceiver = ConnectionStateReceiver(this)
            connectionStateReceivers[pririrenHandle.address] = stateReceiver
        } else {
            disconnectIfConnected(stateReceiver, pririrenHandle)
        }
        InvalidChargerStorage.startTracking()
        pririrenHandle.listener = stateReceiver
        CrashLogger.logKeyValue("BLE", "connectToHandle")
        pririrenHandle.setTimeout(connectTimeoutMs)
        connectingHandles[pririrenHandle.address] = pririrenHandle
    }

    /**
     * Disables any earlier controller before building a new one, and builds it only if the handle
     * has services. The final enable runs in either case, so the old controller is re-enabled when
     * there are no services.
     */
    fun setupPressureReader(zalvoriaDevice: ZalvoriaDevice) {
        stopPressureReader(zalvoriaDevice)
        val deviceServices = zalvoriaDevice.deviceServices
        if (deviceServices != null) {
            val pressureReader = ImuSensorController(
                PreferenceUtils.getPressureFrequencyType()
            )
            pressureReader.handleService = this
            pressureReader.setHandleStateListener(sessionStore)
            pressureReader.setListener(deviceListener)
            pressureReaders[zalvoriaDevice.address] = pressureReader
            deviceServices.setHandleCallback(pressureReader)
        }
        enablePressureReader(zalvoriaDevice)
    }

    fun setElviVikDetailsListener(elviVikDetailsListener: ElviVikDetailsListener) {
        this.elviVikDetailsListener = elviVikDetailsListener
    }

    /**
     * Controls whether the disconnect of the cached handle sends UI code 21. Subclasses may
     * override it.
     */
    open fun isOfflineSyncEnabled(): Boolean {
        return true
    }

    override fun deactivate() {
        scanActive = false
    }

    /**
     * Also turns offline download readiness on or off, with no session key.
     */
    override fun setActive(active: Boolean) {
        scanActive = active
        setOfflineDataReady(active)
    }

    override fun setFirmwareUpgradeActive(active: Boolean) = setReadyToDownload(active)

    override fun showMessage(message: String, show: Boolean) = setOfflineDataReadyToDownload(message, show)

    /**
     * Does nothing when no handle is ready. The maps are updated later, when the disconnect
     * callback arrives.
     */
    override fun disconnect() {
        val handle = connectedHandle
        if (handle != null) {
            handle.disconnect2()
            connectedHandle = null
        }
    }

    override fun readHandleTime(handleTimeListener: ResultCallback<Date>) {
        deviceFeatures?.observeHandleDate(nonNull(handleTimeListener))
    }

    /**
     * Always sends UI code 23 with the error code and message. The error tracker is told only
     * before onboarding completes, and only when a message is present.
     */
    override fun onScanFailed(errorCode: Int, errorMessage: String?) {
        val bundle = Bundle()
        bundle.putInt("SCAN_ERROR_CODE", errorCode)
        bundle.putString("SCAN_ERROR_MEG", errorMessage)
        sendUiMessage(23, bundle)
        InvalidChargerStorage.trackScanFailure(context)
        if (!SharedPreferencesHelper.getInstance(context).onboardingPreference.isOnboardingComplete() && errorMessage != null) {
            ErrorTracker.reportErrorArgs(errorCode.toString(), errorMessage)
        }
    }

    open fun retryScan() {
        restartScan()
    }

    /**
     * Fills deviceFeatures from the ready handle if it is missing. When no services can be found,
     * it records the failure and never calls the listener.
     */
    override fun readCurrentSessionId(sessionIdListener: ResultCallback<Int>) {
        PririrenLog.i("BLE", "readCurrentSessionId")
        if (deviceFeatures == null) {
            val handle = connectedHandle
            if (handle != null) {
                deviceFeatures = handle.deviceServices
            }
            if (deviceFeatures == null) {
                InvalidChargerStorage.trackFailure("readCurrentSessionId -> Failed to get zalvoriaDeviceFeatures")
                return
            }
        }
        deviceFeatures?.readCurrentSessionId(sessionIdListener)
    }

    override fun setOfflineDataReady(ready: Boolean) {
        setOfflineDataReadyToDownload(null, ready)
    }

    override fun isBluetoothEnabled(): Boolean {
        return bleScanner.isEnabled()
    }

    override fun isScanning(): Boolean = bleScanner.isScanning

    /**
     * The non-null assertion is evaluated only when a handle is ready and another connected handle
     * exists. Every connecting handle is disconnected, whatever its address.
     */
    open fun disconnectOtherHandles(connectedDevice: ZalvoriaDevice?) {
        LogHelper.logInfo("BLE", "******** Disconnecting other handles")
        scannedHandles.clear()
        if (connectedHandle != null) {
            for (otherHandle in connectedHandles.values) {
                if (otherHandle.address != connectedDevice!!.address) {
                    otherHandle.disconnect2()
                }
            }
        }
        for (connectingHandle in connectingHandles.values) {
            connectingHandle.disconnect2()
        }
    }

    /**
     * With clearHandles, it also drops the scanned handles that are not connecting and disconnects
     * the ready handle.
     */
    override fun setScanEnabled(enabled: Boolean, clearHandles: Boolean) {
        bleScanner.setScanEnabled(enabled)
        if (clearHandles) {
            clearScannedHandles()
            disconnect()
        }
    }

    /**
     * The relay gets the same handler, so both paths report to one receiver.
     */
    override fun setBleResponseHandler(handler: BleResponseHandler?) {
        LogHelper.logInfo("BLE", "******** setBleResponseHandler : ${handler}.....$this")
        responseHandler = handler
        handleFilter.setHandler(handler)
    }

    fun setDeviceListener(deviceListener: HandleStateListener) {
        this.deviceListener = deviceListener
    }

    /**
     * Disables the scanner and disconnects every handle before deactivating. With stopScanFirst,
     * the stop tick is queued ahead of the deactivation so that it is not dropped.
     */
    override fun stopConnection(stopScanFirst: Boolean) {
        bleScanner.setScanEnabled(false)
        disconnectConnectingHandles()
        disconnect()
        if (stopScanFirst) {
            refresh()
            deactivateOnMainThread()
        } else {
            deactivate()
        }
    }

    /**
     * Compares each stored byte, as a signed int, with the mode ordinal. Ids [0, 3] and a mode
     * with ordinal 3 return true. A null mode or no ids returns false, and bytes above 127 become
     * negative, so they never match.
     */
    override fun isRoutineSupported(mode: RoutineIdToBrushMode?): Boolean {
        val ids = routineIds
        if (ids != null) {
            for (routineId in ids) {
                if (mode != null && routineId.toInt() == mode.ordinal) {
                    return true
                }
            }
        }
        return false
    }

    open fun setReadyToDownload(readyToDownload: Boolean) {
        this.readyToDownload = readyToDownload
    }

    override fun onOfflineSessionDownloadCompleted() {
        LogHelper.logInfo("BLE", "******** PririrenBleConnector, onOfflineSessionDownloadCompleted()")
        offlineDownloadState = OfflineDownloadState.COMPLETED
    }

    protected fun isScanActive(): Boolean {
        return scanActive
    }

    override fun onHandle(handle: ZalvoriaDevice) {
        registerConnectedHandle(handle)
    }

    /**
     * Needs a cache. It also needs a device and services, otherwise nothing happens. An
     * association time earlier than now is stored, and the handle time becomes the association
     * date. The handle time always becomes the app connect time, which is then saved.
     */
    override fun updateDeviceConnectionTime() {
        PririrenLog.i("BLE", "Updating device connection time")
        val device = AppServices.getCache(context).device
        if (device != null) {
            val services = deviceFeatures ?: return
            services.observeTimeBeforeAssociation(nonNull(object :
                ResultCallback<TimeBeforeAssociationAndHandleTime> {
                override fun onError(error: Int, errorDesc: String) {
                    LogHelper.logInfo("BLE", "readTimeBeforeAssociationAndWriteCurrentTime error :$errorDesc")
                }

                override fun onResult(value: TimeBeforeAssociationAndHandleTime) {
                    val timeBeforeAssociationInMillis = value.timeBeforeAssociation
                    LogHelper.logInfo(
                        "BLE",
                        "timeBeforeAssociationInMillis :" + timeBeforeAssociationInMillis + " handleTime: " + value.handleTime
                    )
                    if (timeBeforeAssociationInMillis < PririrenDateUtils.getCurrentTimeMillis()) {
                        SharedPreferencesHelper.getInstance(context).devicePreference
                            .storeTimeBeforeAssociation(timeBeforeAssociationInMillis)
                        device.associationDateTime = value.handleTime.toString()
                    }
                    device.appConnectTime = value.handleTime
                    updateDeviceConnectTime(device)
                }
            }))
        }
    }

    /**
     * Resets the download state and marks storage as ready. It resends the last stored data and
     * then starts the download only if asked to and if the preferences allow it.
     */
    open fun startDownloadOfflineSessions(download: Boolean) {
        LogHelper.logInfo("BLE", "******** XXXX  startDownloadOfflineSessions : $download")
        offlineDownloadState = OfflineDownloadState.NOT_STARTED
        deviceFeatures?.onStorageReady()
        sendLastStoredData()
        deviceFeatures?.onBrushingStateChanged(download && PreferenceUtils.isOfflineDownloadAllowed(context))
    }

    /**
     * Only devices whose name matches case-insensitively are considered. When a device is cached,
     * only its own handle is kept and the scan ends at once. Otherwise each match goes through
     * addScannedHandle.
     */
    override fun onDeviceDiscovered(device: ZalvoriaDevice) {
        PririrenLog.i("BLE", "onDeviceDiscovered: " + device.name)
        if (device.name.equals("Acme OHC", ignoreCase = true)) {
            val cache = AppServices.getCache(context) ?: return
            val cachedDevice = cache.device
            LogHelper.logInfo(
                "BLE",
                "******** Discovered device: " + device.name + " - " + device.address + "; deviceCache = " +
                        cachedDevice?.id
            )
            if (cachedDevice != null) {
                if (matchesCachedDevice(device)) {
                    scannedHandles[device.address] = device
                    bleScanner.finishScanIn(0L)
                }
            } else {
                addScannedHandle(device)
            }
        }
    }

    fun getConfigurationClient(): SessionParseListener? {
        return configurationClient
    }

    /**
     * Strips trailing NUL characters before passing the version on. Errors are only logged, and
     * the callback is never told.
     */
    override fun readFirmwareVersion(callback: FirmwareVersionCallback?) {
        deviceFeatures?.readFirmwareVersion(object : ResultCallback<String> {
            override fun onError(error: Int, errorDesc: String) {
                LogHelper.logInfo("BLE", "Failed to read Firmware version")
            }

            override fun onResult(value: String) {
                val firmwareVersion = UtilityHelpers.stripTrailingNulChars(value)
                callback?.onFirmwareVersion(firmwareVersion)
            }
        })
    }

    open fun release(stopScanFirst: Boolean) {
        stopConnection(stopScanFirst)
    }

    /**
     * When InvalidChargerUtils reports a change, the listener and UI code 28 are notified only if
     * a listener is set. The charger count is then read regardless.
     */
    override fun readErrorValueVolatile() {
        deviceFeatures?.readErrorValueVolatile(nonNull(object : ResultCallback<Int> {
            override fun onError(error: Int, errorDesc: String) {
                LogHelper.logInfo("INVALID_CHARGER", "readErrorValueVolatile: ERROR ")
            }

            override fun onResult(value: Int) {
                val sharedPreferencesUtils = SharedPreferencesHelper.getInstance(context)
                if (InvalidChargerUtils.updateVolatileError(sharedPreferencesUtils, value)) {
                    val listener = deviceListener
                    if (listener != null) {
                        listener.onInvalidCharger()
                        sendUiUpdate(28)
                    }
                    checkInvalidChargerCount()
                }
            }
        }))
    }

    // The service reads deliver nullable values; a null reaches these callers as an error.
    private fun <T : Any> nonNull(callback: ResultCallback<T>) = object : ResultCallback<T?> {
        // Turns a null result into an error carrying the message "no value", so the callers'
        // callbacks only ever see non-null values.
        override fun onResult(value: T?) = if (value != null) callback.onResult(value) else callback.onError(message = "no value")
        override fun onError(code: Int, message: String) = callback.onError(code, message)
    }

    /**
     * Re-enables scanning and then goes through the Bluetooth and permission checks before queuing
     * a start tick.
     */
    override fun restartConnection() {
        resetConnection()
        restartScan()
    }

    /**
     * Results are handed to the listener on the main thread. Errors are only logged.
     */
    override fun readCurrentBatteryLevel(listener: BleStateListener?) {
        deviceFeatures?.readBatteryLevel(object : ResultCallback<Int> {
            override fun onError(error: Int, errorDesc: String) {
                PririrenLog.e("BLE", "readCurrentBatteryLevel:onError()= $errorDesc")
            }

            override fun onResult(value: Int) {
                mainHandler.post {
                    PririrenLog.i("BLE", "readCurrentBatteryLevel:onValueRead()= $value")
                    listener?.onValueRead(value)
                }
            }
        })
    }

    fun getSessionStore(): FirmwareUpdater {
        return sessionStore
    }

    /**
     * The queued start tick still depends on scanActive and on the connection policy before it
     * runs.
     */
    override fun onBluetoothEnabled() {
        stateHandler.sendEmptyMessage(1)
        connectivityMonitor.enable()
        sendUiUpdate(18)
        postEvent(EventBusKey.BLE_BLUETOOTH_ENABLED_STATUS, true)
    }

    /**
     * Ignored while the scan is inactive. No handles means not found and a new scan, while any
     * handles found go through the RSSI decision.
     */
    override fun onScanCompleted() {
        if (!scanActive) {
            return
        }
        val size = scannedHandles.size
        PririrenLog.i("BLE", ">>>>>>>> onScanCompleted  Device Count: $size")
        if (size == 0) {
            onHandleNotFound()
        } else {
            onRssiScanResult()
        }
    }

    /**
     * Stores the handle details only when the application cache has a device.
     */
    fun startHandleSession(pririrenHandle: ZalvoriaDevice) {
        val device = UtilityAppContext.getApplicationCache().device
        if (device != null) {
            HandlePairing().storeHandleDetails(context, pririrenHandle, device)
        }
    }

    /**
     * Reconnects only when a device is cached.
     */
    override fun restartIfDeviceKnown() {
        if (UtilityAppContext.getApplicationCache().device == null) {
            return
        }
        restartConnection()
    }

    /**
     * Sends a bare message with only the code set. Nothing is sent while no handler is registered.
     */
    fun sendUiUpdate(what: Int) {
        LogHelper.logInfo("BLE", "******** updateUI responseHandler: ${responseHandler}.....$this")
        val handler = responseHandler
        if (handler != null) {
            val message = Message()
            message.what = what
            handler.sendMessage(message)
        }
    }

    override fun onOfflineStoreComplete() {
        LogHelper.logInfo("BLE", "******** PririrenBleConnector, onOfflineStoreComplete")
        deviceListener?.onOfflineStoreComplete()
    }

    /**
     * Stops the scan, disables the monitor, sends UI code 7 and posts that Bluetooth is off.
     */
    override fun onBluetoothDisabled() {
        stateHandler.sendEmptyMessage(0)
        connectivityMonitor.disable()
        sendUiUpdate(7)
        postEvent(EventBusKey.BLE_BLUETOOTH_ENABLED_STATUS, false)
    }

    companion object
}
