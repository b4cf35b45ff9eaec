package com.philips.cdp.ohc.pririren.payers.home.consistency.rules

import brushing.consistency.ConsistencyDayData
import insurance.DateUtils2
import java.util.Calendar

/**
 * Builds one entry per day, from the start to the end of the date range
 */

fun buildDateList(): List<ConsistencyDayData> {

    var list =  ArrayList<ConsistencyDayData>()
    val dateRange = DateUtils2.dateRange
    var date = dateRange.first
    // The start day is always added, so the list is never empty, even if the range ends before it
    // starts.
    list.add(ConsistencyDayData(date))
    // The end day is included because each stepped date is added before the end is checked again.
    while (date.before(dateRange.second)) {
        val c = Calendar.getInstance()
        c.time = date
        c.add(Calendar.DATE, 1)
        date = c.time
        list.add(ConsistencyDayData(date))
    }
    return list
}
