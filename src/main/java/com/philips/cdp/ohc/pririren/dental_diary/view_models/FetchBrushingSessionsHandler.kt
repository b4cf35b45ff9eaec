/*
 * Callback that turns a key-sorted map of per-date sessions into one ManualData per day. It
 * refills the caller's list in place. It passes that list to the view model's routine update, then
 * to onSuccess. Each day's sessions are split into manual ones, which are kept, and connected
 * ones, which are only counted.
 */
package com.philips.cdp.ohc.pririren.dental_diary.view_models

import app.manualdata.ManualData
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import java.util.ArrayList
import java.util.TreeMap

internal class FetchBrushingSessionsHandler(
    private val manualDataList: MutableList<ManualData>,
    private val viewModel: DentalDiaryViewModel,
    private val onSuccess: (MutableList<ManualData>) -> Unit
) : (TreeMap<String, ArrayList<SessionDataWithSummary>>) -> Unit {
    override fun invoke(sessionListMap: TreeMap<String, ArrayList<SessionDataWithSummary>>) {
        handleSessions(sessionListMap)
    }

    private fun handleSessions(sessionListMap: TreeMap<String, ArrayList<SessionDataWithSummary>>) {
        // Clearing first makes repeated invocations replace earlier results instead of appending
        // to them.
        manualDataList.clear()
        for (entry in sessionListMap.entries) {
            val value: ArrayList<SessionDataWithSummary>? = entry.value
            val sessions = viewModel.getManualBrushingSessions(value).toMutableList()
            manualDataList.add(
                ManualData(
                    dayOfWeek = sessionListMap.entries.indexOf(entry),
                    dateTime = PririrenDateUtils.parseDate(entry.key).time,
                    show = true,
                    connectedBrushingCount = if (value != null) value.size - sessions.size else 0,
                    manualBrushingSessions = sessions
                )
            )
        }
        // Routines are updated before onSuccess receives the list.
        viewModel.updateRoutinesForDays(manualDataList)
        onSuccess(manualDataList)
    }
}
