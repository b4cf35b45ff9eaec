/*
 * Exposes the popup queue's current messages as LiveData and lets the UI dismiss a popup by its
 * type; popupNotifications stays empty until initPopupNotification is called.
 */
package com.philips.cdp.ohc.pririren.main

import androidx.lifecycle.MutableLiveData
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.main.popup_notification.PopupNotificationType
import app.notifications.Message
import popup.PopupNotificationView

class HomePopupNotificationActivityViewModel(private val popupNotificationQueue: PopupNotificationView) : BaseViewModel() {

    val popupNotifications = MutableLiveData<List<Message<*>>>()

    fun initPopupNotification() {
        // setValue must run on the main thread, so the queue has to report changes on it.
        popupNotificationQueue.observeBlockingTasks(popupNotifications::setValue)
    }

    fun removePopupNotification(notificationType: PopupNotificationType){
        popupNotificationQueue.dismiss(notificationType)
    }

    companion object
}
