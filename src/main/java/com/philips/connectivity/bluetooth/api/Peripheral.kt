/*
 * Describes a remote BLE device: its identity, connection state, MTU, discovered services and
 * registered handlers. It offers connect and disconnect control plus suspend GATT read, write and
 * notification calls that report failure by throwing BLEError. Progress reaches PeripheralListener
 * callbacks. The connection callbacks have empty defaults, so a listener only has to implement
 * discovery, setup completion and error.
 */
package com.philips.connectivity.bluetooth.api

import app.ble.gatt.GattService
import app.ble.gatt.Uuid
import bluetooth.scan.ScanSpec
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.internal.util.InternalStorageProvider
import com.philips.connectivity.bluetooth.internal.util.TemporaryConnectionStorage

interface Peripheral {

    @Suppress("EnumEntryName")
    public enum class State {
        Disconnected,
        Disconnecting,
        Connecting,
        SettingUpServiceHandlers,
        SetupComplete
    }

    val address: String
    val name: String

    val bondState: ScanSpec
    val state: State

    val mtu: Int

    /**
     * List of services discovered from the peripheral.
     */
    val characteristics: List<GattService>

    /**
     * List of registered service handlers for the peripheral.
     */
    val serviceHandlers: List<ServiceHandler>
    val executor: TemporaryConnectionStorage
    val deviceInfo: InternalStorageProvider


    fun addListener(listener: PeripheralListener)

    fun setAutoReconnect(autoReconnect: Boolean)

    /**
     * Connects to the peripheral
     */
    fun connect()

    /**
     * Disconnects from the peripheral
     */
    fun disconnect()

    @Throws(BLEError::class)
    suspend fun writeCharacteristic(serviceUUID: Uuid, characteristicUUID: Uuid, bytes: ByteArray, writeType: Characteristic.WriteType)

    @Throws(BLEError::class)
    suspend fun readCharacteristic(serviceUUID: Uuid, characteristicUUID: Uuid): ByteArray

    @Throws(BLEError::class)
    suspend fun setCharacteristicNotification(serviceUUID: Uuid, characteristicUUID: Uuid, enable: Boolean)


    /**
     * onConnected and onDisconnected default to doing nothing, while the other three callbacks
     * have no default and must be overridden.
     */
    interface PeripheralListener {

        fun onConnected(peripheral: Peripheral) {}

        fun onDisconnected(peripheral: Peripheral) {}

        fun onServicesDiscovered(peripheral: Peripheral)

        fun onSetupComplete(peripheral: Peripheral)

        fun onError(peripheral: Peripheral, error: BLEError)
    }
}
