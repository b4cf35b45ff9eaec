package com.philips.cdp.ohc.pririren.home.presenters

import com.philips.cdp.ohc.pririren.contentful.modelcontainers.NotificationModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.InAppNotificationModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Works as a presenter for the in app notifications fetched.
 *
 * @property dispatcher A coroutine dispatcher; where to execute the background tasks
 */
class NotificationPresenter(
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * A null result from the container is handed to the callback unchanged.
     */
    private suspend fun fetchInAppNotifications(locale: String): List<InAppNotificationModel>? {
        // Each fetch builds its own container instance rather than reusing one.
        val notificationModelContainer = NotificationModelContainer()
        return notificationModelContainer.fetchInAppNotifications(locale)
    }


    /**
     * Fetches in app notifications, using [fetchInAppNotifications] from a coroutine suspend
     * function
     * @param scope coroutine scope; the parent scope for the coroutine
     * @param fetchCallback function which receives the list of fetched [InAppNotificationModel]
     * objects
     * @param locale locale for which the notifications are fetched
     */
    fun fetchInAppNotificationList(
        scope: CoroutineScope,
        fetchCallback: (List<InAppNotificationModel>?) -> Unit,
        locale: String
    ) {
        // The callback runs on the given dispatcher, not on the caller's thread, so UI work in it
        // must switch threads itself. If the scope is cancelled first, the callback is never
        // invoked.
        scope.launch(dispatcher) {
            val notificationList = fetchInAppNotifications(locale)
            fetchCallback(notificationList)
        }
    }


    companion object
}
