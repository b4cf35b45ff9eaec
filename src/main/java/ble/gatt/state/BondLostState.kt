package ble.gatt.state

/**
 * The bond was lost while waiting for it; the failure is already reported, so the set-up ends.
 */
internal class BondLostState(stateMachine: StateMachine) : BaseState(stateMachine, "BondLostState") {

    override fun onEnter() {
        log("onEnter")
        stateMachine.transitionTo(GattInitErrorState(stateMachine))
    }

    override fun onExit() {
        log("onExit")
    }
}
