/*
 * Wraps a platform BLE peripheral as a Peripheral. It exposes the peripheral's address, name,
 * services, MTU and a combined state, and turns the platform's callback-based connect, read, write
 * and notification requests into suspending calls. Each suspending request registers a listener
 * both on platformPeripheral and in connectionListeners, then issues the platform call, and the
 * listener resumes a ContinuationWrapper. Cancellation removes the listener from both places. Work
 * runs on a scope built from internalDispatcher, while listener callbacks are queued on a
 * SerialQueue backed by callbackDispatcher. The auto-reconnect flag is persisted in deviceInfo
 * under "reconnectAfterDisconnect" and restored at construction.
 */
package com.philips.connectivity.bluetooth.internal

import app.ble.gatt.GattService
import app.ble.gatt.Uuid
import bluetooth.BluetoothSharedInstance
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.CharacteristicError
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.api.ServiceHandler
import com.philips.connectivity.bluetooth.api.bus.SharedEventBus
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import com.philips.connectivity.bluetooth.internal.platform.SerialQueue
import com.philips.connectivity.bluetooth.internal.util.AppLogger
import com.philips.connectivity.bluetooth.internal.util.ContinuationWrapper
import com.philips.connectivity.bluetooth.api.KeyValueStore.KeyValueStoreHelper.removeAll
import com.philips.connectivity.bluetooth.internal.util.InternalStorageProvider
import com.philips.connectivity.bluetooth.internal.util.TemporaryConnectionStorage
import com.philips.connectivity.bluetooth.internal.util.resumeWithException
import com.philips.connectivity.bluetooth.internal.util.resumeWithValue
import com.philips.connectivity.multiplatform.collections.SynchronizedConcurrentMutableSet
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import bluetooth.scan.ScanSpec
import bluetooth.scan.matchesPeripheral
import bluetooth.scan.toPlatformScanMode
import threading.ThreadGuard
import unnamed.CharacteristicLookup

/**
 * The constructor is private, so instances come only from create, which by default backs
 * connectionStorage with the same storage.
 */
class PeripheralImpl private constructor(
    internal val platformPeripheral: PlatformPeripheral,
    internal val plugin: ScanSpec,
    private val storage: InternalStorageProvider,
    private val connectionStorage: TemporaryConnectionStorage,
    private val internalDispatcher: CoroutineDispatcher,
    internal val callbackDispatcher: CoroutineDispatcher,
) : Peripheral {
    /**
     * Holds the job launched by scheduleReconnect; while it is active, further scheduleReconnect
     * calls return without starting another.
     */
    internal var reconnectJob: Job? = null
    /**
     * Consulted by state only while the platform reports Connected: true yields
     * SettingUpServiceHandlers, false yields SetupComplete.
     */
    internal var settingUpServiceHandlers = false
    private val listeners = SynchronizedConcurrentMutableSet<Peripheral.PeripheralListener>()
    val scope = CoroutineScope(internalDispatcher)
    /**
     * Tasks pushed here run on callbackDispatcher; informListeners pushes one task per
     * notification, so listener callbacks never run on the caller's stack.
     */
    internal val serialQueue = SerialQueue(callbackDispatcher)
    /**
     * Assigned once in init from bondState.getServiceHandlers(this); read through serviceHandlers,
     * which hands out copies.
     */
    private var serviceHandlerList: List<ServiceHandler> = emptyList()
    /**
     * Stays true unless init finds a stored "reconnectAfterDisconnect" value or setAutoReconnect
     * is called.
     */
    private var reconnectEnabled = true

    /**
     * 30000 ms, that is 30 seconds.
     */
    val timeoutMillis: Long = 30000L

    /**
     * Listener registered on the platform peripheral.
     */
    private val platformListener =
        PlatformPeripheralListener(this)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so platformListener
     * is already built here, while connectionListeners, declared further down, is not yet
     * initialized during init.
     */
    init {
        ThreadGuard.check()
        // A peripheral that is already disconnected at construction starts with empty connection
        // storage, so entries kept for an earlier connection are dropped.
        if (platformPeripheral.connectionState == PlatformPeripheral.ConnectionState.Disconnected) {
            clearConnectionStorage()
        }
        platformPeripheral.addListener(platformListener)

        // Restore the stored reconnectAfterDisconnect setting
        deviceInfo.getBoolean("reconnectAfterDisconnect")?.let {
            // When no value is stored, the let is skipped and reconnectEnabled keeps its default
            // of true; otherwise the stored value is written back unchanged.
            setAutoReconnect(it)
        }
        // Handlers are obtained last, after the platform listener and the reconnect setting are in
        // place.
        serviceHandlerList = bondState.getServiceHandlers(this)
        for (serviceHandler in serviceHandlers) {
            AppLogger.logVerbose(
                TAG,
                "Registered service handler ${serviceHandler::class.simpleName} (${serviceHandler.serviceUUID})",
            )
        }
    }

    internal fun clearConnectionStorage() {
        AppLogger.logVerbose(TAG, "Clearing connection storage.")
        // executor is connectionStorage, so this empties the per-connection store and leaves
        // storage (deviceInfo) alone.
        executor.removeAll()
    }

    /**
     * Recomputed on every access, so log lines reflect the current name and address.
     */
    internal val TAG
        get() = "PeripheralImpl(name=[$name], address=[$address])"

    /**
     * Calls [action] for every registered listener on the serial queue.
     */
    internal fun informListeners(action: (Peripheral.PeripheralListener) -> Unit) {
        // The listener set is iterated when the queued task runs, not when informListeners is
        // called.
        serialQueue.push {
            listeners.forEach { listener ->
                action(listener)
            }
        }
    }

    override val address
        get() = platformPeripheral.address
    override val characteristics: List<GattService>
        get() = platformPeripheral.services
    override val mtu: Int
        get() = platformPeripheral.mtu

    override val bondState: ScanSpec
        get() = plugin

    override val deviceInfo: InternalStorageProvider
        get() = storage

    override val name: String
        get() = platformPeripheral.name

    override val serviceHandlers: List<ServiceHandler>
        get() = serviceHandlerList.toList()

    fun getServiceHandler(uuid: Uuid): ServiceHandler? {
        ThreadGuard.check()
        // Returns null when no handler has this UUID; if several share it, the earliest in the
        // list wins.
        return serviceHandlers.firstOrNull { it.serviceUUID == uuid }
    }

    fun setSettingUpServiceHandlers(value: Boolean) {
        settingUpServiceHandlers = value
    }

    override val state
        get() =
            when (platformPeripheral.connectionState) {
                PlatformPeripheral.ConnectionState.Disconnected -> Peripheral.State.Disconnected
                PlatformPeripheral.ConnectionState.Disconnecting -> Peripheral.State.Disconnecting
                PlatformPeripheral.ConnectionState.Connecting -> Peripheral.State.Connecting
                // Example: connectionState Connected with settingUpServiceHandlers true reports
                // SettingUpServiceHandlers; once the flag is set back to false, the same
                // connection reports SetupComplete.
                PlatformPeripheral.ConnectionState.Connected ->
                    if (settingUpServiceHandlers) {
                        Peripheral.State.SettingUpServiceHandlers
                    } else {
                        Peripheral.State.SetupComplete
                    }
            }

    internal fun isPluginRegistered() =
        BluetoothSharedInstance.getCentral().peripherals.contains(bondState)

    internal fun scheduleReconnect() {
        // Guards against overlapping reconnect attempts; a finished or cancelled job no longer
        // blocks a new one.
        if (reconnectJob?.isActive == true) {
            return
        }
        if (!isPluginRegistered()) {
            AppLogger.logError(TAG, "Plugin no longer registered!")
            return
        }
        // The value comes from bondState.toPlatformScanMode(); it is logged as a number of seconds
        // and passed to reconnectAfterDelay.
        val delay1 = bondState.toPlatformScanMode()

        AppLogger.logDebug(TAG, "Reconnect with delay of [$delay1] seconds.")
        reconnectJob =
            scope.launch {
                reconnectAfterDelay(this@PeripheralImpl, delay1)
            }
    }

    val isReconnectEnabled
        get() = reconnectEnabled

    internal fun reportError(
        bleError: BLEError,
        message: String,
    ) {
        AppLogger.logError(TAG, "$message: ${bleError.errorDescription}")
        // The event is published with this peripheral as its source, in addition to being logged.
        SharedEventBus.publish(this, bleError)
    }

    /**
     * Suspends until the wrapped continuation is resumed through ConnectResultListener or the
     * coroutine is cancelled.
     */
    private suspend fun suspendedConnect(): Unit =
        suspendCancellableCoroutine { cont ->
            val continuation = ContinuationWrapper(cont)
            val connectResultListener =
                ConnectResultListener(
                    continuation,
                )
            // The listener is registered before platformPeripheral.connect() is called, so a
            // connection result that arrives quickly still reaches it.
            platformPeripheral.addListener(connectResultListener)
            connectionListeners.add(connectResultListener)

            continuation.setOnCancellation {
                platformPeripheral.removeListener(connectResultListener)
                connectionListeners.remove(connectResultListener)

                // a cancelled connect attempt disconnects the peripheral
                if (it is CancellationException) {
                    disconnect()
                }
            }

            platformPeripheral.connect()
            // let the listeners know
            informListeners { it.onDisconnected(this) }
        }

    override fun connect() {
        ThreadGuard.check()
        // connect returns at once; the attempt runs on scope, and an already Connected peripheral
        // is left untouched.
        scope.launch {
            if (platformPeripheral.connectionState != PlatformPeripheral.ConnectionState.Connected) {
                AppLogger.logVerbose(TAG, "Connecting.")
                // runCatching swallows failures and cancellation of the attempt, so nothing
                // propagates out of the launched job.
                kotlin.runCatching { suspendedConnect() }
            } else {
                AppLogger.logVerbose(TAG, "Ignoring connect call, already connected.")
            }
        }
    }

    /**
     * Tracks the listeners of pending suspended requests; each request adds its listener here and
     * removes it on cancellation.
     */
    internal val connectionListeners = ArrayList<PlatformPeripheral.PeripheralListener>()

    override fun disconnect() {
        ThreadGuard.check()
        AppLogger.logVerbose(TAG, "Disconnecting.")
        // Auto-reconnect is turned off only when bondState.matchesPeripheral(this) holds;
        // setAutoReconnect(false) also persists false, so a later instance restores it as off.
        if (bondState.matchesPeripheral(this)) {
            // turn off auto reconnect
            setAutoReconnect(false)
            reconnectJob = null
        }
        scope.launch {
            // Any failure from the platform disconnect is discarded by runCatching.
            kotlin.runCatching { platformPeripheral.disconnect() }
        }
    }

    override fun addListener(peripheralListener: Peripheral.PeripheralListener) {
        ThreadGuard.check()
        listeners.add(peripheralListener)
    }

    @Throws(BLEError::class)
    private fun verifyReadable(
        serviceUUID: Uuid,
        characteristicUUID: Uuid,
    ) {
        // The characteristic is checked for readability before any read is requested, so
        // unsupported reads fail without a platform call.
        val characteristic = CharacteristicLookup.findCharacteristic(platformPeripheral, serviceUUID, characteristicUUID)

        if (!characteristic.isReadable) {
            throw CharacteristicError.CHARACTERISTIC_UNSUPPORTED_OPERATION.toBLEError("Characteristic ${characteristic.uuid} does not support reading!")
        }

        // A false return means the platform did not accept the read request, and it is reported as
        // CHARACTERISTIC_READ_FAILURE.
        if (!platformPeripheral.readCharacteristic(characteristic)) {
            throw CharacteristicError.CHARACTERISTIC_READ_FAILURE.toBLEError("readCharacteristic failed for ${characteristic.uuid}")
        }
    }

    /**
     * The read value comes from CharacteristicReadListener resuming the continuation; errors
     * thrown by verifyReadable resume it with the exception instead.
     */
    @Throws(BLEError::class, CancellationException::class)
    override suspend fun readCharacteristic(
        serviceUUID: Uuid,
        characteristicUUID: Uuid,
    ): ByteArray {
        return withContext(internalDispatcher) {
            val value = suspendCancellableCoroutine<ByteArray> { cont ->
                val continuation = ContinuationWrapper(cont)
                ThreadGuard.check()

                val characteristicReadListener =
                    CharacteristicReadListener(
                        serviceUUID = serviceUUID,
                        characteristicUUID = characteristicUUID,
                        continuation = continuation,
                    )
                // Registered before verifyReadable issues the platform read, so the read result
                // cannot arrive before a listener exists.
                platformPeripheral.addListener(characteristicReadListener)
                connectionListeners.add(characteristicReadListener)

                continuation.setOnCancellation {
                    platformPeripheral.removeListener(characteristicReadListener)
                    connectionListeners.remove(characteristicReadListener)
                }

                try {
                    verifyReadable(serviceUUID, characteristicUUID)
                } catch (e: Throwable) {
                    // The thrown BLEError surfaces from readCharacteristic in the caller's
                    // coroutine.
                    continuation.resumeWithException(e)
                }
            }
            value
        }
    }

    override val executor: TemporaryConnectionStorage
        get() = connectionStorage

    /**
     * Updates the in-memory flag read by isReconnectEnabled and persists the same value for the
     * init of later instances.
     */
    override fun setAutoReconnect(value: Boolean) {
        reconnectEnabled = value
        deviceInfo.putBoolean("reconnectAfterDisconnect", value)
    }

    @Throws(BLEError::class)
    internal fun applyWrite(
        serviceUUID: Uuid,
        characteristicUUID: Uuid,
        bytes: ByteArray,
        writeType: Characteristic.WriteType,
    ) {
        val characteristic =
            CharacteristicLookup.findCharacteristic(platformPeripheral, serviceUUID, characteristicUUID)

        // The write is accepted when the characteristic supports either write mode; it is rejected
        // only when it supports neither.
        if (!characteristic.isWritable && !characteristic.isWritableWithoutResponse) {
            throw CharacteristicError.CHARACTERISTIC_UNSUPPORTED_OPERATION.toBLEError(
                "Characteristic [$characteristicUUID] for service [$serviceUUID] does not support writing!",
            )
        }

        // A false return from the platform is reported as CHARACTERISTIC_WRITE_FAILURE.
        if (!platformPeripheral.writeCharacteristic(characteristic, bytes, writeType)) {
            throw CharacteristicError.CHARACTERISTIC_WRITE_FAILURE.toBLEError("writeCharacteristic failed for ${characteristic.uuid}")
        }
    }

    @Throws(BLEError::class, CancellationException::class)
    override suspend fun writeCharacteristic(
        serviceUUID: Uuid,
        characteristicUUID: Uuid,
        bytes: ByteArray,
        writeType: Characteristic.WriteType,
    ) {
        // A write with response returns when the platform reports the write result.
        withContext(internalDispatcher) {
            // Runs on internalDispatcher like the other characteristic operations.
            writeCharacteristicAndAwait(writeType, serviceUUID, characteristicUUID, bytes)
        }
    }

    @Throws(BLEError::class, CancellationException::class)
    override suspend fun setCharacteristicNotification(
        serviceUUID: Uuid,
        characteristicUUID: Uuid,
        enable: Boolean,
    ) {
        // Completes either immediately, when no change is needed, or when NotifyOrIndicateListener
        // resumes the continuation.
        withContext(internalDispatcher) {
            suspendCancellableCoroutine<Unit> { cont ->
                val continuation = ContinuationWrapper(cont)
                ThreadGuard.check()

                val characteristicNotifyListener =
                    NotifyOrIndicateListener(
                        serviceUuid = serviceUUID,
                        characteristicUuid = characteristicUUID,
                        continuation = continuation,
                    )
                platformPeripheral.addListener(characteristicNotifyListener)
                connectionListeners.add(characteristicNotifyListener)

                continuation.setOnCancellation {
                    platformPeripheral.removeListener(characteristicNotifyListener)
                    connectionListeners.remove(characteristicNotifyListener)
                }

                try {
                    // A false result means the requested state is already in place, so the caller
                    // resumes with Unit without waiting for a platform callback.
                    if (!applyNotify(serviceUUID, characteristicUUID, enable)) {
                        continuation.resumeWithValue(Unit)
                    }
                } catch (e: Throwable) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    /**
     * Returns true when a notification change was requested, false when nothing had to be done.
     */
    @Throws(BLEError::class)
    private fun applyNotify(
        serviceUUID: Uuid,
        characteristicUUID: Uuid,
        enable: Boolean,
    ): Boolean {
        val characteristic = CharacteristicLookup.findCharacteristic(platformPeripheral, serviceUUID, characteristicUUID)
        // The characteristic must report isNotifying or isIndicatable; if neither is true, the
        // request fails before the platform is asked anything.
        if (!characteristic.isNotifying && !characteristic.isIndicatable) {
            throw CharacteristicError.CHARACTERISTIC_UNSUPPORTED_OPERATION.toBLEError(
                "Characteristic ${characteristic.uuid} does not support notify/indicate",
            )
        }

        // Example: enable = true while notifications are already enabled returns false and makes
        // no platform call; enable = false in the same case calls setCharacteristicNotification
        // and returns true if it is accepted.
        return if (platformPeripheral.isNotificationEnabled(characteristic) == enable) {
            false
        } else if (!platformPeripheral.setCharacteristicNotification(characteristic, enable)) {
            throw CharacteristicError.CHARACTERISTIC_NOTIFY_FAILURE.toBLEError("setNotify to $enable failed for ${characteristic.uuid}")
        } else {
            true
        }
    }

    override fun toString(): String {
        // Lists the UUIDs of the services the platform currently reports, appended after TAG.
        val services = platformPeripheral.services.map { it.uuid.toString() }
        return "$TAG, services=$services"
    }

    companion object {
        /**
         * Construct new [PeripheralImpl] instance.
         *
         * @param platformPeripheral Platform specific peripheral instance implementation.
         * @param plugin Plugin associated with the peripheral.
         * @param storage Storage for the application.
         * @param connectionStorage Storage for the connection, backed by [storage] by default.
         * @param internalDispatcher Internal dispatcher of the peripheral.
         * @param callbackDispatcher Dispatcher used for calling the [Peripheral.PeripheralListener] callbacks.
         */
        fun create(
            platformPeripheral: PlatformPeripheral,
            plugin: ScanSpec,
            storage: InternalStorageProvider,
            connectionStorage: TemporaryConnectionStorage = TemporaryConnectionStorage(storage),
            internalDispatcher: CoroutineDispatcher,
            callbackDispatcher: CoroutineDispatcher,
        ) = PeripheralImpl(
            platformPeripheral,
            plugin,
            storage,
            connectionStorage,
            internalDispatcher,
            callbackDispatcher,
        )
    }
}
