/*
 * Builds the week model for per-subsegment scores. buildSessions marks each session bar green or
 * orange by coverage. buildWeekModel maps days to bars and stores in payload one rounded average
 * score for each subsegment across the week. No centre text or colour is set here.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.weekview.presenter

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.SessionBar
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.SessionType
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.Type
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScoresCalculator
import kotlin.math.roundToInt
import java.util.ArrayList
import java.util.TreeMap

class PelveRixPresenter : WeekViewPresenter2() {
    init {
        label.type = Type.PelveRix
        label.titleResId = R.string.REGULAR_USE_PELVERIX
    }

    /**
     * Groups each session's location scores by subsegment in a TreeMap keyed by the subsegment as
     * a string, so the payload follows string order ("10" before "2"), then averages each group
     * and multiplies by 10.
     */
    private fun computeScores(sessions: List<SessionBar>): ArrayList<Int> {
        val scores: MutableMap<String, ArrayList<Float>> = TreeMap()
        val overallScores = ArrayList<Int>()
        for (bar in sessions) {
            val sessionData = bar.sessionData
            if (sessionData != null && sessionData.purpose == 3) {
                // sessions with purpose 3 are skipped
                continue
            }
            // Bars without session data give null here and add nothing.
            val pelveRixScores = bar.sessionData?.getOnly12SubSegmentData()
            pelveRixScores?.forEach {
                if (scores[it.subSegment.toString()] == null) {
                    scores[it.subSegment.toString()] = ArrayList()
                }
                // Called on each item before its locationScore is read, so the stored value is the
                // one after this adjustment.
                PelveRixScoresCalculator.adjustLocationScoreThreshold(it)
                scores[it.subSegment.toString()]?.add(it.locationScore)
            }
        }
        // compute average
        for (values in scores.values) {
            val filteredValues = ArrayList<Float>()
            for (value in values) {
                // NaN and negative scores are left out of the average; for example 0.5, NaN and
                // 0.7 give (1.2 × 10) / 2 = 6.
                if (!value.isNaN() && value >= 0) filteredValues.add(value)
            }
            // an empty list gives NaN, which counts as 0
            val avg = filteredValues.sum() * 10 / filteredValues.size
            val score = if (avg.isNaN()) 0.toFloat() else avg
            overallScores.add(score.roundToInt())
        }
        return overallScores
    }

    override fun buildSessions(sessions: ArrayList<SessionDataWithSummary>?): ArrayList<SessionBar> {
        val pelveRixSessionBars = ArrayList<SessionBar>()
        sessions?.forEach {
            val sessionBar = SessionBar()
            sessionBar.sessionData = it
            // sessions with purpose 3 get no good/bad colour
            if (it.purpose != 3) {
                sessionBar.sessionType = if (it.isGoodCoverageSession()) SessionType.GREEN else SessionType.ORANGE
            }
            pelveRixSessionBars.add(sessionBar)
        }
        return pelveRixSessionBars
    }

    /*
   * note: no center status/summary text
   */
   fun buildWeekModel(data: TreeMap<String, ArrayList<SessionDataWithSummary>>): WeekViewModel2 {
        label.sessions = toDateSessionMap(data)
        label.payload = computeScores(getSessionItems(label.sessions))
        return label
    }
}
