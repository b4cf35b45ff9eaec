/*
 * Drives connection setup by owning a nested state machine from the gatt state package and
 * forwarding the GATT callbacks it receives to that machine's current state. Entering this state
 * starts the nested machine at InitialState. A listener then watches the nested transitions and
 * moves the outer machine to ConnectedState on success, or to DisconnectingState on error or
 * cancel. Errors raised by the nested machine go straight to reportError on the outer machine.
 */
package com.philips.connectivity.bluetooth.adapter.internal.statemachine.device

import com.philips.connectivity.bluetooth.adapter.internal.statemachine.error.ConnectionError
import com.philips.connectivity.bluetooth.gatt.PlatformCentral.BluetoothAdapterState
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral.ConnectionState
import app.bluetooth.gatt.GattConnection
import ble.gatt.state.BaseState as GattInitState
import ble.gatt.state.StateMachine as GattInitStateMachine
import ble.gatt.state.InitialState
import app.logging.BluetoothAdapterLog
import state.StateListener

internal open class ConnectingState(stateMachine: StateMachine) : BaseState(stateMachine, "ConnectingState") {
    /**
     * Built during construction, so the error handler and the listener are attached before onEnter
     * starts the nested machine.
     */
    private val stateHelper = createStateHelper().apply {
        this.errorHandler = { stateMachine.reportError(it) }
        this.addListener(StateChangeListener(stateMachine))
    }

    override fun onEnter() {
        BluetoothAdapterLog.logWarning(name, "onEnter.")
        stateHelper.state = InitialState(stateHelper)
    }

    override fun onExit() {
        logUnhandled("onExit")
    }

    override fun disconnect() {
        BluetoothAdapterLog.logDebug(name, "Disconnect.")
        stateMachine.state = DisconnectingState(stateMachine)
    }

    override fun getConnectionState(): ConnectionState {
        return ConnectionState.Connecting
    }

    /**
     * Unlike ConnectedState, this also reports BLUETOOTH_DISABLED, and it does so after the switch
     * to DisconnectingState has already run.
     */
    override fun onBluetoothAdapterStateChanged(state: BluetoothAdapterState) {
        if (state != BluetoothAdapterState.ON) {
            handleBluetoothOff()
            stateMachine.state = DisconnectingState(stateMachine)
            stateMachine.reportError(ConnectionError.BLUETOOTH_DISABLED)
        }
    }

    override fun onConnectionStateChanged(
        gatt: GattConnection?,
        status: Int,
        newState: Int,
    ) {
        // A callback that arrives while the nested machine has no current state is dropped.
        stateHelper.currentState?.onConnectionStateChanged(gatt, status, newState)
    }

    override fun onMtuChanged(
        gatt: GattConnection?,
        mtu: Int,
        status: Int,
    ) {
        stateHelper.currentState?.onMtuChanged(gatt, mtu, status)
    }

    override fun onServicesDiscovered(gatt: GattConnection, status: Int) {
        stateHelper.currentState?.onServicesDiscovered(gatt, status)
    }

    /**
     * Open so a subclass can supply a different nested machine; the default one shares this
     * state's peripheralResources.
     */
    open fun createStateHelper(): GattInitStateMachine {
        return GattInitStateMachine(peripheralResources)
    }

    class StateChangeListener(private val stateMachine: StateMachine) : StateListener<GattInitState> {
        override fun onStateChanged(oldState: GattInitState?, newState: GattInitState?) {
            // The first transition, out of no state, is skipped, so entering InitialState never
            // moves the outer machine.
            val oldState = oldState ?: return
            BluetoothAdapterLog.logWarning("ConnectingState", "State changed (${oldState.name} -> ${newState?.name})")
            if (newState != oldState) {
                // Matching is by state name, so any other name, or a null new state, leaves the
                // outer machine where it is.
                when (newState?.name) {
                    "GattInitSuccessState" -> stateMachine.state = ConnectedState(stateMachine)
                    "GattInitErrorState" -> stateMachine.state = DisconnectingState(stateMachine)
                    "GattInitCanceledState" -> stateMachine.state = DisconnectingState(stateMachine)
                }
            }
        }
    }

    companion object
}
