package com.philips.cdp.ohc.pririren.local_notifications;

import android.content.Context;

import com.philips.cdp.ohc.pririren.R;

/**
 * Posts the DRS brush head notices. The text is picked by type; count is the number of brush heads
 * the notice speaks of (0 when it names none).
 */
public class LocalNotificationHelper {

    public static void showNotification(Context context, NotifyChannel.Type type, int count) {
        Notify.showNotification(context, type, getMessage(context, type, count));
    }

    static String getMessage(Context context, NotifyChannel.Type type, int count) {
        switch (type) {
            case DRS_REORDER_SUCCESS_NOTIFICATION:
                return context.getString(R.string.DRS_REORDER_SUCCESS_MSG);
            case DRS_ON_LAST_BRUSH_HEAD:
                return context.getString(R.string.DRS_ON_LAST_BRUSH_HEAD_MSG);
            case DRS_ON_MULTIPLE_BRUSH_HEAD:
                return context.getResources().getQuantityString(R.plurals.DRS_ON_MULTIPLE_BRUSH_HEAD_MSG, count, count);
            case DRS_NOT_SUBSCRIBED:
                return context.getString(R.string.DRS_NOT_SUBSCRIBED_MSG);
            default:
                return context.getString(R.string.DRS_BH_EXPIRED_AND_REORDER_MSG);
        }
    }
}
