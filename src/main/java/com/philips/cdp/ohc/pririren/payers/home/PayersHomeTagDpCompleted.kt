/*
 * Reports a completion status to analytics as a special event.
 */
package com.philips.cdp.ohc.pririren.payers.home

import app.analytics3.AnalyticsEvents

internal suspend fun tagDpCompleted(status: String) {
    AnalyticsEvents.sendSpecialEvent(event = status)
}
