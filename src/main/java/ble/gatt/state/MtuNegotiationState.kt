/*
 * Requests the largest MTU when the state is entered. When the stack reports an MTU change, it
 * moves the machine to GattInitSuccessState whatever the resulting size or status.
 */
package ble.gatt.state

import app.bluetooth.gatt.GattConnection
import app.logging.BluetoothAdapterLog

internal class MtuNegotiationState(stateMachine: StateMachine) :
    BaseState(stateMachine, "MtuNegotiationState") {

    override fun onEnter() {
        BluetoothAdapterLog.logInfo("MtuNegotiationState", "onEnter.")
        // With a null gattConnection no request is sent, so nothing here leads on to the next
        // state.
        context.gattConnection?.requestMtu(GATT_MAX_MTU_SIZE)
    }

    override fun onExit() {
        log("onExit")
    }

    override fun onMtuChanged(gatt: GattConnection?, mtu: Int, status: Int) {
        stateMachine.transitionTo(GattInitSuccessState(stateMachine))
    }

    companion object {
        const val GATT_MAX_MTU_SIZE = 512
    }
}
