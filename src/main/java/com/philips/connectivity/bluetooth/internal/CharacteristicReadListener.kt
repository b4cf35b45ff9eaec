/*
 * Completes a suspended characteristic read when the platform peripheral reports a change whose
 * properties UUID matches the service UUID and whose own UUID matches the characteristic UUID. It
 * then resumes the wrapped continuation with the bytes or with the error.
 * ReadCharacteristicCancellation removes such a listener from the peripheral and the connection
 * listeners when invoked.
 */
package com.philips.connectivity.bluetooth.internal

import app.ble.gatt.Uuid
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import com.philips.connectivity.bluetooth.internal.util.ContinuationWrapper
import com.philips.connectivity.bluetooth.internal.util.resumeWithException
import com.philips.connectivity.bluetooth.internal.util.resumeWithValue

internal class CharacteristicReadListener(
    private val serviceUUID: Uuid,
    private val characteristicUUID: Uuid,
    private val continuation: ContinuationWrapper<ByteArray>,
) : PlatformPeripheral.PeripheralListener {

    override fun onCharacteristicChanged(bytes: ByteArray?, characteristic: Characteristic, e: BLEError?) {
        if (characteristic.properties.uuid != serviceUUID) {
            // Ignore characteristic changed events of other services
            return
        }
        if (characteristic.uuid != characteristicUUID) {
            // Ignore characteristic changed events of other characteristics
            return
        }
        // A null error means success, and a null byte array is passed on as an empty array, so the
        // continuation never gets a null value.
        if (e == null) {
            val value = bytes ?: byteArrayOf()
            continuation.resumeWithValue(value)
        } else {
            continuation.resumeWithException(e)
        }
    }
}
