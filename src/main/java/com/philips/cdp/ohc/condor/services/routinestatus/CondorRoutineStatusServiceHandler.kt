/*
 * Connects a RoutineStatusPort to the handle callback and data-transfer APIs. setHandleCallback
 * turns on notifications, and each incoming properties object passes through notifyChanges.
 * notifyChanges forwards only fields that are non-null and differ from the previous notification,
 * then remembers that notification in lastProperties. stop turns notifications off and clears that
 * memory, so the next session starts fresh. Separate calls read the current session id and write a
 * new intensity.
 */
package com.philips.cdp.ohc.condor.services.routinestatus

import callbacks.DataTransferApi
import callbacks.ResultCallback
import callbacks.StatusCallback
import condor.reportError
import condor.reportErrorDetails
import condor.reportErrorToListener
import app.handle2.HandleCallback
import app.handle2.HandleController
import app.ble.DebugLog
import zalvoria.ble.readInteger

class CondorRoutineStatusServiceHandler(private val routineStatusPort: RoutineStatusPort) : DataTransferApi, HandleController {

    /**
     * Set only by setHandleCallback; notifyChanges uses the listener captured when notifications
     * were enabled, not this field.
     */
    private lateinit var listener: HandleCallback
    /**
     * The previous notification, or null before the first one and after stop; every field is
     * compared against it.
     */
    private var lastProperties: RoutineStatusPortProperties? = null

    // Forwards only the values that changed since the previous notification.
    private fun notifyChanges(properties: RoutineStatusPortProperties, listener: HandleCallback) {

        // Fields go to callbacks as follows: routineLength to onBrushingSessionId, routineNumber
        // to onFlossingSessionId, brushingTime to onTongueCleaningSessionId, intensity to
        // onSessionCount and sessionId to onMouthRinseSessionId.
        properties.routineLength?.takeIf { lastProperties == null || lastProperties?.routineLength != properties.routineLength }?.apply {
            DebugLog.info("BLE_CONDOR", "CondorRoutineServiceHandler: notifyChanges routineLength: ${properties.routineLength}")
            listener.onBrushingSessionId(this)
        }

        properties.routineNumber?.takeIf { lastProperties == null || lastProperties?.routineNumber != properties.routineNumber }?.apply {
            DebugLog.info("BLE_CONDOR", "CondorRoutineServiceHandler: notifyChanges routineNumber: ${properties.routineNumber}")
            listener.onFlossingSessionId(this)
        }

        properties.brushingTime?.takeIf { lastProperties == null || lastProperties?.brushingTime != properties.brushingTime }?.apply {
            DebugLog.info("BLE_CONDOR", "CondorRoutineServiceHandler: notifyChanges brushingTime: ${properties.brushingTime} listener: $listener")
            listener.onTongueCleaningSessionId(this)
        }

        properties.intensity?.takeIf { lastProperties == null || lastProperties?.intensity != properties.intensity }?.apply {
            DebugLog.info("BLE_CONDOR", "CondorRoutineServiceHandler: notifyChanges .intensity: ${properties.intensity}")
            listener.onSessionCount(this)
        }

        properties.sessionId?.takeIf { lastProperties == null || lastProperties?.sessionId != properties.sessionId }?.apply {
            DebugLog.info("BLE_CONDOR", "CondorRoutineServiceHandler: notifyChanges .sessionId: ${properties.sessionId}")
            listener.onMouthRinseSessionId(this)
        }


        // The whole object is stored, including its nulls. For example, routineLength 5, then a
        // notification without it, then 5 again forwards 5 twice, because the stored value in
        // between was null.
        lastProperties = properties
    }

    override fun setHandleCallback(listener: HandleCallback) {
        DebugLog.info("BLE_CONDOR", "RoutineServiceHandler: enableAllNotification")
        this.listener = listener
        // Each call registers a new notification handler, and that handler keeps the listener
        // passed to this call.
        routineStatusPort.enableNotifications { properties ->
            DebugLog.info("BLE_CONDOR", "CondorRoutineServiceHandler: onNotify(): $properties")
            notifyChanges(properties, listener)
        }
    }

    override fun writeIntensity(intensity: ByteArray, intensityWriteListener: StatusCallback) {
        DebugLog.info("BLE_CONDOR", "writeIntensity")
        val port = RoutineStatusPortProperties().apply {
            // The byte array becomes an integer through readInteger(17). The other fields have
            // private setters and stay null, so the write carries only the intensity.
            this.intensity = intensity.readInteger(17)
        }
        routineStatusPort.writeProperties(port,
            {
                DebugLog.info("BLE_CONDOR", "writeIntensity: Success")
                intensityWriteListener.onSuccess()
            },
            {
                DebugLog.info("BLE_CONDOR", "writeIntensity: Failed")
                intensityWriteListener.reportErrorToListener(it)
            })
    }

    /**
     * lastProperties is cleared here, so after notifications are enabled again the first
     * notification forwards every non-null field to the new listener.
     */
    override fun stop() {
        // Notifications stop before the memory is cleared, so an in-flight comparison does not run
        // against a reset state.
        routineStatusPort.disableNotifications()
        lastProperties = null
    }

    override fun readCurrentSessionId(sessionIdListener: ResultCallback<Int>) {
        DebugLog.info("BLE_CONDOR", "readCurrentSessionId")
        routineStatusPort.readProperties(
            {
                // A missing SessionID is reported as an error instead of a result.
                it.sessionId?.let { handle ->
                    DebugLog.info("BLE_CONDOR", "readCurrentSessionId, ID:$handle")
                    sessionIdListener.onResult(handle)
                } ?: sessionIdListener.reportError(message = "readCurrentSessionId is null")
            },
            { error -> sessionIdListener.reportErrorDetails(error) }
        )
    }
}
