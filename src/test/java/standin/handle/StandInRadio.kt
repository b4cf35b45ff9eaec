package standin.handle

import app.ble.gatt.AdvertisementData
import app.ble.gatt.Uuid
import bluetooth.BluetoothSharedInstance
import bluetooth.scan.ScanSpec
import com.philips.cdp.ohc.cbt.services.CBTBatteryServiceHandler
import com.philips.cdp.ohc.cbt.services.CBTDeviceDiagnosticServicesHandler
import com.philips.cdp.ohc.cbt.services.CBTDeviceInformationServiceHandler
import com.philips.cdp.ohc.cbt.services.CBTElviVikServiceHandler
import com.philips.cdp.ohc.cbt.services.CBTSensorServiceHandler
import com.philips.cdp.ohc.cbt.services.CBTZalvoriaServiceHandler
import com.philips.cdp.ohc.cbt.services.CBTExtendedServiceHandler
import com.philips.cdp.ohc.cbt.services.CBTRoutineServiceHandler
import com.philips.cdp.ohc.cbt.services.storage.CBTStorageService
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.CentralManager
import com.philips.connectivity.bluetooth.api.KeyValueStore
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.api.ServiceHandler
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.ByteStreamingServiceHandler
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * One radio for the whole test process (the library's shared instance can be set up only once):
 * the stand-in central with one stand-in toothbrush in range, its services registered as the app
 * registers them.
 */
object StandInRadio {

    private class MemoryStore : KeyValueStore {
        private val map = HashMap<String, String>()
        override fun get(key: String, defaultValue: String?) = map[key] ?: defaultValue
        override fun put(key: String, value: String) { map[key] = value }
        override fun remove(key: String) { map.remove(key) }
        override val keys: List<String> get() = map.keys.toList()
    }

    /** The handle's services as the app registers them for a toothbrush. */
    private object ToothbrushSpec : ScanSpec {
        override val displayName = "Toothbrush"
        override val serviceUuid: Uuid = Uuid.fromString("10000000-0000-0000-0000-0002a5d50001")
        override val serviceUuids: Uuid = StandInHandle.HANDLE_SERVICE
        override val scanMode = 10
        override val deviceName = ""
        override fun getServiceHandlers(peripheral: Peripheral): List<ServiceHandler> =
            listOf(
                CBTBatteryServiceHandler(peripheral), CBTDeviceInformationServiceHandler(peripheral),
                CBTZalvoriaServiceHandler(peripheral), CBTRoutineServiceHandler(peripheral),
                CBTDeviceDiagnosticServicesHandler(peripheral), CBTExtendedServiceHandler(peripheral),
                CBTStorageService(peripheral), CBTSensorServiceHandler(peripheral), CBTElviVikServiceHandler(peripheral),
                ByteStreamingServiceHandler.createExtended(peripheral),
            )
    }

    val central = StandInCentral()
    val handle = StandInHandle.toothbrush("C0:FF:EE:00:00:01", "Acme OHC")

    init {
        central.bringIntoRange(handle)
        BluetoothSharedInstance.initialize(
            central, MemoryStore(), Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        )
        BluetoothSharedInstance.getCentral().restorePeripherals(listOf(ToothbrushSpec))
    }

    fun scan(): Peripheral {
        val found = CompletableFuture<Peripheral>()
        val central = BluetoothSharedInstance.getCentral()
        val listener = object : CentralManager.CentralManagerListener {
            override fun onPeripheralDiscovered(peripheral: Peripheral, advertisementData: AdvertisementData) {
                found.complete(peripheral)
            }
            override fun onScanStarted() {}
            override fun onScanStopped() {}
            override fun onError(error: BLEError, description: String?) { found.completeExceptionally(error) }
        }
        central.addListener(listener)
        try {
            central.startScan()
            return found.get(5, TimeUnit.SECONDS)
        } finally {
            central.stopScan()
            central.removeListener(listener)
        }
    }

    fun connected(): Peripheral {
        // a handle still connected from an earlier test does not advertise: the library holds its peripheral
        val peripheral = if (handle.connectionState == PlatformPeripheral.ConnectionState.Connected)
            BluetoothSharedInstance.getCentral().createPeripheral(handle.address, ToothbrushSpec.serviceUuid)!! else scan()
        if (peripheral.state == Peripheral.State.SetupComplete) return peripheral
        val setUp = CompletableFuture<Unit>()
        peripheral.addListener(object : Peripheral.PeripheralListener {
            override fun onServicesDiscovered(peripheral: Peripheral) {}
            override fun onSetupComplete(peripheral: Peripheral) { setUp.complete(Unit) }
            override fun onError(peripheral: Peripheral, error: BLEError) {}
        })
        peripheral.connect()
        setUp.get(10, TimeUnit.SECONDS)
        return peripheral
    }
}
