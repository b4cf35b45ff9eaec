/*
 * Connects one GATT service on a peripheral to the handle callback interfaces. Its four
 * characteristics are each wired to a consumer method through serviceDescription. Reads and writes
 * of handle state, handle time, motor runtime and routine IDs each run inside runAsync and report
 * through a ResultCallback or StatusCallback. Failures are caught as exceptions, and the message,
 * or an empty string, is passed to the caller's onError. setHandleCallback stores the listener,
 * enables state notifications and does an initial read, and stop undoes this. Time association
 * chains a handle-time read into a write of the phone's current time.
 */
package com.philips.cdp.ohc.cbt.services

import util.ByteConverter
import app.ble.DebugLog
import callbacks.ResultCallback
import callbacks.StatusCallback
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.services.handlers.common.description.CharacteristicDescription
import app.handle.HandleDataCallbacks
import app.handle.TimeBeforeAssociationAndHandleTime
import app.handle2.HandleCallback
import app.handle2.HandleController
import zalvoria.ble.readInteger
import description.ServiceDescription
import app.ble.gatt.Uuid
import java.util.Date

class CBTZalvoriaServiceHandler(peripheral: Peripheral) :
    CBTServiceHandler(peripheral), HandleDataCallbacks, HandleController {

    override val logTag = "ZalvoriaServiceHandler"

    /**
     * Set by setHandleCallback and cleared by stop; while it is null, state notifications and the
     * initial state read reach no one.
     */
    private var handleStateListener: HandleCallback? = null

    /**
     * A getter, so a new description is built on every access; each entry pairs a characteristic
     * UUID with a method reference that receives that characteristic's data.
     */
    override val serviceDescription: ServiceDescription get() {
        val handleStateDesc = CharacteristicDescription(
            HANDLE_STATE_UUID,
            true,
            emptySet(),
            this::onHandleStateChanged
        )
        val handleTimeDesc = CharacteristicDescription(
            HANDLE_TIME_UUID,
            true,
            emptySet(),
            this::onHandleTimeRead
        )
        val availableRoutinesDesc = CharacteristicDescription(
            AVAILABLE_BRUSHING_ROUTINES_CHAR_UUID,
            true,
            emptySet(),
            this::onAvailableBrushingRoutinesChanged
        )
        val availableRoutineIdsDesc = CharacteristicDescription(
            AVAILABLE_BRUSHING_ROUTINES_IDS_UUID,
            true,
            emptySet(),
            this::onAvailableBrushingRoutineIdsChanged
        )
        return ServiceDescription(
            SERVICE_UUID,
            setOf(handleStateDesc, handleTimeDesc, availableRoutinesDesc, availableRoutineIdsDesc)
        )
    }

    private fun onHandleStateChanged(serviceUuid: Uuid, characteristicUuid: Uuid, data: ByteArray) {
        // Bytes that HandleState.fromBytes cannot parse are dropped here, so the listener only
        // ever receives a parsed state.
        val handleState = HandleState.fromBytes(data) ?: return
        DebugLog.i("BLE_CBT", "$logTag: handle state changed to ${handleState.name}")
        handleStateListener?.onHandleStateChanged(handleState)
    }

    private fun onHandleTimeRead(serviceUuid: Uuid, characteristicUuid: Uuid, data: ByteArray) {
        // Only logs; the handle time is read on demand by observeHandleDate instead.
        DebugLog.i(logTag, "changeConsumer handle time read")
    }

    private fun onAvailableBrushingRoutinesChanged(
        serviceUuid: Uuid,
        characteristicUuid: Uuid,
        data: ByteArray
    ) {
        DebugLog.i(logTag, "changeConsumer AVAILABLE_BRUSHING_ROUTINES_CHAR_UUID")
    }

    private fun onAvailableBrushingRoutineIdsChanged(
        serviceUuid: Uuid,
        characteristicUuid: Uuid,
        data: ByteArray
    ) {
        DebugLog.i(logTag, "changeConsumer AVAILABLE_BRUSHING_ROUTINES_IDS_UUID")
    }

    /**
     * Reads the state once and has two failure paths: a parse failure gives the fixed message
     * "Invalid Handle State", and a thrown read error gives the exception message. The default
     * onError does nothing, so a failed initial read from setHandleCallback goes unreported.
     */
    private fun readHandleState(
        onSuccess: (HandleState) -> Unit,
        onError: (String) -> Unit = {},
    ) = runAsync {
        try {
            val bytes = readCharacteristic(
                serviceDescription.uuid,
                HANDLE_STATE_UUID
            )
            val handle = HandleState.fromBytes(bytes)

            if (handle != null) onSuccess(handle) else onError("Invalid Handle State")
        } catch (e: Exception) {
            DebugLog.e(
                "BLE_CBT",
                "readCharacteristicIO UUID: ${HANDLE_STATE_UUID} error=${e.message}"
            )
            onError(e.message ?: "")
        }
    }

    private fun writeHandleTime(
        time: Long,
        handleTimeWriteListener: StatusCallback,
    ) = runAsync {
        try {
            // the handle stores its time in seconds
            val bytes = ByteConverter.toBytes((time / 1000).toInt())

            writeCharacteristic(
                SERVICE_UUID,
                HANDLE_TIME_UUID,
                bytes,
            )
            // Success is reported only after writeCharacteristic returns without throwing; any
            // exception goes to onError with code -1.
            handleTimeWriteListener.onSuccess()
        } catch (e: Exception) {
            DebugLog.e("BLE_CBT", "writeHandleTime error:${e.message}")
            handleTimeWriteListener.onError(-1, e.message ?: "")
        }
    }

    /**
     * The listener is stored before notifications are enabled so the first notification can reach
     * it. The read that follows gives the listener the current state without waiting for a change.
     */
    override fun setHandleCallback(listener: HandleCallback) {
        handleStateListener = listener

        DebugLog.i("BLE_CBT", "$logTag: enableHandleState()")
        enableNotification(HANDLE_STATE_UUID)
        readHandleState(onSuccess = {
            handleStateListener?.onHandleStateChanged(it)
        })
    }

    override fun onHandleReceived(info: Int, routineWriteListener: StatusCallback) =
        runAsync {
            try {
                // Int.toByte keeps only the low 8 bits, so an info of 300 is written as 44.
                val data = byteArrayOf(info.toByte())
                writeCharacteristic(
                    serviceDescription.uuid,
                    AVAILABLE_BRUSHING_ROUTINES_IDS_UUID,
                    data,
                    Characteristic.WriteType.WithResponse,
                    true,
                    true
                )

                routineWriteListener.onSuccess()
            } catch (e: Exception) {
                DebugLog.e("BLE_CBT", "writeCharacteristicIO error=${e.message}")

                routineWriteListener.onError(message = e.message ?: "")
            }
        }

    /**
     * Performs a single read through readHandleState and does not enable notifications; the result
     * and errors are forwarded to the given callback.
     */
    override fun observeHandleState(handleStateListener: ResultCallback<HandleState?>) {
        readHandleState(onSuccess = { handleStateListener.onResult(it) }, onError = {
            handleStateListener.onError(message = it)
        })
    }

    override fun observeCount(cumulativeMotorRuntimeListener: ResultCallback<Int?>) = runAsync {
        try {
            val bytes = readCharacteristic(
                serviceDescription.uuid,
                CUMULATIVE_MOTOR_RUNTIME_UUID
            )
            val data = bytes.readInteger(20)
            // A null parse result is reported as error -1 rather than passed on as a null result.
            if (data != null) {
                cumulativeMotorRuntimeListener.onResult(data)
            } else {
                cumulativeMotorRuntimeListener.onError(-1, "Invalid Cumulative Motor Runtime")
            }
        } catch (e: Exception) {
            DebugLog.e(
                "BLE_CBT",
                "readCharacteristicIO UUID: $CUMULATIVE_MOTOR_RUNTIME_UUID error=${e.message}"
            )
            cumulativeMotorRuntimeListener.onError(message = e.message ?: "")
        }
    }

    /**
     * Reads the handle's date, then writes the phone's current time. When the write succeeds, the
     * old handle time and the written time are reported together through HandleTimeWriteListener.
     * Read errors pass straight through to handleTimeListener.
     */
    override fun observeTimeBeforeAssociation(handleTimeListener: ResultCallback<TimeBeforeAssociationAndHandleTime?>) {
        observeHandleDate(object : ResultCallback<Date?> {
            override fun onError(error: Int, errorDesc: String) {
                handleTimeListener.onError(error, errorDesc)
            }

            override fun onResult(value: Date?) {
                DebugLog.i(
                    "BLE_CBT",
                    "readTimeBeforeAssociationAndWriteCurrentTime : Handle Time Returned is:$value"
                )
                // Captured once and passed to both the write and the listener, so the reported
                // time is the same millisecond value that was converted to seconds and written.
                val time = System.currentTimeMillis();

                // If the read gave a null date, the return leaves onResult before any write, and
                // handleTimeListener receives no call.
                writeHandleTime(time, HandleTimeWriteListener(time, handleTimeListener, value ?: return))
            }
        })
    }

    override fun observeHandleDate(handleTimeListener: ResultCallback<Date?>) = runAsync {
        try {
            val bytes = readCharacteristic(
                serviceDescription.uuid,
                HANDLE_TIME_UUID
            )
            val seconds = bytes.readInteger(36)
            if (seconds != null) {
                // The Long literal makes the multiplication Long, so large second counts do not
                // overflow Int; for example, 5 seconds becomes Date(5000).
                val date = Date(seconds * 1000L)
                DebugLog.i("BLE_CBT", "Handle Time Returned is:$date")
                handleTimeListener.onResult(date)
            } else {
                // This message names the characteristic, unlike the exception path, which forwards
                // only e.message.
                handleTimeListener.onError(message = "char $HANDLE_TIME_UUID, error while parsing to int")
            }
        } catch (e: Exception) {
            DebugLog.e("BLE_CBT", "readCharacteristicIO UUID: $HANDLE_TIME_UUID error=${e.message}")
            handleTimeListener.onError(message = e.message ?: "")
        }
    }

    override fun stop() {
        // The listener is cleared before notifications are disabled, so a notification arriving in
        // between reaches no one through the null-safe call in onHandleStateChanged.
        handleStateListener = null
        DebugLog.i("BLE_CBT", "$logTag: disableHandleState()")
        disableNotification(HANDLE_STATE_UUID)
    }

    override fun observeRawData(availableRoutineIdListener: ResultCallback<ByteArray?>) {
        // Returns the routine-ID characteristic's bytes unparsed; this is the same characteristic
        // that onHandleReceived writes to.
        runAsync {
            val characteristicUuid = AVAILABLE_BRUSHING_ROUTINES_IDS_UUID
            try {
                val bytes = readCharacteristic(
                    serviceDescription.uuid,
                    characteristicUuid
                )
                availableRoutineIdListener.onResult(bytes)
            } catch (e: Exception) {
                DebugLog.e(
                    "BLE_CBT",
                    "readCharacteristicIO UUID: $characteristicUuid error=${e.message}"
                )
                availableRoutineIdListener.onError(message = e.message ?: "")
            }
        }
    }

    /**
     * Adapts the StatusCallback of the time write to the association ResultCallback. Errors pass
     * through unchanged. On success, it reports the handle's earlier time from date.time together
     * with the phone time that was written, both in milliseconds.
     */
    internal class HandleTimeWriteListener(
        private val time: Long,
        private val listener: ResultCallback<TimeBeforeAssociationAndHandleTime?>,
        private val date: Date
    ) : StatusCallback {

        override fun onError(error: Int, errorDesc: String) {
            listener.onError(error, errorDesc)
        }

        override fun onSuccess() {
            DebugLog.i("BLE_CBT", "readTimeBeforeAssociationAndWriteCurrentTime : writeHandleTime:$time")
            // The reported phone time is the millisecond value before the write's truncation to
            // seconds, so it can be up to 999 ms ahead of what the handle stored.
            listener.onResult(TimeBeforeAssociationAndHandleTime(date.time, this.time))
        }
    }

    companion object {
        /**
         * writeHandleTime uses SERVICE_UUID directly, while the other calls use
         * serviceDescription.uuid; both hold this same value.
         */
        private val SERVICE_UUID = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d50001")
        private val HANDLE_STATE_UUID = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54010")
        private val HANDLE_TIME_UUID = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54050")
        private val AVAILABLE_BRUSHING_ROUTINES_CHAR_UUID =
            Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54020")
        private val AVAILABLE_BRUSHING_ROUTINES_IDS_UUID =
            Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54022")
        private val CUMULATIVE_MOTOR_RUNTIME_UUID =
            Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54040")
    }
}
