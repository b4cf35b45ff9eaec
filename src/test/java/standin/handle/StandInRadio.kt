package standin.handle

import app.ble.gatt.AdvertisementData
import bluetooth.BluetoothSharedInstance
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.CentralManager
import com.philips.connectivity.bluetooth.api.KeyValueStore
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import kotlinx.coroutines.asCoroutineDispatcher
import philips.ohc.profile.OhcDeviceProfile
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * One radio for the whole test process (the library's shared instance can be set up only once):
 * the stand-in central with one stand-in toothbrush in range, and the app's profile of it registered
 * (the tests of the app's parts below its start).
 */
object StandInRadio {

    private class MemoryStore : KeyValueStore {
        private val map = HashMap<String, String>()
        override fun get(key: String, defaultValue: String?) = map[key] ?: defaultValue
        override fun put(key: String, value: String) { map[key] = value }
        override fun remove(key: String) { map.remove(key) }
        override val keys: List<String> get() = map.keys.toList()
    }

    val central = StandInCentral()
    val handle = StandInHandle.toothbrush("C0:FF:EE:00:00:01", "Acme OHC")

    init {
        central.bringIntoRange(handle)
        BluetoothSharedInstance.initialize(
            central, MemoryStore(), Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        )
        BluetoothSharedInstance.getCentral().restorePeripherals(listOf(OhcDeviceProfile()))
    }

    /**
     * The phone of an app that AppHostRunner starts as a new process (the runner set the process's central
     * aside): a radio of its own with a toothbrush in range, up before the app's central, which takes it and
     * registers the app's own profiles on it.
     */
    class Phone {
        val handle = StandInHandle.toothbrush("C0:FF:EE:00:00:01", "Acme OHC")
        val central = StandInCentral().also { it.bringIntoRange(handle) }

        init {
            BluetoothSharedInstance.initialize(central, MemoryStore(), Executors.newSingleThreadExecutor().asCoroutineDispatcher())
        }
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
            BluetoothSharedInstance.getCentral().createPeripheral(handle.address, OhcDeviceProfile.serviceUuid)!! else scan()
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
