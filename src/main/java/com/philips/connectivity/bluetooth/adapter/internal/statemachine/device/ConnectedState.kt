/*
 * Represents an established connection that reports Connected. It hands over to DisconnectingState
 * when asked to disconnect, when the adapter is no longer ON, or when a connection-state callback
 * reports 0. It does not disconnect the gatt itself, because DisconnectingState issues that
 * request when it is entered.
 */
package com.philips.connectivity.bluetooth.adapter.internal.statemachine.device

import com.philips.connectivity.bluetooth.gatt.PlatformCentral.BluetoothAdapterState
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral.ConnectionState
import app.bluetooth.gatt.GattConnection
import app.logging.BluetoothAdapterLog

internal class ConnectedState(stateMachine: StateMachine) : BaseState(stateMachine, "ConnectedState") {

    override fun onEnter() {
        logUnhandled("onEnter")
    }

    override fun onExit() {
        logUnhandled("onExit")
    }

    override fun disconnect() {
        BluetoothAdapterLog.logDebug(name, "Disconnecting.")
        stateMachine.state = DisconnectingState(stateMachine)
    }

    override fun getConnectionState(): ConnectionState {
        return ConnectionState.Connected
    }

    /**
     * Any adapter state other than ON, including transitional ones, is treated as Bluetooth being
     * lost.
     */
    override fun onBluetoothAdapterStateChanged(state: BluetoothAdapterState) {
        if (state != BluetoothAdapterState.ON) {
            handleBluetoothOff()
            stateMachine.state = DisconnectingState(stateMachine)
        }
    }

    @Suppress("EmptyFunctionBlock")
    override fun onConnectionStateChanged(
        gatt: GattConnection?,
        status: Int,
        newState: Int,
    ) {
        when (newState) {
            // Disconnect
            0 -> stateMachine.state = DisconnectingState(stateMachine)
        }
    }

    /**
     * The gatt argument is ignored and rediscovery runs on the stored gatt; if that gatt is null,
     * nothing happens beyond the warning.
     */
    override fun onServiceChanged(gatt: GattConnection) {
        BluetoothAdapterLog.logWarning(name, "onServiceChanged.")
        peripheralResources.gatt?.discoverServices()
    }
}
