/*
 * Holds one message per priority in a sorted map and pushes the full ascending list to a single
 * listener on every change; registering replaces the previous listener and delivers the current
 * contents immediately.
 */
package app.notifications

import java.util.TreeMap

open class NotificationQueue {
    // Keyed by priority, so listeners receive notifications in ascending priority order
    private val notifications = TreeMap<Int, Message<*>>()
    private var listener: ((List<Message<*>>) -> Unit)? = null

    private fun notifyListener() {
        listener?.invoke(getAll())
    }

    open fun observeBlockingTasks(listener: (List<Message<*>>) -> Unit) {
        this.listener = listener
        notifyListener()
    }

    fun removeBlockingTask(priority: Int) {
        if (notifications.containsKey(priority)) {
            notifications.remove(priority)
            notifyListener()
        }
    }

    /**
     * Same priority replaces the message; add(5, a) then add(1, b) delivers [b, a].
     */
    fun add(priority: Int, inAppNotification: Message<*>) {
        notifications[priority] = inAppNotification
        notifyListener()
    }

    /**
     * Returns a copy, so listeners can't alter the map.
     */
    fun getAll(): List<Message<*>> {
        return notifications.values.toMutableList()
    }

    fun contains(priority: Int): Boolean {
        return notifications.containsKey(priority)
    }
}
