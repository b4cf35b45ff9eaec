package app.blocking

import app.notifications.Message

/**
 * Passes messageID and data straight to Message and adds no members.
 */
class BlockingTaskEvent(messageID: Int, data: BlockingNotificationData) : Message<BlockingNotificationData?>(messageID, data)
