/*
 * Turns a DayViewData into localized title and description text for the coverage, pressure and
 * scrubbing summaries. Each getter follows the same order: no session gives the shared no-data
 * text, missing location data gives a metric-specific offline text, reported issues give the daily
 * metric text, and otherwise a praise message built with the profile name. Only the no-session
 * case replaces the metric title.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.dayview

import android.content.Context
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.AppServices

class SummaryInfoProvider(private val context: Context, private val dayViewData: DayViewData) {

    private fun getProfileName(context: Context): String {
        // A null profile name becomes an empty string, which buildGreatJobDescription then treats
        // as missing.
        return AppServices.getCache(context).profile.name ?: ""
    }

    private fun buildGreatJobDescription(): String {
        val name = getProfileName(context)
        // The name is formatted into the placeholder string, which is then nested into the full
        // message.
        val placeholder = context.getString(R.string.PROG_GREAT_JOB_TECHNIQUE_PLACEHOLDER, name)
        val completeSummary = context.getString(R.string.PROG_GREAT_JOB_TECHNIQUE, placeholder)
        // Without a name, tidy up the gap left by the empty placeholder
        if (name.isEmpty()) {
            // Only the first matching pattern is applied: a double space collapses to one, while a
            // space before ! or . is removed together with that mark, so "Great job !" becomes
            // "Great job".
            return when {
                completeSummary.contains("  ") -> completeSummary.replace("  ", " ")
                completeSummary.contains(" !") -> completeSummary.replace(" !","")
                completeSummary.contains(" .") -> completeSummary.replace(" .","")
                else -> completeSummary
            }
        }
        return completeSummary
    }

    private fun getNoDataSummary(): SummaryInfoData {
        val title = context.getString(R.string.NO_SESSIONS_DATA_AVAILABLE_TITLE)
        val description = context.getString(R.string.NO_SESSIONS_DATA_AVAILABLE_DESC)
        return SummaryInfoData(title, description)
    }

    fun getCoverageSummary(): SummaryInfoData {
        // Checked first, so noLocationData and the issue flags are never consulted for a missing
        // session.
        if (!dayViewData.hasSession())
            return getNoDataSummary()

        val title = context.getString(R.string.COVERAGE)
        val description = when {
            // Missing location data wins over the issue flags, which would otherwise still be read
            // from the report.
            dayViewData.noLocationData ->
                context.getString(R.string.OFFLINE_NO_COVERAGE_DATA_AVAILABLE_DESC)
            dayViewData.hasCoverageIssues() ->
                context.getString(R.string.DAILY_COVERAGE_DESC)
            else -> buildGreatJobDescription()
        }
        return SummaryInfoData(title, description)
    }

    fun getPressureSummary(): SummaryInfoData {
        if (!dayViewData.hasSession())
            return getNoDataSummary()

        val title = context.getString(R.string.PRESSURE_APPLIED)
        val description = when {
            dayViewData.noLocationData ->
                context.getString(R.string.OFFLINE_NO_PRESSURE_DATA_AVAILABLE_DESC)
            dayViewData.hasPressureIssues() ->
                context.getString(R.string.DAILY_PRESSURE_DESC)
            else -> buildGreatJobDescription()
        }
        return SummaryInfoData(title, description)
    }

    fun getScrubbingSummary(): SummaryInfoData {
        if (!dayViewData.hasSession())
            return getNoDataSummary()

        val title = context.getString(R.string.SCRUBBING_APPLIED)
        val description = when {
            dayViewData.noLocationData ->
                context.getString(R.string.OFFLINE_NO_SCRUBBING_DATA_AVAILABLE_DESC)
            dayViewData.hasScrubbingIssues() ->
                context.getString(R.string.DAILY_SCRUBBING_DESC)
            else ->  buildGreatJobDescription()
        }
        return SummaryInfoData(title, description)
    }
}
