/*
 * Connects a BLE session facade to a Bluetooth handle screen and publishes the results through
 * LiveData fields. Engine callbacks from BleResponseListener and status events from the event bus
 * update those fields, and some of them go on to start device discovery through tryConnectHandle.
 * Connection mode is kept in a few shared fields: directConnectionEnabled, handleConnected,
 * skipDirectSwitch and retryCount. Their changes decide whether this object is attached to the
 * engine as a BLE listener. The init block and onCleared must run as a pair, because the first
 * registers this object with the event bus and the engine and the second removes it. The class
 * also loads and stores first and baseline brushing sessions through TaskHandler helpers, and it
 * keeps teaser, Dart and error-22 flags in shared preferences.
 */
package com.philips.cdp.ohc.pririren.blehome

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.cdp.ohc.handlefeature.FeatureProvider
import com.philips.cdp.ohc.pririren.BaseDartViewModel
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartManualConnectSetUpHelper
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.ble.BleResponseListener
import com.philips.cdp.ohc.pririren.ble.OfflineSessionSyncData
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.config.AEMCacheConfigHelper
import com.philips.cdp.ohc.pririren.config.RemoteConfigHelper
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel
import com.philips.cdp.ohc.pririren.locationhelper.LocationPermissionResult
import com.philips.cdp.ohc.pririren.main.popup_notification.PopupNotificationType
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.ble.BleSessionFacade
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.utils.CountryChecker
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode
import com.philips.cdp.ohc.pririren.views.session.Battery
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.helper.DARTPreference
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import com.philips.cdp.ohc.utility.helper.UtilityHelpers
import com.philips.cdp.ohc.utility.log.PririrenLog
import app.ble.BluetoothHelper
import eventbus.EventBusResponse
import eventbus.registerEventBus
import eventbus.unregisterEventBus
import popup.PopupNotificationModel
import popup.PopupNotificationRegistry
import popup.PopupNotificationView
import app.brushing.SessionView
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.BluetoothPermissionChecker
import permissions.DirectConnectionPolicy

/**
 * coCoManager has no val, so it is only passed to the base class and is not kept here. The view
 * model is itself the BleResponseListener that init hands to bleEngine.
 */
class BleActivityViewModel internal constructor(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val applicationCache: ApplicationCache,
    private val bleEngine: BleSessionFacade,
    private val featureProvider: FeatureProvider,
    private val popupNotificationQueue: PopupNotificationView,
    private val dartManualConnectSetUpHelper: DartManualConnectSetUpHelper,
    coCoManager: CoCoManager,
    private val productConfig: CategoryProductInfo,
    private val taskHandler: TaskHandler,
    private val countryHelper: CountryChecker,
    private val contentResolver: ContentResolver,
    private val remoteConfigHelper: RemoteConfigHelper,
    private val aemCacheConfigHelper: AEMCacheConfigHelper,
) : BaseDartViewModel(sharedPreferencesHelper, coCoManager, productConfig), BleResponseListener {
    /**
     * Only onDeviceAssociated sets this, and it is never reset within this class.
     */
    var associationDone: Boolean = false
        private set
    /**
     * Counts back-to-back power readings of -1. It returns to 0 once a reading is published.
     */
    private var retryCount: Int = 0

    /**
     * restartBleSession resets this to false. Callers outside the class set it otherwise.
     */
    var isOverlayDismissed: Boolean = false
    /**
     * Seeded from the policy once. onDisconnectAfterAssociation turns it on and
     * onDirectToNormalConnectionSwitch turns it off. Both isDirectConnectionActive and
     * isNormalConnectionActive are false while it is off.
     */
    private var directConnectionEnabled: Boolean = DirectConnectionPolicy.isDirectConnectionEnabled()
    /**
     * When true, onDisconnectAfterAssociation keeps this object attached as a BLE listener. Only
     * onDartTeaserCheckCompleted and onDeviceDeletionFailed clear it.
     */
    var skipDirectSwitch: Boolean = false
    /**
     * A plain flag behind isImuLocked, markImuLocked and resetImuLock. Nothing observes it.
     */
    private var imuLocked: Boolean = false
    /** Starts from the handle's Run state and follows onHandleStateChange; updateBrushingState overrides it. */
    private var brushingInProgress: Boolean = isHandleRunning
    /**
     * Filled in asynchronously by requestFirstOnlineSession and read by storeBaselineSession.
     * While it is non-null, needsBaselineSync is false.
     */
    var pendingSession: Session? = null
        private set
    /**
     * Read by checkInvalidChargerNotification and notifyInvalidChargerIfPending. Nothing in this
     * class sets it.
     */
    var invalidChargerPending: Boolean = false

    /**
     * Created with no value, so observers see nothing until the first enabled or disabled
     * callback.
     */
    var bluetoothEnabled: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()
        private set
    /**
     * Starts with no value, so the first onLocationProviderChanged always passes the equality
     * guard, because null equals neither true nor false.
     */
    var locationProviderStatus: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()
        private set
    var locationPermissionResult: MutableLiveData<LocationPermissionResult> =
        MutableLiveData<LocationPermissionResult>()
        private set
    var nearByProviderStatus: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()
        private set
    /**
     * Written only by updateSearchability, which stores the result of canPerformDeviceSearching.
     */
    val canSearchDevice: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()
    /**
     * Holds the engine's error code and message from onScanError.
     */
    var scanError: MutableLiveData<Pair<Int, String>> =
        MutableLiveData<Pair<Int, String>>()
        private set
    /**
     * Seeded with isSyncing so that the !! reads in canPerformDeviceSearching and the provider
     * handlers have a value before the first connect or disconnect callback.
     */
    var handleConnected: MutableLiveData<Boolean> = MutableLiveData<Boolean>(bleEngine.isSyncing())
        private set
    /**
     * Returns the same LiveData object as handleConnected, not a copy.
     */
    val handleConnectedLiveData: MutableLiveData<Boolean> get() = handleConnected
    /**
     * Holds the raw power reading and its Battery.Power bucket from PririrenUtils. It is published
     * with postValue, so it can be written from a thread other than the main one.
     */
    var batteryPower: MutableLiveData<Pair<Int, Battery.Power>> =
        MutableLiveData<Pair<Int, Battery.Power>>()
        private set
    /**
     * The first flag says whether to show the invalid-charger notice, and the second carries
     * forceShow. Both start as false.
     */
    var invalidChargerNotification: MutableLiveData<Pair<Boolean, Boolean>> =
        MutableLiveData<Pair<Boolean, Boolean>>(
            Pair(false, false),
        )
        private set
    var brushMode: MutableLiveData<BrushMode.Mode> =
        MutableLiveData<BrushMode.Mode>(bleEngine.getBrushMode())
        private set
    /**
     * Seeded from getHandleType and refreshed from the same call in onIntensityChange.
     */
    var intensity: MutableLiveData<Int> =
        MutableLiveData<Int>(bleEngine.getHandleType())
        private set
    var handleState: MutableLiveData<HandleState> =
        MutableLiveData<HandleState>(bleEngine.getHandleState())
        private set
    /**
     * Holds the ring id and model id, read from elviVikPreference at construction and again in
     * onElviVikChanged.
     */
    var elviVik: MutableLiveData<Pair<Int, Int>> =
        MutableLiveData<Pair<Int, Int>>(
            Pair(
                sharedPreferencesHelper.elviVikPreference.elviVikRingId,
                sharedPreferencesHelper.elviVikPreference.elviVikModelId,
            ),
        )
        private set
    /**
     * Seeded from the stored error-22 flag. resetError22 and onError22Detected write the LiveData
     * and the preference together so that the two stay equal.
     */
    var error22Fired: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>(sharedPreferencesHelper.devicePreference.isError22Fired)
        private set
    /**
     * Set only from the OFFLINE_SESSIONS_SYNC_PENDING event.
     */
    val offlineSyncData: MutableLiveData<OfflineSessionSyncData> =
        MutableLiveData<OfflineSessionSyncData>()
    /**
     * Nullable and starts as null. Nothing in this class writes to it.
     */
    var pendingPopup: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(null)
        private set
    /**
     * Moves from false to true at most once through onPrivilegedPermissionError. Nothing in this
     * class sets it back.
     */
    val privilegedPermissionError: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val deadObjectError: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    /**
     * Order matters here. The first-online-session request runs before any BLE wiring. The view
     * model joins the event bus before the engine is asked to post its statuses. It also
     * becomes the engine's response listener last, after the direct-connection check has run.
     */
    init {
        // Uses the same test as needsBaselineSync, except that a running handle replaces the
        // pendingSession check. Example: zero stored sessions, teaser available and handle idle
        // starts the request, while a handle in Run skips it.
        if (sharedPreferencesHelper.syncPreference.getOnlineStoredSessionsCount() == 0 &&
            isTeaserAvailable && !isHandleRunning
        ) {
            requestFirstOnlineSession()
        }
        registerEventBus(this@BleActivityViewModel)
        bleEngine.postBleStatuses()
        logBle("BLE: BleActivityViewModel init resetBleResponseListener isDirectConnectorEnabled: $directConnectionEnabled, ${bleEngine.isDeviceReady()}")
        startDirectConnectionIfNeeded()
        bleEngine.setBleResponseListener(this@BleActivityViewModel)
    }

    fun getProductConfig(): CategoryProductInfo {
        return productConfig
    }

    /**
     * Acts only in normal mode (direct connection enabled, device not ready) and only while the
     * engine has not started a direct connection. In that case it detaches this object from the
     * engine's BLE listeners.
     */
    private fun startDirectConnectionIfNeeded() {
        if (isNormalConnectionActive && !bleEngine.isDirectConnectionStarted()) {
            logBle("BLE: switchToDirectConnectionIfRequired >>>")
            bleEngine.removeBleListener(this@BleActivityViewModel)
        }
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread. The event-bus handlers call it
     * on MAIN, as declared on onEventReceived.
     */
    private fun updateSearchability() {
        canSearchDevice.setValue(canPerformDeviceSearching())
    }

    // A power of -1 is re-requested up to twice before it is published.
    private fun handlePowerResponse(power: Int) {
        // Example: the first -1 raises retryCount to 1 and asks again, and the second -1 raises it
        // to 2 and asks again. A third -1 fails the check, so -1 is published and the count
        // returns to 0.
        if (power == -1 && retryCount < 2) {
            retryCount++
            requestHandleStateUpdate()
            return
        }
        retryCount = 0
        batteryPower.postValue(Pair(power, PririrenUtils.getBatteryPower(power)))
    }

    /**
     * Direct mode is active when the policy flag is on and the engine reports the device ready. If
     * the flag is off, neither this nor isNormalConnectionActive can be true.
     */
    private val isDirectConnectionActive: Boolean
        get() = directConnectionEnabled && bleEngine.isDeviceReady()

    /**
     * The other half of the flag-on case: direct connection is enabled but the device is not ready
     * yet.
     */
    private val isNormalConnectionActive: Boolean
        get() = directConnectionEnabled && !bleEngine.isDeviceReady()

    @SuppressLint("MissingPermission")
    private fun queryPairingState(context: Context): Boolean? {
        val device: Device? = UtilityAppContext.getApplicationCache().getDevice()
        return if (BluetoothPermissionChecker.isBluetoothGranted(context) && device != null) {
            BluetoothHelper.isDevicePaired(
                context,
                "Philips Zalvoria",
                device.getId(),
            )
        } else {
            null
        }
    }

    /**
     * Compares this device's stored retry count with the limit from the onboarded handle feature,
     * which comes from the FeatureProvider singleton. Example: 2 retries against a limit of 3
     * gives true, and 3 against 3 gives false.
     */
    private fun hasFirmwareRetriesLeft(): Boolean {
        val deviceId: String? = applicationCache.getDevice().getId()
        return sharedPreferencesHelper.firmwarePreference.getMandatoryFirmwareRetryCount(deviceId) <
            FeatureProvider.getInstance().getOnBoardedHandleFeature()
                .getMandatoryFirmwareRetryCount()
    }

    private val isError22Allowed: Boolean
        get() = featureProvider.getOnBoardedHandleFeature().canShowError22()

    private fun logBle(message: String) {
        logI("BleActivityViewModel", message)
    }

    /**
     * When status is true it tries discovery, which does nothing if the engine is already syncing
     * or scanning. When status is false it calls connectBleDevice(true, false) instead. In both
     * cases searchability is refreshed first.
     */
    private fun applyLocationStatus(status: Boolean) {
        updateSearchability()
        if (status) {
            tryConnectHandle()
        } else {
            bleEngine.connectBleDevice(true, false)
        }
    }

    /**
     * The result is always published. A DENY result, or an engine whose device is already ready,
     * stops the search refresh and the discovery attempt.
     */
    private fun onLocationPermissionResult(result: LocationPermissionResult) {
        locationPermissionResult.setValue(result)
        if (result != LocationPermissionResult.DENY && !this.isEngineDirectConnected) {
            updateSearchability()
            tryConnectHandle()
        }
    }

    /**
     * Repeated values are dropped. After storing a new value, nothing more happens if direct
     * connection is enabled or a handle is already connected.
     */
    private fun onLocationProviderChanged(status: Boolean) {
        if (status == locationProviderStatus.getValue()) {
            return
        }
        locationProviderStatus.setValue(status)
        logBle("BLE: onLocationProviderStatusChange ...........locationProviderStatus = $status directConnectionEnabled = $directConnectionEnabled")
        if (directConnectionEnabled || handleConnected.getValue()!!) {
            return
        }
        applyLocationStatus(status)
    }

    /**
     * Unlike the location provider handler, this one has no duplicate check, so every event is
     * stored again. It applies the status unless a handle is connected, and it does not look at
     * directConnectionEnabled.
     */
    private fun onNearbyProviderChanged(status: Boolean) {
        nearByProviderStatus.setValue(status)
        logBle("BLE: onNearByProviderStatusChange ...........nearByProviderStatus = $status handleConnected.value = ${handleConnected.getValue()}")
        if (handleConnected.getValue()!!) {
            return
        }
        applyLocationStatus(status)
    }

    /**
     * Gives the analytics label for a push channel. Any type not listed maps to an empty string,
     * so the tracked action becomes just ":opened".
     */
    private fun getNotifyChannelLabel(type: NotifyChannel.Type): String {
        return when (type) {
            NotifyChannel.Type.OS_NOTIFICATION_7DAYS_SYNC -> {
                "No sync in 7 days"
            }

            NotifyChannel.Type.OS_NOTIFICATION_14DAYS_SYNC -> {
                "No sync in 14 days"
            }

            NotifyChannel.Type.BLACK_FRIDAY_SALE_PROMOTION_EARLY -> {
                "Black_Friday_Sale_Promotion_Early"
            }

            NotifyChannel.Type.BLACK_FRIDAY_SALE_PROMOTION_END -> {
                "Black_Friday_Sale_Promotion_End"
            }

            else -> ""
        }
    }

    /**
     * The response arrives later through the callback, and requestToken is ignored. A null
     * response leaves pendingSession as it was, and a non-null one is cast to Session.
     */
    private fun requestFirstOnlineSession() {
        taskHandler.sessionContainerHelper.getFirstOnlineBrushingSession(
            applicationCache.getProfile().id,
            { requestToken: Int, response: Any? ->
                if (response != null) {
                    pendingSession = response as Session
                }
            },
            contentResolver,
        )
    }

    /**
     * onResponse runs only inside the helper callback. If the profile id is null, no request is
     * made and onResponse is never called. A null response calls it with null.
     */
    fun fetchBaselineSession(onResponse: Function1<Session?, Unit>) {
        var session: Session? = null
        val profileId: String? = applicationCache.getProfile().id
        if (profileId != null) {
            taskHandler.sessionBaselineContainerHelper.getBaselineSession(
                profileId,
                { requestToken: Int, response: Any? ->
                    if (response != null) {
                        session = response as Session
                    }
                    onResponse.invoke(session)
                },
                contentResolver,
            )
        }
    }

    /**
     * Returns null when there is no pending session, and Unit once a store has been started. It
     * clears guid and isSynced on the pending session object itself before inserting it. The
     * stored-session counter goes up only in the insert callback, so needsBaselineSync stays true
     * until the insert reports back.
     */
    fun storeBaselineSession(): Unit? {
        val session: Session = pendingSession ?: return null
        session.guid = null
        session.isSynced = false
        taskHandler.sessionBaselineContainerHelper.storeBaselineSession(
            session,
            { requestToken: Int, response: Any? ->
                PririrenLog.i(
                    "BleActivityViewModel",
                    "Baseline session inserted success uri = $response",
                )
                sharedPreferencesHelper.syncPreference.incrementOnlineStoredSessionsCount()
            },
            contentResolver,
        )
        return Unit
    }

    /**
     * With no argument it turns teaser blocking on. shouldTeaserBlockBrushing reads the same
     * preference back.
     */
    fun setTeaserBlockingBrushing(isBlock: Boolean = true) {
        sharedPreferencesHelper.dartPreference.setShouldTeaserBlockBrushing(isBlock)
    }

    override fun onBluetoothDisabled() {
        logBle("BLE: onBluetoothDisabled ............")
        bluetoothEnabled.setValue(false)
        updateSearchability()
    }

    /**
     * If the registry has no model for IMU_LOCKUP, a default PopupNotificationModel is shown
     * instead.
     */
    fun showImuLockupPopup() {
        val type: PopupNotificationType = PopupNotificationType.IMU_LOCKUP
        val model: PopupNotificationModel = PopupNotificationRegistry.popupModels
            .get(type) ?: PopupNotificationModel()
        popupNotificationQueue.show(type, model)
    }

    fun isBleDirectReady(): Boolean {
        return bleEngine.isDeviceReady()
    }

    fun stopDeviceSearch() {
        bleEngine.stopScan()
    }

    /**
     * Returns early while the engine is syncing or scanning, so discovery is not started twice.
     * Otherwise it needs direct mode or a granted Bluetooth permission, together with BLE support.
     */
    fun tryConnectHandle() {
        if (bleEngine.isSyncing() || bleEngine.isScanning()) {
            return
        }
        if ((isDirectConnectionActive || bleEngine.isBluetoothPermissionGranted()) &&
            bleEngine.isBleSupported()
        ) {
            bleEngine.startBleDiscovery()
        }
    }

    fun abortConnection() {
        bleEngine.disconnectBleDevice()
    }

    val deviceModelNumber: String
        get() = applicationCache.getDevice()?.getModelNumber() ?: ""

    /**
     * Checks only the two Cairo device types and returns null for every other device or when no
     * pairing state is available. Otherwise it inverts the result: a paired device gives false and
     * an unpaired one gives true.
     */
    fun checkCairoPairingRemoved(context: Context): Boolean? {
        val status: Boolean? = if (UtilityHelpers.isCurrentDeviceCairo2() ||
            UtilityHelpers.isCurrentDeviceCairo1()
        ) {
            queryPairingState(context)
        } else {
            null
        }
        val result: Boolean? = status?.not()
        logI("BleActivityViewModel", "cairoPairingRemoved=$result")
        return result
    }

    val isBleEngineBusy: Boolean
        get() = bleEngine.isSyncing()

    val isDartSkillSupported: Boolean
        get() = DartUtils.Companion.isAmazonDartSkillEnabled(sharedPreferencesHelper)

    val hasDevice: Boolean
        get() = applicationCache.getDevice() != null

    val isImuSupported: Boolean
        get() = featureProvider.getOnBoardedHandleFeature().isIMUSupported()

    val isEngineDirectConnected: Boolean
        get() = bleEngine.isDeviceReady()

    val needsBaselineSync: Boolean
        get() = sharedPreferencesHelper.syncPreference.getOnlineStoredSessionsCount() == 0 &&
            isTeaserAvailable && pendingSession == null

    /**
     * The checks run in order. An enabled payers configuration always gives false. Otherwise China
     * uses the AEM cache flag, and every other country uses the remote config flag.
     */
    val isTeaserAvailable: Boolean
        get() {
            if (PayersConfig.hasEnabledConfiguration()) {
                return false
            } else if (countryHelper.isChina()) {
                return aemCacheConfigHelper.isFirstUnguidedBrushingEnabled()
            }
            return remoteConfigHelper.isFirstBrushing()
        }

    val isHandleRunning: Boolean
        get() = bleEngine.getHandleState() == HandleState.Run

    val isProductCompatible: Boolean
        get() = ProductConfigSupport.isHelpAndSupportEnabled(productConfig)

    /**
     * True only when a device is cached, Dart supports its model number, the skill is not yet
     * enabled and the teaser has not been launched in the manual-connection flow.
     */
    val shouldShowDartTeaser: Boolean
        get() {
            val device: Device? = applicationCache.getDevice()
            if (device != null) {
                val deviceCode: String = device.getModelNumber()
                if (DartUtils.Companion.isHandleSupportedByDart(productConfig, deviceCode)) {
                    val dartPreference: DARTPreference = sharedPreferencesHelper.dartPreference
                    return !dartPreference.isAmazonDartSkillEnabled &&
                        !dartPreference.isDartTeaserLaunchedOnManualConnectionFlow
                }
            }
            return false
        }

    /**
     * The retry check is always evaluated and logged before the engine is asked whether an update
     * is available.
     */
    val canRetryMandatoryFirmware: Boolean
        get() {
            val canRetry: Boolean = hasFirmwareRetriesLeft()
            logI("MANDATORY_FIRMWARE_UPDATE", "canRetryMandatoryFirmware: $canRetry")
            return canRetry && bleEngine.isFirmwareUpdateAvailable()
        }

    override fun onScanStopped() {
        logBle("BLE: onScanStopped ............")
    }

    /**
     * Always false while a handle is connected. Otherwise either BLE being ready or the Bluetooth
     * permission being granted is enough.
     */
    fun canPerformDeviceSearching(): Boolean {
        logBle("BLE: canPerformDeviceSearching ............handle connected : ${handleConnected.getValue()}")
        return if (handleConnected.getValue()!!) false else bleEngine.isBleReady() || bleEngine.isBluetoothPermissionGranted()
    }

    val isTongueCleanMode: Boolean
        get() = bleEngine.getBrushMode() == BrushMode.Mode.TONGUE_CLEAN

    override fun onScanStarted() {
        logBle("BLE: onScanStarted ............")
    }

    val isBleScanActive: Boolean
        get() = bleEngine.isBleReady()

    override fun onDeviceAssociated() {
        associationDone = true
    }

    val isDeviceSearchPending: Boolean
        get() = bleEngine.isBluetoothPermissionGranted()

    override fun onHandleDisconnected() {
        logBle("BLE: onHandleDisconnected ............")
        handleConnected.setValue(false)
        applicationCache.setActiveElviVik(null)
        updateSearchability()
    }

    /**
     * Compares the active model id with the ordinal of TONGUE_CLEAN, so it depends on the order of
     * that enum's constants.
     */
    val hasTongueCleanElviVik: Boolean
        get() = applicationCache.getActiveElviVik() != null &&
            applicationCache.getActiveElviVik().getModelId() ==
            PririrenConstants.BRUSH_HEAD_TYPES.TONGUE_CLEAN.ordinal

    override fun onFirmwareServiceAvailable() {
        logBle("BLE: onFirmwareServiceAvailable ............")
    }

    /**
     * Passes the stored error-22 flag and the current onboarded device to the engine, which makes
     * the decision.
     */
    fun shouldContinueOnboarding(): Boolean {
        return bleEngine.isFirmwareUpdateNeeded(
            error22Fired.getValue()!!,
            featureProvider.currentOnBoardedDevice,
        )
    }

    override fun onScanError(errorCode: Int, message: String) {
        logBle("BLE: onScanError ............")
        scanError.setValue(Pair(errorCode, message))
    }

    fun isDeviceOnboarded(): Boolean {
        return bleEngine.isBleSupported()
    }

    /**
     * The listener is added again first, with false as its second argument. Sync is then stopped
     * before it is started, so the engine restarts from a stopped state.
     */
    fun resetBleEngine() {
        bleEngine.addBleListener(
            this@BleActivityViewModel,
            false,
        )
        bleEngine.stopSync()
        bleEngine.startSync()
    }

    override fun onIntensityChange() {
        logBle("BLE: onIntensityChange ............")
        intensity.setValue(bleEngine.getHandleType())
    }

    /**
     * Either an in-memory pending flag or the stored fired flag makes the notice show with
     * forceShow set to true.
     */
    fun checkInvalidChargerNotification() {
        logI(
            "INVALID_CHARGER",
            "checkForPendingInvalidChargerNotification():$invalidChargerPending",
        )
        if (invalidChargerPending || sharedPreferencesHelper.devicePreference.invalidChargerNotificationFired) {
            onInvalidChargerNotify(true)
        }
    }

    /**
     * Registers the location observer under a tag string. stopLocationObserving must pass the same
     * string to remove it.
     */
    fun restartBleSession() {
        isOverlayDismissed = false
        bleEngine.onAppGoingToForeground()
        bleEngine.registerLocationObserver("BleActivityViewModelLocationObserver")
        tryConnectHandle()
    }

    fun stopLocationObserving() {
        bleEngine.unregisterLocationObserver("BleActivityViewModelLocationObserver")
        bleEngine.onAppGoingToBackground()
    }

    override fun onElviVikChanged() {
        logBle("BLE: onElviVikChanged ............")
        elviVik.setValue(
            Pair(
                sharedPreferencesHelper.elviVikPreference.elviVikRingId,
                sharedPreferencesHelper.elviVikPreference.elviVikModelId,
            ),
        )
    }

    override fun onRoutineLengthChangeUpdateMode() {
        logBle("BLE: onRoutineLengthChangeUpdateMode ............")
        updateBrushMode()
    }

    fun dismissImuLockupPopup() {
        popupNotificationQueue.dismiss(PopupNotificationType.IMU_LOCKUP)
    }

    /**
     * Without IMU support it always publishes (false, false) and ignores forceShow. With IMU
     * support it publishes (true, forceShow).
     */
    override fun onInvalidChargerNotify(forceShow: Boolean) {
        logI("INVALID_CHARGER", "BLE: onInvalidChargerNotify ...........")
        if (!this.isImuSupported) {
            invalidChargerNotification.setValue(Pair(false, false))
            return
        }
        invalidChargerNotification.setValue(Pair(true, forceShow))
    }

    fun notifyInvalidChargerIfPending() {
        if (invalidChargerPending) onInvalidChargerNotify(false)
    }

    override fun onBluetoothEnabled() {
        logBle("BLE: onBluetoothEnabled ............")
        bluetoothEnabled.setValue(true)
        updateSearchability()
    }

    /**
     * Each call registers a new session listener whose power reading goes to handlePowerResponse.
     * The callers are onHandleConnected, the Standby case of onHandleStateChange and the -1 retry
     * path.
     */
    fun requestHandleStateUpdate() {
        bleEngine.addBleSessionListener { power: Int -> handlePowerResponse(power) }
    }

    /**
     * Repeated errors are ignored once the flag is true, so observers are told only once.
     */
    override fun onPrivilegedPermissionError() {
        logBle("onPrivilegedPermissionError()")
        if (privilegedPermissionError.getValue() == true) return
        privilegedPermissionError.setValue(true)
    }

    /**
     * This undoes the init registrations: the view model leaves the event bus and the engine's response
     * listener is cleared, so the engine no longer calls back into a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterEventBus(this@BleActivityViewModel)
        logBle("BleActivityViewModel onCleared resetBleResponseListener to NUll")
        bleEngine.setBleResponseListener(null)
    }

    /**
     * Runs on the main thread, as its ThreadMode says, which is why the handlers below can use
     * setValue. Each branch casts the value to the type it expects for that key, and a value of
     * any other type throws ClassCastException.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(response: EventBusResponse) {
        when (response.key) {
            EventBusKey.BLE_BLUETOOTH_ENABLED_STATUS -> {
                if (response.value as Boolean) {
                    onBluetoothEnabled()
                } else {
                    onBluetoothDisabled()
                }
            }

            EventBusKey.BLE_LOCATION_PROVIDER_ENABLED_STATUS -> {
                onLocationProviderChanged(response.value as Boolean)
            }

            EventBusKey.BLE_LOCATION_PERMISSION_GRANTED_STATUS -> {
                onLocationPermissionResult(response.value as LocationPermissionResult)
            }

            EventBusKey.BLE_NEAR_BY_PROVIDER_ENABLED_STATUS -> {
                onNearbyProviderChanged(response.value as Boolean)
            }

            EventBusKey.OFFLINE_SESSIONS_SYNC_PENDING -> {
                offlineSyncData.setValue(response.value as OfflineSessionSyncData)
            }

            else -> PririrenLog.i("BleActivityViewModel", "onEventReceived: ${response.key}")
        }
    }

    /**
     * Like the privileged-permission error, this flag is set once and later callbacks are ignored.
     */
    override fun onBleDeadObjectError() {
        logBle("onBleDeadObjectError()")
        if (deadObjectError.getValue() == true) return
        deadObjectError.setValue(true)
    }

    fun updateBrushMode() {
        brushMode.setValue(bleEngine.getBrushMode())
    }

    /**
     * Clears the LiveData and the stored preference together, which undoes onError22Detected.
     */
    fun resetError22() {
        logD("ERROR22_FIRMWARE_UPDATE", "resetError22")
        error22Fired.setValue(false)
        sharedPreferencesHelper.devicePreference.setError22Fired(false)
    }

    /**
     * Does nothing if the onboarded handle feature does not allow error 22. Otherwise it marks the
     * flag in memory and in preferences and then disconnects the handle.
     */
    override fun onError22Detected() {
        if (isError22Allowed) {
            error22Fired.setValue(true)
            sharedPreferencesHelper.devicePreference.setError22Fired(true)
            this.abortConnection()
        }
    }

    fun disconnectHandle() {
        bleEngine.disconnectBleDevice()
    }

    /**
     * Only refreshes searchability, which picks up whatever BLE readiness the engine now reports.
     */
    override fun onScanStoppedForLocationTurnOff() {
        logBle("BLE: onScanStoppedForLocationTurnOff ............")
        updateSearchability()
    }

    fun enableTeaserOnManualConnection() {
        sharedPreferencesHelper.dartPreference.setDartTeaserLaunchOnManualConnectionFlow(true)
    }

    override fun onMultipleHandlesFound(count: Int) {
        logBle("BLE: onMultipleHandlesFound ............")
    }

    fun setConnectionListener(sessionView: SessionView) {
        bleEngine.setSessionView(sessionView)
    }

    /**
     * Switches to direct mode. Unless skipDirectSwitch is set, it also detaches this object from
     * the engine's BLE listeners.
     */
    override fun onDisconnectAfterAssociation() {
        logBle("BLE: onDisconnectAfterAssociation ............")
        directConnectionEnabled = true
        if (!skipDirectSwitch) bleEngine.removeBleListener(this@BleActivityViewModel)
    }

    override fun onHandleConnected() {
        logBle("BLE: onHandleConnected ............")
        handleConnected.setValue(true)
        requestHandleStateUpdate()
    }

    override fun onDeviceNotFound() {
        logBle("BLE: onDeviceNotFound ............")
    }

    override fun onDeviceFound() {
        logBle("BLE: onDeviceFound ............")
    }

    /**
     * Reverses onDisconnectAfterAssociation: it leaves direct mode, adds this object back as a
     * listener with true as the second argument and refreshes searchability.
     */
    override fun onDirectToNormalConnectionSwitch() {
        logBle("BLE: onDirectToNormalConnectionSwitch .......")
        directConnectionEnabled = false
        bleEngine.addBleListener(this@BleActivityViewModel, true)
        updateSearchability()
    }

    /**
     * The order matters: handleState is updated first, brushingInProgress then follows the
     * engine's Run state, and entering Standby asks for a fresh power reading.
     */
    override fun onHandleStateChange() {
        logBle("BLE: onHandleStateChange ............")
        handleState.setValue(bleEngine.getHandleState())
        updateBrushingState(isHandleRunning)
        if (handleState.getValue() === HandleState.Standby) requestHandleStateUpdate()
    }

    /**
     * Passes the Dart setup helper and product config to the base-class routine that sends the new
     * handle's info to Dart.
     */
    fun startDartSetup() {
        updateHandleInfoToDartOnNewHandleConnected(dartManualConnectSetUpHelper, productConfig)
    }

    val shouldTeaserBlockBrushing: Boolean
        get() = sharedPreferencesHelper.dartPreference.shouldTeaserBlockBrushing()

    fun trackPushNotificationOpened(type: NotifyChannel.Type) {
        AnalyticsTracker.trackAction(
            "sendData",
            "PushNotification",
            getNotifyChannelLabel(type) + ":opened",
        )
    }

    fun isImuLocked(): Boolean = imuLocked

    fun markImuLocked() {
        imuLocked = true
    }

    fun resetImuLock() {
        imuLocked = false
    }

    fun isBrushingInProgress(): Boolean = brushingInProgress

    /**
     * Also called from onHandleStateChange, so a later state change overwrites any value set here
     * by hand.
     */
    fun updateBrushingState(inProgress: Boolean) {
        brushingInProgress = inProgress
    }

    /** The engine's isSessionActive reads the Watson calibration state of the session manager. */
    fun isCalibrated(): Boolean = bleEngine.isSessionActive()

    /** The Dart skill is on and the new handle's info has not yet been sent to Dart. */
    fun hasPendingDartSetup(): Boolean =
        isDartSkillSupported && sharedPreferencesHelper.dartPreference.isManualConnectionUpdateDeviceInfoRequired

    /** The teaser check closes the device-switch flow, whatever the onboarding result was. */
    fun onDartTeaserCheckCompleted() {
        // This is the only reset besides onDeviceDeletionFailed. Until it runs,
        // onDisconnectAfterAssociation keeps the listener attached.
        skipDirectSwitch = false
    }

    /** No device switch takes place, so the association listener is handled normally again. */
    fun onDeviceDeletionFailed() {
        logBle("BLE: onDeviceDeletionFailed ............")
        skipDirectSwitch = false
    }

    /**
     * An empty companion object with no members.
     */
    companion object
}
