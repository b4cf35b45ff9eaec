/*
 * Checks the thresholds of several BcbsRules by putting sessions straight on an ArgumentProvider
 * and calling evaluate. A rule that holds gives listOf(true), and one that does not gives an empty
 * list. The last test builds a BcbsRuleExecutor over a repository proxy that answers null to every
 * call. It checks that, with a null date range, the one rule asked for maps to an empty day list.
 */
package com.philips.cdp.ohc.pririren.payers.home.consistency.rules

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import brushing.consistency.ConsistencyDayData
import com.philips.cdp.ohc.pririren.insights.brushing.rules.ArgumentProvider
import com.philips.cdp.ohc.pririren.payers.PayersPreferenceStorage
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rules.Rule
import rules.RulesEngine

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BcbsRulesTest {
    private val context = Rule.RuleContext { false }
    /**
     * Each test sets this provider's items before it calls evaluate, and the rules built on the
     * provider read their sessions from it.
     */
    private val provider = object : ArgumentProvider<SessionDataWithSummary>() {}
    private val hour = 60 * 60 * 1000L

    /**
     * Builds a session from a start time, a duration in seconds and an optional coverage string,
     * with every other field held fixed.
     */
    private fun session(start: Long, duration: Int, coverage: String? = null) =
        SessionDataWithSummary(1, 1, 0, start, duration, null, 0, start, 0, 0, null, coverage, null, null)

    @Test
    fun molarFirstNeedsEverySideAtOnePointTwo() {
        val rule = BcbsRules.MolarFirstRule(provider)
        // Taken two at a time in the order given, each two entries sum to 1.2, with the 6 and 12
        // entries at 0.7 + 0.5.
        provider.items = listOf(session(0, 120, "1,0.6|7,0.6|3,0.6|9,0.6|6,0.7|12,0.5|4,0.6|10,0.6"))
        assertEquals(listOf(true), rule.evaluate(context))

        // Here the 4 and 10 entries come to only 1.1, so the rule gives nothing.
        provider.items = listOf(session(0, 120, "1,0.6|7,0.6|3,0.6|9,0.6|6,0.6|12,0.6|4,0.5|10,0.6"))
        assertTrue(rule.evaluate(context).isEmpty())
    }

    @Test
    fun brushingTwiceNeedsSixHoursBetweenFirstAndLastStart() {
        val rule = BcbsRules.BrushingTwiceRule(provider)
        // Starts at 7 h and 21 h are 14 hours apart, well over the six needed.
        provider.items = listOf(session(7 * hour, 120), session(21 * hour, 120))
        assertEquals(listOf(true), rule.evaluate(context))

        // Starts five hours apart fall short. A single session has no second start at all.
        provider.items = listOf(session(7 * hour, 120), session(12 * hour, 120))
        assertTrue(rule.evaluate(context).isEmpty())
        provider.items = listOf(session(7 * hour, 120))
        assertTrue(rule.evaluate(context).isEmpty())
    }

    @Test
    fun durationRulesUseNinetyAndOneHundredTwentySeconds() {
        // At 100 seconds the first session passes the 90-second duration rule, but neither session
        // reaches the 120 seconds that the until-stops rule needs.
        provider.items = listOf(session(0, 100), session(hour, 60))
        assertEquals(listOf(true), BcbsRules.BrushDurationRule(provider).evaluate(context))
        assertTrue(BcbsRules.BrushUntilStopsRule(provider).evaluate(context).isEmpty())

        provider.items = listOf(session(0, 120))
        assertEquals(listOf(true), BcbsRules.BrushUntilStopsRule(provider).evaluate(context))
    }

    @Test
    fun rulesWithoutADateRangeGiveEachRuleNoDays() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // The executor below takes RulesEngine.getInstance(), so the engine is initialized first.
        RulesEngine.initialize(app)
        // No range means no days to walk, so the session repository is never asked.
        val repo = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(RegularUseDataRepo::class.java)
        ) { _, _, _ -> null } as RegularUseDataRepo
        // The repository is a dynamic proxy over the RegularUseDataRepo interface, and every one
        // of its methods returns null.
        val executor = BcbsRuleExecutor(repo, RulesEngine.getInstance(), PayersPreferenceStorage(app),
            SharedPreferencesHelper.getInstance(app))
        // The null argument is the date range, and the result keys the empty list by the rule's
        // name.
        assertEquals(mapOf("BrushingTwice" to emptyList<ConsistencyDayData>()),
            runBlocking { executor.executeRules(listOf("BrushingTwice"), null) })
    }
}
