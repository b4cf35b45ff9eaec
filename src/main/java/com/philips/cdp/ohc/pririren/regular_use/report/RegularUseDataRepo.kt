/*
 * Declares the session data source used by the regular-use report screens. It covers change
 * listeners, selection, and refreshing, plus range queries that return sessions grouped in a
 * TreeMap keyed by String.
 */
package com.philips.cdp.ohc.pririren.regular_use.report

import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import java.util.Date
import java.util.TreeMap

interface RegularUseDataRepo {

    /**
     * A fun interface, so a Kotlin lambda can be passed directly as a listener.
     */
    fun interface DataChangeListener {
        fun onDataChanged()
    }

    fun addListener(listener: DataChangeListener)

    fun removeListener(listener: DataChangeListener)

    fun clear()

    fun setSessionSelected(id: Int, selected: Boolean)

    fun getSessionsOn(date: java.util.Date): ArrayList<SessionDataWithSummary>?

    fun refresh()

    fun refreshAllSessions()

    fun refreshTodaySession()

    /**
     * The callback's map may hold null lists as values.
     */
    fun fetchSessions(
            startDate: Date,
            endDate: Date,
            callBack: (TreeMap<String, ArrayList<SessionDataWithSummary>?>) -> Unit
    )

    /**
     * Unlike fetchSessions, this callback's map is typed with non-null session lists.
     */
    fun fetchSessions2(
            start: Date,
            end: Date,
            result: (data: TreeMap<String, ArrayList<SessionDataWithSummary>>) -> Unit
    )

    /**
     * Takes and returns maps with nullable list values, matching fetchSessions rather than
     * fetchSessions2.
     */
    fun filterSessions(
            startDate: Date,
            endDate: Date,
            sessionsData: TreeMap<String, ArrayList<SessionDataWithSummary>?>
    ): TreeMap<String, ArrayList<SessionDataWithSummary>?>

}
