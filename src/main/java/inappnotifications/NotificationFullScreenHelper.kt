/*
 * Offers one static helper that edits a notification list in place, so that the dental appointment
 * entry does not open full screen.
 */
package inappnotifications

import com.philips.cdp.ohc.pririren.contentful.models.InAppNotificationModel

class NotificationFullScreenHelper {

    companion object {

        /**
         * Turns off full-screen rendering for the dental appointment notification, if present.
         */
        fun disableAppointmentFullScreen(notifications: List<InAppNotificationModel>?) {
            // Only the first entry with this uid changes; a null list or no match changes nothing.
            val appointmentNotification = notifications?.firstOrNull {
                it.uid == "DynamicStreamBucket6_DPappointment_AppMessage"
            }
            appointmentNotification?.openInFullScreen = false
        }
    }
}
