/*
 * Wraps one Android GATT client session behind a FIFO queue so that only one read, write, MTU
 * request or discovery is in flight at a time. Public requests add a Runnable to the queue and
 * call processQueue. A queued operation that the session accepts sets busy. The matching session
 * callback, posted to the handler, then notifies every registered GattCallback, clears busy and
 * starts the next operation. Unsolicited events such as notifications, connection changes and
 * service changes are forwarded without touching busy. close() should come last, because it clears
 * both the queue and the listener set.
 */
package app.bluetooth.gatt

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import zalvoria.ble.toHexString
import app.logging.BluetoothAdapterLog
import com.philips.connectivity.bluetooth.adapter.AndroidCentral
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The session is created and asked to connect inside init, so building an instance already starts
 * a connection attempt.
 */
internal class GattConnection(
    private val context: Context,
    private val central: AndroidCentral,
    btGattCallback: GattCallback,
    bluetoothDevice: BluetoothDevice,
    connectionPriority: Int,
    private val handler: Handler
) {

    /**
     * The client handle that every operation goes through; it is assigned once in init, after the
     * listener set holds the constructor's callback.
     */
    private val session: GattClient
    private val device = bluetoothDevice
    /**
     * Written only on the handler thread from connection-state events; it is true only while the
     * last reported state was STATE_CONNECTED.
     */
    var isConnected = false
    /**
     * The last Runnable taken from the queue, which failPendingOnError can run again; only that
     * path resets it to null.
     */
    private var pendingOperation: Runnable? = null

    /**
     * Volatile because it is set by queued Runnables and cleared on the handler thread, while
     * processQueue may be called from other threads that must see the latest value.
     */
    @Volatile
    private var busy = false

    /**
     * Lock-free FIFO, so public methods on any thread can add operations while processQueue polls
     * them under the instance lock.
     */
    private val operationQueue: ConcurrentLinkedQueue<Runnable> = ConcurrentLinkedQueue<Runnable>()
    /**
     * Copy-on-write, so callbacks can be added while a posted event is iterating the set without a
     * ConcurrentModificationException.
     */
    private val callbacks: CopyOnWriteArraySet<GattCallback> = CopyOnWriteArraySet<GattCallback>()

    /**
     * Session events arrive off the handler thread; each override posts its work to handler, so
     * listeners and queue state run in one place, one event at a time.
     */
    private val gattCallback: GattClient.GattCallbackListener = object : GattClient.GattCallbackListener {

        override fun onDescriptorRead(
            gatt: BluetoothGatt,
            descriptor: BluetoothGattDescriptor,
            status: Int,
            value: ByteArray
        ) {
            // Copied before posting so the listeners see the bytes as they were delivered, even if
            // the source array is reused before the post runs.
            val safeValue = defensiveCopy(value)
            handler.post {
                BluetoothAdapterLog.logInfo(
                    "BTGatt",
                    "onDescriptorRead status, characteristic uuid=" +
                            descriptor.characteristic.uuid + ", status=[" + describeStatus(status) + "]."
                )
                for (callback in callbacks) {
                    callback.onDescriptorRead(this@GattConnection, descriptor, status, safeValue)
                }
                // A descriptor read completes the in-flight operation, so the queue is freed here
                // and the next operation is started.
                busy = false
                processQueue()
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            handler.post {
                BluetoothAdapterLog.logInfo(
                    "BTGatt",
                    "onMtuChanged, mtu=[" + mtu + "], status=[" + describeStatus(status) + "]."
                )
                for (callback in callbacks) {
                    callback.onMtuChanged(this@GattConnection, mtu, status)
                }
                busy = false
                processQueue()
            }
        }

        override fun onDescriptorWrite(
            gatt: BluetoothGatt,
            descriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            handler.post {
                BluetoothAdapterLog.logInfo(
                    "BTGatt",
                    "onDescriptorWrite, characteristic uuid=" +
                            descriptor.characteristic.uuid + ", status=[" + describeStatus(status) + "]."
                )
                for (callback in callbacks) {
                    callback.onDescriptorWrite(this@GattConnection, descriptor, status)
                }
                busy = false
                processQueue()
            }
        }

        // Service changes are unsolicited and do not clear busy; a discovery is queued behind any
        // current operation before listeners are told.
        override fun onServiceChanged() {
            handler.post {
                BluetoothAdapterLog.logInfo("BTGatt", "onServiceChanged.")
                discoverServices()
                for (callback in callbacks) {
                    callback.onServicesChanged(this@GattConnection)
                }
            }
        }

        // The discovery completion; services.size in the log reads the session's current service
        // list.
        override fun onServicesDiscovered(status: Int) {
            handler.post {
                BluetoothAdapterLog.logInfo(
                    "BTGatt",
                    "onServicesDiscovered, size=[" + services.size + "], status=[" + describeStatus(status) + "]."
                )
                for (callback in callbacks) {
                    callback.onServicesDiscovered(this@GattConnection, status)
                }
                busy = false
                processQueue()
            }
        }

        // Notifications are not replies to queued operations, so busy stays as it is and the queue
        // is not advanced.
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray
        ) {
            val safeValue = defensiveCopy(value)
            handler.post {
                BluetoothAdapterLog.logInfo(
                    "BTGatt",
                    "onCharacteristicChanged, uuid=[" + characteristic.uuid + "]."
                )
                for (callback in callbacks) {
                    callback.onCharacteristicChanged(this@GattConnection, characteristic, safeValue)
                }
            }
        }

        override fun onConnectionStateChange(status: Int, state: Int) {
            handler.post {
                BluetoothAdapterLog.logInfo(
                    "BTGatt",
                    "onConnectionStateChange, status=[" + describeStatus(status) + "], state=[" + describeState(
                        state
                    ) + "]."
                )
                // Any other state, including CONNECTING or DISCONNECTING, sets this false.
                isConnected = (state == BluetoothProfile.STATE_CONNECTED)
                for (callback in callbacks) {
                    callback.onConnectionStateChange(this@GattConnection, status, state)
                }
            }
        }

        override fun onReliableWriteCompleted(gatt: BluetoothGatt, status: Int) {
            handler.post {
                BluetoothAdapterLog.logInfo(
                    "BTGatt",
                    "onReliableWriteCompleted, status=[" + describeStatus(status) + "]."
                )
                for (callback in callbacks) {
                    callback.onReliableWriteCompleted(this@GattConnection, status)
                }
                busy = false
                processQueue()
            }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            handler.post {
                BluetoothAdapterLog.logInfo(
                    "BTGatt",
                    "onCharacteristicWrite, uuid=[" + characteristic.uuid + "], status=[" + describeStatus(status) + "]."
                )
                for (callback in callbacks) {
                    callback.onCharacteristicWrite(this@GattConnection, characteristic, status)
                }
                busy = false
                processQueue()
            }
        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
            handler.post {
                BluetoothAdapterLog.logInfo(
                    "BTGatt",
                    "onReadRemoteRssi, rssi=[" + rssi + "], status=[" + describeStatus(status) + "]."
                )
                for (callback in callbacks) {
                    callback.onReadRemoteRssi(this@GattConnection, rssi, status)
                }
                busy = false
                processQueue()
            }
        }

        // Unlike the other completion handlers, this one can divert to a re-run before any
        // listener hears about the result.
        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int,
            value: ByteArray
        ) {
            // This runs on the calling thread before posting; when it returns true, the listeners
            // get no onCharacteristicRead for this status, because the operation is queued to run
            // again instead.
            if (failPendingOnError(status)) return
            val safeValue = defensiveCopy(value)
            handler.post {
                BluetoothAdapterLog.logInfo(
                    "BTGatt",
                    "onCharacteristicRead, uuid=[" + characteristic.uuid + "], status=[" + describeStatus(status) + "]."
                )
                for (callback in callbacks) {
                    callback.onCharacteristicRead(this@GattConnection, characteristic, status, safeValue)
                }
                busy = false
                processQueue()
            }
        }
    }

    init {
        // Registered before the session exists, so even the earliest posted events reach the
        // constructor's callback.
        addCallback(btGattCallback)
        session = GattClientFactory.create(
            bluetoothDevice,
            context,
            gattCallback,
            central.isAndroid12GattClientForced()
        )
        // The priority request follows connect directly and is not queued, so it does not wait on
        // busy.
        session.connect()
        BluetoothAdapterLog.logInfo(
            "BTGatt",
            "Requesting connection priority " + "[${describePriority(connectionPriority)}]."
        )
        session.requestConnectionPriority(connectionPriority)
    }

    /**
     * Read live from the session on each access; the element type is nullable, as the client
     * reports it.
     */
    val services: List<BluetoothGattService?>
        get() = session.services

    /**
     * Returns true only when an operation is recorded as pending and the status is not
     * GATT_SUCCESS. For example, status 0 or a null pendingOperation returns false, and the normal
     * path continues.
     */
    private fun failPendingOnError(status: Int): Boolean {
        // Re-runs the pending operation when a non-zero status is reported
        val pending = pendingOperation
        if (pending != null && status != BluetoothGatt.GATT_SUCCESS) {
            handler.post(BusyResetTask(pending, this))
            pendingOperation = null
            return true
        }
        return false
    }

    /**
     * Codes other than success and failure are printed as plain decimal numbers, for example 8
     * becomes "8".
     */
    private fun describeStatus(bluetoothGattStatus: Int): String {
        return when (bluetoothGattStatus) {
            BluetoothGatt.GATT_SUCCESS -> "SUCCESS"
            BluetoothGatt.GATT_FAILURE -> "FAILURE"
            else -> bluetoothGattStatus.toString()
        }
    }

    /**
     * Used only for the log line in init; the value passed to the session is not changed.
     */
    private fun describePriority(connectionPriority: Int): String = when (connectionPriority) {
        BluetoothGatt.CONNECTION_PRIORITY_BALANCED -> "BALANCED"
        BluetoothGatt.CONNECTION_PRIORITY_HIGH -> "HIGH"
        BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER -> "LOW_POWER"
        else -> "Unknown"
    }

    private fun describeState(connectionState: Int): String {
        return when (connectionState) {
            BluetoothProfile.STATE_CONNECTED -> "CONNECTED"
            BluetoothProfile.STATE_CONNECTING -> "CONNECTING"
            BluetoothProfile.STATE_DISCONNECTED -> "DISCONNECTED"
            BluetoothProfile.STATE_DISCONNECTING -> "DISCONNECTING"
            else -> "Unknown"
        }
    }

    /**
     * A null source becomes an empty array, so later code never deals with null data.
     */
    private fun defensiveCopy(source: ByteArray?): ByteArray = if (source != null) {
        source.copyOf()
    } else {
        ByteArray(0)
    }

    /**
     * Waits 1600 ms for a bonded device and 300 ms otherwise, holding busy through the delay. If
     * discovery does not start, GATT_FAILURE is reported, busy is cleared and the queue moves on.
     */
    private fun scheduleServiceDiscovery() {
        // For example, a bonded device waits 1600 ms before discoverServices is called; an
        // unbonded one waits 300 ms.
        val delay: Long
        if (session.isDeviceBonded(device)) {
            delay = 1600L
        } else {
            delay = 300L
        }
        BluetoothAdapterLog.logDebug("BTGatt", "Delaying service discovery for $delay ms.")
        // Set before the delay, so processQueue will not start another operation while the
        // discovery is still waiting to run.
        busy = true
        handler.postDelayed({
            // When discovery is accepted, busy stays set until onServicesDiscovered clears it.
            if (session.discoverServices()) {
                BluetoothAdapterLog.logDebug("BTGatt", "Service discovery started.")
                busy = true
            } else {
                BluetoothAdapterLog.logVerbose("BTGatt", "Service discovery not started.")
                for (callback in callbacks) {
                    callback.onServicesDiscovered(this@GattConnection, BluetoothGatt.GATT_FAILURE)
                }
                busy = false
                processQueue()
            }
        }, delay)
    }

    /**
     * Synchronized so two threads cannot both see busy as false and start two operations at once.
     */
    private fun processQueue() {
        synchronized(this) {
            // Returns early while an operation is in flight; the next completion callback calls
            // this method again.
            if (busy || operationQueue.isEmpty()) return
            // The polled Runnable runs while the lock is held. If the session rejects it, its
            // nested processQueue call takes the same lock again, which is allowed because the
            // lock is reentrant.
            pendingOperation = operationQueue.poll()
            pendingOperation?.run()
        }
    }

    fun addCallback(callback: GattCallback) {
        callbacks.add(callback)
    }

    fun readCharacteristic(characteristic: BluetoothGattCharacteristic) {
        BluetoothAdapterLog.logWarning(
            "BTGatt",
            "Read characteristic, uuid=[${characteristic.uuid}]."
        )
        // The read is queued and not sent yet. A later onCharacteristicRead, or an immediate
        // failure report, tells the caller how it ended.
        operationQueue.add(Runnable {
            if (session.readCharacteristic(characteristic)) {
                busy = true
            } else {
                for (callback in callbacks) {
                    callback.onCharacteristicRead(this@GattConnection, characteristic, BluetoothGatt.GATT_FAILURE, null)
                }
                // After a rejected read busy is still false, so this call moves straight on to the
                // next queued operation.
                processQueue()
            }
        })
        processQueue()
    }

    fun requestMtu(mtu: Int) {
        BluetoothAdapterLog.logWarning("BTGatt", "Request MTU, mtu=[$mtu].")
        // Checked before anything is queued. For example, requestMtu(20) throws
        // IllegalArgumentException and the queue is unchanged, while 23 and 512 are both accepted.
        require(!(mtu < 23 || mtu > 512)) { "MTU must be between 23 and 512" }
        operationQueue.add(Runnable {
            // The GATT_SUCCESS passed to onMtuRequested means the request was accepted; the
            // negotiated value arrives later through onMtuChanged.
            if (session.requestMtu(mtu)) {
                busy = true
                for (callback in callbacks) {
                    callback.onMtuRequested(this@GattConnection, mtu, BluetoothGatt.GATT_SUCCESS)
                }
            } else {
                for (callback in callbacks) {
                    callback.onMtuRequested(this@GattConnection, mtu, BluetoothGatt.GATT_FAILURE)
                }
                processQueue()
            }
        })
        processQueue()
    }

    /**
     * Runs at once, outside the queue, and does not touch busy. The result is the session's return
     * value, which is also used to choose the log message.
     */
    fun setNotification(characteristic: BluetoothGattCharacteristic, enable: Boolean): Boolean {
        val success: Boolean
        if (session.setCharacteristicNotification(characteristic, enable)) {
            BluetoothAdapterLog.logWarning(
                "BTGatt",
                "Characteristic notifications ${if (enable) "enabled" else "disabled"}, uuid=[${characteristic.uuid}]."
            )
            success = true
        } else {
            BluetoothAdapterLog.logError(
                "BTGatt",
                "Error ${if (enable) "enabling" else "disabling"} characteristic notifications, uuid=[${characteristic.uuid}]."
            )
            success = false
        }
        return success
    }

    /**
     * The write type is applied when the Runnable runs, not when this method is called, so it
     * cannot affect operations queued ahead of it.
     */
    fun writeCharacteristic(
        characteristic: BluetoothGattCharacteristic, data: ByteArray, writeType: Int
    ) {
        BluetoothAdapterLog.logWarning(
            "BTGatt",
            "Write characteristic, uuid=[" + characteristic.uuid.toString() + "], data=[" + data.toHexString() + "], writeType=[" + writeType + "]."
        )
        // Copied at call time, so changes the caller makes to data after this returns do not
        // change what is written.
        val safeData = defensiveCopy(data)
        operationQueue.add(Runnable {
            // The write type is set on the shared characteristic object as well as passed to the
            // session.
            characteristic.writeType = writeType
            if (session.writeCharacteristic(characteristic, safeData, writeType)) {
                busy = true
            } else {
                for (callback in callbacks) {
                    callback.onCharacteristicWrite(this@GattConnection, characteristic, BluetoothGatt.GATT_FAILURE)
                }
                processQueue()
            }
        })
        processQueue()
    }

    /**
     * Queued like the other operations, so a descriptor write cannot overlap a read or write that
     * is in flight.
     */
    fun writeDescriptor(descriptor: BluetoothGattDescriptor, data: ByteArray) {
        BluetoothAdapterLog.logWarning(
            "BTGatt",
            "Write descriptor, characteristic uuid=[" + descriptor.characteristic.uuid.toString() + "], data=[" + data.toHexString() + "]."
        )
        val safeData = defensiveCopy(data)
        operationQueue.add(Runnable {
            if (session.writeDescriptor(descriptor, safeData)) {
                busy = true
            } else {
                for (callback in callbacks) {
                    callback.onDescriptorWrite(this@GattConnection, descriptor, BluetoothGatt.GATT_FAILURE)
                }
                processQueue()
            }
        })
        processQueue()
    }

    /**
     * Closes the session first. Events already posted will then find no listeners, and operations
     * still waiting in the queue are dropped without any failure report.
     */
    fun close() {
        BluetoothAdapterLog.logWarning("BTGatt", "Close.")
        session.close()
        operationQueue.clear()
        callbacks.clear()
    }

    /**
     * Not queued; the result shows up later as a connection-state event, which updates
     * isConnected.
     */
    fun disconnect() {
        BluetoothAdapterLog.logWarning("BTGatt", "Disconnect.")
        session.disconnect()
    }

    /**
     * The Runnable only schedules the delayed discovery; scheduleServiceDiscovery sets busy right
     * away, so later operations wait behind the delay.
     */
    fun discoverServices() {
        BluetoothAdapterLog.logWarning("BTGatt", "Discover services.")
        operationQueue.add(Runnable { this.scheduleServiceDiscovery() })
        processQueue()
    }

    /**
     * Only onConnectionStateChange, onMtuChanged and onServicesChanged have to be implemented;
     * every other method has an empty default body. The value parameters are nullable because
     * immediate read failures pass null.
     */
    interface GattCallback {

        fun onCharacteristicChanged(
            connection: GattConnection,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray?
        ) {
        }

        fun onConnectionStateChange(connection: GattConnection, status: Int, state: Int)

        fun onDescriptorRead(
            connection: GattConnection,
            descriptor: BluetoothGattDescriptor,
            status: Int,
            value: ByteArray?
        ) {
        }

        fun onDescriptorWrite(connection: GattConnection, descriptor: BluetoothGattDescriptor, status: Int) {
        }

        fun onMtuChanged(connection: GattConnection, mtu: Int, status: Int)

        fun onMtuRequested(connection: GattConnection, mtu: Int, status: Int) {
        }

        fun onCharacteristicRead(
            connection: GattConnection,
            characteristic: BluetoothGattCharacteristic,
            status: Int,
            value: ByteArray?
        ) {
        }

        fun onCharacteristicWrite(
            connection: GattConnection, characteristic: BluetoothGattCharacteristic, status: Int
        ) {
        }

        fun onReadRemoteRssi(connection: GattConnection, rssi: Int, status: Int) {
        }

        fun onServicesChanged(connection: GattConnection)

        fun onServicesDiscovered(connection: GattConnection, status: Int) {
        }

        fun onReliableWriteCompleted(connection: GattConnection, status: Int) {
        }
    }

    /**
     * Clears busy before running the task again; if busy were still set, the task's own session
     * call could start while processQueue believed an operation was still in flight.
     */
    private class BusyResetTask(
        private val task: Runnable,
        private val gattConnection: GattConnection
    ) : Runnable {
        override fun run() {
            gattConnection.busy = false
            task.run()
        }
    }

    companion object {
        /**
         * True for connection congestion, GATT_FAILURE and the two numeric codes listed here;
         * every other status, including GATT_SUCCESS, returns false.
         */
        fun isRetryableStatus(status: Int): Boolean {
            return when (status) {
                BluetoothGatt.GATT_CONNECTION_CONGESTED,
                0x003E,
                0x0085,
                BluetoothGatt.GATT_FAILURE -> true
                else -> false
            }
        }
    }

}
