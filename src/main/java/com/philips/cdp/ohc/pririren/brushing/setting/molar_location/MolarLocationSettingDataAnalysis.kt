/*
 * Sends two analytics events for a saved start location: a localized string, looked up from a
 * resource id and sent under the brushingStartLocationSelected key, and a fixed event name.
 */
package com.philips.cdp.ohc.pririren.brushing.setting.molar_location

import analytics5.Analytics2
import app.analytics2.AppAnalytics
import android.content.Context
import com.philips.cdp.ohc.utility.helper.UtilityHelpers

class MolarLocationSettingDataAnalysis(private val context: Context) {
    companion object {
        const val BRUSHING_START_LOCATION_SELECTED = "brushingStartLocationSelected"
    }

    fun trackStartMolarChanged() {
        Analytics2.trackEvent("Changed Start Molar")
    }

    fun trackLocationSelected(analyticsTextId: Int) {
        val eventName = UtilityHelpers.getLocalizedString(context, analyticsTextId)
        // The `!!` throws if the localized lookup returns null.
        AppAnalytics.sendData(BRUSHING_START_LOCATION_SELECTED, eventName!!)
    }
}
