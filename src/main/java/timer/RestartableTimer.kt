/*
 * Lets callers restart or cancel a delayed timer, as HandlerTimer does.
 */
package timer

interface RestartableTimer {
    fun restart()
    fun cancel()
}
