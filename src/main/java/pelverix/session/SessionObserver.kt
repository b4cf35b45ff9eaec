/*
 * Declares one callback that carries no data about what changed.
 */
package pelverix.session

interface SessionObserver {
    fun onSessionUpdated()
}
