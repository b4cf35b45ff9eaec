/*
 * Sends analytics actions through AnalyticsTracker under the "sendData" key: calendar permission
 * results as "Allowed" or "Denied", and special event names passed through unchanged.
 */
package com.philips.cdp.ohc.pririren.menu.dpvisit

import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

object CalendarAnalytics {

    private fun permissionStatusText(permissionStatus: Boolean) = if (permissionStatus) "Allowed" else "Denied"

    fun trackCalendarPermission(granted: Boolean) {
        AnalyticsTracker.trackAction("sendData", "CalendarPermission", permissionStatusText(granted))
    }

    fun trackSpecialEvent(eventName: String) {
        AnalyticsTracker.trackAction("sendData", "specialEvents", eventName)
    }
}
