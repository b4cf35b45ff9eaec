package state

import com.philips.connectivity.tagging.TagEventCode
import com.philips.connectivity.tagging.TagEventComponent
import app.logging.BluetoothAdapterLog
import app.tagging.TagEventDispatcher

/**
 * An operational state for a [StateMachine].
 */
abstract class State<S : State<S, M>, M : StateMachine<M, S>>(stateMachine: M) {
    /**
     * The state machine this state belongs to.
     */
    protected val stateMachine: M = stateMachine

    /**
     * The name of this state.
     */
    abstract val name: String

    /**
     * Callback for entry into the state.
     */
    abstract fun onEnter()

    /**
     * Callback for exit from the state.
     */
    abstract fun onExit()

    /**
     * Handles Bluetooth turning off. Typically, called by subclasses.
     */
    protected fun handleBluetoothOff() {
        // The same text goes to the log and to the tag event, and both are keyed by this state's
        // name.
        val errorMessage = "Bluetooth disabled."
        BluetoothAdapterLog.logError(name, errorMessage)
        TagEventDispatcher.dispatch(
            TagEventComponent.ConnectivityBluetoothAdapter,
            name,
            TagEventCode.BLUETOOTH_OFF,
            mapOf<String, Any>("ERROR_MESSAGE" to errorMessage)
        )
    }
}
