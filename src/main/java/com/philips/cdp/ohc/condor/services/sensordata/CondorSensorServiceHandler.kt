/*
 * Connects a handle callback to the device's sensor data. Setting the callback first subscribes to
 * binary notifications, which pass each payload to onGyroDataReceived. It then writes a sensor
 * selection to the property port, and the result of that write is only logged. Stop turns the
 * binary notifications off.
 */
package com.philips.cdp.ohc.condor.services.sensordata

import app.ble.DebugLog
import app.handle2.HandleController
import app.handle2.HandleCallback

class CondorSensorServiceHandler(
    private val sensorPort: SensorPort,
    private val sensorBinaryPort: SensorBinaryPort
) : HandleController {

    private fun enableSensorData(listener: HandleCallback) {
        // Subscribing happens before the write is sent, so the listener is already in place when
        // the device starts sending.
        sensorBinaryPort.enableNotifications {
            listener.onGyroDataReceived(it.data)
        }
    }

    private fun writeSensorTypesToNotify(listener: HandleCallback) {

        enableSensorData(listener)

        val sensorPortProperties = SensorPortProperties()
        sensorPortProperties.sensors = 7

        sensorPort.writeProperties(
            sensorPortProperties,
            {
                DebugLog.info("BLE_CONDOR", "write successful now.., enable notifications")
            },
            {
                DebugLog.error("BLE_CONDOR", "sensorData write error $it")
            }
        )
    }

    override fun setHandleCallback(listener: HandleCallback) {
        writeSensorTypesToNotify(listener)
    }

    override fun stop() {
        sensorBinaryPort.disableNotifications()
    }
}
