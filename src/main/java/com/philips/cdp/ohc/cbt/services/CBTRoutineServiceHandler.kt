/*
 * Connects one BLE service on a peripheral to a single HandleCallback listener, which receives
 * values from five characteristics. Values reach the listener in two ways. The change consumers in
 * serviceDescription fire once enableUpdates(true) has turned on notifications. The read methods
 * fetch current values inside runAsync and report either to their own ResultCallback or, through
 * readAllChars, to the listener. Every path ends in one of the private notify methods, which
 * decode where needed, log, and forward to a listener method. The listener field is the only
 * mutable state: start stores it, reads everything and then enables updates, and stop clears it
 * and disables updates.
 */
package com.philips.cdp.ohc.cbt.services

import zalvoria.ble.readInteger
import callbacks.DataTransferApi
import callbacks.ResultCallback
import callbacks.StatusCallback
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.services.handlers.common.description.CharacteristicDescription
import app.handle2.HandleCallback
import app.handle2.HandleController
import description.ChangeConsumer
import description.ServiceDescription
import app.ble.DebugLog
import app.ble.gatt.Uuid

/**
 * @property listener Listener to be notified by handler on new value
 */
class CBTRoutineServiceHandler(peripheral: Peripheral) : CBTServiceHandler(peripheral),
    DataTransferApi,
    HandleController {

    override val logTag get() = "RoutineServiceHandler"

    /**
     * Shared by every notify method. While it is null (before start or setHandleCallback, or after
     * stop), decoded values are still logged but go nowhere.
     */
    private var listener: HandleCallback? = null

    /**
     * Changes to subscribables in this service
     */
    override val serviceDescription: ServiceDescription
        get() = ServiceDescription(
            serviceUuid,
            setOf(
                // Provides value read from `SESSION_ID_CHAR_UUID` characteristic to listener
                CharacteristicDescription(SESSION_ID_CHAR_UUID, true, emptySet(), changeConsumer = ChangeConsumer { _, _, value ->
                    notifySessionId(value.readInteger(18))
                }),
                // Provides value read from `BRUSHING_TIME_CHAR_UUID` characteristic to listener
                CharacteristicDescription(BRUSHING_TIME_CHAR_UUID, true, emptySet(), changeConsumer = ChangeConsumer { _, _, value ->
                    notifyBrushingTime(value.readInteger(18))
                }),
                // Provides value read from `ROUTINE_LENGTH_CHAR_UUID` characteristic to listener
                CharacteristicDescription(ROUTINE_LENGTH_CHAR_UUID, true, emptySet(), changeConsumer = ChangeConsumer { _, _, value ->
                    notifyRoutineLength(value.readInteger(18))
                }),
                CharacteristicDescription(ROUTINE_ID_CHAR_UUID, false, emptySet(), changeConsumer = ChangeConsumer { _, _, value ->
                    notifyRoutineNumber(value)
                }),
                // Provides value read from `INTENSITY_CHAR_UUID` characteristic to listener
                CharacteristicDescription(INTENSITY_CHAR_UUID, true, emptySet(), changeConsumer = ChangeConsumer { _, _, value ->
                    DebugLog.info("BLE_CBT", "$tag : changeConsumer INTENSITY_CHAR_UUID")
                    // Intensity and routine ID hand raw bytes to their notify methods, which
                    // decode them with readInteger(17). The other three characteristics are
                    // decoded here with readInteger(18).
                    notifyIntensity(value)
                }),
            )
        )

    /**
     * Enables DataTransferApi callbacks
     */
    override fun setHandleCallback(listener: HandleCallback) {
        // The listener is stored before notifications are turned on, so values that arrive as soon
        // as updates are enabled find a listener instead of being dropped.
        this.listener = listener
        enableUpdates(true)
    }

    /**
     * Writes the given value to `INTENSITY_CHAR_UUID` characteristic
     */
    override fun writeIntensity(intensity: ByteArray, intensityWriteListener: StatusCallback) {
        // Uses WriteType.WithResponse and reports exactly one outcome to intensityWriteListener:
        // onSuccess if writeCharacteristic returns, otherwise onError with the exception message.
        runAsync {
            try {
                writeCharacteristic(
                    serviceDescription.uuid,
                    INTENSITY_CHAR_UUID,
                    intensity,
                    Characteristic.WriteType.WithResponse,
                    true,
                    true
                )
                // Reached only when writeCharacteristic returned without throwing. If onSuccess
                // itself throws, the catch below also calls onError.
                intensityWriteListener.onSuccess()
            } catch (e: Exception) {
                DebugLog.error("BLE_CBT", "writeCharacteristicIO error=${e.message}")
                // A null exception message is reported as an empty string.
                intensityWriteListener.onError(message = e.message ?: "")
            }
        }
    }

    /**
     * Stops listening to changes in Characteristics
     */
    override fun stop() {
        // The listener is cleared before notifications are disabled, so any change that arrives in
        // between is logged and dropped rather than delivered.
        listener = null
        enableUpdates(false)
    }

    /**
     * Provides value read from `SESSION_ID_CHAR_UUID` characteristic to listener
     */
    override fun readCurrentSessionId(sessionIdListener: ResultCallback<Int>) {
        // There are two failure paths. A value that readInteger(18) cannot decode gives onError
        // with a parsing message, and a thrown exception is logged and gives onError with its
        // message. Because onResult is called inside the try, an exception it throws is also
        // turned into an onError call.
        runAsync {
            try {
                val rawValue = readCharacteristic(serviceDescription.uuid, SESSION_ID_CHAR_UUID)
                rawValue.readInteger(18)?.let {
                    sessionIdListener.onResult(it)
                } ?: run {
                    sessionIdListener.onError(message = "char ${SESSION_ID_CHAR_UUID}, error while parsing to int")
                }
            } catch (e: Exception) {
                DebugLog.error(
                    "BLE_CBT",
                    "readCharacteristicIO UUID: $SESSION_ID_CHAR_UUID error=${e.message}"
                )
                sessionIdListener.onError(message = e.message ?: "")
            }
        }
    }

    /**
     * The order matters. The listener is set first so that readAllChars can deliver values through
     * the notify methods. setHandleCallback then stores the same listener again and enables
     * notifications for all five characteristics.
     */
    fun start(listener: HandleCallback, onSuccess: () -> Unit) {
        this.listener = listener
        readAllChars(onSuccess)
        this.setHandleCallback(listener)
    }

    /**
     * Follows the same pattern as readCurrentSessionId. The result goes only to
     * brushingTimeListener, not to the handle listener.
     */
    fun readBrushingTime(brushingTimeListener: ResultCallback<Int>) {
        runAsync {
            try {
                val rawValue = readCharacteristic(serviceDescription.uuid, BRUSHING_TIME_CHAR_UUID)
                rawValue.readInteger(18)?.let {
                    brushingTimeListener.onResult(it)
                } ?: run {
                    brushingTimeListener.onError(message = "char ${BRUSHING_TIME_CHAR_UUID}, error while parsing to int")
                }
            } catch (e: Exception) {
                DebugLog.error(
                    "BLE_CBT",
                    "readCharacteristicIO UUID: $BRUSHING_TIME_CHAR_UUID error=${e.message}"
                )
                brushingTimeListener.onError(message = e.message ?: "")
            }
        }
    }

    /**
     * Passes the raw bytes on undecoded, so onError comes only from an exception. That includes
     * one thrown by onResult.
     */
    fun readIntensity(intensityReadListener: ResultCallback<ByteArray>) {
        runAsync {
            try {
                val rawValue = readCharacteristic(serviceDescription.uuid, INTENSITY_CHAR_UUID)
                intensityReadListener.onResult(rawValue)
            } catch (e: Exception) {
                DebugLog.error(
                    "BLE_CBT",
                    "readCharacteristicIO UUID: $INTENSITY_CHAR_UUID error=${e.message}"
                )
                intensityReadListener.onError(message = e.message ?: "")
            }
        }
    }

    /**
     * Like readIntensity, it returns the undecoded bytes. The caller, or notifyRoutineNumber, does
     * the decoding.
     */
    fun readRoutineId(routineIdReadListener: ResultCallback<ByteArray>) {
        runAsync {
            try {
                val rawValue = readCharacteristic(serviceDescription.uuid, ROUTINE_ID_CHAR_UUID)
                routineIdReadListener.onResult(rawValue)
            } catch (e: Exception) {
                DebugLog.error(
                    "BLE_CBT",
                    "readCharacteristicIO UUID: $ROUTINE_ID_CHAR_UUID error=${e.message}"
                )
                routineIdReadListener.onError(message = e.message ?: "")
            }
        }
    }

    /**
     * Starts five independent reads. Each success is routed through the same notify method that
     * the matching change consumer uses, so the listener gets the same callback whether a value
     * came from a read or from a notification.
     */
    private fun readAllChars(onSuccess: () -> Unit) {
        readBrushingTime(object: ResultCallback<Int> {
            override fun onResult(result: Int) {
                DebugLog.info("BLE_CBT", "readBrushingTime: onValueRead:$result")
                notifyBrushingTime(result)
            }

            override fun onError(code: Int, errorDesc: String) {
                DebugLog.error("BLE_CBT", "$tag readAllChars readBrushingTime error $errorDesc")
            }
        })
        readRoutineId(object : ResultCallback<ByteArray> {
            override fun onResult(result: ByteArray) {
                notifyRoutineNumber(result)
            }

            override fun onError(code: Int, errorDesc: String) {
                DebugLog.error("BLE_CBT", "$tag readAllChars readRoutineId error $errorDesc")
            }
        })
        // onSuccess is tied only to the routine-length read. It runs once that read has ended,
        // whether or not the value was read and decoded. Failures of the other four reads are only
        // logged and never block or trigger it.
        readRoutineLength(onSuccess)
        readCurrentSessionId(object : ResultCallback<Int> {
            override fun onResult(result: Int) {
                notifySessionId(result)
            }

            override fun onError(code: Int, errorDesc: String) {
                DebugLog.error(
                    "BLE_CBT",
                    "$tag readAllChars readCurrentSessionId error $errorDesc"
                )
            }
        })
        readIntensity(object : ResultCallback<ByteArray> {
            override fun onResult(result: ByteArray) {
                notifyIntensity(result)
            }

            override fun onError(code: Int, errorDesc: String) {
                DebugLog.error("BLE_CBT", "$tag readAllChars readIntensity error $errorDesc")
            }
        })
    }

    /**
     * onSuccess may be null, in which case the read still runs and only notifies the listener.
     */
    private fun readRoutineLength(onSuccess: (() -> Unit)?) {
        runAsync {
            try {
                val rawValue = readCharacteristic(serviceDescription.uuid, ROUTINE_LENGTH_CHAR_UUID)
                // If decoding yields null or the read throws, the error is logged and onSuccess
                // still runs below, so the caller's follow-up is not left waiting.
                rawValue.readInteger(18)?.let {
                    notifyRoutineLength(it)
                } ?: run {
                    DebugLog.error("BLE_CBT", "char ${ROUTINE_LENGTH_CHAR_UUID}, error while parsing to int")
                }
            } catch (e: Exception) {
                DebugLog.error(
                    "BLE_CBT",
                    "readCharacteristicIO UUID: $ROUTINE_LENGTH_CHAR_UUID error=${e.message}"
                )
                e.message ?: ""
            }
            // Runs after both the success branch and the catch, so it is invoked once per call
            // unless notifyRoutineLength or the logging itself throws.
            onSuccess?.invoke()
        }
    }

    /**
     * Toggles the same five characteristics that serviceDescription lists, so notifications and
     * change consumers cover the same set.
     */
    private fun enableUpdates(enable: Boolean) {
        DebugLog.info("BLE_CBT", "$tag: enableUpdates: $enable")
        notifyCharacteristicIO(ROUTINE_LENGTH_CHAR_UUID, enable)
        notifyCharacteristicIO(SESSION_ID_CHAR_UUID, enable)
        notifyCharacteristicIO(BRUSHING_TIME_CHAR_UUID, enable)
        notifyCharacteristicIO(ROUTINE_ID_CHAR_UUID, enable)
        notifyCharacteristicIO(INTENSITY_CHAR_UUID, enable)
    }

    /**
     * A null time, meaning the decode failed, is logged and skipped. A decoded value is forwarded
     * to onTongueCleaningSessionId.
     */
    private fun notifyBrushingTime(time: Int?) {
        DebugLog.info("BLE_CBT", "$tag : notifyBrushingTime BRUSHING_TIME_CHAR_UUID:$time")
        time?.let {
            listener?.onTongueCleaningSessionId(it)
        }
    }

    /**
     * Decodes with readInteger(17) and forwards the result to onSessionCount. Bytes that do not
     * decode are logged as null and not forwarded.
     */
    private fun notifyIntensity(bs: ByteArray) {
        val intensity = bs.readInteger(17)
        DebugLog.info("BLE_CBT", "$tag notifyIntensity:  $intensity")
        intensity?.let {
            listener?.onSessionCount(it)
        }
    }

    /**
     * Forwards a non-null length to onBrushingSessionId. A null length is only logged.
     */
    private fun notifyRoutineLength(length: Int?) {
        DebugLog.info("BLE_CBT", "$tag : notifyRoutineLength = $length")
        length?.let {
            listener?.onBrushingSessionId(it)
        }
    }

    /**
     * Decodes with readInteger(17) and forwards the result to onFlossingSessionId. A null result
     * is only logged.
     */
    private fun notifyRoutineNumber(bs: ByteArray) {
        val routineNum = bs.readInteger(17)
        DebugLog.info("BLE_CBT", "$tag : notifyRoutineNumber ROUTINE_NUMBER_CHAR_UUID= $routineNum")
        routineNum?.let {
            listener?.onFlossingSessionId(it)
        }
    }

    /**
     * Forwards a non-null id to onMouthRinseSessionId. A null id is only logged.
     */
    private fun notifySessionId(id: Int?) {
        DebugLog.info("BLE_CBT", "$tag : notifySessionId id=$id")
        id?.let {
            listener?.onMouthRinseSessionId(it)
        }
    }

    companion object {
        /**
         * The service and all five characteristic UUIDs share one base and differ only in their
         * last segment. Changing one of them without updating serviceDescription and enableUpdates
         * would leave that characteristic read but not watched, or the other way round.
         */
        private val serviceUuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d50002")

        private val BRUSHING_TIME_CHAR_UUID = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54090")
        private val ROUTINE_ID_CHAR_UUID = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54080")
        private val ROUTINE_LENGTH_CHAR_UUID = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54091")
        private val SESSION_ID_CHAR_UUID = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54070")
        private val INTENSITY_CHAR_UUID = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d540b0")
    }
}
