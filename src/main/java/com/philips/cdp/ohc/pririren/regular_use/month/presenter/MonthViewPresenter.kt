/*
 * Entry point for the month view. Each metric getter builds a fresh presenter and returns its
 * chart state, so no state carries over between calls. Fetching and date filtering of sessions are
 * passed straight to RegularUseDataRepo.
 */
package com.philips.cdp.ohc.pririren.regular_use.month.presenter

import app.progressreport.ProgressReportState
import com.philips.cdp.ohc.pririren.regular_use.month.models.MonthWeekModel
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import java.util.Date
import java.util.TreeMap

class MonthViewPresenter(private val regularUseDataRepo: RegularUseDataRepo) {

    fun getFrequencyData(data: ArrayList<MonthWeekModel>): ProgressReportState {
        return FrequencyPresenter().buildChartData(data)
    }

    fun getDurationData(data: ArrayList<MonthWeekModel>): ProgressReportState {
        return DurationPresenter().buildChartData(data)
    }

    fun getPressureData(data: ArrayList<MonthWeekModel>): ProgressReportState {
        // Pressure uses buildWeekData where the other metrics use buildChartData.
        return MonthPressureReportPresenter().buildWeekData(data)
    }

    fun getScrubbingData(data: ArrayList<MonthWeekModel>): ProgressReportState {
        return ScrubbingPresenter().buildChartData(data)
    }

    fun getData(
        startDate: Date,
        endDate: Date,
        onSuccess: (
            TreeMap<String, ArrayList<SessionDataWithSummary>?>,
        ) -> Unit,
    ) {
        // onSuccess runs only when the repo invokes this lambda, receiving the same map unchanged.
        regularUseDataRepo.fetchSessions(startDate, endDate) {
            onSuccess(it)
        }
    }

    fun filterSessions(
        startDate: Date,
        endDate: Date,
        sessions: TreeMap<String, ArrayList<SessionDataWithSummary>?>,
    ): TreeMap<String, ArrayList<SessionDataWithSummary>?> {
        // The result is whatever the repo returns for this date range.
        return regularUseDataRepo.filterSessions(startDate, endDate, sessions)
    }
}
