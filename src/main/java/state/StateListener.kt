package state

/**
 * Listener for state change on a [State].
 */
interface StateListener<T : State<*, *>?> {
    /**
     * Called when the state changes.
     * @param oldState The previous state.
     * @param newState The new state.
     */
    fun onStateChanged(oldState: T?, newState: T?)
}
