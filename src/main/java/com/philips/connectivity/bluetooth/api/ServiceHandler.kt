package com.philips.connectivity.bluetooth.api

import bluetooth.BluetoothSharedInstance
import com.philips.connectivity.bluetooth.api.bus.SharedEventBus
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.internal.util.PeripheralServiceStorage
import com.philips.connectivity.bluetooth.internal.util.ServiceHandlerStorage
import com.philips.connectivity.bluetooth.internal.util.logCritical
import com.philips.connectivity.bluetooth.internal.util.logDebug
import com.philips.connectivity.bluetooth.internal.util.logError
import com.philips.connectivity.bluetooth.internal.util.logWarning
import com.philips.connectivity.bluetooth.services.handlers.common.description.CharacteristicDescription
import com.philips.connectivity.bluetooth.services.handlers.common.description.CharacteristicDescription.SetupSteps
import com.philips.connectivity.tagging.TagEventCode
import com.philips.connectivity.tagging.TagEventComponent
import app.ble.gatt.GattService
import app.ble.gatt.Uuid
import zalvoria.ble.toHexString
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import description.ServiceDescription
import app.tagging.TagEventDispatcher
import threading.ThreadCheck

abstract class ServiceHandler protected constructor(
    val peripheral: Peripheral,
    val callbackDispatcher: CoroutineDispatcher
) {
    /**
     * Set when the state of the service was restored; setup is skipped then.
     */
    protected var restored: Boolean = false

    /**
     * This is deferred because serviceUUID reads the abstract serviceDescription, which a subclass
     * may not have initialized while the base constructor runs. The storage is keyed by device
     * info and service UUID.
     */
    private val storage by lazy {
        ThreadCheck.verify()
        PeripheralServiceStorage(peripheral.deviceInfo, serviceUUID.toString())
    }

    private var connectionStorage: KeyValueStore? = null

    /**
     * This is evaluated on first access. By then the secondary constructor may already have set
     * connectionStorage, so an injected store wins and is never replaced. Without one, storage is
     * created per service UUID on the peripheral's executor.
     */
    private val connectionStorageLazy by lazy {
        ThreadCheck.verify()
        connectionStorage ?: ServiceHandlerStorage(peripheral.executor, serviceUUID.toString())
    }

    protected val lazyConnectionStorage: KeyValueStore get() = connectionStorageLazy

    protected constructor(peripheral: Peripheral) : this(peripheral, BluetoothSharedInstance.getCallbackDispatcher())

    /**
     * connectionStorage is assigned only after the primary constructor finishes. Accessing
     * lazyConnectionStorage before that would lock in the default store.
     */
    protected constructor(peripheral: Peripheral, connectionStorage: KeyValueStore?) : this(peripheral) {
        ThreadCheck.verify()
        this.connectionStorage = connectionStorage
    }

    protected abstract val logTag: String

    protected abstract val serviceDescription: ServiceDescription

    val serviceUUID: Uuid get() = serviceDescription.uuid

    protected val tag: String get() = logTag
    /**
     * @param [serviceUUID] UUID identifying GATT service.
     * @return description of GATT service if UUID matches description, null otherwise.
     */
    private fun getMatchingService(serviceUUID: Uuid): ServiceDescription? =
        serviceUUID.takeIf { this.serviceUUID == serviceUUID }?.let {
            serviceDescription
        }

    /**
     * Returns if handled device has requested GATT Service.
     */
    fun hasService(): Boolean = peripheral.characteristics.any { it.uuid == serviceUUID }

    /**
     * Returns [CharacteristicDescription] of [serviceUUID] or null if not found.
     *
     * @param serviceUUID service UUID
     * @param characteristicUUID characteristic UUID
     * @return found characteristic
     */
    private fun findCharacteristic(serviceUUID: Uuid, characteristicUUID: Uuid): CharacteristicDescription? =
        getMatchingService(serviceUUID)?.characteristics?.find { it.uuid == characteristicUUID }

    /**
     * Performs setup of service (i.e. enabling of characteristic notifications
     * or reading initial values).
     *
     * @param service Gatt service to setup
     */
    open suspend fun setupService(service: GattService) {
        ThreadCheck.verify()

        // This flag is cleared in onServiceUnavailable, so the next call after the service goes
        // away runs the full setup again.
        if (restored) {
            logDebug(
                tag,
                "Skipping setup for service ${service.uuid} for peripheral: $peripheral due to successful state restoration."
            )
            return
        }

        logDebug(tag, "Setting up service ${service.uuid} with ${service.characteristics.size} characteristics for peripheral: $peripheral")

        (getMatchingService(service.uuid) ?: return)
            .characteristics
            .forEach { characteristic ->
                setupCharacteristic(service.uuid, characteristic)
            }
    }

    private suspend fun setupCharacteristic(serviceUUID: Uuid, description: CharacteristicDescription) {
        val characteristicUUID = description.uuid
        logDebug(
            "ServiceHandler($tag)", "Setting up characteristic for $characteristicUUID"
        )
        for (setupStep in description.setupSteps) {
            // Each step is wrapped on its own, so a throwing step does not stop later steps or
            // later characteristics of the service.
            runCatching {
                when (setupStep) {
                    // The IfSupported variants differ only in passing mustHaveSupport = false.
                    // With false, an unsupported-operation error is only warned about.
                    SetupSteps.ReadValue -> {
                        readCharacteristic(
                            serviceUUID,
                            characteristicUUID,
                            description.isMandatory,
                            true
                        )
                    }

                    SetupSteps.ReadValueIfSupported -> {
                        readCharacteristic(
                            serviceUUID,
                            characteristicUUID,
                            description.isMandatory,
                            false
                        )
                    }

                    SetupSteps.EnableNotify -> {
                        // Setup only ever enables notifications and never disables them.
                        setNotifyOrIndicate(
                            serviceUUID,
                            characteristicUUID, true,
                            description.isMandatory,
                            true
                        )
                    }

                    SetupSteps.EnableNotifyIfSupported -> {
                        setNotifyOrIndicate(
                            serviceUUID,
                            characteristicUUID, true,
                            description.isMandatory,
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Performs read operation of specified characteristic.
     *
     * @param characteristicUUID UUID of characteristic to read
     * @param serviceUUID UUID of service to read from
     * @param mustExist are we sure that it exists or not.
     * @param mustHaveSupport are we sure that it has supported ReadOperation or not.
     * @return value if success
     */
    suspend open fun readCharacteristic(
        serviceUUID: Uuid = this.serviceUUID,
        characteristicUUID: Uuid,
        mustExist: Boolean = true,
        mustHaveSupport: Boolean = true
    ): ByteArray = withContext(callbackDispatcher) {
        // This runs after the switch to callbackDispatcher, so it checks the dispatcher thread,
        // not the caller's thread.
        ThreadCheck.verify()
        try {
            peripheral.readCharacteristic(serviceUUID, characteristicUUID).also {
                logDebug(tag, "Read characteristic uuid=[$characteristicUUID]")
            }
        } catch (ex: Throwable) {
            reportError(
                serviceUUID,
                characteristicUUID,
                ex,
                "Read failed for $characteristicUUID : $ex",
                TagEventCode.SERVICE_HANDLER_CAN_NOT_READ,
                mustExist,
                mustHaveSupport
            )
            // A failed read returns an empty array instead of throwing. The caller gets the same
            // result for a failure and for an empty value.
            byteArrayOf()
        }
    }

    /**
     * Sets whether specified characteristic will send notify or be indication source.
     *
     * @param characteristicUUID UUID of characteristic to configure
     * @param serviceUUID UUID of service to listen for notifications
     * @param enabled whether to start or stop listening for notifications
     */
    protected suspend open fun setNotifyOrIndicate(
        serviceUUID: Uuid,
        characteristicUUID: Uuid,
        enabled: Boolean,
        mustExist: Boolean,
        mustHaveSupport: Boolean
    ) {
        withContext(callbackDispatcher) {
            ThreadCheck.verify()
            try {
                peripheral.setCharacteristicNotification(serviceUUID, characteristicUUID, enabled)
                logDebug(tag, "Notification state ${if (enabled) "enabled" else "disabled"} for characteristic uuid=[$characteristicUUID]")
            } catch (ex: Throwable) {
                reportError(
                    serviceUUID,
                    characteristicUUID,
                    ex,
                    "Error updating notification state to $enabled for characteristic uuid=[$characteristicUUID]: $ex",
                    TagEventCode.SERVICE_HANDLER_CAN_NOT_NOTIFY_OR_INDICATE,
                    mustExist,
                    mustHaveSupport
                )
            }
        }
    }

    /**
     * Performs write operation of specified characteristic.
     *
     * @param characteristicUUID UUID of characteristic to write
     * @param serviceUUID UUID of service to write to
     * @param bytes value to write
     * @param mustExist are we sure that it exists or not.
     * @param mustHaveSupport are we sure that it has supported WriteOperation or not.
     */
    open suspend fun writeCharacteristic(
        serviceUUID: Uuid = this.serviceUUID,
        characteristicUUID: Uuid,
        bytes: ByteArray,
        writeType: Characteristic.WriteType = Characteristic.WriteType.WithResponse,
        mustExist: Boolean = true,
        mustHaveSupport: Boolean = true
    ) {
        withContext(callbackDispatcher) {
            ThreadCheck.verify()
            // The failure is captured rather than rethrown, so handleWriteFinished runs after both
            // success and failure, and the caller never sees the exception.
            val error = try {
                peripheral.writeCharacteristic(serviceUUID, characteristicUUID, bytes, writeType)
                logDebug(tag, "Wrote <${bytes.toHexString()}> to characteristic uuid=[$characteristicUUID]")
                null
            } catch (ex: Throwable) {
                ex
            }
            error?.let {
                reportError(
                    serviceUUID,
                    characteristicUUID,
                    it,
                    "ERROR: Write failed for $characteristicUUID : $it",
                    TagEventCode.SERVICE_HANDLER_CAN_NOT_WRITE,
                    mustExist,
                    mustHaveSupport
                )
            }
            // BLEError.fromException(it) turns the captured throwable into the error handed on. It is null
            // when the write succeeded.
            handleWriteFinished(
                serviceUUID,
                characteristicUUID,
                bytes,
                error?.let { BLEError.fromException(it) }
            )
        }
    }

    private fun handleWriteFinished(serviceUUID: Uuid, characteristicUUID: Uuid, value: ByteArray, error: BLEError?) {
        val characteristic = findCharacteristic(serviceUUID, characteristicUUID)

        if (characteristic != null) {
            characteristic.writtenValueConsumer?.onWritten(serviceUUID, characteristicUUID, value, error)
        } else {
            // A write to a characteristic not listed in the description is still performed. Only
            // this completion step logs it as unknown.
            logError(tag, "Write finished for unknown characteristic uuid=[$characteristicUUID]")
        }
    }

    private fun reportError(
        serviceUUID: Uuid,
        characteristicUUID: Uuid,
        ex: Throwable,
        message: String,
        errorCode: TagEventCode,
        mustExist: Boolean,
        mustHaveSupport: Boolean
    ) {
        val bleError = BLEError.fromException(ex)

        val characteristicNotFoundBleError = CharacteristicError.CHARACTERISTIC_NOT_FOUND.toBLEError()
        val characteristicUnsupportedOperationBleError = CharacteristicError.CHARACTERISTIC_UNSUPPORTED_OPERATION.toBLEError()

        // Only CHARACTERISTIC_NOT_FOUND and CHARACTERISTIC_UNSUPPORTED_OPERATION can be downgraded
        // to a warning. Every other error is always logged as critical, tagged and posted,
        // whatever the flags say.
        if (bleError == characteristicNotFoundBleError || bleError == characteristicUnsupportedOperationBleError) {
            // Since && binds tighter than ||, this reads as (unsupported && !mustHaveSupport) ||
            // (notFound && !mustExist). An ignored error is neither tagged nor posted on the event
            // bus.
            if ((bleError == characteristicUnsupportedOperationBleError) && !mustHaveSupport || (bleError == characteristicNotFoundBleError) && !mustExist) {
                logWarning(tag, "Ignored error=[$bleError], message=[$message - ${ex.message}]")
                return
            }
        }

        val tagEventMessage = "message=[$message], error=[${ex.message}]"

        logCritical(tag, tagEventMessage)
        TagEventDispatcher.dispatch(
            TagEventComponent.ConnectivityBluetooth,
            tag,
            errorCode,
            mapOf(
                "ERROR_MESSAGE" to tagEventMessage,
                "SERVICE_UUID" to serviceUUID,
                "CHARACTERISTIC_UUID" to characteristicUUID
            )
        )
        // The bus post comes last, after the critical log and the tag event have been sent.
        SharedEventBus.publish(peripheral, bleError)
    }

    fun runAsync(block: suspend CoroutineScope.() -> Unit) {
        ThreadCheck.verify()
        // The created scope is not kept, so nothing here cancels the coroutine. Any exception
        // thrown by block, including cancellation, is dropped.
        CoroutineScope(callbackDispatcher).launch {
            try {
                block()
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Notifies about characteristics changes.
     *
     * @param serviceUUID UUID of service that has reported it
     * @param characteristicUUID UUID of the characteristic that has reported it
     * @param bytes data that has been sent
     */
    open fun onCharacteristicChanged(serviceUUID: Uuid, characteristicUUID: Uuid, bytes: ByteArray) {
        ThreadCheck.verify()
        val characteristic = findCharacteristic(serviceUUID, characteristicUUID)
        // Updates for characteristics missing from the description are logged and their bytes
        // discarded.
        if (characteristic == null) {
            logError(
                tag, "Received an update for an unknown characteristic: $characteristicUUID"
            )
        } else {
            logWarning(tag, "Received characteristic update for $characteristicUUID")
            // The update goes to the consumer given in the characteristic's description, on the
            // calling thread.
            characteristic.changeConsumer.consume(serviceUUID, characteristicUUID, bytes)
        }
    }

    /**
     * Notifies that the service is no longer available.
     */
    open fun onServiceUnavailable() {
        ThreadCheck.verify()
        logDebug(tag, "Service became unavailable. (Disconnected?)")
        restored = false
    }

    protected fun ignoreCharacteristicUpdate(serviceUUID: Uuid, characteristicUUID: Uuid, ignored: ByteArray) {
        // This only logs; the received bytes are discarded.
        ThreadCheck.verify()
        logError(
            tag, "Ignoring characteristic update for peripheral [" + peripheral + "] " +
                    "(service uuid=[" + serviceUUID + "], characteristic uuid=[" + characteristicUUID + "]."
        )
    }
}
