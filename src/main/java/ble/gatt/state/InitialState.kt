/*
 * Handles the first set-up step. Entering opens the connection. A successful connect then chooses
 * between waiting for a bond and going straight to service discovery.
 */
package ble.gatt.state

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import app.bluetooth.gatt.GattConnection
import com.philips.connectivity.bluetooth.adapter.internal.AndroidPeripheral.BondInitiator

/**
 * Opens the GATT connection; once connected, waits for a bond where one is wanted, otherwise
 * goes on to service discovery.
 */
internal class InitialState(stateMachine: StateMachine) : BaseState(stateMachine, "InitialState") {

    override fun onEnter() {
        log("onEnter")
        context.connect()
    }

    override fun onExit() {
        log("onExit")
    }

    override fun onConnectionStateChanged(gatt: GattConnection?, status: Int, newState: Int) {
        // A disconnect, or a connect with a failed status, goes to the base handling. That
        // handling fails the set-up only on disconnect and otherwise just logs.
        if (newState != BluetoothProfile.STATE_CONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
            super.onConnectionStateChanged(gatt, status, newState)
            return
        }
        // A bond is wanted for any non-null initiator except NONE. For example, a set initiator
        // with the device already BOND_BONDED skips the wait and goes to BondedState, as does a
        // null initiator.
        val bondWanted = context.bondInitiator != null && context.bondInitiator != BondInitiator.NONE
        if (bondWanted && context.device.bondState != BluetoothDevice.BOND_BONDED) {
            stateMachine.transitionTo(WaitingUntilBondedState(stateMachine))
        } else {
            stateMachine.transitionTo(BondedState(stateMachine))
        }
    }
}
