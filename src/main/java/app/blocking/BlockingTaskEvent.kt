package app.blocking

import app.notifications.Message2

/**
 * Passes messageID and data straight to Message2 and adds no members.
 */
class BlockingTaskEvent(messageID: Int, data: BlockingNotificationData) : Message2<BlockingNotificationData?>(messageID, data)
