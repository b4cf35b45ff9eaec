/*
 * Forwards a user's action on one content id to analytics.
 */
package com.philips.cdp.ohc.pririren.payers.home

import app.analytics3.AnalyticsEvents

internal suspend fun tagAction(uid: String, action: String) {
    AnalyticsEvents.sendContentAction(contentId = uid, action = action)
}
