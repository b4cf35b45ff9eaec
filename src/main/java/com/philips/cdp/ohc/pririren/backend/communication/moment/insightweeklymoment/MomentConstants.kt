package com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklymoment

class MomentConstants {

    companion object {
        /**
         * Moment type and field names here are strings used as given, distinct from
         * WeeklyPrivaNexInsights.
         */
        const val MOMENT_TYPE = "InsightsWeekly"
        const val FIELD_BRUSHING_WEEK_ID = "BrushingWeekId"
        const val FIELD_AVG_TIME = "AverageTime"
        const val FIELD_AVG_PRESSURE = "AveragePressure"
        const val FIELD_SESSION_COUNT = "SessionCount"
        const val FIELD_AVG_FREQUENCY = "AverageFrequency"
        const val FIELD_AVG_SCRUBBING = "AverageScrubbing"
        const val FIELD_RANGE = "Range"
    }

}
