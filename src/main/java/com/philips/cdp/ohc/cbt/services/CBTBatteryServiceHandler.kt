/*
 * Reads the battery level and hands it to a ResultCallback as an Int. readBatteryLevel logs, then
 * delegates to a private helper. The helper reads inside runAsync, parses the bytes and reports
 * either the value or an error.
 */
package com.philips.cdp.ohc.cbt.services

import battery.BatteryServiceHandler
import callbacks.DeviceQueryApi
import callbacks.ResultCallback
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.Peripheral
import app.ble.gatt.Uuid
import zalvoria.ble.readInteger
import app.ble.DebugLog

class CBTBatteryServiceHandler(peripheral: Peripheral) : BatteryServiceHandler(peripheral), DeviceQueryApi {

    private fun readCharacteristic(charUUID: Uuid, listener: ResultCallback<Int>) {
        runAsync(block = {
            try {
                // The named argument targets the inherited single-argument read. This helper takes
                // charUUID and a listener, so it cannot be the target.
                val bytes = readCharacteristic(characteristicUUID = charUUID)
                // unsigned 8-bit format
                val readInteger = bytes.readInteger(17)
                DebugLog.info("BLE_CBT", "CBTBatteryServiceHandler : readCharacteristic: $readInteger" )
                // A failed parse reports code -1. A BLEError keeps its own code and falls back to
                // the same message when it has no description.
                if (readInteger != null) {
                    listener.onResult(readInteger.toInt())
                } else {
                    listener.onError(-1, "battery level : read error")
                }
            } catch (e: BLEError) {
                listener.onError(e.errorCode, e.errorDescription ?: "battery level : read error")
            }
        })
    }

    override fun readBatteryLevel(listener: ResultCallback<Int>) {
        DebugLog.info("BLE_CBT", "CBTBatteryServiceHandler : readBatteryLevel" )
        readCharacteristic(CHARACTERISTIC_UUID, listener)
    }
}
