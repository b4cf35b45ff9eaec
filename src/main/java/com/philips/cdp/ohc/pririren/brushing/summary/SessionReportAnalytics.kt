/*
 * Thin analytics wrappers for the session report: a Complete Clean event sent only when the flag
 * is true, and a session-count property.
 */
package com.philips.cdp.ohc.pririren.brushing.summary

import analytics5.Analytics2

object SessionReportAnalytics {
    fun logCompleteCleanNotification(completeClean: Boolean) {
        if (completeClean) {
            Analytics2.trackEvent("the Complete Clean notification in the session report")
        }
    }

    fun logBrushingSessions(brushingSessions: String) = Analytics2.setProperty("# Brushing Sessions", brushingSessions)
}
