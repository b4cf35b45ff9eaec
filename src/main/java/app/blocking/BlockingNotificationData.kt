package app.blocking

/**
 * The payload of a queued blocking task: onLaunch runs when the home screen takes the task up.
 */
class BlockingNotificationData(val onLaunch: () -> Unit)
