/*
 * Wraps one Bluetooth LE GATT connection to a single device behind a fixed set of operations, with
 * subclasses supplying the permission checks and platform calls for each Android level. The client
 * is itself the framework callback: connectGatt registers it, so framework events reach the
 * subclass overrides, which hand them on to the GattCallbackListener. The handle obtained by
 * connectGatt is the shared state every operation reads. Until connect has produced a handle,
 * reads, writes and discovery find nothing to act on.
 */
package app.bluetooth.gatt

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Context
import app.logging.BluetoothAdapterLog
import app.permissions.PermissionChecker

internal abstract class GattClient(
    private val device: BluetoothDevice,
    private val context: Context,
    protected val listener: GattCallbackListener
) : BluetoothGattCallback() {
    /**
     * Set only by connectGatt and stays null until a connection attempt returns a handle.
     * Subclasses can read it but cannot replace it.
     */
    protected var gatt: BluetoothGatt? = null
        private set
    /**
     * Reads whatever the handle currently holds, so it is empty before connecting and before
     * service discovery has filled the handle's list.
     */
    val services: List<BluetoothGattService>
        get() = gatt?.services ?: emptyList()

    abstract fun close()

    abstract fun connect(): Boolean

    /**
     * Returns false without touching the handle when the given permission is missing. The bond
     * state picks autoConnect: a bonded device is connected with autoConnect true, any other with
     * false. A true result only means a handle was obtained; the actual link state arrives later
     * through onConnectionStateChange.
     */
    fun connectGatt(permission: String): Boolean {
        val hasPermission = PermissionChecker.checkPermission(
            "ConnectivityBluetoothAdapter",
            "GattClient",
            permission
        )
        if (!hasPermission) {
            return false
        }
        gatt = device.connectGatt(
            context,
            isDeviceBonded(device),
            this,
            BluetoothDevice.TRANSPORT_LE
        )
        if (gatt == null) {
            BluetoothAdapterLog.logError("GattClient", "Unable to connect GATT client.")
            return false
        }
        BluetoothAdapterLog.logWarning("GattClient", "GATT client connected.")
        return true
    }

    abstract fun disconnect()

    abstract fun discoverServices(): Boolean

    abstract fun isDeviceBonded(bluetoothDevice: BluetoothDevice): Boolean

    abstract fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean

    abstract fun requestConnectionPriority(priority: Int)

    abstract fun requestMtu(mtu: Int): Boolean

    abstract fun setCharacteristicNotification(
        characteristic: BluetoothGattCharacteristic,
        enable: Boolean
    ): Boolean

    abstract fun writeCharacteristic(
        characteristic: BluetoothGattCharacteristic,
        data: ByteArray,
        writeType: Int
    ): Boolean

    abstract fun writeDescriptor(
        descriptor: BluetoothGattDescriptor,
        data: ByteArray
    ): Boolean

    companion object

    /**
     * Receives the events the subclasses forward. Read and change events carry the value bytes as
     * a separate argument, so every platform level delivers them the same way.
     */
    internal interface GattCallbackListener {
        fun onMtuChanged(
            bluetoothGatt: BluetoothGatt,
            mtu: Int,
            status: Int
        )

        fun onServiceChanged()

        fun onServicesDiscovered(status: Int)

        fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            data: ByteArray
        )

        fun onConnectionStateChange(status: Int, newState: Int)

        fun onReliableWriteCompleted(
            bluetoothGatt: BluetoothGatt,
            status: Int
        )

        fun onCharacteristicWrite(
            bluetoothGatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        )

        fun onReadRemoteRssi(
            bluetoothGatt: BluetoothGatt,
            rssi: Int,
            status: Int
        )

        fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int,
            data: ByteArray
        )

        fun onDescriptorRead(
            bluetoothGatt: BluetoothGatt,
            descriptor: BluetoothGattDescriptor,
            status: Int,
            data: ByteArray
        )

        fun onDescriptorWrite(
            bluetoothGatt: BluetoothGatt,
            descriptor: BluetoothGattDescriptor,
            status: Int
        )
    }
}
