/*
 * Holds the mutable state of one progress report view. The resource ids, counts, display strings,
 * session type and chart type each start with a default and are overwritten by whoever fills it.
 * Values meant for display are kept as Strings, and extra carries untyped data.
 */
package app.progressreport

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.models.ProgressReportSessionType
import com.philips.cdp.ohc.pririren.regular_use.month.models.MonthSessionModelType
import com.philips.cdp.ohc.pririren.regular_use.month.models.MonthWeekModel

class ProgressReportState {
    var iconRes: Int = R.drawable.brushing_daily_icon
    /**
     * Resource ids that can be null, unlike iconRes, which always holds a drawable id.
     */
    var titleRes: Int? = R.string.BRUSHING_FREQUENCY
    var performanceLabelRes: Int? = R.string.PR_WEEK_VIEW_PERFORMANCE_LABEL
    var frequencyUnitRes: Int? = R.string.PR_DONUT_FREQUENCY_UNIT
    var sessionCount: Int? = 2
    var primaryValue: String = "1"
    var secondaryValue: String = "0"
    var score: String? = "1.8"
    var sessionType: ProgressReportSessionType = ProgressReportSessionType.BRUSHING_DAILY
    /**
     * Each instance gets its own new empty list, so weeks are never shared between states.
     */
    var weeks: ArrayList<MonthWeekModel> = arrayListOf()
    var extra: Any? = null
    var chartType: MonthSessionModelType = MonthSessionModelType.BARS
}
