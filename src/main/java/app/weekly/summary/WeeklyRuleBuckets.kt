/*
 * Picks one weekly insight rule id for each of four buckets from a week of brushing sessions. The
 * constructor fixes daysInWeek, and every rule first splits on whether the week is full (seven
 * days) and whether there is data, then compares an average against a fixed threshold. Duration,
 * pressure and scrubbing averages come from the sessions list, while frequency passes rawSessions
 * and daysInWeek to SessionAverageCalculation. buildRuleMap is the only public entry and evaluates
 * all four rules on each call.
 */
package app.weekly.summary

import com.philips.cdp.ohc.pririren.insights.brushing.rules.weekly_rules.WeeklyBucketType
import com.philips.cdp.ohc.pririren.insights.constants.RuleId
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.utils.SessionAverageCalculation
import java.util.TreeMap

/**
 * Evaluates the four weekly summary rules (TIME, FREQUENCY, PRESSURE, SCRUBBING)
 * for a week of session data.
 */
class WeeklyRuleBuckets(
    private val sessions: ArrayList<SessionDataWithSummary>,
    isCurrentWeek: Boolean,
    private val rawSessions: TreeMap<String, ArrayList<SessionDataWithSummary>>
) {

    // Days counted in the week; always 7 for a past week.
    private val daysInWeek: Int = if (isCurrentWeek) PririrenDateUtils.getWeekdayIndex() else 7

    /**
     * A current week counts as full only when getWeekdayIndex returns 7; any other value selects
     * the DAY_1_6 or DAY_1_7 rule ids.
     */
    private fun isFullWeek() = daysInWeek == 7

    // --- Duration rule id ---

    private fun getDurationRuleId(): String = if (sessions.isEmpty()) {
        // With no sessions, a full week reports not crossing the threshold, while a partial week
        // reports no data.
        if (isFullWeek()) RuleId.WEEKLY_DAY_7_NO_CROSS_THRESHOLD_DURATION.identifier()
        else RuleId.WEEKLY_DAY_1_7_NO_DATA_DURATION.identifier()
    } else {
        val avg = SessionAverageCalculation.getAverageDuration(sessions)
        if (isFullWeek()) {
            // Example: an average duration of 80 on a full week meets 72 and yields
            // WEEKLY_DAY_7_CROSS_THRESHOLD_DURATION; 60 on a partial week yields
            // WEEKLY_DAY_1_6_NOT_CROSS_THRESHOLD_DURATION.
            if (avg >= 72.0f) RuleId.WEEKLY_DAY_7_CROSS_THRESHOLD_DURATION.identifier()
            else RuleId.WEEKLY_DAY_7_NO_CROSS_THRESHOLD_DURATION.identifier()
        } else {
            if (avg >= 72.0f) RuleId.WEEKLY_DAY_1_6_CROSS_THRESHOLD_DURATION.identifier()
            else RuleId.WEEKLY_DAY_1_6_NOT_CROSS_THRESHOLD_DURATION.identifier()
        }
    }

    // --- Frequency rule id ---

    private fun getFrequencyRuleId(): String = if (sessions.isEmpty()) {
        // The empty check looks at sessions, not rawSessions, so data present only in rawSessions
        // still takes the no-data branch.
        if (isFullWeek()) RuleId.WEEKLY_DAY_7_NO_CROSS_THRESHOLD_FREQUENCY.identifier()
        else RuleId.WEEKLY_DAY_1_7_NO_DATA_FREQUENCY.identifier()
    } else {
        val avg = SessionAverageCalculation.getAverageFrequency(rawSessions, daysInWeek)
        if (isFullWeek()) {
            // The threshold is inclusive: an average of exactly 1.4 counts as crossing.
            if (avg >= 1.4f) RuleId.WEEKLY_DAY_7_CROSS_THRESHOLD_FREQUENCY.identifier()
            else RuleId.WEEKLY_DAY_7_NO_CROSS_THRESHOLD_FREQUENCY.identifier()
        } else {
            if (avg >= 1.4f) RuleId.WEEKLY_DAY_1_6_CROSS_THRESHOLD_FREQUENCY.identifier()
            else RuleId.WEEKLY_DAY_1_6_NOT_CROSS_THRESHOLD_FREQUENCY.identifier()
        }
    }

    // --- Pressure rule id ---
    // Excludes sessions with purpose 3.

    private fun getPressureRuleId(): String {
        // Sessions with purpose 3 are dropped before both the empty check and the average, so a
        // week holding only such sessions takes the no-data branch.
        val filtered = sessions.filter { it.purpose != 3 }
        return if (filtered.isEmpty()) {
            if (isFullWeek()) RuleId.WEEKLY_DAY_7_NO_CROSS_THRESHOLD_PRESSURE.identifier()
            else RuleId.WEEKLY_DAY_1_7_NO_DATA_PRESSURE.identifier()
        } else {
            val avg = SessionAverageCalculation.getAveragePressure(filtered)
            if (isFullWeek()) {
                if (avg >= 0.85f) RuleId.WEEKLY_DAY_7_CROSS_THRESHOLD_PRESSURE.identifier()
                else RuleId.WEEKLY_DAY_7_NO_CROSS_THRESHOLD_PRESSURE.identifier()
            } else {
                if (avg >= 0.85f) RuleId.WEEKLY_DAY_1_6_CROSS_THRESHOLD_PRESSURE.identifier()
                else RuleId.WEEKLY_DAY_1_6_NOT_CROSS_THRESHOLD_PRESSURE.identifier()
            }
        }
    }

    // --- Scrubbing rule id ---
    // Excludes sessions with purpose 3.

    private fun getScrubbingRuleId(): String {
        // Same exclusion as for pressure; the same inclusive 0.85 threshold then applies to the
        // scrubbing average.
        val filtered = sessions.filter { it.purpose != 3 }
        return if (filtered.isEmpty()) {
            if (isFullWeek()) RuleId.WEEKLY_DAY_7_NO_CROSS_THRESHOLD_SCRUBBING.identifier()
            else RuleId.WEEKLY_DAY_1_7_NO_DATA_SCRUBBING.identifier()
        } else {
            val avg = SessionAverageCalculation.getAverageScrubbing(filtered)
            if (isFullWeek()) {
                if (avg >= 0.85f) RuleId.WEEKLY_DAY_7_CROSS_THRESHOLD_SCRUBBING.identifier()
                else RuleId.WEEKLY_DAY_7_NO_CROSS_THRESHOLD_SCRUBBING.identifier()
            } else {
                if (avg >= 0.85f) RuleId.WEEKLY_DAY_1_6_CROSS_THRESHOLD_SCRUBBING.identifier()
                else RuleId.WEEKLY_DAY_1_6_NOT_CROSS_THRESHOLD_SCRUBBING.identifier()
            }
        }
    }

    /**
     * Returns a map of [WeeklyBucketType] → ruleId for all four buckets.
     */
    fun buildRuleMap(): Map<WeeklyBucketType, String> = hashMapOf(
        WeeklyBucketType.FREQUENCY to getFrequencyRuleId(),
        WeeklyBucketType.SCRUBBING to getScrubbingRuleId(),
        WeeklyBucketType.PRESSURE to getPressureRuleId(),
        WeeklyBucketType.TIME to getDurationRuleId()
    )
}
