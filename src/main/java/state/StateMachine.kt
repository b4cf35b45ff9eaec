package state

import java.util.concurrent.CopyOnWriteArraySet

/**
 * A state machine that notifies listeners of state changes.
 */
open class StateMachine<M : StateMachine<M, S>, S : State<S, M>> {

    /**
     * The current state of this state machine, if any.
     */
    var currentState: S? = null
        private set

    /**
     * The copy-on-write set lets listeners be added during notification without a
     * ConcurrentModificationException, and adding a duplicate has no effect.
     */
    private val listeners: MutableSet<StateListener<S>> = CopyOnWriteArraySet()

    constructor() {
        currentState = null
    }

    /**
     * Adds a listener.
     * @param listener The listener.
     */
    fun addListener(listener: StateListener<S>) {
        listeners.add(listener)
    }

    /**
     * Changes the state.
     * @param newState The new state.
     */
    fun setState(newState: S?) {
        val oldState: S? = currentState
        // This compares by identity, so passing the current instance again does nothing.
        if (newState !== oldState) {
            // Call exit on the old state first
            if (oldState != null) {
                oldState.onExit()
            }
            currentState = newState
            // Listeners see the new currentState before its onEnter runs.
            for (listener: StateListener<S> in listeners) {
                listener.onStateChanged(oldState, newState)
            }
            if (newState != null) {
                newState.onEnter()
            }
        }
    }
}
