/*
 * Runs a task once after a fixed delay on an Android Handler, with restart and cancel. create
 * checks that the shared companion handler is set and that the delay is non-negative. Each timer
 * keeps the handler that was set when it was built. With a null handler, posting and removal do
 * nothing. restart removes any posted callback and posts it again with the full delay. When the
 * callback fires, the timer cancels itself before it runs the task.
 */
package timer

import android.os.Handler

open class HandlerTimer(
    task: Runnable,
    private val delayInMillis: Long,
) : RestartableTimer {

    companion object {
        var handler: Handler? = null

        fun create(task: Runnable, delayInMillis: Long): RestartableTimer {
            check(handler != null) { "Timer internal handler is not set." }
            require(delayInMillis >= 0) { "Invalid value for delayInMillis: $delayInMillis" }
            return HandlerTimer(task, delayInMillis)
        }

        private fun runThenCancel(timer: HandlerTimer, action: Runnable) {
            timer.cancel()
            action.run()
        }
    }

    // The handler configured at the time this timer was created.
    private val timerHandler: Handler? = handler

    /**
     * Cancelling before the task runs means a restart called from inside the task posts a new
     * callback that the later cancel cannot remove.
     */
    private val scheduledTask = Runnable { runThenCancel(this, task) }

    private var startTimeMillis: Long = -1
    private var pendingDelayMillis: Long = -1

    override fun restart() {
        cancelScheduled()
        schedule()
    }

    override fun cancel() {
        startTimeMillis = -1
        pendingDelayMillis = -1
        cancelScheduled()
    }

    open fun now() = System.currentTimeMillis()

    private fun schedule() {
        startTimeMillis = now()
        if (!isPending) {
            pendingDelayMillis = delayInMillis
        }
        timerHandler?.postDelayed(scheduledTask, pendingDelayMillis)
        pendingDelayMillis = -1
    }

    private fun cancelScheduled() {
        timerHandler?.removeCallbacks(scheduledTask)
    }

    private val isPending
        get() = pendingDelayMillis != -1L
}
