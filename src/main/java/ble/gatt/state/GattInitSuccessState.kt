/*
 * Reached after MTU negotiation; it only logs entry and exit and starts no transition of its own.
 */
package ble.gatt.state

internal class GattInitSuccessState(stateMachine: StateMachine) :
    BaseState(stateMachine, "GattInitSuccessState") {

    override fun onEnter() {
        log("onEnter")
    }

    override fun onExit() {
        log("onExit")
    }

    companion object
}
