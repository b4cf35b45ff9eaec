/*
 * Holds one week of the month: its title, date range, display strings, colours and sessions.
 * deepCopy round-trips the object through Gson JSON. A data class copy() would reset
 * progressColor, textColor and sessions to their initial values, because those are body
 * properties, not constructor parameters.
 */
package com.philips.cdp.ohc.pririren.regular_use.month.models

import com.google.gson.Gson
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import java.util.Date
import java.util.TreeMap

data class MonthWeekModel(
    var title: String,
    var monthName: String,
    var weekNumber: Int,
    var weekStart: Date,
    var weekEnd: Date,
    var isPastWeek: Boolean = false,
    var value: String = "",
    var valueToShow: String = ""
) {
    var progressColor = MonthViewBarColors.GREEN
    var textColor = MonthViewBarColors.GREEN
    var sessions = TreeMap<String, ArrayList<SessionDataWithSummary>?>()

    fun deepCopy(): MonthWeekModel {
        return Gson().fromJson(Gson().toJson(this), MonthWeekModel::class.java)
    }
}
