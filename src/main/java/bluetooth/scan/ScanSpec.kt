/*
 * Describes a scan target: names, service UUIDs, a scan mode and per-peripheral service handlers.
 * toScanFilter builds its default filter from serviceUuids and deviceName.
 */
package bluetooth.scan

import app.ble.gatt.Uuid
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.api.ServiceHandler

interface ScanSpec {
    val displayName: String
    val serviceUuid: Uuid
    val serviceUuids: Uuid
    val scanMode: Int
    val deviceName: String
    fun getServiceHandlers(peripheral: Peripheral): List<ServiceHandler>
}
