/*
 * Delivers a changed characteristic value to one service handler, keyed by the characteristic's
 * service uuid and its own uuid.
 */
package com.philips.connectivity.bluetooth.internal

import com.philips.connectivity.bluetooth.api.ServiceHandler
import com.philips.connectivity.bluetooth.gatt.Characteristic

internal class CharacteristicChangedAction(
    private val serviceHandler: ServiceHandler,
    private val characteristic: Characteristic,
    private val bytes: ByteArray?,
) {
    suspend operator fun invoke() {
        // A null value is passed on as an empty array, so handlers never receive null.
        serviceHandler.onCharacteristicChanged(characteristic.properties.uuid, characteristic.uuid, bytes ?: byteArrayOf())
    }
}
