/*
 * Reads and writes one handle-settings integer on a GATT service. The service and its
 * characteristic are fixed UUIDs in the companion. serviceDescription wraps them for the base
 * CBTServiceHandler and passes logErrorValuePersistent as a function reference. readHandleSettings
 * and writeHandleSettings each run their GATT call inside runAsync and report to the listener. Any
 * Exception, not only BLE errors, is logged and turned into an onError carrying the exception
 * message.
 */
package com.philips.cdp.ohc.cbt.services

import callbacks.BrushModeApi
import callbacks.ResultCallback
import callbacks.StatusCallback
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.services.handlers.common.description.CharacteristicDescription
import description.ServiceDescription
import app.ble.gatt.Uuid
import zalvoria.ble.readInteger
import util.ByteConverter
import app.ble.DebugLog

class CBTExtendedServiceHandler(peripheral: Peripheral) : CBTServiceHandler(peripheral), BrushModeApi {

    companion object {
        private val serviceUuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d50008")
        private val handleSettingsUuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54420")
    }

    private fun logErrorValuePersistent(serviceUUID: Uuid, charUUID: Uuid, bytes: ByteArray) {
        DebugLog.info("", "errorValuePersistent")
    }

    override val logTag: String
        get() = "CBTExtendedServiceHandler"

    /**
     * This is a getter, so a new ServiceDescription is built on every access. That includes each
     * read and write below that asks it for the service UUID.
     */
    override val serviceDescription: ServiceDescription
        get() = ServiceDescription(serviceUuid,
                setOf(
                        CharacteristicDescription(
                                handleSettingsUuid,
                                false,
                                emptySet(),
                                ::logErrorValuePersistent)

                )
        )

    override fun readHandleSettings(listener: ResultCallback<Int>) {
        runAsync(block = {
            try {
                val bytes = readCharacteristic(serviceDescription.uuid, handleSettingsUuid)
                // unsigned 32-bit format
                val readInteger = bytes.readInteger(20)
                if (readInteger != null) {
                    listener.onResult(readInteger.toInt())
                } else {
                    // Only a message is passed here, with no error code.
                    listener.onError(message = "char ${handleSettingsUuid}, error while parsing to int")
                }
            } catch (e: Exception) {
                DebugLog.error("BLE_CBT", "readCharacteristicIO UUID: ${handleSettingsUuid} error=${e.message}")
                // A null exception message is reported as an empty string.
                listener.onError(message = e.message ?: "")
            }
        })
    }

    override fun writeHandleSettings(value: Int, listener: StatusCallback) {
        // The Int is converted to bytes before runAsync, so the block captures an array that is
        // already built.
        val byteArray = ByteConverter.toBytes(value)
        val writeType = Characteristic.WriteType.WithResponse
        runAsync(block = {
            try {
                writeCharacteristic(serviceDescription.uuid, handleSettingsUuid, byteArray, writeType, true, true)
                // onSuccess runs only after writeCharacteristic returns without throwing.
                listener.onSuccess()
            } catch (e: Exception) {
                DebugLog.error("BLE_CBT", "writeCharacteristicIO error=${e.message}")
                listener.onError(message = e.message ?: "")
            }
        })
    }
}
