/*
 * Adapts a platform BluetoothGattService to the app's GattService interface, reading the UUID from
 * the platform object on each access while keeping characteristics in its own list, which grows
 * only through addCharacteristic.
 */
package ble

import android.bluetooth.BluetoothGattService
import app.ble.gatt.GattService as BtGattService
import app.ble.gatt.Uuid
import com.philips.connectivity.bluetooth.adapter.internal.AndroidCharacteristic

/**
 * Wraps a [BluetoothGattService] together with the characteristics added to it.
 */
class GattService internal constructor(private val service: BluetoothGattService) : BtGattService {
    /**
     * Goes through the string form to turn the platform UUID into the app's Uuid type.
     */
    override val uuid: Uuid
        get() = Uuid.fromString(service.uuid.toString())
    override val characteristics = mutableListOf<AndroidCharacteristic>()

    fun addCharacteristic(characteristic: AndroidCharacteristic) {
        characteristics.add(characteristic)
    }

    /**
     * Returns the first added characteristic with an equal UUID, or null if none matches.
     */
    override fun getCharacteristic(uuid: Uuid): AndroidCharacteristic? =
        characteristics.find { it.uuid == uuid }
}
