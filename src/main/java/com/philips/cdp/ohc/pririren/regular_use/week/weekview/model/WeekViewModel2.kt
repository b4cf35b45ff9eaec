package com.philips.cdp.ohc.pririren.regular_use.week.weekview.model

import com.philips.cdp.ohc.pririren.R

import java.util.ArrayList
import java.util.Date
import java.util.TreeMap

class WeekViewModel2 {
    var iconResId = R.drawable.brushing_daily_icon          // icon corresponding to the donut
    var titleResId: Int? = null                             // donut small-title string resId
    var subtitleResId: Int? = null                          // donut big-title string resId
    var value: String? = null
    var unitResId: Int? = null
    var label: String? = null                               // label beneath icon (if any)
    var targetPercentage = 0.0f                             // percentage of circle for target 0.0 - 100.0
    var currentPercentage = 0.0f                            // percentage of circle for current status 0.0 - 100.0
    var colors = WeekViewModelColors.GREEN                  // color to use for accenting current status
    var summary: String? = null
    var payload: Any? =
        null                             // payload can be used to store additional information for the view that may be required on drawing the view(s)
    /**
     * TreeMap keeps the days in ascending date order; presenters replace the whole map with
     * toDateSessionMap().
     */
    var sessions = TreeMap<Date, ArrayList<SessionBar>>()   // map of session type lists keyed by date
    var type: Type = Type.Dots
    /**
     * Null until a presenter's init block sets it.
     */
    var donutType: DonutType? = null
}
