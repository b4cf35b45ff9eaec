/*
 * Reports one brushing result to analytics as a single sendData action carrying three string
 * values; the brushing time argument is sent under the numberOfBrushingSessions key.
 */
package com.philips.cdp.ohc.pririren.utils;

import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;

import java.util.HashMap;
import java.util.Map;

public class BrushingAnalytics {

    public static void sendBrushingData(final int brushingTimeinSec, final ElviVik connectedElviVik) {
        final Map<String, String> map = new HashMap<>();
        map.put("numberOfBrushingSessions", String.valueOf(brushingTimeinSec));
        // With no connected device the ID is sent as the string 0, and the type lookup receives
        // null.
        map.put("elviVikID", connectedElviVik != null ? connectedElviVik.getSerialNumber() : "0");
        map.put("elviVikType", ElviVikUtils.getElviVikTypeForAnalytics(connectedElviVik));
        AnalyticsTracker.trackAction("sendData", map);
    }
}
