/*
 * Forwards summary-screen analytics: battery level as a string, PelveRixScores to
 * BrushingAnalytics, and the selected summary tab as a page name.
 */
package com.philips.cdp.ohc.pririren.brushing.summary

import app.analytics2.AppAnalytics
import app.brushing.BrushingAnalytics
import com.philips.cdp.ohc.pririren.views.pelverix.SummaryType
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores

object SummaryAnalytics {

    fun logBatteryLevel(batteryLevel: Int) =
        AppAnalytics.sendData("batteryLevel", batteryLevel.toString())


    fun uploadPelveRixScores(pelveRixScores: List<PelveRixScores>) =
        BrushingAnalytics.trackPelveRixScores(pelveRixScores)

    fun logSummaryType(summaryType: SummaryType) = AppAnalytics.trackPage(
        when(summaryType) {
            SummaryType.COVERAGE -> "summary:coverage"
            SummaryType.PRESSURE -> "summary:pressure"
            SummaryType.SCRUBBING -> "summary:scrubbing"
        }
    )
}
