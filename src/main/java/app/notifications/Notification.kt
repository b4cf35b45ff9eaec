package app.notifications

/**
 * Base for queued notifications; T sets the type of the payload in data.
 */
abstract class Notification<T>(
    val messageID: Int,
    val data: T
)
