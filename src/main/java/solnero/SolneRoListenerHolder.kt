/*
 * Holds one view's detach listeners. Notification runs newest first, duplicates are kept, and
 * removal drops only the first match.
 */
package solnero

internal class SolneRoListenerHolder {
    private val listeners = mutableListOf<SolneRoListener>()

    fun addListener(listener: SolneRoListener) {
        listeners += listener
    }

    fun notifyDetached() {
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onDetached()
        }
    }

    fun removeListener(listener: SolneRoListener) {
        listeners -= listener
    }
}
