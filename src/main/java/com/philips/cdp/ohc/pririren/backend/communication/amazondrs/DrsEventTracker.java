package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks DRS order events as "sendData" actions carrying the event name and the product ASIN.
 */
public final class DrsEventTracker {

    public static final DrsEventTracker INSTANCE = new DrsEventTracker();

    private DrsEventTracker() {
    }

    public void trackAsinEvent(String asin, String eventName) {
        Map<String, String> contextData = new HashMap<>();
        contextData.put("specialEvents", eventName);
        contextData.put("asin", asin);
        AnalyticsTracker.trackAction("sendData", contextData);
    }
}
