/*
 * Wraps one platform GATT characteristic for the characteristic API. Reads, writes and
 * notification switches are issued on the connection's GattConnection. PeripheralConnection routes
 * the platform results back into onRead, onWrite, onChanged and onDescriptorWrite, which turn a
 * status into a BLEError or null and pass it to the single listener. A read or notification switch
 * refused for missing authentication while the device is bonding is held in one pending slot, and
 * onAuthResult, driven by bond-state changes, either reruns it or reports its failure. A failure
 * to issue any operation is reported at once through the callback its result would use.
 */
package com.philips.connectivity.bluetooth.adapter.internal

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import app.ble.gatt.GattService
import app.ble.gatt.Uuid
import app.logging.BluetoothAdapterLog
import com.philips.connectivity.bluetooth.api.AttError
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.CharacteristicError
import com.philips.connectivity.bluetooth.gatt.Characteristic
import java.util.UUID

/**
 * A characteristic of a connected peripheral, backed by the platform [BluetoothGattCharacteristic].
 * Results go to the one [Callback] last set: a read value through onCharacteristicChanged (as a
 * notification does), a notification switch through onCharacteristicRead, a write through
 * onCharacteristicWrite.
 */
class AndroidCharacteristic internal constructor(
    private val service: GattService,
    internal val gattCharacteristic: BluetoothGattCharacteristic,
    private val connection: PeripheralConnection
) : Characteristic {

    /**
     * Every method gets the characteristic the event concerns; a null error means success.
     */
    interface Callback {
        fun onCharacteristicRead(characteristic: Characteristic, error: BLEError?)

        fun onCharacteristicWrite(characteristic: Characteristic, error: BLEError?)

        fun onCharacteristicChanged(data: ByteArray?, characteristic: Characteristic, error: BLEError?)
    }

    /**
     * Only one receiver is kept; setListener replaces it, and while it is null every result and
     * failure is dropped.
     */
    private var listener: Callback? = null

    /**
     * An operation refused for missing authentication, kept until the bond attempt ends.
     */
    private var pendingAuthRetry: (() -> Unit)? = null
    /**
     * Reports the held operation's failure when bonding ends without a bond; set and cleared
     * together with pendingAuthRetry.
     */
    private var pendingAuthFailure: (() -> Unit)? = null

    /**
     * Converted through its string form from the platform java.util.UUID to the library's Uuid
     * type.
     */
    override val uuid: Uuid = Uuid.fromString(gattCharacteristic.uuid.toString())

    /**
     * The service this characteristic belongs to.
     */
    override val properties: GattService
        get() = service

    override val isReadable: Boolean
        get() = hasProperty(BluetoothGattCharacteristic.PROPERTY_READ)
    override val isWritable: Boolean
        get() = hasProperty(BluetoothGattCharacteristic.PROPERTY_WRITE)
    override val isWritableWithoutResponse: Boolean
        get() = hasProperty(BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)
    /**
     * Tells whether the characteristic supports notifications, not whether they are switched on;
     * the switched state is notificationEnabled.
     */
    override val isNotifying: Boolean
        get() = hasProperty(BluetoothGattCharacteristic.PROPERTY_NOTIFY)
    override val isIndicatable: Boolean
        get() = hasProperty(BluetoothGattCharacteristic.PROPERTY_INDICATE)

    /**
     * The infix and binds tighter than !=, so this is a bit test on the platform mask: properties
     * 0x0A (read 0x02 plus write 0x08) with PROPERTY_READ gives 0x02, non-zero, so isReadable is
     * true, while PROPERTY_NOTIFY (0x10) gives 0 and isNotifying is false.
     */
    private fun hasProperty(property: Int) = gattCharacteristic.properties and property != 0

    /**
     * Setting it switches notifications (or indications) on the link and writes the client
     * configuration descriptor; the outcome is reported through onCharacteristicRead. The value
     * read back changes once the descriptor write succeeded.
     */
    var notificationEnabled: Boolean
        get() = notifying
        set(value) {
            val gatt = connection.gatt
            // A missing connection or a refused switch ends here without touching either state
            // field, so notificationEnabled keeps its old value.
            if (gatt == null || !gatt.setNotification(gattCharacteristic, value)) {
                listener?.onCharacteristicRead(this, CharacteristicError.CHARACTERISTIC_NOTIFY_FAILURE.toBLEError("setNotification($value) failed for $uuid"))
                return
            }
            // Recorded before the descriptor write so onDescriptorWrite knows which state to
            // confirm.
            requestedNotification = value
            val descriptor = gattCharacteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIGURATION)
            // Without the configuration descriptor there is nothing to write, so the requested
            // state is taken over and success reported immediately.
            if (descriptor == null) {
                notifying = value
                listener?.onCharacteristicRead(this, null)
                return
            }
            // Disabling always writes the disable value; enabling picks notifications when the
            // characteristic supports them and indications otherwise.
            val descriptorValue = when {
                !value -> BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                isNotifying -> BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                else -> BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
            }
            // No result is reported here; the outcome arrives later through onDescriptorWrite.
            gatt.writeDescriptor(descriptor, descriptorValue)
        }

    /**
     * notifying is the confirmed state; requestedNotification is the one still waiting for its
     * descriptor write.
     */
    private var notifying = false
    private var requestedNotification = false

    fun setListener(callback: Callback) {
        listener = callback
    }

    fun read() {
        val gatt = connection.gatt
        if (gatt == null) {
            listener?.onCharacteristicChanged(null, this, CharacteristicError.CHARACTERISTIC_READ_FAILURE.toBLEError("Not connected"))
            return
        }
        // The value comes back through onRead and is handed on via onCharacteristicChanged.
        gatt.readCharacteristic(gattCharacteristic)
    }

    fun write(bytes: ByteArray, writeType: Characteristic.WriteType) {
        val gatt = connection.gatt
        if (gatt == null) {
            listener?.onCharacteristicWrite(this, CharacteristicError.CHARACTERISTIC_WRITE_FAILURE.toBLEError("Not connected"))
            return
        }
        val androidWriteType = when (writeType) {
            Characteristic.WriteType.WithResponse -> BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            Characteristic.WriteType.WithoutResponse -> BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            Characteristic.WriteType.Signed -> BluetoothGattCharacteristic.WRITE_TYPE_SIGNED
        }
        gatt.writeCharacteristic(gattCharacteristic, bytes, androidWriteType)
    }

    /**
     * A read refused for authentication while the device is bonding is held and retried by calling
     * read() again once bonded.
     */
    internal fun onRead(status: Int, value: ByteArray?) {
        if (holdForBond(status, { read() }, { listener?.onCharacteristicChanged(null, this, errorFor(status, CharacteristicError.CHARACTERISTIC_READ_FAILURE)) })) return
        // On a failed status the value is replaced by null, so a listener never sees bytes that
        // came with a failure.
        listener?.onCharacteristicChanged(if (status == BluetoothGatt.GATT_SUCCESS) value else null, this, errorFor(status, CharacteristicError.CHARACTERISTIC_READ_FAILURE))
    }

    /**
     * Writes are never held for bonding; any failed status goes straight to the listener.
     */
    internal fun onWrite(status: Int) {
        listener?.onCharacteristicWrite(this, errorFor(status, CharacteristicError.CHARACTERISTIC_WRITE_FAILURE))
    }

    /**
     * Notifications carry no status, so the error is always null.
     */
    internal fun onChanged(value: ByteArray?) {
        listener?.onCharacteristicChanged(value, this, null)
    }

    /**
     * The state is confirmed before the bond check, so a held switch leaves notifying unchanged
     * until its retry succeeds.
     */
    internal fun onDescriptorWrite(status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            notifying = requestedNotification
        }
        // Copied so the retry reapplies the value requested now, even if requestedNotification
        // changes before bonding ends.
        val requested = requestedNotification
        if (holdForBond(status, { notificationEnabled = requested }, { listener?.onCharacteristicRead(this, errorFor(status, CharacteristicError.CHARACTERISTIC_NOTIFY_FAILURE)) })) return
        listener?.onCharacteristicRead(this, errorFor(status, CharacteristicError.CHARACTERISTIC_NOTIFY_FAILURE))
    }

    /**
     * Called by the central when the bond state of the device changes: an operation held for
     * missing authentication is run again once bonded, and fails when bonding ends without a
     * bond.
     */
    fun onAuthResult(previousBondState: Int, bondState: Int) {
        // With nothing held, bond changes are ignored.
        val retry = pendingAuthRetry ?: return
        val failure = pendingAuthFailure
        when (bondState) {
            BluetoothDevice.BOND_BONDED -> {
                // Cleared before the retry runs, so a retry that is refused again can be held anew
                // instead of being wiped.
                clearPending()
                BluetoothAdapterLog.logDebug(CLASS_NAME, "Bonded, retrying operation on $uuid.")
                retry()
            }
            // BOND_NONE counts as failure only right after BOND_BONDING; other transitions,
            // BOND_BONDING included, keep the operation waiting.
            BluetoothDevice.BOND_NONE -> if (previousBondState == BluetoothDevice.BOND_BONDING) {
                clearPending()
                failure?.invoke()
            }
        }
    }

    private fun clearPending() {
        pendingAuthRetry = null
        pendingAuthFailure = null
    }

    /**
     * Keeps the operation for a retry when it was refused for missing authentication and the
     * device is bonding; returns whether it was kept.
     */
    private fun holdForBond(status: Int, retry: () -> Unit, failure: () -> Unit): Boolean {
        // Both conditions are needed: an authentication status on a device that isn't bonding is
        // reported as an ordinary failure. A newly held operation replaces any one already held.
        if (!isAuthenticationStatus(status) || connection.device.bondState != BluetoothDevice.BOND_BONDING) return false
        pendingAuthRetry = retry
        pendingAuthFailure = failure
        return true
    }

    private fun isAuthenticationStatus(status: Int) =
        status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION || status == BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION

    /**
     * Success gives null. Otherwise AttError.fromValue is tried, and when it has no error for the
     * status, the operation's fallback is used. Both carry the message "Status <status> on
     * <uuid>".
     */
    private fun errorFor(status: Int, fallback: CharacteristicError): BLEError? =
        if (status == BluetoothGatt.GATT_SUCCESS) null
        else AttError.fromValue(status)?.toBLEError("Status $status on $uuid")
            ?: fallback.toBLEError("Status $status on $uuid")

    override fun toString(): String = "AndroidCharacteristic(uuid=$uuid, service=${service.uuid})"

    companion object {
        private const val CLASS_NAME = "AndroidCharacteristic"
        /**
         * Descriptor looked up when switching notifications; a characteristic without it is
         * switched with no write.
         */
        private val CLIENT_CHARACTERISTIC_CONFIGURATION: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
