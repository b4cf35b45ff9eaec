/*
 * Repeats the Marshmallow client's operations but checks BLUETOOTH_CONNECT instead of BLUETOOTH,
 * under its own log tag. Every operation, requestConnectionPriority included, follows the same
 * order: check the permission, then forward to currentGatt, returning false or doing nothing when
 * either step fails. Writes still store the value on the characteristic or descriptor object
 * before the older write call. All framework callbacks are inherited unchanged, so listeners see
 * the same event flow as with the parent.
 */
package app.bluetooth.gatt

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import app.permissions.PermissionChecker

internal open class SnowConeGattClient(
    bluetoothDevice: BluetoothDevice,
    context: Context,
    listener: GattClient.GattCallbackListener
) : MarshmallowGattClient(bluetoothDevice, context, listener) {

    override fun close() {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientSnowCone",
            BLUETOOTH_CONNECT
        )
        if (!hasPermission) {
            return
        }
        currentGatt()?.close()
    }

    override fun connect(): Boolean {
        // connectGatt checks BLUETOOTH_CONNECT here, and isDeviceBonded checks it again to choose
        // autoConnect.
        return connectGatt(BLUETOOTH_CONNECT)
    }

    override fun disconnect() {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientSnowCone",
            BLUETOOTH_CONNECT
        )
        if (!hasPermission) {
            return
        }
        currentGatt()?.disconnect()
    }

    override fun discoverServices(): Boolean {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientSnowCone",
            BLUETOOTH_CONNECT
        )
        if (!hasPermission) {
            return false
        }
        return currentGatt()?.discoverServices() ?: false
    }

    override fun isDeviceBonded(bluetoothDevice: BluetoothDevice): Boolean {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientSnowCone",
            BLUETOOTH_CONNECT
        )
        if (!hasPermission) {
            return false
        }
        // Returns false when the permission is missing, which makes connectGatt use autoConnect
        // false even for a bonded device.
        return bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED
    }

    override fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientSnowCone",
            BLUETOOTH_CONNECT
        )
        if (!hasPermission) {
            return false
        }
        return currentGatt()?.readCharacteristic(characteristic) ?: false
    }

    /**
     * Here the request is gated on BLUETOOTH_CONNECT. When that permission is missing, or there is
     * no handle, the request is skipped without any signal to the caller.
     */
    override fun requestConnectionPriority(priority: Int) {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientSnowCone",
            BLUETOOTH_CONNECT
        )
        if (!hasPermission) {
            return
        }
        currentGatt()?.requestConnectionPriority(priority)
    }

    override fun requestMtu(mtu: Int): Boolean {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientSnowCone",
            BLUETOOTH_CONNECT
        )
        if (!hasPermission) {
            return false
        }
        // Starts the MTU exchange; the agreed size arrives later through onMtuChanged.
        return currentGatt()?.requestMtu(mtu) ?: false
    }

    override fun setCharacteristicNotification(
        characteristic: BluetoothGattCharacteristic,
        enable: Boolean
    ): Boolean {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientSnowCone",
            BLUETOOTH_CONNECT
        )
        if (!hasPermission) {
            return false
        }
        // This changes only local notification delivery. Enabling it on the remote device is a
        // separate step, such as a writeDescriptor on the characteristic's configuration
        // descriptor.
        return currentGatt()?.setCharacteristicNotification(characteristic, enable) ?: false
    }

    override fun writeCharacteristic(
        characteristic: BluetoothGattCharacteristic,
        data: ByteArray,
        writeType: Int
    ): Boolean {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClientSnowCone",
            BLUETOOTH_CONNECT
        )
        if (!hasPermission) {
            return false
        }

        // Stores the data and write type on the caller's characteristic so the older write call
        // picks them up. TiramisuGattClient replaces this with a call that takes them as
        // arguments.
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
            "GattClientSnowCone",
            BLUETOOTH_CONNECT
        )
        if (!hasPermission) {
            return false
        }

        // The bytes are also stored on the descriptor before writing, so the descriptor keeps them
        // after the call.
        descriptor.value = data
        return currentGatt()?.writeDescriptor(descriptor) ?: false
    }

    companion object
}
