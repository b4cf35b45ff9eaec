/*
 * Queues blocking tasks in the inherited NotificationQueue, and the private constructor leaves
 * createInstance as the only way to build one.
 */
package app.blocking

import app.notifications.NotificationQueue
import com.philips.cdp.ohc.pririren.main.blocking_task.BlockingTaskTypes

class BlockingTaskControllerImpl private constructor() : NotificationQueue(), BlockingTaskController {
    override fun showBlockingTask(notificationType: BlockingTaskTypes, callback: () -> Unit) {
        // Uses the type's ordinal as both the queue key and the message ID.
        add(
            notificationType.ordinal,
            BlockingTaskEvent(
                notificationType.ordinal,
                BlockingNotificationData(callback))
        )
    }

    companion object {
        fun createInstance(): BlockingTaskController {
            return BlockingTaskControllerImpl()
        }
    }
}
