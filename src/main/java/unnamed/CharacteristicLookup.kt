/*
 * Returns a characteristic or throws, never null, so callers need no null check.
 */
package unnamed

import app.ble.gatt.Uuid
import com.philips.connectivity.bluetooth.api.CharacteristicError
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral

/**
 * Finds a characteristic among the services that a platform peripheral has discovered.
 */
internal object CharacteristicLookup {
    /**
     * A missing service and a missing characteristic end the same way, with one BLE error naming
     * both UUIDs, so the caller cannot tell which step failed.
     */
    fun findCharacteristic(platformPeripheral: PlatformPeripheral, serviceUUID: Uuid, characteristicUUID: Uuid): Characteristic =
        platformPeripheral.getService(serviceUUID)?.getCharacteristic(characteristicUUID)
            ?: throw CharacteristicError.CHARACTERISTIC_NOT_FOUND.toBLEError(
                "Characteristic [$characteristicUUID] for service [$serviceUUID] not found"
            )
}
