/*
 * Wraps AnalyticsTracker for Regular Use screens. It maps a tab index to a period name, forwards
 * single actions or key-value actions, and builds the average score payload. trackAverageScore
 * always sends pageName Progress and dateGranularity week, then adds one feedback key for each
 * non-null AverageScore field.
 */
package tracking

import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

/**
 * Analytics helpers used by Regular Use
 */
internal object RegularUseAnalytics {

    /**
     * Index 0 gives week and 1 gives month; any other index, including a negative one, gives year.
     */
    fun periodName(currentTabIndex: Int) = when (currentTabIndex) {
        0 -> "week"
        1 -> "month"
        else -> "year"
    }

    fun trackAction(name: String?, category: String?, value: String?) {
        AnalyticsTracker.trackAction(
                RegularUseAnalytics@ name,
                RegularUseAnalytics@ category,
                RegularUseAnalytics@ value)
    }

    fun trackAction(actionName: String, map: Map<String, String>?) {
        AnalyticsTracker.trackAction(actionName, map)
    }

    fun trackAverageScore(averageScore: AverageScore) {
        val averageScoreData = hashMapOf<String, String>()
        averageScoreData.put("pageName", "Progress")
        averageScoreData.put("dateGranularity", "week")
        averageScore.scrubbingMessage?.let {
            averageScoreData.put("PRBrushingFeedback_Scrubbing", it)
        }
        averageScore.frequencyScore?.let {
            averageScoreData.put("PRBrushingFeedback_Frequency", it)
        }
        averageScore.duration?.let {
            averageScoreData.put("PRBrushingFeedback_Duration", it)
        }
        averageScore.pressureMessage?.let {
            averageScoreData.put("PRBrushingFeedback_Pressure", it)
        }
        // If all four fields are null, only the two fixed entries are sent.
        trackAction("sendData", averageScoreData)
    }
}
