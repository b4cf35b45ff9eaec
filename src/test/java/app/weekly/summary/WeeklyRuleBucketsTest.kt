/*
 * Builds weeks of SessionDataWithSummary records and checks which RuleId identifier
 * WeeklyRuleBuckets.buildRuleMap picks for each WeeklyBucketType. session fills only the values
 * the tests vary, and week groups sessions into a sorted map keyed by a day label. The cases cover
 * an empty week, sessions exactly at and just under the duration and frequency thresholds, and a
 * manual session, which is expected to cross duration but count as having no pressure or scrubbing
 * data.
 */
package app.weekly.summary

import android.app.Application
import com.philips.cdp.ohc.pririren.insights.brushing.rules.weekly_rules.WeeklyBucketType
import com.philips.cdp.ohc.pririren.insights.constants.RuleId
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.TreeMap

/**
 * The weekly summary picks one rule id per bucket from the week's sessions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeeklyRuleBucketsTest {

    /**
     * The same day value fills both leading Long arguments, purpose defaults to 1, and every other
     * field is zero or null.
     */
    private fun session(day: Int, duration: Int, purpose: Int = 1) = SessionDataWithSummary(
        day.toLong(), day.toLong(), purpose, 0L, duration, null, 0, 0L, 0, 0, null, null, null, null
    )

    private fun week(sessions: List<SessionDataWithSummary>) =
        TreeMap<String, ArrayList<SessionDataWithSummary>>().apply {
            // Keys are "day" plus the sessionId, e.g. "day3". getOrPut makes one list per key, so
            // sessions with the same id share a list, and the TreeMap orders the keys as strings.
            sessions.forEach { getOrPut("day${it.sessionId}") { ArrayList() }.add(it) }
        }

    @Test
    fun aPastWeekWithoutSessionsMissesEveryThreshold() {
        // An empty session list and an empty week map are expected to give the no-cross rule in
        // all four buckets.
        val rules = WeeklyRuleBuckets(ArrayList(), false, TreeMap()).buildRuleMap()

        assertEquals(RuleId.WEEKLY_DAY_7_NO_CROSS_THRESHOLD_DURATION.identifier(), rules[WeeklyBucketType.TIME])
        assertEquals(RuleId.WEEKLY_DAY_7_NO_CROSS_THRESHOLD_FREQUENCY.identifier(), rules[WeeklyBucketType.FREQUENCY])
        assertEquals(RuleId.WEEKLY_DAY_7_NO_CROSS_THRESHOLD_PRESSURE.identifier(), rules[WeeklyBucketType.PRESSURE])
        assertEquals(RuleId.WEEKLY_DAY_7_NO_CROSS_THRESHOLD_SCRUBBING.identifier(), rules[WeeklyBucketType.SCRUBBING])
    }

    @Test
    fun durationAndFrequencyCrossAtTheirThresholds() {
        // Two sessions a day on every day of the week, 72 s each: both thresholds are inclusive.
        val sessions = (1..7).flatMap { listOf(session(it, 72), session(it, 72)) }
        // Seven days with two sessions each gives 14 sessions of 72 s, which is expected to sit
        // exactly on both thresholds.
        val rules = WeeklyRuleBuckets(ArrayList(sessions), false, week(sessions)).buildRuleMap()
        assertEquals(RuleId.WEEKLY_DAY_7_CROSS_THRESHOLD_DURATION.identifier(), rules[WeeklyBucketType.TIME])
        assertEquals(RuleId.WEEKLY_DAY_7_CROSS_THRESHOLD_FREQUENCY.identifier(), rules[WeeklyBucketType.FREQUENCY])

        // One short session a day stays under both.
        val few = (1..7).map { session(it, 71) }
        // Seven sessions of 71 s give half the count of the crossing week, each one second short,
        // so both buckets fall back to no-cross.
        val fewRules = WeeklyRuleBuckets(ArrayList(few), false, week(few)).buildRuleMap()
        assertEquals(RuleId.WEEKLY_DAY_7_NO_CROSS_THRESHOLD_DURATION.identifier(), fewRules[WeeklyBucketType.TIME])
        assertEquals(RuleId.WEEKLY_DAY_7_NO_CROSS_THRESHOLD_FREQUENCY.identifier(), fewRules[WeeklyBucketType.FREQUENCY])
    }

    @Test
    fun manualSessionsCountAsNoPressureOrScrubbingData() {
        val manual = listOf(session(1, 120, purpose = 3))
        // Purpose 3 with 120 s is expected to cross duration on its own while still giving the
        // no-cross rule for pressure and scrubbing.
        val rules = WeeklyRuleBuckets(ArrayList(manual), false, week(manual)).buildRuleMap()

        assertEquals(RuleId.WEEKLY_DAY_7_NO_CROSS_THRESHOLD_PRESSURE.identifier(), rules[WeeklyBucketType.PRESSURE])
        assertEquals(RuleId.WEEKLY_DAY_7_NO_CROSS_THRESHOLD_SCRUBBING.identifier(), rules[WeeklyBucketType.SCRUBBING])
        assertEquals(RuleId.WEEKLY_DAY_7_CROSS_THRESHOLD_DURATION.identifier(), rules[WeeklyBucketType.TIME])
    }
}
