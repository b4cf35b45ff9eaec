/*
 * Decides whether the app still needs to ask for notification permission, and creates the app's
 * notification channel if it does not exist yet.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

internal object NotificationChannelHelper {

    /**
     * True only on API levels above S_V2 (32), that is 33 and up, and only until the stored
     * preference records that the permission request was made.
     */
    fun isNotificationPermissionRequired(context: Context):Boolean =
        Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 &&
                !SharedPreferencesHelper.getInstance(context).permissionsPreference.isPayersNotificationPermissionRequested

    fun createNotificationChannel(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.run {
            // The lookup by id means an existing channel is left as it is; the same id has to be
            // used when posting to this channel.
            if (getNotificationChannel("grp_zalvoria") == null) {
                createNotificationChannel(
                    NotificationChannel(
                        "grp_zalvoria",
                        "Zalvoria",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
        }
    }

}
