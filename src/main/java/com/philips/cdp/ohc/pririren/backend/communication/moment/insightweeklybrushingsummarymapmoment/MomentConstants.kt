/*
 * Names the moment type and two field keys as compile-time string constants on the companion
 * object.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklybrushingsummarymapmoment

class MomentConstants {

    companion object {
        const val MOMENT_TYPE = "WeeklyPrivaNexInsights"
        const val FIELD_BRUSHING_WEEK_ID = "BrushingWeekId"
        const val FIELD_INSIGHT_TIME_STAMP = "InsightTimestamp"
    }

}
