/*
 * Takes the data map of a push message, logs its "alert" value and posts that text as a local
 * notification through Notify.
 */
package com.philips.cdp.ohc.pririren.deltadental;

import com.philips.cdp.ohc.pririren.local_notifications.Notify;
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.Map;

/**
 * Shows the alert of a MISSED_BRUSHING push message on the missed brushing channel.
 */
public class MissedBrushingHandler {

    public void handleMissedBrushing(Map<String, String> dataMap) {
        // A map with no "alert" key gives null, which is logged and passed on as the text.
        String alert = dataMap.get("alert");
        PririrenLog.i("drsNotification", "Missed brushing message " + alert);
        Notify.showNotification(UtilityAppContext.getContext(), NotifyChannel.Type.MISSED_BRUSHING, alert);
    }
}
