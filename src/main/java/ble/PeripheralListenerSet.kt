/*
 * Fans out every peripheral callback to each listener currently registered, so several consumers
 * can observe one peripheral through a single PeripheralListener. Each callback forwards its
 * arguments unchanged, errors included, in registration order. Because the set is copy-on-write, a
 * listener that adds or removes listeners while being called does not disturb the dispatch in
 * progress, which runs over a snapshot.
 */
package ble

import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral.PeripheralListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Forwards every peripheral callback to all registered listeners.
 */
internal class PeripheralListenerSet :
    PeripheralListener {
    /**
     * Keeps insertion order and ignores duplicates; every add or remove copies the backing array,
     * which favours frequent dispatch over frequent registration.
     */
    private val listeners = CopyOnWriteArraySet<PeripheralListener>()

    override fun onCharacteristicRead(characteristic: Characteristic, error: BLEError?) {
        listeners.forEach { it.onCharacteristicRead(characteristic, error) }
    }

    override fun onCharacteristicWrite(characteristic: Characteristic, error: BLEError?) {
        listeners.forEach { it.onCharacteristicWrite(characteristic, error) }
    }

    override fun onCharacteristicChanged(value: ByteArray?, characteristic: Characteristic, error: BLEError?) {
        listeners.forEach { it.onCharacteristicChanged(value, characteristic, error) }
    }

    override fun onRssiRead(rssi: Int, error: BLEError?) {
        listeners.forEach { it.onRssiRead(rssi, error) }
    }

    override fun onConnectionFailed(peripheralAddress: String, error: BLEError) {
        listeners.forEach { it.onConnectionFailed(peripheralAddress, error) }
    }

    override fun onServicesDiscoveryFailed(platformPeripheral: PlatformPeripheral, error: BLEError?) {
        listeners.forEach { it.onServicesDiscoveryFailed(platformPeripheral, error) }
    }

    override fun onServicesDiscovered(platformPeripheral: PlatformPeripheral) {
        listeners.forEach { it.onServicesDiscovered(platformPeripheral) }
    }

    override fun onMtuRequested(mtu: Int, error: BLEError?) {
        listeners.forEach { it.onMtuRequested(mtu, error) }
    }

    /**
     * Adding an already registered listener has no effect, so it is still called once per event.
     */
    fun addListener(listener: PeripheralListener) {
        listeners.add(listener)
    }

    /**
     * Removing a listener that was never added is ignored.
     */
    fun removeListener(listener: PeripheralListener) {
        listeners.remove(listener)
    }
}
