/*
 * Describes the toothbrush for scanning and connection. It provides a scan filter and the
 * advertised service UUID, both built from the pairing UUID, plus names and a scan mode. For a
 * connected peripheral it supplies the service handlers.
 */
package device.toothbrush

import app.ble.gatt.Uuid
import bluetooth.scan.ScanFilterProvider
import bluetooth.scan.ScanSpec
import com.philips.cdp.ohc.cbt.services.CBTDeviceInformationServiceHandler
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.api.ServiceHandler
import com.philips.connectivity.bluetooth.gatt.ScanFilter
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.ByteStreamingServiceHandler

class ToothbrushDevice : ScanSpec, ScanFilterProvider {
    /**
     * The primary UUID is kept separately from the pairing UUID that scanning uses.
     */
    override val serviceUuid = PRIMARY_UUID
    private val manufacturer = "Acme"
    private val model = "NA"
    val pairingUuid = PAIRING_UUID
    /**
     * Returns the pairing UUID, so this property and the scan filter always match.
     */
    override val serviceUuids: Uuid
        get() = pairingUuid
    override val scanFilter = ScanFilter(setOf(pairingUuid))

    override val deviceName = "Acme Toothbrush"

    override val displayName = "Acme Toothbrush"
    /**
     * Passed through to the scanning code exactly as written.
     */
    override val scanMode = 10

    /**
     * Creates new handlers on every call, in a fixed order: device information first, then byte
     * streaming.
     */
    override fun getServiceHandlers(peripheral: Peripheral): List<ServiceHandler> {
        return listOf(
            CBTDeviceInformationServiceHandler(
                peripheral
            ),

        ByteStreamingServiceHandler.createExtended(peripheral)
        )
    }


    companion object {
        val PRIMARY_UUID = Uuid.fromString("10000000-0000-0000-0000-0002a5d50002")
        private val PAIRING_UUID = Uuid.fromString("e50ba3c0-af04-4564-92ad-fef019489de6")
    }
}
