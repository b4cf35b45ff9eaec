/*
 * Implements the client operations with the BLUETOOTH permission and the platform calls that take
 * their data from the characteristic or descriptor object. Each checked operation first tests the
 * permission and returns false or does nothing when it is missing. It then forwards to the handle
 * from currentGatt and returns false when there is none yet. Framework callbacks are relayed to
 * the listener, and the older callback shapes supply values read from the objects themselves.
 * SnowConeGattClient and TiramisuGattClient build on this class.
 */
package app.bluetooth.gatt

import android.Manifest.permission.BLUETOOTH
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import annotations.SerializationConstructor
import app.permissions.PermissionChecker

internal open class MarshmallowGattClient(
    bluetoothDevice: BluetoothDevice,
    context: Context,
    listener: GattClient.GattCallbackListener
) : GattClient(bluetoothDevice, context, listener) {

    override fun close() {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientMarshmallow",
            BLUETOOTH
        )
        if (!hasPermission) {
            return
        }
        // With no handle yet, nothing is closed.
        currentGatt()?.close()
    }

    override fun connect(): Boolean {
        return connectGatt(BLUETOOTH)
    }

    override fun disconnect() {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientMarshmallow",
            BLUETOOTH
        )
        if (!hasPermission) {
            return
        }
        currentGatt()?.disconnect()
    }

    override fun discoverServices(): Boolean {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientMarshmallow",
            BLUETOOTH
        )
        if (!hasPermission) {
            return false
        }
        // This only starts discovery; the outcome comes later through onServicesDiscovered.
        return currentGatt()?.discoverServices() ?: false
    }

    override fun isDeviceBonded(bluetoothDevice: BluetoothDevice): Boolean {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientMarshmallow",
            BLUETOOTH
        )
        if (!hasPermission) {
            return false
        }
        // Without the permission this reports the device as not bonded, so connectGatt then
        // connects with autoConnect false.
        return bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED
    }

    override fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientMarshmallow",
            BLUETOOTH
        )
        if (!hasPermission) {
            return false
        }
        return currentGatt()?.readCharacteristic(characteristic) ?: false
    }

    @SuppressLint("MissingPermission")
    override fun requestConnectionPriority(priority: Int) {
        // This call forwards straight to the handle, with no permission check. Nothing is
        // returned, so a missing handle goes unnoticed.
        currentGatt()?.requestConnectionPriority(priority)
    }

    override fun requestMtu(mtu: Int): Boolean {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientMarshmallow",
            BLUETOOTH
        )
        if (!hasPermission) {
            return false
        }
        return currentGatt()?.requestMtu(mtu) ?: false
    }

    override fun setCharacteristicNotification(
        characteristic: BluetoothGattCharacteristic,
        enable: Boolean
    ): Boolean {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientMarshmallow",
            BLUETOOTH
        )
        if (!hasPermission) {
            return false
        }
        return currentGatt()?.setCharacteristicNotification(characteristic, enable) ?: false
    }

    override fun writeCharacteristic(
        characteristic: BluetoothGattCharacteristic,
        data: ByteArray,
        writeType: Int
    ): Boolean {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientMarshmallow",
            BLUETOOTH
        )
        if (!hasPermission) {
            return false
        }

        // The older write call sends whatever value and write type the characteristic object
        // holds, so both must be stored on it first. The caller's characteristic keeps these
        // settings after the call.
        characteristic.setValue(data)
        characteristic.writeType = writeType
        return currentGatt()?.writeCharacteristic(characteristic) ?: false
    }

    override fun writeDescriptor(
        descriptor: BluetoothGattDescriptor,
        data: ByteArray
    ): Boolean {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientMarshmallow",
            BLUETOOTH
        )
        if (!hasPermission) {
            return false
        }

        // Same pattern as writeCharacteristic: the older descriptor write sends the value stored
        // on the descriptor object.
        descriptor.value = data
        return currentGatt()?.writeDescriptor(descriptor) ?: false
    }

    @SerializationConstructor
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        // The two-argument callback carries no value, so the bytes are read from the
        // characteristic at the moment the event is handled.
        listener.onCharacteristicChanged(gatt, characteristic, characteristic.value)
    }

    @SerializationConstructor
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        // Supplies the characteristic's stored value as the read data, after status in the
        // listener's argument order.
        listener.onCharacteristicRead(gatt, characteristic, status, characteristic.value)
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        listener.onCharacteristicWrite(gatt, characteristic, status)
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        // The handle argument is dropped, and the listener gets only the status and the new state.
        listener.onConnectionStateChange(status, newState)
    }

    @SerializationConstructor
    override fun onDescriptorRead(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        // Like the characteristic read, this takes the bytes from the descriptor object.
        listener.onDescriptorRead(gatt, descriptor, status, descriptor.value)
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        listener.onDescriptorWrite(gatt, descriptor, status)
    }

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        listener.onMtuChanged(gatt, mtu, status)
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
        listener.onReadRemoteRssi(gatt, rssi, status)
    }

    override fun onReliableWriteCompleted(gatt: BluetoothGatt, status: Int) {
        listener.onReliableWriteCompleted(gatt, status)
    }

    override fun onServiceChanged(gatt: BluetoothGatt) {
        listener.onServiceChanged()
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        listener.onServicesDiscovered(status)
    }

    /**
     * Every operation here and in the subclasses reaches the handle through this method, so
     * overriding it redirects them all.
     */
    protected open fun currentGatt(): BluetoothGatt? {
        return this.gatt
    }

    companion object
}
