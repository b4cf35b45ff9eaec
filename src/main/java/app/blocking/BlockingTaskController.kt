/*
 * Declares the contract for observing, removing and showing blocking tasks as messages keyed by
 * integer IDs.
 */
package app.blocking

import app.notifications.Message
import com.philips.cdp.ohc.pririren.main.blocking_task.BlockingTaskTypes

interface BlockingTaskController {
    fun observeBlockingTasks(callback: (List<Message<*>>) -> Unit)
    fun removeBlockingTask(messageID: Int)
    fun showBlockingTask(notificationType: BlockingTaskTypes, callback: () -> Unit)
}
