/*
 * Represents the idle end state that reports Disconnected. A call to connect starts a new attempt
 * by switching to ConnectingState. A repeated disconnect does not change state and only
 * re-notifies the listener.
 */
package com.philips.connectivity.bluetooth.adapter.internal.statemachine.device

import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral.ConnectionState
import app.logging.BluetoothAdapterLog

internal class DisconnectedState(stateMachine: StateMachine) : BaseState(stateMachine, "DisconnectedState") {

    override fun onEnter() {
        BluetoothAdapterLog.logWarning(name, "onEnter.")
    }

    override fun onExit() {
        BluetoothAdapterLog.logWarning(name, "onExit.")
    }

    override fun connect() {
        BluetoothAdapterLog.logWarning(name, "Connect.")
        stateMachine.state = ConnectingState(stateMachine)
    }

    override fun disconnect() {
        BluetoothAdapterLog.logWarning(name, "Disconnect.")
        // notifyState reads the peripheral's own connection state; when that state is
        // Disconnected, the listener receives onServicesDiscoveryFailed.
        stateMachine.notifyState()
    }

    override fun getConnectionState(): ConnectionState {
        return ConnectionState.Disconnected
    }
}
