package description

import app.ble.gatt.Uuid

/**
 * Receives the new value of a characteristic of a described service.
 */
fun interface ChangeConsumer {
    fun consume(serviceUUID: Uuid, characteristicUUID: Uuid, bytes: ByteArray)
}
