/*
 * Derives summary figures from lists of sessions: the shares with applied pressure or scrubbing,
 * the mean duration, a weekly frequency capped per day, and a coverage class. Manual sessions are
 * excluded only in the list-based pressure and scrubbing averages.
 */
package com.philips.cdp.ohc.utility.datamodel.model.utils

import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.utils.Utils.round

import java.util.ArrayList
import java.util.TreeMap

object SessionAverageCalculation {

    private const val MAX_SESSION_PER_DAY = 2
    private const val THRESHOLD_PERCENT = 50.toFloat()

    /**
     * These count overloads divide as floats, so a total of 0 gives NaN or Infinity rather than
     * throwing.
     */
    fun getAveragePressure(goodCount: Int, totalSessionCount: Int): Float = goodCount.toFloat() / totalSessionCount

    fun getAverageScrubbing(goodCount: Int, totalSessionCount: Int): Float = goodCount.toFloat() / totalSessionCount

    /**
     * Manual sessions are dropped first, then the bad count (the second pair value) is divided by
     * what remains. For example, 4 non-manual sessions with 1 applied gives 0.25. An empty
     * remainder gives NaN.
     */
    fun getAveragePressure(sessions: List<SessionDataWithSummary>): Float {
        val filteredSessions = filterOutManualSessions(sessions)
        return getGoodBadPressureCount(filteredSessions).second.toFloat() / filteredSessions.size
    }

    fun getAverageScrubbing(sessions: List<SessionDataWithSummary>): Float {
        val filteredSessions = filterOutManualSessions(sessions)
        return getGoodBadScrubbingCount(filteredSessions).second.toFloat() / filteredSessions.size
    }

    private fun filterOutManualSessions(sessions: List<SessionDataWithSummary>) : List<SessionDataWithSummary> {
        val filteredSessions = mutableListOf<SessionDataWithSummary>()
        for(session in sessions) {
            if(!session.isManualSession())
                filteredSessions.add(session)
        }
        return filteredSessions
    }

    /**
     * The integer durations are summed and divided by the list size. For 120, 125 and 130 the
     * result is 125.0. An empty list yields 0/0 = NaN, which is returned as 0.
     */
    fun getAverageDuration(allSessions: List<SessionDataWithSummary>): Float {
        var totalDuration = 0
        val appliedSessions = allSessions.toList()

        for (session in appliedSessions) {
            totalDuration += session.duration
        }

        val avgDuration = totalDuration.toFloat() / appliedSessions.size

        return if (avgDuration.isNaN()) 0f else avgDuration.round(2)

    }

    /**
     * Each day contributes at most 2 sessions. Days with 3, 1 and 0 sessions sum to 3, and
     * dividing by 7 and rounding gives 0.4. dayOfTheWeek must not be 0: the result would be
     * non-finite and round cannot parse it into a BigDecimal.
     */
    fun getAverageFrequency(sessions: TreeMap<String, ArrayList<SessionDataWithSummary>>, dayOfTheWeek: Int): Float {
        var sessionCount = 0
        val dateSessions = sessions.keys
        dateSessions.forEach { date ->
            val sessionsInADay = sessions[date]?.toList()
            val dailySessionCount = sessionsInADay?.size ?: 0
            sessionCount += if (dailySessionCount > MAX_SESSION_PER_DAY) MAX_SESSION_PER_DAY
            else dailySessionCount
        }
        return (sessionCount.toFloat() / dayOfTheWeek).round(1)
    }

    /**
     * The first value counts sessions without applied pressure and the second counts those with
     * it; together they always equal sessions.size.
     */
    fun getGoodBadPressureCount(sessions: List<SessionDataWithSummary>): Pair<Int, Int> {
        val appliedSessions = sessions.filter {
            it.hasAppliedPressure()
        }

        val appliedSessionCount = appliedSessions.size
        val goodPressureCount = sessions.size - appliedSessionCount

        return Pair(goodPressureCount, appliedSessionCount)
    }

    fun getGoodBadScrubbingCount(sessions: List<SessionDataWithSummary>) : Pair<Int, Int> {
        val appliedSessions = sessions.filter {
            it.hasAppliedScrubbing()
        }

        val appliedSessionCount = appliedSessions.size
        val goodScrubbingCount = sessions.size - appliedSessionCount

        return Pair(goodScrubbingCount, appliedSessionCount)
    }

    /**
     * A null list, or one with no valid IMU data, returns DEFAULT. Otherwise at least half must
     * have good coverage: 2 of 4 is 50 percent, which gives GOOD.
     */
    fun getPercentageOfGoodCoverageSessions(allSessions: ArrayList<SessionDataWithSummary>?): SessionsCoverageType {
        val imuDataCollectedSessions = allSessions?.filter { it.isImuDataInvalid().not() }
        if (imuDataCollectedSessions.isNullOrEmpty()) return SessionsCoverageType.DEFAULT
        val goodCoverageSessions = imuDataCollectedSessions.filter { it.isGoodCoverageSession() }
        val valueInPercentage = ((goodCoverageSessions.size.toFloat() / imuDataCollectedSessions.size) * 100)

        return if (valueInPercentage >= THRESHOLD_PERCENT)
            SessionsCoverageType.GOOD
        else SessionsCoverageType.BAD
    }
}
