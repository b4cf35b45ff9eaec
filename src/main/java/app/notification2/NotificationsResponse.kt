/*
 * Gson fills the notifications list from the JSON "Notifications" key.
 */
package app.notification2

import com.google.gson.annotations.SerializedName
import com.philips.cdp.ohc.pririren.productconfigutil.Notifications

class NotificationsResponse {
    @SerializedName("Notifications")
    var notifications: List<Notifications>? = null
        /**
         * Code outside this class can read the list but cannot reassign it.
         */
        private set
}
