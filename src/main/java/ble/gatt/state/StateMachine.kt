package ble.gatt.state

import com.philips.connectivity.bluetooth.adapter.internal.PeripheralConnection
import com.philips.connectivity.bluetooth.adapter.internal.statemachine.error.ConnectionError

/**
 * Runs the GATT set-up of one connection attempt (connect, bond, discover, register, negotiate
 * the MTU) over the peripheral's [PeripheralConnection].
 */
internal class StateMachine(val context: PeripheralConnection) : state.StateMachine<StateMachine, BaseState>() {

    /**
     * Receives the error that ends the set-up.
     */
    var errorHandler: ((ConnectionError) -> Unit)? = null

    var state: BaseState?
        get() = currentState
        @JvmName("assignState")
        set(value) = setState(value)

    fun transitionTo(newState: BaseState) {
        setState(newState)
    }

    fun fail(error: ConnectionError) {
        errorHandler?.invoke(error)
    }
}
