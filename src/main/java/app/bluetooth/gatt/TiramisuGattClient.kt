/*
 * Overrides only the writes and the read and change callbacks, using the platform calls that carry
 * the bytes as arguments. Everything else, including the BLUETOOTH_CONNECT checks, comes from
 * SnowConeGattClient.
 */
package app.bluetooth.gatt

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothStatusCodes
import android.content.Context
import app.permissions.PermissionChecker

internal open class TiramisuGattClient(
    bluetoothDevice: BluetoothDevice,
    context: Context,
    listener: GattClient.GattCallbackListener
) : SnowConeGattClient(bluetoothDevice, context, listener) {

    override fun writeCharacteristic(
        characteristic: BluetoothGattCharacteristic,
        data: ByteArray,
        writeType: Int
    ): Boolean {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientTiramisu",
            BLUETOOTH_CONNECT
        )
        if (!hasPermission) {
            return false
        }
        // The newer write returns a status code rather than a Boolean, and only SUCCESS yields
        // true. With no handle the left side is null, which also compares unequal and gives false.
        // The data is passed as an argument, not stored on the characteristic.
        return currentGatt()?.writeCharacteristic(
            characteristic,
            data,
            writeType
        ) == BluetoothStatusCodes.SUCCESS
    }

    override fun writeDescriptor(
        descriptor: BluetoothGattDescriptor,
        data: ByteArray
    ): Boolean {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientTiramisu",
            BLUETOOTH_CONNECT
        )
        if (!hasPermission) {
            return false
        }
        // Same status-code comparison as writeCharacteristic, so a missing handle again gives
        // false.
        return currentGatt()?.writeDescriptor(
            descriptor,
            data
        ) == BluetoothStatusCodes.SUCCESS
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ) {
        // The value comes with the event, instead of being read from the characteristic object as
        // in the inherited two-argument form.
        listener.onCharacteristicChanged(gatt, characteristic, value)
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        status: Int
    ) {
        // The framework passes the value before the status, but the listener takes status first,
        // so the two are swapped here.
        listener.onCharacteristicRead(gatt, characteristic, status, value)
    }

    override fun onDescriptorRead(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int,
        value: ByteArray
    ) {
        listener.onDescriptorRead(gatt, descriptor, status, value)
    }

    companion object
}
