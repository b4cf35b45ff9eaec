/*
 * Builds one Bucket4UseCaseModel from the previous and current week's brushing sessions. It fills
 * in averages and counts of missed areas, low pressure and low scrubbing, then hands the model to
 * InsightRulesManager to run the Bucket 4 rule groups. start registers this object as the
 * manager's execution listener, and each onRulesRefreshed call runs executeBucket4Rules. That
 * method fetches last week's sessions, then this week's inside that callback, and finally runs
 * either both rule groups or only the irregular-brusher rule. Every helper writes into the shared
 * lateinit model, so they work only after executeBucket4Rules has assigned it.
 */
package com.philips.cdp.ohc.pririren.home.rules_use_case

import com.philips.cdp.ohc.pririren.insights.brushing.InsightRulesManager
import com.philips.cdp.ohc.pririren.insights.constants.RuleId
import com.philips.cdp.ohc.pririren.utils.WeekDateHelper
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.CoroutineScope
import util.calendar.subtractDays
import java.util.Calendar
import java.util.Date

/**
 * Also lets callers attach insight listeners to the three groups it uses, and read the start time
 * of the last session in any date range.
 */
class Bucket4RulesUseCase(
    private val insightRulesManager: InsightRulesManager,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val mainScope: CoroutineScope,
) : InsightRulesManager.RuleExecutionListener {
    /**
     * A new instance is assigned at each run of executeBucket4Rules that passes the week check;
     * using it before the first assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var bucket4UseCaseModel: Bucket4UseCaseModel

    companion object {
        /**
         * Sub-segment scores strictly below this count as low, so a score of exactly 0.6 is not
         * low.
         */
        private const val SCORE_LOWER_THRESHOLD = 0.6f
        /**
         * Stored timestamp value that isRulesRunToday treats as unset, skipping the week
         * comparison.
         */
        private const val FALLBACK_TIME_STAMP = -1L
        /**
         * Offline jaw limits: pressure or scrubbing above 40 on either jaw, or coverage below 60
         * on either jaw, adds one to the matching count; each upper and lower pair currently holds
         * the same value.
         */
        private const val PRESSURE_UPPER_THRESHOLD = 40.0f
        private const val PRESSURE_LOWER_THRESHOLD = 40.0f
        private const val SCRUBBING_UPPER_THRESHOLD = 40.0f
        private const val SCRUBBING_LOWER_THRESHOLD = 40.0f
        private const val COVERAGE_UPPER_THRESHOLD = 60.0f
        private const val COVERAGE_LOWER_THRESHOLD = 60.0f
        /**
         * Together with 8 this counts as the upper front; 5 and 11 are the lower front, and every
         * other sub-segment counts as molar.
         */
        private const val TOP_MIDDLE_SEGMENT = 2
        private const val BUCKET_4_DEFAULT = "Bucket_4_Default"
        private const val BUCKET_4_RULES_P1_P3 = "Bucket_4_Rules_P1_P3"
        private const val BUCKET_4_RULES_P4_P7 = "Bucket_4_Rules_P4_P7"
    }

    /**
     * Counts sub-segments, not sessions: scores 0.5, 0.7 and 0.59 give 2.
     */
    private fun countLowPressureScores(allSubSegmentScore: List<PelveRixScores>): Int =
        allSubSegmentScore.filter { it.pressureScore < SCORE_LOWER_THRESHOLD }.size

    private fun countLowScrubbingScores(allSubSegmentScore: List<PelveRixScores>): Int =
        allSubSegmentScore.filter { it.scrubbingScore < SCORE_LOWER_THRESHOLD }.size

    private fun filterLowLocationScores(allSubSegmentScore: List<PelveRixScores>): List<PelveRixScores> {
        return allSubSegmentScore.filter { it.locationScore < SCORE_LOWER_THRESHOLD }
    }

    // Check if Bucket 4 Rules run scheduled time is same week. If not same week perform the rules operation once
    private fun isRulesRunToday(): Boolean {
        // Returns false only when a timestamp is stored and its week number differs from the
        // current week number. An unset value (-1) or a timestamp in the current week gives true,
        // which makes executeBucket4Rules return early and makes start skip cancelRules.
        val dynamicStreamRulesTimesTamp: Long =
            sharedPreferencesHelper.dynamicStreamPreference
                .dynamicStreamRulesDay1TimeStamp
        if (FALLBACK_TIME_STAMP != dynamicStreamRulesTimesTamp) {
            val weekStartTimeStampNumber = WeekDateHelper.getWeekOfYear(Date(dynamicStreamRulesTimesTamp))
            if (WeekDateHelper.getCurrentWeekOfYear() != weekStartTimeStampNumber) {
                return false
            }
        }
        return true
    }

    /**
     * The caller never passes an empty list, so dividing by size cannot be a division by zero.
     */
    private fun updateUsageAverages(currentWeekSessions: List<SessionDataWithSummary>) {
        val totalDuration = currentWeekSessions.sumOf { it.duration }
        bucket4UseCaseModel.currentWeekAverageDuration = totalDuration / currentWeekSessions.size
        val totalSessions = currentWeekSessions.size
        val calendar = Calendar.getInstance()
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so the divisor is never zero.
        val currentDay = WeekDateHelper.toCalendar(calendar).get(Calendar.DAY_OF_WEEK)
        // Integer division truncates: 5 sessions on a Wednesday (day 4) give 1, and 3 sessions
        // give 0.
        bucket4UseCaseModel.currentWeekAverageFrequency = totalSessions / currentDay
    }

    /**
     * Without usable motion data, only the offline last-session jaw counts can change and the
     * three missed-area counts are written as 0. The segment pressure and scrubbing counts are set
     * only on the motion-data branch.
     */
    private fun updateSessionMissedCounts(session: SessionDataWithSummary) {
        var lastSessionMissedMolarCount = 0
        var lastSessionMissedFrontUpperCount = 0
        var lastSessionMissedFrontLowerCount = 0
        if (!session.sessionHasIMUData() || session.isImuDataInvalid()) {
            val offlineSession = session.offlineSessionSummary
            if (offlineSession != null) {
                updateOfflineCoverage(offlineSession, false)
            }
        } else {
            val allSubSegmentScores = session.getOnly12SubSegmentData()
            bucket4UseCaseModel.lastSessionSegmentPressureCount = countLowPressureScores(allSubSegmentScores)
            bucket4UseCaseModel.lastSessionSegmentScrubbingCount = countLowScrubbingScores(allSubSegmentScores)
            // Each low sub-segment adds one to its area, so two missed molar sub-segments give 2,
            // unlike computeMissedCounts, which only flags an area.
            val filteredLowScores = filterLowLocationScores(allSubSegmentScores)
            filteredLowScores.forEach {
                when (it.subSegment) {
                    TOP_MIDDLE_SEGMENT, 8 -> {
                        lastSessionMissedFrontUpperCount++
                    }
                    5 -> {
                        lastSessionMissedFrontLowerCount++
                    }
                    11 -> {
                        lastSessionMissedFrontLowerCount++
                    }
                    else -> {
                        lastSessionMissedMolarCount++
                    }
                }
            }
        }

        bucket4UseCaseModel.lastSessionMissedMolarCount = lastSessionMissedMolarCount
        bucket4UseCaseModel.lastSessionMissedFrontUpperCount = lastSessionMissedFrontUpperCount
        bucket4UseCaseModel.lastSessionMissedFrontLowerCount = lastSessionMissedFrontLowerCount
    }

    data class BadCoverageMissedCounts(
        var missedMolar: Boolean = false,
        var missedFrontUpper: Boolean = false,
        var missedFrontLower: Boolean = false,
    )

    /**
     * Used for previous-week sessions. As a side effect it adds one to the previous-week segment
     * pressure or scrubbing count only when at least two sub-segments are low; a single low
     * sub-segment adds nothing.
     */
    private fun computeMissedCounts(session: SessionDataWithSummary): BadCoverageMissedCounts {
        val missedCounts = BadCoverageMissedCounts();

        val allSubSegmentDataScores = session.getOnly12SubSegmentData()
        if (countLowPressureScores(allSubSegmentDataScores) > 1) {
            bucket4UseCaseModel.previousWeekSegmentPressureCount += 1
        }
        if (countLowScrubbingScores(allSubSegmentDataScores) > 1) {
            bucket4UseCaseModel.previousWeekSegmentScrubbingCount += 1
        }
        val filteredLowScores: List<PelveRixScores> = filterLowLocationScores(allSubSegmentDataScores)

        /**
         * Several misses in one area still set a single flag, so the caller counts sessions per
         * area.
         */
        filteredLowScores.forEach {
            when (it.subSegment) {
                TOP_MIDDLE_SEGMENT, 8 -> {
                    missedCounts.missedFrontUpper = true
                }
                5 -> {
                    missedCounts.missedFrontLower = true
                }
                11 -> {
                    missedCounts.missedFrontLower = true
                }
                else -> {
                    missedCounts.missedMolar = true
                }
            }
        }
        return missedCounts
    }

    /**
     * isPreviousWeek chooses between the previous-week and last-session counters. Each check adds
     * at most one per call: upper coverage 55 with lower coverage 70 adds one, because either jaw
     * below 60 is enough.
     */
    private fun updateOfflineCoverage(offlineSession: OfflineSessionSummary, isPreviousWeek: Boolean) {
        if (offlineSession.getPressureUpper() > PRESSURE_UPPER_THRESHOLD || offlineSession.getPressureLower() > PRESSURE_LOWER_THRESHOLD) {
            if (isPreviousWeek) {
                bucket4UseCaseModel.previousWeekJawPressureCount += 1
            } else {
                bucket4UseCaseModel.lastSessionJawPressureCount += 1
            }
        }

        if (offlineSession.getScrubbingUpper() > SCRUBBING_UPPER_THRESHOLD || offlineSession.getScrubbingLower() > SCRUBBING_LOWER_THRESHOLD) {
            if (isPreviousWeek) {
                bucket4UseCaseModel.previousWeekJawScrubbingCount += 1
            } else {
                bucket4UseCaseModel.lastSessionJawScrubbingCount += 1
            }
        }

        if (offlineSession.getCoverageUpper() < COVERAGE_UPPER_THRESHOLD || offlineSession.getCoverageLower() < COVERAGE_LOWER_THRESHOLD) {
            if (isPreviousWeek) {
                bucket4UseCaseModel.previousWeekJawCoverageCount += 1
            } else {
                bucket4UseCaseModel.lastSessionJawCoverageCount += 1
            }
        }
    }

    private fun updateOfflineStats(previousWeekSessions: List<SessionDataWithSummary>) {
        val offlineCount = previousWeekSessions.filter { it.isOfflineSession() }.size
        val offlineSessions = previousWeekSessions.size

        // Offline share as a truncated whole percentage: 3 offline sessions out of 8 give 300 / 8
        // = 37. The caller passes more than one session, so neither division is by zero.
        bucket4UseCaseModel.previousWeekOfflineSessionCount = (offlineCount * 100) / offlineSessions
        val totalDuration = previousWeekSessions.sumOf { it.duration }
        bucket4UseCaseModel.previousWeekAverageDuration = totalDuration / previousWeekSessions.size
    }

    /**
     * The offline share and average duration include manual sessions, while the area counts skip
     * them and count sessions rather than sub-segments.
     */
    private fun updateCoverageCounts(previousWeekSessions: List<SessionDataWithSummary>) {
        updateOfflineStats(previousWeekSessions)
        var previousWeekMissedMolarCount = 0
        var previousWeekMissedFrontUpperCount = 0
        var previousWeekMissedFrontLowerCount = 0

        val manualSessionExcludedArray = previousWeekSessions.filter { !it.isManualSession() }

        manualSessionExcludedArray.forEach {
            // Only the presence of motion data picks the branch here. A session with no motion
            // data and no offline summary changes nothing.
            if (!it.sessionHasIMUData()) {
                // update for Offline mode session
                val offlineSession = it.offlineSessionSummary
                if (offlineSession != null) {
                    updateOfflineCoverage(offlineSession, true)
                }
            } else {
                val missedCounts = computeMissedCounts(it)
                if (missedCounts.missedMolar) {
                    previousWeekMissedMolarCount++
                }
                if (missedCounts.missedFrontUpper) {
                    previousWeekMissedFrontUpperCount++
                }
                if (missedCounts.missedFrontLower) {
                    previousWeekMissedFrontLowerCount++
                }
            }
        }
        bucket4UseCaseModel.previousWeekMissedMolarCount = previousWeekMissedMolarCount
        bucket4UseCaseModel.previousWeekMissedFrontUpperCount = previousWeekMissedFrontUpperCount
        bucket4UseCaseModel.previousWeekMissedFrontLowerCount = previousWeekMissedFrontLowerCount
    }

    /**
     * Both groups get the same single-model list.
     */
    private fun evaluateRules(scope: CoroutineScope) {
        insightRulesManager.executeGroupRuleForWeek(scope, BUCKET_4_RULES_P1_P3, listOf(bucket4UseCaseModel))
        insightRulesManager.executeGroupRuleForWeek(scope, BUCKET_4_RULES_P4_P7, listOf(bucket4UseCaseModel))
    }

    private fun evaluateIrregularBrusher(scope: CoroutineScope) {
        // Trigger only the single IRREGULAR_BRUSHER rule
        insightRulesManager.executeSingleRuleForWeek(scope, BUCKET_4_RULES_P1_P3, "IRREGULAR_BRUSHER", listOf(bucket4UseCaseModel))
    }

    /**
     * start calls this for both groups only when isRulesRunToday is false.
     */
    private fun cancelRules(scope: CoroutineScope) {
        insightRulesManager.fetchCurrentWeekContentFromInsightDB(scope, BUCKET_4_RULES_P1_P3)
        insightRulesManager.fetchCurrentWeekContentFromInsightDB(scope, BUCKET_4_RULES_P4_P7)
    }

    // Execute bucket 4 default card
    private fun scheduleDefaultCard() {
        // Uses mainScope, not the scope passed to start.
        insightRulesManager.fetchContentUsingContentId(mainScope, BUCKET_4_DEFAULT, RuleId.BUCKET4_DEFAULTCARD.identifier())
    }

    /**
     * Reports this week's session count, from the week's start up to now, through callback. With
     * no sessions it reports 0 and leaves the current-week fields untouched.
     */
    private fun fetchCurrentWeekSessions(scope: CoroutineScope, callback: (Int) -> Unit) {
        val currentDate = WeekDateHelper.toCalendar(Calendar.getInstance()).time
        val startWeek = WeekDateHelper.getWeekRange(currentDate).first

        insightRulesManager.fetchSessionsForWeek(scope, startWeek, currentDate) { currentWeekSessions ->

            if (currentWeekSessions.isEmpty()) {
                callback(0)
                return@fetchSessionsForWeek
            }

            updateUsageAverages(currentWeekSessions)

            // Manual sessions are left out of the latest-session choice, but they still count in
            // the averages above and in the count passed to callback.
            val manualSessionExcludedArray = currentWeekSessions.filter { !it.isManualSession() }

            if (manualSessionExcludedArray.isNotEmpty()) {
                val latestSession = selectLatestSession(manualSessionExcludedArray);
                updateSessionMissedCounts(latestSession)
            }
            callback(currentWeekSessions.size)
        }
    }

    private fun fetchPreviousWeekSessions(scope: CoroutineScope, callback: (Int) -> Unit) {
        val previousWeekDate = WeekDateHelper.toCalendar(Calendar.getInstance()).subtractDays(7).time
        val (startWeekDate, endWeekDate) = WeekDateHelper.getWeekRange(previousWeekDate)
        // The week range is the one that contains the date seven days ago. Frequency uses integer
        // division, so 6 sessions give 0 and 10 give 1. The coverage fields are set only when
        // there is more than one session, but callback always fires.
        insightRulesManager.fetchSessionsForWeek(scope, startWeekDate, endWeekDate) { previousWeekSessions ->
            bucket4UseCaseModel.previousWeekAverageFrequency = previousWeekSessions.size / 7
            if (previousWeekSessions.size > 1) {
                updateCoverageCounts(previousWeekSessions)
            }
            callback(previousWeekSessions.size)
        }
    }

    /**
     * Requires a non-empty list, because last() throws otherwise. It walks back from the end while
     * each entry shares a day with the one after it. For Monday, Tuesday 08:00 and Tuesday 20:00
     * in that order, it returns Tuesday 08:00.
     */
    private fun selectLatestSession(weekSessions: List<SessionDataWithSummary>): SessionDataWithSummary {
        var latest = weekSessions.last()
        val reversedWeekSession = weekSessions.reversed()
        for (session in reversedWeekSession) {
            if (WeekDateHelper.isSameDayOfYear(session.brushingStartTime, latest.brushingStartTime)) {
                latest = session
            } else {
                break
            }
        }
        return latest
    }

    /**
     * Rules are not evaluated here; they run only from onRulesRefreshed or a direct
     * executeBucket4Rules call.
     */
    fun start(scope: CoroutineScope) {
        insightRulesManager.registerRuleExecutionListener(this)

        if (!isRulesRunToday()) {
            cancelRules(scope)
        }

        scheduleDefaultCard()
    }

    /**
     * Attaches the same listener to all three groups; removeListener needs that same instance to
     * detach it.
     */
    fun addListener(listener: InsightRulesManager.InsightListener) {
        insightRulesManager.registerGroupListener(BUCKET_4_DEFAULT, listener)
        insightRulesManager.registerGroupListener(BUCKET_4_RULES_P1_P3, listener)
        insightRulesManager.registerGroupListener(BUCKET_4_RULES_P4_P7, listener)
    }

    fun removeListener(listener: InsightRulesManager.InsightListener) {
        insightRulesManager.unregisterGroupListener(BUCKET_4_DEFAULT, listener)
        insightRulesManager.unregisterGroupListener(BUCKET_4_RULES_P1_P3, listener)
        insightRulesManager.unregisterGroupListener(BUCKET_4_RULES_P4_P7, listener)
    }

    /**
     * Group listeners added through addListener stay registered until removeListener is called.
     */
    fun stop() {
        insightRulesManager.unregisterRuleExecutionListener(this)
    }

    override fun onRulesRefreshed() {
        executeBucket4Rules()
    }

    /**
     * The current-week fetch is nested inside the previous-week callback, so both sets of fields
     * are filled before the rules are chosen. Both groups run only when last week had more than
     * one session and this week has at least one.
     */
    fun executeBucket4Rules() {
        if (isRulesRunToday()) return
        // A new model per run keeps the += counters from carrying over between runs.
        bucket4UseCaseModel = Bucket4UseCaseModel()

        fetchPreviousWeekSessions(mainScope) { previousWeekSessionsCount ->
            fetchCurrentWeekSessions(mainScope) { currentWeekSessionsCount ->
                if (previousWeekSessionsCount > 1 && currentWeekSessionsCount > 0) {
                    evaluateRules(mainScope)
                } else {
                    evaluateIrregularBrusher(mainScope)
                }
            }
        }
    }

    // Passes the brushing start time of the last session in the range to fetchCallback
    fun fetchSessionsForWeek(scope: CoroutineScope, startDate: Date, endDate: Date, fetchCallback:(Long) -> Unit) {
        // fetchCallback is not called when the range has no sessions.
        insightRulesManager.fetchSessionsForWeek(scope, startDate, endDate) { previousWeekSessions ->
            if (previousWeekSessions.isNotEmpty()) {
                fetchCallback(previousWeekSessions.last().brushingStartTime)
            }
        }
    }
}
