/*
 * Gives every per-peripheral connection state a shared base. Each event a state can receive has a
 * default here that only logs a debug line naming the method and the current state, so a concrete
 * state overrides just the events it reacts to. Only getConnectionState must be supplied by every
 * subclass. A state reaches its owning machine through stateMachine and moves to another state by
 * assigning stateMachine.state.
 */
package com.philips.connectivity.bluetooth.adapter.internal.statemachine.device

import com.philips.connectivity.bluetooth.adapter.internal.PeripheralConnection
import com.philips.connectivity.bluetooth.gatt.PlatformCentral.BluetoothAdapterState
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral.ConnectionState
import app.bluetooth.gatt.GattConnection
import app.logging.BluetoothAdapterLog
import state.State

@Suppress("EmptyFunctionBlock")
internal abstract class BaseState(
    stateMachine: StateMachine,
    private val logTag: String,
) : State<BaseState, StateMachine>(stateMachine) {

    /**
     * Read once from the owning machine when the state object is built, so all states of one
     * machine work on the same connection resources.
     */
    val peripheralResources: PeripheralConnection = stateMachine.peripheralResources

    override val name: String
        get() = logTag

    open fun connect() {
        logUnhandled("connect")
    }

    open fun disconnect() {
        logUnhandled("disconnect")
    }

    abstract fun getConnectionState(): ConnectionState

    open fun onBluetoothAdapterStateChanged(state: BluetoothAdapterState) {
        logUnhandled("onBluetoothAdapterStateChanged")
    }

    open fun onConnectionStateChanged(
        gatt: GattConnection?,
        status: Int,
        newState: Int,
    ) {
        logUnhandled("onConnectionStateChanged")
    }

    open fun onMtuChanged(gatt: GattConnection?, mtu: Int, status: Int) {
        logUnhandled("onMtuChanged")
    }

    open fun onServiceChanged(gatt: GattConnection) {
        logUnhandled("onServiceChanged")
    }

    open fun onServicesDiscovered(gatt: GattConnection, status: Int) {
        logUnhandled("onServicesDiscovered")
    }

    protected fun logUnhandled(methodName: String) {
        BluetoothAdapterLog.logDebug(
            name,
            "Called empty implementation of $methodName, current state: $name",
        )
    }
}
