package ble.gatt.state

/**
 * The set-up ended with an error; the connecting state moves on to disconnecting.
 */
internal class GattInitErrorState(stateMachine: StateMachine) : BaseState(stateMachine, "GattInitErrorState") {

    override fun onEnter() {
        log("onEnter")
    }

    override fun onExit() {
        log("onExit")
    }
}
