package com.philips.connectivity.bluetooth.adapter.internal

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import app.ble.gatt.GattService as Service
import app.ble.gatt.Uuid
import app.bluetooth.gatt.GattConnection
import app.logging.BluetoothAdapterLog
import ble.GattService
import ble.PeripheralListenerSet
import ble.PermissionChecker
import com.philips.connectivity.bluetooth.adapter.AndroidCentral
import com.philips.connectivity.bluetooth.adapter.internal.statemachine.device.BaseState
import com.philips.connectivity.bluetooth.adapter.internal.statemachine.device.DisconnectedState
import com.philips.connectivity.bluetooth.adapter.internal.statemachine.device.StateMachine
import com.philips.connectivity.bluetooth.adapter.internal.statemachine.error.ConnectionError
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.CommonBLEError
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.gatt.PlatformCentral
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import state.StateListener

class AndroidPeripheral internal constructor(
    central: AndroidCentral,
    peripheralResources: PeripheralConnection
) : PlatformPeripheral {

    companion object {
        private const val CLASS_NAME = "AndroidPeripheral"
        /**
         * ATT header size: a 1-byte opcode plus a 2-byte attribute handle.
         */
        internal const val ATT_COMMAND_BYTES = 3
        /**
         * Default ATT MTU used before any MTU exchange on a link.
         */
        internal const val ATT_DEFAULT_MTU_BYTES: Int = 23
    }

    /**
     * Defines the side (if any) that would bond with the remote device.
     * If set to NONE, no bonding will occur.
     */
    enum class BondInitiator {
        /**
         * NONE - bonding is never initiated by this device.
         */
        NONE,

        /**
         * PERIPHERAL - this device will not initiate bonding but might accept the bonding request from the peripheral.
         */
        PERIPHERAL,

        /**
         * APP - this device will initiate bonding.
         */
        APP
    }

    /**
     * MTU negotiated on this link
     */
    private var negotiatedMtu: Int? = null

    /**
     * MTU requested from peripheral
     */
    private var requestedMtu: Int? = null

    private val resources: PeripheralConnection = peripheralResources

    /**
     * The [StateMachine] to which the function calls are delegated depending on current state
     */
    private val stateMachine: StateMachine = StateMachine(this, peripheralResources)

    // Listeners of the peripheral
    internal val listeners = PeripheralListenerSet()

    /**
     * The [GattCallback] that is implemented and shared with Resources.
     */
    private var gattCallback = GattCallback(stateMachine, this)

    /**
     * The implementation for [PlatformCentral.Listener], from where we listen to when a Bluetooth
     * adapter has been turned on/off.
     */
    private val centralListener = object : PlatformCentral.Listener {
        override fun onAdapterStateChanged(bluetoothAdapterState: PlatformCentral.BluetoothAdapterState) {
            BluetoothAdapterLog.logWarning(CLASS_NAME, "Bluetooth adapter state changed, state=[${bluetoothAdapterState.name}]")
            stateMachine.state?.onBluetoothAdapterStateChanged(bluetoothAdapterState)
        }
    }

    /**
     * The implementation for [AndroidCharacteristic.Callback], from where we listen to the
     * results of operations on a remote Characteristic.
     */
    private val characteristicCallback = object : AndroidCharacteristic.Callback {
        override fun onCharacteristicRead(characteristic: Characteristic, error: BLEError?) {
            // Dropped when no device listener is set on the state machine.
            stateMachine.deviceListener?.onCharacteristicRead(characteristic, error)
        }

        override fun onCharacteristicWrite(characteristic: Characteristic, error: BLEError?) {
            stateMachine.deviceListener?.onCharacteristicWrite(characteristic, error)
        }

        override fun onCharacteristicChanged(data: ByteArray?, characteristic: Characteristic, error: BLEError?) {
            stateMachine.deviceListener?.onCharacteristicChanged(data, characteristic, error)
        }

    }

    /**
     * Give the connection its callback and owner before any state exists, so GATT events always
     * find this peripheral.
     */
    init {
        peripheralResources.setGattCallback(gattCallback)
        peripheralResources.setPeripheral(this)

        // The listener is registered before the first state is assigned. If that assignment is
        // reported, oldState is null and onStateChanged ignores it.
        stateMachine.addListener(object : StateListener<BaseState> {
            override fun onStateChanged(oldState: BaseState?, newState: BaseState?) = this@AndroidPeripheral.onStateChanged(oldState, newState)
        })
        stateMachine.setListener(listeners)
        stateMachine.state = DisconnectedState(stateMachine)

        // The central holds this listener weakly. Keeping it in a property keeps it reachable for
        // as long as this peripheral lives.
        central.addWeakListener(centralListener)
        BluetoothAdapterLog.logDebug(CLASS_NAME, "Created new instance of AndroidPeripheral ($this)")
    }

    /**
     * Public constructor. Creates a new AndroidPeripheral instance.
     */
    constructor(
        bluetoothDevice: BluetoothDevice,
        central: AndroidCentral,
        bondInitiator: BondInitiator = BondInitiator.NONE,
        connectionPriority: Int = BluetoothGatt.CONNECTION_PRIORITY_BALANCED
    ) : this(central, PeripheralConnection(bluetoothDevice, central, bondInitiator, connectionPriority))

    //--------------------------------------------- GATT callback -----------------------------

    /**
     * Forwards GATT events to the current state and keeps track of the MTU of the peripheral.
     */
    internal class GattCallback(private val stateMachine: StateMachine, private val peripheral: AndroidPeripheral) : GattConnection.GattCallback {
        override fun onConnectionStateChange(gatt: GattConnection, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Forget the negotiated MTU on disconnect, so a new connection reports the 23-byte
                // default until an MTU is negotiated again. This runs before the state is
                // notified, so the state already sees the reset value.
                peripheral.negotiatedMtu = null
            }
            stateMachine.state?.onConnectionStateChanged(gatt, status, newState)
        }

        override fun onServicesDiscovered(gatt: GattConnection, status: Int) {
            stateMachine.state?.onServicesDiscovered(gatt, status)
        }

        override fun onMtuChanged(gatt: GattConnection, mtu: Int, status: Int) {
            // Only a successful change is stored. A failed negotiation keeps the previous value,
            // or the default if there was none.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                peripheral.negotiatedMtu = mtu
            }
            stateMachine.state?.onMtuChanged(gatt, mtu, status)
        }

        override fun onMtuRequested(gatt: GattConnection, mtu: Int, status: Int) {
            // Listeners are told about the request in both branches. A failure carries an UNKNOWN
            // error and leaves the stored requested MTU unchanged.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                peripheral.setRequestedMtu(mtu)
                peripheral.listeners.onMtuRequested(mtu, null)
            } else {
                peripheral.listeners.onMtuRequested(mtu, CommonBLEError.UNKNOWN.toBLEError())
            }
        }

        override fun onServicesChanged(gatt: GattConnection) {
            stateMachine.state?.onServiceChanged(gatt)
        }
    }

    private fun onStateChanged(oldState: BaseState?, newState: BaseState?) {
        if (null == oldState) {
            return // No need to do anything if this is the initial state
        }

        BluetoothAdapterLog.logWarning(CLASS_NAME, "State changed (${oldState.name} -> ${newState?.name})")

        // Notify only when the public connection state changes. Moving between internal states
        // that share a connection state stays silent.
        if (oldState.getConnectionState() != newState?.getConnectionState())
            stateMachine.notifyState()
    }

    /**
     * Stores the MTU requested from the peripheral.
     */
    fun setRequestedMtu(value: Int?) {
        requestedMtu = value
    }

    /**
     * Before any state is set, the peripheral is reported as Disconnected.
     */
    override val connectionState: PlatformPeripheral.ConnectionState
        get() = (stateMachine.state?.getConnectionState() ?: PlatformPeripheral.ConnectionState.Disconnected)

    override val address: String
        get() = resources.device.address

    /**
     * Usable payload per ATT packet is the MTU minus the 3-byte ATT header. With no negotiated MTU
     * it is 23 - 3 = 20 bytes; after a negotiated MTU of 185 it is 185 - 3 = 182.
     */
    override val mtu: Int
        get() = (if (negotiatedMtu != null) negotiatedMtu!! else ATT_DEFAULT_MTU_BYTES) - ATT_COMMAND_BYTES

    override val name: String
        get() = resources.name

    /**
     * Add a listener object to this peripheral (listener objects must support PeripheralListener).
     * <br>
     * @param listener [PlatformPeripheral.PeripheralListener] object to add
     */
    override fun addListener(listener: PlatformPeripheral.PeripheralListener) {
        listeners.addListener(listener)
    }

    /**
     * Remove an existing listener from peripheral listener set.
     * <br>
     * @param listener listener object to remove
     */
    override fun removeListener(listener: PlatformPeripheral.PeripheralListener) {
        listeners.removeListener(listener)
    }

    /**
     * Initiate a connection to the GATT server on this peripheral.
     */
    override fun connect() {
        BluetoothAdapterLog.logWarning(CLASS_NAME, "Connect.")
        // Work is queued on the central's handler, so calls run in order and off the caller's
        // thread. Failures are reported through onConnectionFailed instead of being thrown.
        resources.central.getInternalHandler().post {
            // Permissions are checked before the adapter state, so a missing permission is
            // reported even when Bluetooth is off.
            if (!PermissionChecker.isClassAllowed(CLASS_NAME)) {
                stateMachine.deviceListener?.onConnectionFailed(address, CommonBLEError.MISSING_PERMISSIONS.toBLEError())
                return@post
            }
            if (PlatformCentral.BluetoothAdapterState.ON != resources.central.adapterState) {
                stateMachine.deviceListener?.onConnectionFailed(address, ConnectionError.BLUETOOTH_DISABLED.toBLEError())
                return@post
            }
            stateMachine.state?.connect()
        }
    }

    /**
     * Disconnect the GATT server of this peripheral from client.
     */
    override fun disconnect() {
        BluetoothAdapterLog.logWarning(CLASS_NAME, "Disconnect - $address.")
        // Queued behind any connect posted earlier, so a connect followed by a disconnect runs in
        // that order.
        resources.central.getInternalHandler().post {
            stateMachine.state?.disconnect()
        }
    }

    /**
     * Retrieves the [services] of peripheral.
     *
     * @return list of GATT services provided by the GATT server of this peripheral
     */
    override val services: List<GattService>
        get() = resources.services

    /**
     * Retrieves the [Service] of peripheral with a given [serviceUUID]
     *
     * @param serviceUUID the [Uuid] of the requested service
     * @return the requested [Service]
     */
    override fun getService(serviceUUID: Uuid): Service? = resources.findService(serviceUUID)

    /**
     * Set characteristic notification on the GATT server of this peripheral.
     * <br>
     * @param characteristic characteristic on which to enable/disable notification
     * @param enable flag indicating if the notification must be enabled
     * @return always returns true
     */
    override fun setCharacteristicNotification(characteristic: Characteristic,
                                                enable: Boolean): Boolean {
        resources.central.getInternalHandler().post {
            // The characteristic must be an AndroidCharacteristic. The cast happens inside the
            // posted block, so a mismatch fails on the handler thread, not in the caller.
            val androidCharacteristic = characteristic as AndroidCharacteristic
            // Route the result through characteristicCallback to the state machine's device
            // listener.
            androidCharacteristic.setListener(characteristicCallback)
            androidCharacteristic.notificationEnabled = enable
        }
        // True only means the request was queued. The actual change happens later on the handler
        // thread.
        return true
    }

    /**
     * Tells whether notification is enabled on the given characteristic.
     */
    override fun isNotificationEnabled(characteristic: Characteristic): Boolean {
        // This is read directly, not through the handler, so it may not yet reflect a
        // setCharacteristicNotification call that is still queued.
        return (characteristic as AndroidCharacteristic).notificationEnabled
    }

    /**
     * Read the characteristic's value.
     * <br>
     * @param characteristic characteristic to read from
     * @return always returns true,
     * the result is reported in [PlatformPeripheral.PeripheralListener.onCharacteristicRead]
     */
    override fun readCharacteristic(characteristic: Characteristic): Boolean {
        resources.central.getInternalHandler().post {
            val androidCharacteristic = characteristic as AndroidCharacteristic
            androidCharacteristic.setListener(characteristicCallback)
            androidCharacteristic.read()
        }
        return true
    }

    /**
     * Write data into a characteristic value on the GATT server.
     * <br>
     * @param characteristic characteristic to write data into
     * @param bytes data to be written into characteristic
     * @param writeType Characteristic write type
     * @return always returns true,
     * the result is reported in [PlatformPeripheral.PeripheralListener.onCharacteristicWrite]
     */
    override fun writeCharacteristic(characteristic: Characteristic,
                                      bytes: ByteArray,
                                      writeType: Characteristic.WriteType): Boolean {
        resources.central.getInternalHandler().post {
            val androidCharacteristic = characteristic as AndroidCharacteristic
            androidCharacteristic.setListener(characteristicCallback)
            androidCharacteristic.write(bytes, writeType)
        }
        return true
    }

    /**
     * Print information about this peripheral.
     *
     * @return peripheral description as human-readable string
     */
    override fun toString(): String = "AndroidPeripheral(name=[${resources.name}], address=[${resources.device.address}])"

}
