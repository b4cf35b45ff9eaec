/*
 * Describes the BLE toothbrush peripheral for scanning and connecting: its names, the service
 * UUIDs and a scan filter, plus the set of GATT service handlers created for each connected
 * peripheral. Scanning matches on the secondary UUID held in the companion object. The public
 * serviceUuid can be read without an instance.
 */
package philips.ohc.profile

import bluetooth.scan.ScanFilterProvider
import bluetooth.scan.ScanSpec
import app.ble.gatt.Uuid
import com.philips.cdp.ohc.cbt.services.CBTBatteryServiceHandler
import com.philips.cdp.ohc.cbt.services.CBTElviVikServiceHandler
import com.philips.cdp.ohc.cbt.services.CBTDeviceDiagnosticServicesHandler
import com.philips.cdp.ohc.cbt.services.CBTDeviceInformationServiceHandler
import com.philips.cdp.ohc.cbt.services.CBTExtendedServiceHandler
import com.philips.cdp.ohc.cbt.services.CBTRoutineServiceHandler
import com.philips.cdp.ohc.cbt.services.CBTSensorServiceHandler
import com.philips.cdp.ohc.cbt.services.CBTZalvoriaServiceHandler
import com.philips.cdp.ohc.cbt.services.storage.CBTStorageService
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.api.ServiceHandler
import com.philips.connectivity.bluetooth.gatt.ScanFilter
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.ByteStreamingServiceHandler

class OhcDeviceProfile : ScanSpec, ScanFilterProvider {

    override val displayName: String
        get() = "Acme Toothbrush"

    /**
     * The scan filter uses serviceUuids, which returns the secondary UUID rather than this one.
     */
    override val serviceUuid = Companion.serviceUuid

    private val vendorName = "Acme OHC"
    /**
     * deviceName returns this value, so scanned devices report "Acme OHC".
     */
    private val modelName = "Acme OHC"
    private val firmwareVersion = "NA"

    private val secondaryServiceUuid = Companion.secondaryServiceUuid

    /**
     * Read only by scanMode below.
     */
    private val maxConnections = 10

    override fun getServiceHandlers(peripheral: Peripheral): List<ServiceHandler> {
        // Builds ten new handler instances on each call, so two peripherals never share a handler.
        return listOf(
                CBTBatteryServiceHandler(peripheral),
                CBTDeviceInformationServiceHandler(peripheral),
                CBTZalvoriaServiceHandler(peripheral),
                CBTRoutineServiceHandler(peripheral),
                CBTDeviceDiagnosticServicesHandler(peripheral),
                CBTExtendedServiceHandler(peripheral),
                CBTStorageService(peripheral),
                CBTSensorServiceHandler(peripheral),
                CBTElviVikServiceHandler(peripheral),
                ByteStreamingServiceHandler.createStandard(peripheral)
        )
    }

    override val deviceName: String
        get() = modelName

    /**
     * Returns a single Uuid despite the plural name, and it is the one the scan filter wraps.
     */
    override val serviceUuids: Uuid
        get() = secondaryServiceUuid

    override val scanMode: Int = maxConnections

    /**
     * Must stay below secondaryServiceUuid. Declared above it, serviceUuids would read the
     * field before it is set. The filter always holds exactly one UUID.
     */
    override val scanFilter = ScanFilter(setOf(serviceUuids))

    companion object {
        // Public so other code can match on it through the companion object without building a
        // profile.
        val serviceUuid: Uuid = Uuid.fromString("10000000-0000-0000-0000-0002a5d50001")

        // Private, so it is reachable from outside only through serviceUuids.
        private val secondaryServiceUuid: Uuid =
                Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d50001")
    }
}
