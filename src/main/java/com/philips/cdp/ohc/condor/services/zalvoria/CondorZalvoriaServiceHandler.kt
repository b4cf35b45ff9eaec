/*
 * Links the zalvoria port to the handle callbacks for handle state, handle time and routine ids.
 * Setting the callback stores it and subscribes to notifications. A notification is forwarded only
 * when its decoded state differs from the last one forwarded. Each read decodes port properties
 * into a date, a state or a byte array. Each write builds a new properties object that holds only
 * the field being changed.
 */
package com.philips.cdp.ohc.condor.services.zalvoria

import app.ble.DebugLog
import app.handle.HandleDataCallbacks
import app.handle.TimeBeforeAssociationAndHandleTime
import app.handle2.HandleCallback
import app.handle2.HandleController
import callbacks.ResultCallback
import callbacks.StatusCallback
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import condor.reportError
import condor.reportErrorDetails
import condor.reportErrorToListener
import java.util.Date

/**
 * Bridges the zalvoria port to the handle callbacks. Every port call is asynchronous, and each
 * result reaches the caller's callback exactly once, as success or error.
 */
class CondorZalvoriaServiceHandler(private val zalvoriaPort: ZalvoriaPort) : HandleDataCallbacks, HandleController {

    /**
     * Set by setHandleCallback and read inside notification callbacks; it is null until then.
     */
    private var listener: HandleCallback? = null
    /**
     * The last state passed to the listener, used to drop repeated notifications; stop resets it
     * to null.
     */
    private var handleState: HandleState? = null

    private fun writeHandleTime(time: Long, handleTimeWriteListener: StatusCallback) {
        val handleTimeProperties = ZalvoriaPortProperties()
        // Milliseconds become whole seconds, so 5_999 ms gives 5; toInt keeps only the low 32 bits
        // of larger values.
        handleTimeProperties.handleTime = (time / 1000).toInt()

        zalvoriaPort.writeProperties(
            handleTimeProperties, {
                handleTimeWriteListener.onSuccess()
            }) {
            handleTimeWriteListener.reportErrorToListener(it)
        }
    }

    override fun setHandleCallback(listener: HandleCallback) {
        this.listener = listener
        zalvoriaPort.enableNotifications {
            // Notifications that carry no handle state are ignored.
            val handleStateResultRaw = it.handleState ?: return@enableNotifications
            val handleState = HandleState.fromValue(handleStateResultRaw.toInt())
            val currentThread = Thread.currentThread().name
            DebugLog.info("BLE_CONDOR", "CondorZalvoriaServiceHandler notify: $handleState Thread:$currentThread")
            // A raw value that fromValue cannot map gives null, and that notification is dropped
            // after logging.
            handleState ?: return@enableNotifications
            if (this.handleState == handleState) return@enableNotifications
            // The listener is called before the state is stored; two notifications with the same
            // state in a row produce one callback.
            this.listener?.onHandleStateChanged(handleState)
            this.handleState = handleState
        }
    }

    override fun onHandleReceived(routineId: Int, routineWriteListener: StatusCallback) {
        val routineProperties = ZalvoriaPortProperties()
        // The routine id is sent as a one-element array in the sense IQ mode field.
        routineProperties.senseIQMode = arrayOf(routineId)

        zalvoriaPort.writeProperties(
            routineProperties,
            {
                routineWriteListener.onSuccess()
            }) { routineWriteListener.reportErrorToListener(it) }
    }

    override fun observeHandleState(handleStateListener: ResultCallback<HandleState?>) {
        DebugLog.info("BLE_CONDOR", "readHandleState")
        zalvoriaPort.readProperties(
            {
                val handleStateResultRaw = it.handleState
                // A missing raw value and a value that fromValue cannot map both lead to the error
                // branch below.
                val handleState = handleStateResultRaw?.let { HandleState.fromValue(it.toInt()) }
                if (handleState != null) {
                    handleStateListener.onResult(handleState)
                } else {
                    handleStateListener.reportError(message = "readHandleState is null")
                }
            }) {
            handleStateListener.reportErrorDetails(it)
        }

    }

    override fun observeCount(cumulativeMotorRuntimeListener: ResultCallback<Int?>) {
        cumulativeMotorRuntimeListener.reportError(message = "Not implemented")
    }

    /**
     * Reads the handle date first, then writes the current time, and reports both in milliseconds
     * once the write succeeds. A failed read passes on its code and description; a failed write
     * passes on only the code.
     */
    override fun observeTimeBeforeAssociation(handleTimeListener: ResultCallback<TimeBeforeAssociationAndHandleTime?>) {
        observeHandleDate(object : ResultCallback<Date?> {
            override fun onResult(value: Date?) {
                DebugLog.info(
                    "BLE_CONDOR",
                    "readTimeBeforeAssociationAndWriteCurrentTime : Handle Time Returned is:$value"
                )
                // The timestamp written to the handle is also the one returned to the caller.
                val currentTimeNow = System.currentTimeMillis()
                writeHandleTime(currentTimeNow, object : StatusCallback {
                    override fun onSuccess() {
                        DebugLog.info(
                            "BLE_CBT",
                            "readTimeBeforeAssociationAndWriteCurrentTime : writeHandleTime:$currentTimeNow"
                        )
                        handleTimeListener.onResult(
                            TimeBeforeAssociationAndHandleTime(
                                value!!.time,
                                currentTimeNow
                            )
                        )
                    }

                    override fun onError(error: Int, errorDesc: String) {
                        handleTimeListener.reportError(error)
                    }
                })
            }

            override fun onError(error: Int, errorDesc: String) {
                handleTimeListener.reportError(error, errorDesc)
            }
        })
    }

    override fun observeHandleDate(handleTimeListener: ResultCallback<Date?>) {
        DebugLog.info("BLE_CONDOR", "readHandleTime")
        zalvoriaPort.readProperties(
            {
                val handleTime = it.handleTime
                if (handleTime != null) {
                    // Stored seconds are turned back into milliseconds; the Long factor keeps the
                    // product from overflowing Int, so 5 becomes 5000.
                    handleTimeListener.onResult(Date(handleTime * 1000L))
                } else {
                    handleTimeListener.reportError(message = "readHandleTime is null")
                }
            }) {
            handleTimeListener.reportErrorDetails(it)
        }
    }

    override fun stop() {
        zalvoriaPort.disableNotifications()
        // Clearing the remembered state lets the first notification after a new setHandleCallback
        // reach the listener, even if the state has not changed.
        handleState = null
    }

    override fun observeRawData(availableRoutineIdListener: ResultCallback<ByteArray?>) {
        DebugLog.info("BLE_CONDOR", "readAvailableRoutineIds")
        zalvoriaPort.readProperties({
            DebugLog.info("BLE_CONDOR", "readAvailableRoutineIds,  Success:  ${it.senseIQMode}")
            // A missing field is reported as an empty array, not as an error.
            val routines = it.senseIQMode ?: run {
                availableRoutineIdListener.onResult(ByteArray(0))
                return@readProperties
            }
            // Each id is narrowed with toByte, which keeps its low 8 bits, so 300 becomes 44.
            availableRoutineIdListener.onResult(MutableList(routines.size) { i -> routines[i].toByte() }.toByteArray())
        }) {
            availableRoutineIdListener.reportErrorDetails(it)
        }
    }

    companion object
}
