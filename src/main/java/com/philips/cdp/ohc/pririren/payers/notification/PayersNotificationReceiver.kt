/*
 * Serves as the broadcast entry point: it reads the nested Bundle stored under
 * NOTIFICATION_DATA_KEY, logs its notification type and hands the Bundle to a new
 * PayersNotificationHandler.
 */
package com.philips.cdp.ohc.pririren.payers.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.philips.cdp.ohc.utility.log.PririrenLog

class PayersNotificationReceiver : BroadcastReceiver() {

    companion object {
        const val TAG = "PayersNotificationReceiver"
        const val NOTIFICATION_DATA_KEY = "com.philips.cdp.ohc.pririren.notification"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or a missing Bundle is ignored without logging.
        if (intent != null) {
            val extras = intent.getBundleExtra(NOTIFICATION_DATA_KEY)
            if (extras != null) {
                PririrenLog.v(
                    TAG,
                    extras.getString(PayersNotificationHandler.Companion.NOTIFICATION_TYPE_KEY)
                        )
                    // Uses a fresh handler per broadcast, since the handler keeps no state between
                    // calls.
                    PayersNotificationHandler().createNotification(extras, context)
            }
        }
    }
}
