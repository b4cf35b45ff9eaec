package com.philips.cdp.ohc.pririren.insights.brushing.rules

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.home.rules_use_case.Bucket4UseCaseModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rules.Rule
import rules.RulesEngine

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Bucket4RulesTest {

    companion object {
        /** One provider for the whole run: the engine is a process-wide singleton and keeps the first module of a rule name. */
        private val provider = object : ArgumentProvider<Bucket4UseCaseModel>() {}
        private var applied = false
    }

    /** Wires the weekly rule modules into the engine as InsightRulesHelper does, then evaluates one group. */
    private fun evaluate(group: String, model: Bucket4UseCaseModel): List<Any?> {
        RulesEngine.initialize(ApplicationProvider.getApplicationContext())
        val engine = RulesEngine.getInstance()
        if (!applied) {
            engine.applyModule(Bucket4Rules(provider)).applyModule(BrushingRuleSet(provider))
            applied = true
        }
        provider.items = listOf(model)
        var results: List<Any?>? = null
        engine.observeGroup(group, Rule.RuleListener<Any?> { _, list -> results = list })
        val deadline = System.currentTimeMillis() + 5000
        while (results == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return results!!
    }

    @Test
    fun weeklyAveragesPickTheFrequencyAndDurationInsights() {
        // Both weeks under 2 brushings a day but long enough: frequency only, and irregular.
        assertEquals(listOf("Bucket4_AvgFrequency_LessThan2", "Bucket4_IrregularBrusher"),
            evaluate("Bucket_4_Rules_P1_P3", Bucket4UseCaseModel(previousWeekAverageFrequency = 1,
                previousWeekAverageDuration = 150, currentWeekAverageFrequency = 1, currentWeekAverageDuration = 150)))
        // Under both thresholds in both weeks.
        assertEquals(listOf("Bucket4_AvgFrequencyandAvgDuration_LessThan2", "Bucket4_IrregularBrusher"),
            evaluate("Bucket_4_Rules_P1_P3", Bucket4UseCaseModel(previousWeekAverageFrequency = 1,
                previousWeekAverageDuration = 90, currentWeekAverageFrequency = 1, currentWeekAverageDuration = 90)))
        // Mixed weeks match none of the range rules.
        assertEquals(emptyList<Any?>(),
            evaluate("Bucket_4_Rules_P1_P3", Bucket4UseCaseModel(previousWeekAverageFrequency = 3,
                previousWeekAverageDuration = 150, currentWeekAverageFrequency = 1, currentWeekAverageDuration = 90)))
    }

    @Test
    fun repeatedSegmentIssuesGiveTheirInsightsInGroupOrder() {
        val model = Bucket4UseCaseModel(previousWeekSegmentPressureCount = 2, lastSessionSegmentPressureCount = 2,
            previousWeekMissedMolarCount = 2, lastSessionMissedMolarCount = 1)
        assertEquals(listOf("Bucket4_AppliedPressure", "Bucket4_MissedMolars"), evaluate("Bucket_4_Rules_P4_P7", model))
        // Pressure in the last session alone, without a repeated week, is not enough.
        model.previousWeekSegmentPressureCount = 1
        assertEquals(listOf("Bucket4_MissedMolars"), evaluate("Bucket_4_Rules_P4_P7", model))
    }
}
