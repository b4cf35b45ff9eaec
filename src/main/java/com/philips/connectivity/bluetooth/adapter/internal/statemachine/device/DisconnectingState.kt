/*
 * Tears down a connection and then hands over to a follow-up state. That state is
 * DisconnectedState by default, or ConnectingState if connect was called meanwhile. Entering
 * starts a 1000 ms timer and asks the gatt to disconnect. The state finishes when a callback
 * reports 0 or when the timer fires, whichever comes first. Finishing releases the connection,
 * records the time and switches to nextState, and leaving cancels the timer so it cannot fire
 * afterwards.
 */
package com.philips.connectivity.bluetooth.adapter.internal.statemachine.device

import com.philips.connectivity.bluetooth.gatt.PlatformCentral.BluetoothAdapterState
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral.ConnectionState
import app.bluetooth.gatt.GattConnection
import app.logging.BluetoothAdapterLog
import timer.HandlerTimer
import timer.RestartableTimer

@Suppress("EmptyFunctionBlock")
internal class DisconnectingState(stateMachine: StateMachine) : BaseState(stateMachine, "DisconnectingState") {
    /**
     * Read only when the disconnect finishes, so the most recent connect or disconnect call
     * decides where the machine goes next.
     */
    private var nextState: BaseState = DisconnectedState(stateMachine)
    private val disconnectTimer: RestartableTimer =
        HandlerTimer.create(
            { finishDisconnect() },
            DEFAULT_DISCONNECTION_TIMEOUT_IN_MS,
        )

    private fun finishDisconnect() {
        peripheralResources.disconnect()
        peripheralResources.timestamp = System.currentTimeMillis()

        stateMachine.state = nextState
    }

    override fun onEnter() {
        BluetoothAdapterLog.logWarning(name, "onEnter.")
        // Started before disconnect() because with no gatt disconnect() leaves this state at once,
        // and onExit must find the timer running in order to cancel it.
        disconnectTimer.restart()
        disconnect()
    }

    override fun onExit() {
        BluetoothAdapterLog.logWarning(name, "onExit.")
        disconnectTimer.cancel()
    }

    override fun connect() {
        BluetoothAdapterLog.logWarning(name, "Connect.")
        nextState = ConnectingState(stateMachine)
    }

    override fun disconnect() {
        BluetoothAdapterLog.logWarning(name, "Disconnect.")
        nextState = DisconnectedState(stateMachine)
        // With no gatt, the disconnect finishes immediately instead of waiting for a callback or
        // the timer.
        peripheralResources.gatt?.disconnect() ?: finishDisconnect()
    }

    override fun getConnectionState(): ConnectionState {
        return ConnectionState.Disconnecting
    }

    override fun onBluetoothAdapterStateChanged(state: BluetoothAdapterState) {
        if (state != BluetoothAdapterState.ON) {
            handleBluetoothOff()
        }
    }

    override fun onConnectionStateChanged(
        gatt: GattConnection?,
        status: Int,
        newState: Int,
    ) {
        // 2: still connected, ask again; 0: disconnected
        @Suppress("MagicNumber")
        when (newState) {
            2 -> peripheralResources.gatt?.disconnect()
            0 -> {
                finishDisconnect()
            }
        }
    }

    companion object {
        private const val DEFAULT_DISCONNECTION_TIMEOUT_IN_MS = 1000L
    }
}
