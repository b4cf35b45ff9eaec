/*
 * Base for notification messages that pair an integer id with a typed payload.
 */
package app.notifications

abstract class Message<T>(
    val messageId: Int,
    val data: T
)
