/*
 * Shared session preparation for the month-view presenters. String date keys are parsed into a
 * Date-keyed TreeMap, the lists are then flattened into one list without zero-duration sessions,
 * and manual sessions can be removed after that.
 */
package com.philips.cdp.ohc.pririren.regular_use.month.presenter

import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import java.util.Date
import java.util.TreeMap

abstract class SessionFilterBase {

    /**
     * Output follows the TreeMap's date order. Null lists, and lists holding only zero-duration
     * sessions, add nothing.
     */
    fun getNonEmptySessions(sessions: TreeMap<Date, ArrayList<SessionDataWithSummary>?>): List<SessionDataWithSummary> {
        val result: MutableList<SessionDataWithSummary> = mutableListOf()
        sessions.entries.forEach { item ->
            // build only Non Empty sessions
            val sessionArray = item.value?.filter {
                it.duration > 0
            }
            if (!sessionArray.isNullOrEmpty()) {
                result.addAll(sessionArray)
            }
        }

        return result
    }

    fun filterOutManualSessions(sessions: List<SessionDataWithSummary>): List<SessionDataWithSummary> {
        return sessions.filterNot {
            it.isManualSession()
        }
    }

    /*
        Sessions in TreeMap are mapped to Date
    * */
    fun convertKeysToDates(data: TreeMap<String, ArrayList<SessionDataWithSummary>?>): TreeMap<Date, ArrayList<SessionDataWithSummary>?> {
        val mappedTreeMap = TreeMap<Date, ArrayList<SessionDataWithSummary>?>()

        data.entries.forEach { entry ->
            val dateTime = PririrenDateUtils.parseDate(entry.key)
            // A key that fails to parse makes the !! throw. Keys that parse to the same Date
            // overwrite each other, so only the last list is kept.
            mappedTreeMap[dateTime!!] = entry.value
        }
        return mappedTreeMap
    }
}
