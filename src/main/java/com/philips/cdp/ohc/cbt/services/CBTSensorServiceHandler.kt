/*
 * Handles a BLE sensor service for a HandleController client. setHandleCallback stores the
 * callback, enables notifications on the sensor-data characteristic and writes a fixed value to
 * the selected-sensor characteristic. serviceDescription maps each characteristic UUID to a
 * ChangeConsumer. The consumers call companion helpers and pass this handler as owner. Sensor-data
 * payloads reach the callback's onGyroDataReceived, while changes on the selected-sensor
 * characteristic are only logged. stop clears the callback and disables the sensor-data
 * notification, so later changes are dropped by the null-safe call.
 */
package com.philips.cdp.ohc.cbt.services

import util.ByteConverter
import app.ble.DebugLog
import callbacks.StatusCallback
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.services.handlers.common.description.CharacteristicDescription
import description.ChangeConsumer
import description.ServiceDescription
import app.ble.gatt.Uuid
import app.handle2.HandleCallback
import app.handle2.HandleController

class CBTSensorServiceHandler(peripheral: Peripheral) :
    CBTServiceHandler(peripheral), HandleController {

    /**
     * Shared by setHandleCallback, stop and handleGyroData. While null, sensor-data payloads are
     * discarded.
     */
    private var dataListener: HandleCallback? = null

    // Prefix used in this handler's log messages
    override val logTag: String = "CBTSensorServiceHandler"

    /**
     * Companion functions cannot reach an instance on their own, so each helper takes the handler
     * as owner and the serviceDescription lambdas pass this.
     */
    companion object {
        private val sensorServiceUuid: Uuid =
            Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d50005")

        private val sensorDataNotificationUuid: Uuid =
            Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54130")

        private val selectedSensorDataUuid: Uuid =
            Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54120")

        /**
         * Service and characteristic are ignored, and the raw payload is passed on unchanged to
         * whichever listener is current.
         */
        private fun handleGyroData(owner: CBTSensorServiceHandler, service: Uuid, characteristic: Uuid, data: ByteArray) {
            owner.dataListener?.onGyroDataReceived(data)
        }

        /**
         * The payload is not read. Only a log line is written.
         */
        private fun logSelectedSensorData(owner: CBTSensorServiceHandler, service: Uuid, characteristic: Uuid, data: ByteArray) {
            DebugLog.verbose("BLE_CBT", owner.logTag + ":  changeConsumer selectedSensorData")
        }
    }

    /**
     * The listener is stored before notifications are enabled, so the first sensor-data change
     * already has a target.
     */
    override fun setHandleCallback(listener: HandleCallback) {
        DebugLog.verbose("BLE_CBT", logTag + ":  enableAllNotification()")

        dataListener = listener
        enableNotification(sensorDataNotificationUuid)

        // The write result is only logged. The caller of setHandleCallback learns nothing about a
        // failed write.
        enableSensorNotification(object : StatusCallback {
            override fun onError(errorCode: Int, errorDesc: String) {
                DebugLog.verbose("BLE_CBT", logTag + ":  write sensor data error " + errorDesc)
            }

            override fun onSuccess() {
                DebugLog.verbose("BLE_CBT", logTag + ":  write sensor data success")
            }
        })
    }

    /**
     * Only the sensor-data notification is turned off. The value written to the selected-sensor
     * characteristic is left as it is.
     */
    override fun stop() {
        DebugLog.verbose("BLE_CBT", logTag + ":  disableAllNotification()")

        dataListener = null
        disableNotification(sensorDataNotificationUuid)
    }

    // Describes the sensor service and the characteristics it listens to
    override val serviceDescription: ServiceDescription get() =
        ServiceDescription(
            sensorServiceUuid,
            setOf(
                CharacteristicDescription(
                    sensorDataNotificationUuid,
                    true,
                    emptySet(),
                    ChangeConsumer { service, characteristic, data ->
                        handleGyroData(
                            this, service, characteristic, data
                        )
                    }),
                CharacteristicDescription(
                    selectedSensorDataUuid,
                    true,
                    emptySet(),
                    ChangeConsumer { service, characteristic, data ->
                        logSelectedSensorData(
                            this, service, characteristic, data
                        )
                    })
            )
        )

    /**
     * Writes the short 7, converted by ByteConverter, to the selected-sensor characteristic with a
     * response. The two trailing true flags go unchanged to writeCharacteristic.
     */
    private fun enableSensorNotification(listener: StatusCallback) {
        val data = ByteConverter.toBytes(7.toShort())
        val uuid: Uuid = selectedSensorDataUuid
        val writeType = Characteristic.WriteType.WithResponse
        // Writes asynchronously and reports the outcome to the listener
        runAsync {
            try {
                writeCharacteristic(
                    (serviceDescription.uuid),
                    uuid,
                    data,
                    writeType,
                    true,
                    true
                )
                // Reached only if writeCharacteristic returns without throwing, so success is reported after the
                // write call has completed.
                listener.onSuccess()
            } catch (e: Exception) {
                DebugLog.error("BLE_CBT", "writeCharacteristicIO error=" + e.message)
                // An exception with a null message is reported with an empty description.
                listener.onError(message = e.message ?: "")
            }
        }
    }
}
