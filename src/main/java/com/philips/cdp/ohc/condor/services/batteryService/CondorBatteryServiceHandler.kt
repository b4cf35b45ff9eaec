/*
 * Answers DeviceQueryApi battery-level queries by reading the battery port and passing only the
 * BatteryPercent value to the listener.
 */
package com.philips.cdp.ohc.condor.services.batteryService

import app.ble.DebugLog
import callbacks.DeviceQueryApi
import callbacks.ResultCallback
import condor.reportError

class CondorBatteryServiceHandler(private val batteryServicePort: BatteryServicePort): DeviceQueryApi {

    override fun readBatteryLevel(listener: ResultCallback<Int>) {
        // A read with no batteryLevel is reported as an error, just like a port failure, so the
        // listener gets either one value or one error report.
        batteryServicePort.readProperties(
            onSuccess = { properties ->
                properties.batteryLevel?.let { batteryLevel ->
                    DebugLog.info("BLE_CONDOR", "readBatteryLevel, batteryLevel: $batteryLevel")
                    listener.onResult(batteryLevel)
                } ?: listener.reportError(message = "readBatteryLevelError is null")
            },
            onError = { error ->
                listener.reportError(message = "readBatteryLevelError error: ${error.errorMessage}")
            }
        )
    }
}
