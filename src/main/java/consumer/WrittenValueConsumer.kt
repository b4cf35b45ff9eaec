package consumer

import app.ble.gatt.Uuid
import com.philips.connectivity.bluetooth.api.BLEError

/**
 * Told when a write to a described characteristic has finished; error is null on success.
 */
fun interface WrittenValueConsumer {
    fun onWritten(serviceUUID: Uuid, characteristicUUID: Uuid, bytes: ByteArray, error: BLEError?)
}
