/*
 * Abstracts a Bluetooth LE peripheral behind one interface. Callers connect and disconnect, read
 * its address, name, MTU, connection state and discovered GATT services, and issue characteristic
 * reads, writes and notification toggles that each return a Boolean. Outcomes of these operations
 * are reported through callbacks to listeners added with addListener and detached with
 * removeListener.
 */
package com.philips.connectivity.bluetooth.gatt

import app.ble.gatt.GattService
import app.ble.gatt.Uuid
import com.philips.connectivity.bluetooth.api.BLEError

interface PlatformPeripheral {

    fun connect()

    val address: String

    val services: List<GattService>

    val mtu: Int

    fun disconnect()

    fun addListener(listener: PeripheralListener)

    fun writeCharacteristic(
        characteristic: Characteristic,
        value: ByteArray,
        writeType: Characteristic.WriteType,
    ): Boolean

    fun readCharacteristic(characteristic: Characteristic): Boolean

    val name: String

    fun isNotificationEnabled(characteristic: Characteristic): Boolean

    val connectionState: ConnectionState

    enum class ConnectionState {
        Disconnected,
        Disconnecting,
        Connecting,
        Connected,
    }

    /**
     * Every callback has an empty default body, so a listener overrides only the events it needs.
     */
    interface PeripheralListener {

        fun onCharacteristicRead(characteristic: Characteristic, error: BLEError?) {}

        fun onCharacteristicWrite(characteristic: Characteristic, error: BLEError?) {}

        fun onCharacteristicChanged(value: ByteArray?, characteristic: Characteristic, error: BLEError?) {}

        fun onRssiRead(rssi: Int, error: BLEError?) {}

        /**
         * Unlike the other callbacks, the error here is non-null, and the peripheral is identified
         * only by its address string.
         */
        fun onConnectionFailed(peripheralAddress: String, error: BLEError) {}

        fun onServicesDiscoveryFailed(platformPeripheral: PlatformPeripheral, error: BLEError?) {}

        fun onServicesDiscovered(platformPeripheral: PlatformPeripheral) {}

        fun onMtuRequested(mtu: Int, error: BLEError?) {}
    }

    fun getService(serviceUUID: Uuid): GattService?

    fun removeListener(listener: PeripheralListener)

    fun setCharacteristicNotification(characteristic: Characteristic, enable: Boolean): Boolean
}
