/*
 * AndroidCentral adapts the Android BluetoothAdapter to PlatformCentral: construction checks for
 * BLE hardware, then runs initialization on the internal handler thread and blocks until it
 * finishes. Initialization reads the adapter state, registers receivers for adapter state, pairing
 * requests and bond changes, and creates the Scanner. State changes go through setState to
 * notifyStateChanged, which reaches weak listeners on the internal handler and strong listeners on
 * the user handler. Scan results become AdvertisementData paired with a cached AndroidPeripheral,
 * and bond changes are routed to per-address bond listeners and to the cached peripheral's
 * characteristics.
 */
package com.philips.connectivity.bluetooth.adapter

import android.Manifest.permission.BLUETOOTH_PRIVILEGED
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import timer.HandlerTimer

import app.device.SdkVersionHolder
import app.logging.LoggingExceptionHandler
import app.logging.logDebug
import app.logging.logError
import app.logging.logInfo
import app.logging.logVerbose
import app.logging.logWarning
import app.ble.gatt.AdvertisementData
import app.ble.gatt.Uuid
import yh.toManufacturerData
import yh.toServiceDataMap
import yh.toServiceSolicitationUuids

import com.philips.connectivity.bluetooth.adapter.exceptions.BluetoothHardwareUnavailableException
import com.philips.connectivity.bluetooth.adapter.internal.AndroidPeripheral
import com.philips.connectivity.bluetooth.adapter.internal.scanning.ScanError
import com.philips.connectivity.bluetooth.adapter.internal.scanning.Scanner
import com.philips.connectivity.bluetooth.adapter.internal.scanning.Scanner.ScannerListener
import com.philips.connectivity.bluetooth.gatt.PlatformCentral
import com.philips.connectivity.bluetooth.gatt.PlatformCentral.BluetoothAdapterState
import com.philips.connectivity.bluetooth.gatt.PlatformCentral.Listener as PlatformCentralListener
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import com.philips.connectivity.bluetooth.gatt.ScanFilter

import ble.PermissionChecker

import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask

/**
 * The userHandler delivers strong-listener state callbacks, while the internalHandler runs
 * initialization, scan starts and bond handling; the two Boolean flags are only stored here and
 * exposed through getters.
 */
@SuppressLint("UseSparseArrays")
open class AndroidCentral(
    private val context: Context,
    internal val userHandler: Handler,
    private val internalHandler: Handler,
    internal val bluetoothAdapter: BluetoothAdapter = getBluetoothAdapter(context),
    private val unfilteredScanningForced: Boolean,
    private val android12GattClientForced: Boolean
) : PlatformCentral {

    internal val applicationContext: Context = context.applicationContext
    /**
     * Starts as UNKNOWN so that initialize's first setState to ON or OFF always counts as a change
     * and is announced.
     */
    private var bluetoothAdapterState: BluetoothAdapterState = BluetoothAdapterState.UNKNOWN
    /**
     * Assigned only in initialize, which the constructor waits for, so it is set once construction
     * returns.
     */
    private lateinit var scanner: Scanner
    private var bondStatusReceiver: BroadcastReceiver? = null
    /**
     * Keyed by hashCode, so two distinct listeners with equal hash codes replace each other; weak
     * references let a listener be collected without being removed.
     */
    private val listenerRefsByHash: MutableMap<Int, WeakReference<PlatformCentralListener>> = LinkedHashMap()
    /**
     * One bond listener per device address; adding a second listener for the same address replaces
     * the first.
     */
    private val bondStatusListeners: MutableMap<String, WeakReference<BondStatusListener>> = LinkedHashMap()
    /**
     * PIN text per device address, looked up when a PIN pairing request arrives for that device.
     */
    private val pinsByAddress: MutableMap<String, String> = ConcurrentHashMap()
    /**
     * Iteration works on a snapshot, so dispatch loops tolerate concurrent add or remove, and
     * adding the same listener twice keeps one entry.
     */
    private var listeners = CopyOnWriteArraySet<PlatformCentralListener>()
    /**
     * Keyed by the address string exactly as callers pass it, while the BluetoothDevice itself is
     * fetched with the uppercased form.
     */
    private val peripherals: MutableMap<String, AndroidPeripheral> = ConcurrentHashMap()

    /**
     * Only posts work; bluetoothAdapterState is read when each delivery runs, so a listener can
     * see a newer state if another change happened in between.
     */
    @Synchronized
    fun notifyStateChanged() {
        internalHandler.post { dispatchStateToWeakListeners() }
        internalHandler.post { dispatchStateToListeners() }
    }

    /**
     * Synchronized with addWeakListener so the LinkedHashMap is not modified while being iterated.
     */
    @Synchronized
    private fun dispatchStateToWeakListeners() {
        for (listenerRef in listenerRefsByHash.values) {
            internalHandler.post { deliverStateToWeakListener(listenerRef) }
        }
    }

    /**
     * A collected listener is skipped silently and its entry stays in listenerRefsByHash.
     */
    private fun deliverStateToWeakListener(listenerRef: WeakReference<PlatformCentralListener>) {
        val listener = listenerRef.get()
        listener?.onAdapterStateChanged(bluetoothAdapterState)
    }

    private fun dispatchStateToListeners() {
        for (listener in listeners) {
            userHandler.post { deliverStateToListener(listener) }
        }
    }

    private fun deliverStateToListener(listener: PlatformCentralListener) {
        listener.onAdapterStateChanged(bluetoothAdapterState)
    }

    /**
     * Both transitional states map to OFF, so listeners see ON only at STATE_ON; any other value,
     * including the ERROR default, is ignored.
     */
    private val adapterStateReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    logWarning(TAG, "BluetoothAdapter state changed to - $state")
                    when (state) {
                        BluetoothAdapter.STATE_TURNING_ON -> {
                            setState(BluetoothAdapterState.OFF)
                        }
                        BluetoothAdapter.STATE_ON -> {
                            setState(BluetoothAdapterState.ON)
                        }
                        BluetoothAdapter.STATE_TURNING_OFF -> {
                            setState(BluetoothAdapterState.OFF)
                        }
                        BluetoothAdapter.STATE_OFF -> {
                            setState(BluetoothAdapterState.OFF)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles pairing requests by supplying a stored PIN or auto-confirming passkey variants.
     */
    private val pairingRequestReceiver = object : BroadcastReceiver() {

        @SuppressLint("NewApi")
        override fun onReceive(context: Context, intent: Intent) {
            // Android 13 and later use the typed getParcelableExtra overload; a missing device
            // ends handling.
            val device = if (SdkVersionHolder.sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            } ?: return
            // When PermissionChecker refuses this class, the request is left to the system
            // untouched.
            if (!PermissionChecker.isClassAllowed(TAG))
                return

            when (intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.ERROR)) {
                BluetoothDevice.PAIRING_VARIANT_PIN -> {
                    // Only acts when a PIN is stored for the address; abortBroadcast stops the
                    // ordered broadcast reaching later receivers, while with no PIN the request
                    // continues normally.
                    pinsByAddress[device.address]?.let {
                        device.setPin(it.toByteArray())
                        // abort pairing dialog notification, use our pin instead
                        abortBroadcast()
                    }
                }
                // Both variants are answered by confirmPairing; the result is only logged.
                PAIRING_VARIANT_KEYBOARD_DISPLAY,
                BluetoothDevice.PAIRING_VARIANT_PASSKEY_CONFIRMATION -> {
                    val passkeyConfirmed = confirmPairing(device)
                    logDebug(TAG, "Passkey ${if(passkeyConfirmed) "" else "not "}confirmed.")
                }
            }
        }

        // Returns the result of setPairingConfirmation, or false without calling it when
        // BLUETOOTH_PRIVILEGED is not granted.
        @SuppressLint("MissingPermission")
        private fun confirmPairing(device: BluetoothDevice) =
            if (context.checkSelfPermission(BLUETOOTH_PRIVILEGED) == PackageManager.PERMISSION_GRANTED)
                device.setPairingConfirmation(true)
            else {
                logVerbose(TAG, "Missing permission $BLUETOOTH_PRIVILEGED.")
                false
            }

        private val PAIRING_VARIANT_KEYBOARD_DISPLAY = 3

    }

    /**
     * Converts scan results into discovery callbacks and forwards scan errors to every strong
     * listener.
     */
    private val scanListener = object : ScannerListener {
        override fun onScanResult(scanResult: ScanResult) {
            // Results with no scan record are dropped before any peripheral is created.
            val scanRecord = scanResult.scanRecord ?: return
            if (!PermissionChecker.isClassAllowed(TAG))
                return

            val serviceUuids = scanRecord.serviceUuids
            // A null UUID list becomes an empty set, and repeated UUIDs collapse into one entry.
            val parsedServiceUuids = (serviceUuids ?: emptyList())
                .map { parcelUuid -> Uuid.fromString(parcelUuid.toString()) }
                .toSet()
            val address = scanResult.device.address
            // Null here means PermissionChecker refused, so the result is dropped.
            val androidPeripheral = getOrCreatePeripheral(address) ?: return
            androidPeripheral.setRequestedMtu(scanResult.rssi)
            // AdvertisementData is built again for each listener; with no listeners the only
            // effect is caching the peripheral.
            for (listener in listeners) {
                val advertisementData = AdvertisementData(
                    scanResult.scanRecord?.deviceName,
                    scanRecord.txPowerLevel,
                    scanResult.isConnectable,
                    parsedServiceUuids,
                    scanRecord.toServiceDataMap(),
                    scanRecord.toManufacturerData(),
                    scanRecord.toServiceSolicitationUuids()
                )
                logDebug(TAG, "AdvertisementData = $advertisementData")
                listener.onPeripheralDiscovered(androidPeripheral, advertisementData)
            }
        }

        override fun onStarted() {
            logDebug(TAG, "Started scan.")
        }

        override fun onStopped() {
            logDebug(TAG, "Scan stopped.")
        }

        override fun onError(scanError: ScanError, message: String) {
            logDebug(TAG, "Scan error occurred")
            // Each listener receives the ScanError mapped with toBLEError(null) and the scanner's
            // message.
            for (listener in listeners) {
                listener.onError(scanError.toBLEError(null), message)
            }
        }
    }

    /**
     * The receiver only posts to the internal handler, so handleBondStateChanged and its
     * bondStatusListeners access run on the internal thread rather than the receiver's thread.
     */
    private fun registerBondStatusReceiver() {
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        bondStatusReceiver = object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                internalHandler.post(Runnable {
                    handleBondStateChanged(intent)
                })
            }
        }
        applicationContext.registerReceiver(bondStatusReceiver, filter)
    }

    internal fun addBondStatusListener(
        bondStatusListener: BondStatusListener,
        address: String
    ) {
        bondStatusListeners[address] = WeakReference(bondStatusListener)
    }

    internal fun removeBondStatusListener(address: String) {
        bondStatusListeners.remove(address)
    }

    /**
     * Does nothing if the intent has no extras; missing state values read as 0.
     */
    @SuppressLint("NewApi")
    private fun handleBondStateChanged(intent: Intent) {
        intent.extras?.also { it ->
            val bondState = it.getInt(BluetoothDevice.EXTRA_BOND_STATE)
            val previousBondState = it.getInt(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE)
            val device: BluetoothDevice
            if (SdkVersionHolder.sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                device = it.getParcelable(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java) ?: return
            } else {
                @Suppress("DEPRECATION")
                device = it.getParcelable<BluetoothDevice?>(BluetoothDevice.EXTRA_DEVICE) ?: return
            }
            val address = device.address ?: return
            // Drops events that disagree with the adapter's bonded list, and all events when
            // PermissionChecker refuses.
            if (!matchesBondState(bondState, address)) {
                return
            }
            // A listener that has been garbage collected is removed instead of called.
            bondStatusListeners[address]?.let {
                val listener = it.get()
                if (listener != null) {
                    listener.onBondStateChanged(device, bondState, previousBondState)
                } else {
                    bondStatusListeners.remove(device.address)
                }
            }
            // Every characteristic of every service on the cached peripheral gets the old and new
            // bond states.
            peripherals[address]?.let {
                it.services.forEach { service ->
                    service.characteristics.forEach { characteristic ->
                        characteristic.onAuthResult(previousBondState, bondState)
                    }
                }
            }
        }
    }

    // Checks that the adapter's list of bonded devices agrees with the reported bond state.
    @SuppressLint("MissingPermission")
    private fun matchesBondState(
        bondState: Int,
        address: String
    ): Boolean {
        val isClassAllowed = PermissionChecker.isClassAllowed(TAG)
        if (!isClassAllowed) {
            return false
        }
        val bondedDevices = bluetoothAdapter.bondedDevices
        // For example, BOND_BONDED passes only when the address is already listed; BOND_NONE or
        // BOND_BONDING passes only while the address is absent, so BOND_NONE with the address
        // still listed is rejected.
        return when (bondState) {
            BluetoothDevice.BOND_BONDED -> bondedDevices.map { it.address }.contains(address)
            else -> !bondedDevices.map { it.address }.contains(address)
        }
    }

    /**
     * Returns true only to give the FutureTask in init a value to wait for.
     */
    private fun initOnInternalThread(): Boolean {
        initialize()
        return true
    }

    @Suppress("DEPRECATION")
    private fun initialize() {
        setState(if (bluetoothAdapter.isEnabled) BluetoothAdapterState.ON else BluetoothAdapterState.OFF)
        val adapterStateFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        applicationContext.registerReceiver(adapterStateReceiver, adapterStateFilter)
        applicationContext.registerReceiver(pairingRequestReceiver,IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST))
        registerBondStatusReceiver()
        scanner = createScanner(scanListener)
    }

    /**
     * Not synchronized; calls with the current value do nothing, so repeated broadcasts of the
     * same state notify no one.
     */
    fun setState(state: BluetoothAdapterState) {
        if (bluetoothAdapterState != state) {
            bluetoothAdapterState = state
            notifyStateChanged()
        }
    }

    final override val adapterState: BluetoothAdapterState
        get() = bluetoothAdapterState

    /**
     * Strong listeners get state changes on userHandler and scan callbacks on the scanner's
     * thread.
     */
    @Synchronized
    override fun addListener(listener: PlatformCentralListener) {
        listeners.add((listener))
    }

    /**
     * Holds the listener weakly under its hashCode; it only receives adapter state changes.
     */
    @Synchronized
    fun addWeakListener(listener: PlatformCentralListener) {
        listenerRefsByHash[listener.hashCode()] = WeakReference(listener)
    }

    override fun isEnabled(): Boolean =
        bluetoothAdapter.isEnabled

    @Synchronized
    open fun removeListener(listener: PlatformCentralListener) {
        listeners.remove(listener)
    }

    /**
     * Creates and caches a peripheral if none exists; returns null when PermissionChecker refuses.
     */
    override fun getPeripheral(peripheralAddress: String): PlatformPeripheral? = getOrCreatePeripheral(peripheralAddress)

    override fun startScan(filters: Set<ScanFilter>) {
        // Starting is posted to the internal thread, whereas stopScan runs on the caller's thread.
        internalHandler.post(Runnable { startScanOnThread(filters) })
    }

    @Suppress("DEPRECATION")
    private fun startScanOnThread(filters: Set<ScanFilter>) {
        logWarning(TAG, "Starting scan for peripherals using [${filters.size}] filters: $filters")
        // Stops any running scan first, so a second startScan restarts scanning with the new
        // filters.
        stopScan()
        scanner.startScanning(filters)
    }

    override fun stopScan() {
        logWarning(TAG, "Stopping scan for peripherals.")
        scanner.stopScanning()
    }

    /**
     * Synchronized on the map so that concurrent callers for one address share a single
     * check-and-insert.
     */
    internal fun getOrCreatePeripheral(address: String): AndroidPeripheral? {
        if(!PermissionChecker.isClassAllowed(TAG))
            return null

        logInfo(TAG, "Creating device for address - $address")
        return synchronized(peripherals) {
            val peripheral: AndroidPeripheral? = peripherals.get(address)
            // getRemoteDevice expects an uppercase address, so the lowercase form is converted
            // while the cache key is not.
            val device = bluetoothAdapter.getRemoteDevice(address.uppercase(Locale.ROOT))
            if(peripheral == null){
                AndroidPeripheral(device, this).also {
                    peripherals[address] = it
                }
            } else if(peripheral.name.isEmpty() && (device.name != null && device.name.length > 0)) {
                AndroidPeripheral(device, this).also {
                    peripherals[address] = it
                }
            } else peripheral
        }
    }

    /**
     * Open so a subclass can supply its own Scanner; called once from initialize.
     */
    internal open fun createScanner(
            scannerListener: ScannerListener
    ): Scanner {
        return Scanner(this, scannerListener)
    }

    fun getApplicationContext(): Context {
        return applicationContext
    }
    @JvmName("bluetoothAdapterOfCentral")
    internal fun getBluetoothAdapter(): BluetoothAdapter {
        return bluetoothAdapter
    }

    internal fun getInternalHandler(): Handler {
        return internalHandler
    }

    fun getUserHandler(): Handler {
        return userHandler
    }

    fun isAndroid12GattClientForced(): Boolean {
        return android12GattClientForced
    }

    fun isUnfilteredScanningForced(): Boolean {
        return unfilteredScanningForced
    }

    /**
     * Receives bond changes for one address after matchesBondState agrees with the adapter.
     */
    internal fun interface BondStatusListener {
        fun onBondStateChanged(device: BluetoothDevice?, newState: Int, previousState: Int)
    }

    /**
     * Builder class for [AndroidCentral]
     *
     * @property context Any [Context]
     */
    class Builder(
        private val context: Context
    ) {

        /**
         * The default returns false for every Throwable.
         */
        private var catchAndIgnoreExceptions: (Throwable) -> Boolean = { false }
        private var android12GattClientForced = false
        private var unfilteredScanningForced = false
        private var handler: Handler? = null

        /**
         * Create an [AndroidCentral] instance. If a [Handler] instance was not set,
         * a main looper will be used to create a userHandler. For an internal handler,
         * an internal handler thread will be created.
         *
         * @return a new [AndroidCentral] instance
         */
        fun build() = AndroidCentral(
            context,
            userHandler = this.handler ?: Handler(Looper.getMainLooper()),
            internalHandler = createInternalHandler(),
            unfilteredScanningForced = unfilteredScanningForced,
            android12GattClientForced = android12GattClientForced
        )

        /**
         * Each build starts a new HandlerThread; start must precede reading looper, which is only
         * ready once the thread runs.
         */
        private fun createInternalHandler(): Handler =
                HandlerThread(INTERNAL_THREAD_NAME).apply {
                    // Set before start so exceptions on the internal thread go through
                    // LoggingExceptionHandler from the outset.
                    uncaughtExceptionHandler = LoggingExceptionHandler(catchAndIgnoreExceptions)
                    start()
                }.let { handlerThread ->
                    Handler(handlerThread.looper)
                }

        /**
         * Set callback hooks to catch any exceptions.
         *
         * @property catchAndIgnoreExceptions Any [Throwable]
         * @return this [Builder]
         */
        fun setExceptionHandler(catchAndIgnoreExceptions: (Throwable) -> Boolean): Builder {
            this.catchAndIgnoreExceptions = catchAndIgnoreExceptions
            return this
        }

        /**
         * Set the behaviour to always use unfiltered scanning.
         *
         * @property isUnfilteredScanningForced () -> [Boolean]
         * @return this [Builder]
         */
        fun setUnfilteredScanningForced(isUnfilteredScanningForced: () -> Boolean): Builder {
            // The lambda runs immediately, so the value is fixed when this setter is called, not
            // at build time.
            this.unfilteredScanningForced = isUnfilteredScanningForced.invoke()
            return this
        }

        /**
         * Set the behaviour to always use Android12 version of the GATT Client.
         *
         * @property isAndroid12GattClientForced () -> [Boolean]
         * @return this [Builder]
         */
        fun setAndroid12GattClientForced(isAndroid12GattClientForced: () -> Boolean): Builder {
            // Also evaluated at call time, so later changes behind the lambda have no effect.
            this.android12GattClientForced = isAndroid12GattClientForced.invoke()
            return this
        }
    }

    companion object {

        private const val TAG = "AndroidCentral"
        private const val INTERNAL_THREAD_NAME = "InternalConnectivityBluetoothAdapterThread"

        internal fun getBluetoothAdapter(context: Context): BluetoothAdapter {
            // The cast throws if the system service is not a BluetoothManager.
            val bluetoothManager: BluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            return bluetoothManager.adapter
        }
    }

    /**
     * Declared after all properties, so the receivers and scanListener used by initialize are
     * already constructed when it runs.
     */
    init {
        checkHardwareAvailable()

        // A single shared handler for HandlerTimer, so the most recently constructed instance sets
        // it.
        HandlerTimer.handler = internalHandler

        // The constructor blocks until initialize finishes on the internal thread, so it must not
        // run on that thread's looper or it waits forever.
        val initFuture = FutureTask(Callable { initOnInternalThread() })
        // post returns false when the looper is exiting, in which case initialization never runs.
        if (!this.internalHandler.post(initFuture)) {
            throw InternalError("The internal thread is not running")
        }
        try {
            initFuture.get()
        } catch (e: InterruptedException) {
            logError(TAG, e.toString(), Arrays.toString(e.stackTrace))
            throw InternalError("Caught unexpected InterruptedException")
        } catch (e: ExecutionException) {
            logError(TAG, e.toString(), Arrays.toString(e.stackTrace))
            throw InternalError("Caught unexpected ExecutionException")
        }
    }

    /**
     * Runs before anything is registered, so a device without BLE fails construction with no
     * receivers left behind.
     */
    private fun checkHardwareAvailable() {
        val hasLowEnergyFeature = this.applicationContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        if (!hasLowEnergyFeature) {
            throw BluetoothHardwareUnavailableException()
        }
    }

}
