/*
 * Describes a GATT service by its UUID and characteristics, with lookup by UUID.
 */
package app.ble.gatt

import com.philips.connectivity.bluetooth.gatt.Characteristic

interface GattService {
    val uuid: Uuid
    fun getCharacteristic(uuid: Uuid): Characteristic?
    val characteristics: List<Characteristic>
}
