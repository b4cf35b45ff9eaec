/*
 * Reads and writes the device's FeatureCtrl value through an ExtendedPort and passes each outcome
 * to the caller's callback. A read delivers the integer to a ResultCallback, or reports an error
 * if the value is missing. A write sends a properties object in which only featureCtrl is set and
 * then signals success or failure on a StatusCallback.
 */
package com.philips.cdp.ohc.condor.services.extended

import callbacks.BrushModeApi
import callbacks.ResultCallback
import callbacks.StatusCallback
import condor.reportError
import condor.reportErrorDetails
import condor.reportErrorToListener
import app.ble.DebugLog

class CondorExtendedServiceHandler(private val extendedPort: ExtendedPort) : BrushModeApi {

    override fun readHandleSettings(listener: ResultCallback<Int>) {
        DebugLog.info("BLE_CONDOR", "readHandleSettings")
        extendedPort.readProperties(
            {
                // A response without FeatureCtrl goes to reportError instead of onResult, so the
                // listener always gets exactly one of the two.
                it.featureCtrl?.let { handle ->
                    DebugLog.info("BLE_CONDOR", "readHandleSettings: featureCtrl: $handle")
                    listener.onResult(handle)
                } ?: listener.reportError(message = "readHandleSettings is null")
            },
            { error -> listener.reportErrorDetails(error) }
        )
    }

    override fun writeHandleSettings(handleSettings: Int, listener: StatusCallback) {
        DebugLog.info("BLE_CONDOR", "writeHandleSettings")
        // featureCtrl is the only field this payload has, so the write carries just the requested
        // value.
        val port = ExtendedPortProperties().apply {
            featureCtrl = handleSettings
        }
        extendedPort.writeProperties(
            port,
            {
                DebugLog.info("BLE_CONDOR", "writeHandleSettings: Success")
                listener.onSuccess()
            },
            {
                DebugLog.info("BLE_CONDOR", "writeHandleSettings: Failed")
                // Port failures are passed on through reportErrorToListener, while read failures
                // use reportErrorDetails.
                listener.reportErrorToListener(it)
            }
        )
    }
}
