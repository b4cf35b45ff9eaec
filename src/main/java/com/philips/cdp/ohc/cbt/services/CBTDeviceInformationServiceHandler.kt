/*
 * Reads the firmware revision, model number and serial number strings from the device information
 * service. Each of the three public reads logs its name and passes a short label and a
 * characteristic UUID to one private helper. The helper reads inside runAsync, decodes the bytes
 * to a string and reports the string or an error to the listener.
 */
package com.philips.cdp.ohc.cbt.services

import callbacks.DeviceInfoApi
import callbacks.ResultCallback
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.services.handlers.deviceinformation.DeviceInformationServiceHandler
import app.ble.gatt.Uuid
import zalvoria.ble.readString
import app.ble.DebugLog

class CBTDeviceInformationServiceHandler(peripheral: Peripheral) : DeviceInformationServiceHandler(peripheral),
    DeviceInfoApi {

    /**
     * tag only shapes error text: with "model", a failed decode or a BLEError without a
     * description reports "model read error".
     */
    private fun readCharacteristic(tag: String, charUUID: Uuid, listener: ResultCallback<String>) {
        runAsync(block = {
            try {
                val bytes = readCharacteristic(DEVICE_INFORMATION_SERVICE_UUID, charUUID)
                // firmwareString holds whichever string was read, model and serial included.
                val firmwareString = bytes.readString()
                if (firmwareString != null) {
                    listener.onResult(firmwareString)
                } else {
                    // Code -1 marks a decode failure, as distinct from the BLEError code passed on
                    // below.
                    listener.onError(-1, "$tag read error")
                }
            } catch (e: BLEError) {
                listener.onError(e.errorCode, e.errorDescription ?: "$tag read error")
            }
        })
    }

    override fun readFirmwareVersion(listener: ResultCallback<String>) {
        DebugLog.info("BLE_CBT", "readFirmwareVersion" )
        readCharacteristic("firmware", FIRMWARE_REVISION_UUID, listener)
    }

    override fun readModelNumber(listener: ResultCallback<String>) {
        DebugLog.info("BLE_CBT", "readModelNumber" )
        readCharacteristic("model", MODEL_NUMBER_UUID, listener)
    }

    override fun readSerialNumber(listener: ResultCallback<String>) {
        DebugLog.info("BLE_CBT", "readSerialNumber" )
        readCharacteristic("serial", SERIAL_NUMBER_UUID, listener)
    }
}
