/*
 * Bridges a peripheral callback to a suspended caller: when a characteristic read callback arrives
 * whose properties UUID and own UUID match the stored pair, it completes the wrapped continuation
 * with Unit, or with the reported error if there is one.
 */
package com.philips.connectivity.bluetooth.internal

import app.ble.gatt.Uuid
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import com.philips.connectivity.bluetooth.internal.util.ContinuationWrapper
import com.philips.connectivity.bluetooth.internal.util.resumeWithException
import com.philips.connectivity.bluetooth.internal.util.resumeWithValue

internal class NotifyOrIndicateListener(
    private val serviceUuid: Uuid,
    private val characteristicUuid: Uuid,
    private val continuation: ContinuationWrapper<Unit>
) : PlatformPeripheral.PeripheralListener {
    override fun onCharacteristicRead(characteristic: Characteristic, bleError: BLEError?) {
        // Callbacks for any other pair are ignored, so the continuation stays pending until a
        // matching callback arrives.
        if (characteristic.properties.uuid == serviceUuid &&
            characteristic.uuid == characteristicUuid
        ) {
            when (bleError) {
                null -> continuation.resumeWithValue(Unit)
                else -> continuation.resumeWithException(bleError)
            }
        }
    }
}
