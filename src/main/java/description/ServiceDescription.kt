package description

import app.ble.gatt.Uuid
import com.philips.connectivity.bluetooth.services.handlers.common.description.CharacteristicDescription

/**
 * Describes a GATT service handled by a ServiceHandler: its UUID and the characteristics that the
 * handler sets up and receives updates for.
 */
data class ServiceDescription(
    val uuid: Uuid,
    val characteristics: Set<CharacteristicDescription>,
)
