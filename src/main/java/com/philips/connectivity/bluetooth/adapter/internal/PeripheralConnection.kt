package com.philips.connectivity.bluetooth.adapter.internal

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import app.ble.gatt.Uuid
import app.bluetooth.gatt.GattConnection
import app.logging.BluetoothAdapterLog
import ble.GattService
import ble.PermissionChecker
import com.philips.connectivity.bluetooth.adapter.AndroidCentral

/**
 * What one peripheral holds while it is used: the platform device, its GATT connection and the
 * services discovered on it. The states of the peripheral and of the GATT set-up work on it.
 */
internal class PeripheralConnection(
    val device: BluetoothDevice,
    val central: AndroidCentral,
    val bondInitiator: AndroidPeripheral.BondInitiator?,
    private val connectionPriority: Int
) {
    private var gattCallback: GattConnection.GattCallback? = null

    var peripheral: AndroidPeripheral? = null
        private set

    /**
     * The open GATT connection; null before connect and after disconnect.
     */
    var gatt: GattConnection? = null
        private set

    val gattConnection: GattConnection?
        get() = gatt

    /**
     * When the last connection was released, in milliseconds.
     */
    var timestamp: Long = 0L

    var services: List<GattService> = emptyList()
        private set

    /**
     * The advertised name; empty when unknown or when the connect permission is missing.
     */
    val name: String
        get() = if (PermissionChecker.isClassAllowed(CLASS_NAME)) device.name ?: "" else ""

    /**
     * Routes characteristic events of the connection to the characteristic they concern.
     */
    private val characteristicEvents = object : GattConnection.GattCallback {
        override fun onConnectionStateChange(connection: GattConnection, status: Int, state: Int) {}

        override fun onMtuChanged(connection: GattConnection, mtu: Int, status: Int) {}

        override fun onServicesChanged(connection: GattConnection) {}

        override fun onCharacteristicRead(
            connection: GattConnection,
            characteristic: BluetoothGattCharacteristic,
            status: Int,
            value: ByteArray?
        ) {
            findCharacteristic(characteristic)?.onRead(status, value)
        }

        override fun onCharacteristicWrite(connection: GattConnection, characteristic: BluetoothGattCharacteristic, status: Int) {
            findCharacteristic(characteristic)?.onWrite(status)
        }

        override fun onCharacteristicChanged(connection: GattConnection, characteristic: BluetoothGattCharacteristic, value: ByteArray?) {
            findCharacteristic(characteristic)?.onChanged(value)
        }

        override fun onDescriptorWrite(connection: GattConnection, descriptor: BluetoothGattDescriptor, status: Int) {
            findCharacteristic(descriptor.characteristic)?.onDescriptorWrite(status)
        }
    }

    fun setGattCallback(callback: GattConnection.GattCallback) {
        gattCallback = callback
    }

    fun setPeripheral(peripheral: AndroidPeripheral) {
        this.peripheral = peripheral
    }

    /**
     * Opens a GATT connection to the device; events go to the peripheral's callback first.
     */
    fun connect() {
        val callback = checkNotNull(gattCallback) { "No GATT callback set" }
        gatt?.close()
        services = emptyList()
        BluetoothAdapterLog.logDebug(CLASS_NAME, "Connecting GATT to ${device.address}.")
        gatt = GattConnection(
            central.getApplicationContext(),
            central,
            callback,
            device,
            connectionPriority,
            central.getInternalHandler()
        ).also { it.addCallback(characteristicEvents) }
    }

    /**
     * Rebuilds the services from what the connection discovered.
     */
    fun updateServices() {
        services = gatt?.services.orEmpty().filterNotNull().map { platformService ->
            GattService(platformService).also { service ->
                platformService.characteristics.forEach { service.addCharacteristic(AndroidCharacteristic(service, it, this)) }
            }
        }
        BluetoothAdapterLog.logDebug(CLASS_NAME, "Discovered ${services.size} services on ${device.address}.")
    }

    fun findService(uuid: Uuid): GattService? = services.find { it.uuid == uuid }

    private fun findCharacteristic(characteristic: BluetoothGattCharacteristic): AndroidCharacteristic? =
        services.asSequence().flatMap { it.characteristics }.find {
            it.gattCharacteristic === characteristic ||
                (it.gattCharacteristic.uuid == characteristic.uuid && it.gattCharacteristic.instanceId == characteristic.instanceId)
        }

    /**
     * Closes the connection and forgets its services.
     */
    fun disconnect() {
        gatt?.close()
        gatt = null
        services = emptyList()
    }

    companion object {
        private const val CLASS_NAME = "PeripheralConnection"
    }
}
