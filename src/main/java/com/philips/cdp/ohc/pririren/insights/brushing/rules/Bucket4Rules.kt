/*
 * Registers six conditional rules in the group "Bucket_4_Rules_P1_P3" that classify a
 * Bucket4UseCaseModel by its previous-week and current-week average frequency and duration. Each
 * rule returns the shared provider's items from fetchConditions, and its matches reads only the
 * first element, so the list must hold at least one model. The first four rules split on
 * thresholds of 2 for frequency and 120 for duration, and no two of them can match the same model.
 * IrregularBrusherRule overlaps with the first two, and PerfectBrushingSessionRule never matches.
 */
package com.philips.cdp.ohc.pririren.insights.brushing.rules

import com.philips.cdp.ohc.pririren.home.rules_use_case.Bucket4UseCaseModel
import com.philips.cdp.ohc.pririren.insights.constants.RuleId
import rules.ConditionalRule
import rules.Rule
import rules.RulesEngine

class Bucket4Rules(private val argumentProvider: ArgumentProvider<Bucket4UseCaseModel>) : Rule.RuleModule {

    /**
     * A null registry registers nothing because of the safe calls. The four threshold rules come
     * first, then IrregularBrusherRule, whose condition follows from either of the first two, and
     * last the never-matching PerfectBrushingSessionRule.
     */
    override fun register(registry: RulesEngine.RuleRegistry?) {
        registry?.declareGroup("Bucket_4_Rules_P1_P3", String::class.java)
        registry?.forGroups("Bucket_4_Rules_P1_P3")
                ?.add(AvgFreqAndDurationLessThan2Rule(argumentProvider))
                ?.add(AvgFreqLessThan2Rule(argumentProvider))
                ?.add(AvgDurationLessThan2Rule(argumentProvider))
                ?.add(AvgFreqAndDurationMoreThan2Rule(argumentProvider))
                ?.add(IrregularBrusherRule(argumentProvider))
                ?.add(PerfectBrushingSessionRule(argumentProvider))
    }

    class AvgFreqAndDurationLessThan2Rule(private val argumentProvider: ArgumentProvider<Bucket4UseCaseModel>) :
            ConditionalRule<String, Bucket4UseCaseModel>("AVG_FREQ_AND_DURATION_LESS_THAN_2", String::class.java,
                    RuleId.AVG_FREQ_AND_DURATION_LESS_THAN_2.identifier()) {
        override fun matches(dependencies: Rule.RuleContext, result: MutableList<Bucket4UseCaseModel>): Boolean {
            val previousWeekAvgFrequency = result[0].previousWeekAverageFrequency
            val previousWeekAvgDuration = result[0].previousWeekAverageDuration
            val currentWeekAvgFrequency = result[0].currentWeekAverageFrequency
            val currentWeekAvgDuration = result[0].currentWeekAverageDuration

            // Both weeks must be below both thresholds. For example, previous 1 and 100 with
            // current 0 and 90 gives true, and IrregularBrusherRule also matches that model.
            return previousWeekAvgFrequency < 2 && previousWeekAvgDuration < 120 && currentWeekAvgFrequency < 2 && currentWeekAvgDuration < 120
        }

        /**
         * Returns the shared provider's items unchanged; the context is not used.
         */
        override fun fetchConditions(dependencies: Rule.RuleContext): List<Bucket4UseCaseModel> {
            return argumentProvider.items
        }
    }

    class AvgFreqLessThan2Rule(private val argumentProvider: ArgumentProvider<Bucket4UseCaseModel>) :
            ConditionalRule<String, Bucket4UseCaseModel>("AVG_FREQ_LESS_THAN_2", String::class.java,
                    RuleId.AVG_FREQ_LESS_THAN_2.identifier()) {
        override fun matches(dependencies: Rule.RuleContext, result: MutableList<Bucket4UseCaseModel>): Boolean {
            val previousWeekAvgFrequency = result[0].previousWeekAverageFrequency
            val previousWeekAvgDuration = result[0].previousWeekAverageDuration
            val currentWeekAvgFrequency = result[0].currentWeekAverageFrequency
            val currentWeekAvgDuration = result[0].currentWeekAverageDuration

            // Both frequencies are below 2, but at least one duration reaches 120, which keeps
            // this rule apart from AvgFreqAndDurationLessThan2Rule. For example, previous 1 and
            // 130 with current 1 and 90 gives true because 130 >= 120.
            return previousWeekAvgFrequency < 2 && currentWeekAvgFrequency < 2 && (previousWeekAvgDuration >= 120 || currentWeekAvgDuration >= 120)
        }

        override fun fetchConditions(dependencies: Rule.RuleContext): List<Bucket4UseCaseModel> {
            return argumentProvider.items
        }
    }

    class AvgDurationLessThan2Rule(private val argumentProvider: ArgumentProvider<Bucket4UseCaseModel>) :
            ConditionalRule<String, Bucket4UseCaseModel>("AVG_DURATION_LESS_THAN_2", String::class.java,
                    RuleId.AVG_DURATION_LESS_THAN_2.identifier()) {
        override fun matches(dependencies: Rule.RuleContext, result: MutableList<Bucket4UseCaseModel>): Boolean {
            val previousWeekAvgFrequency = result[0].previousWeekAverageFrequency
            val previousWeekAvgDuration = result[0].previousWeekAverageDuration
            val currentWeekAvgFrequency = result[0].currentWeekAverageFrequency
            val currentWeekAvgDuration = result[0].currentWeekAverageDuration

            // This mirrors the previous rule: both durations are under 120 while at least one
            // frequency is 2 or more. For example, previous 3 and 100 with current 1 and 110 gives
            // true through the previous frequency.
            return previousWeekAvgDuration < 120 && currentWeekAvgDuration < 120 && (previousWeekAvgFrequency >= 2 || currentWeekAvgFrequency >= 2)
        }

        override fun fetchConditions(dependencies: Rule.RuleContext): List<Bucket4UseCaseModel> {
            return argumentProvider.items
        }
    }

    class AvgFreqAndDurationMoreThan2Rule(private val argumentProvider: ArgumentProvider<Bucket4UseCaseModel>) :
            ConditionalRule<String, Bucket4UseCaseModel>("AVG_FREQ_AND_DURATION_MORE_THAN_2", String::class.java,
                    RuleId.AVG_FREQ_AND_DURATION_MORE_THAN_2.identifier()) {
        override fun matches(dependencies: Rule.RuleContext, result: MutableList<Bucket4UseCaseModel>): Boolean {
            val previousWeekAvgFrequency = result[0].previousWeekAverageFrequency
            val previousWeekAvgDuration = result[0].previousWeekAverageDuration
            val currentWeekAvgFrequency = result[0].currentWeekAverageFrequency
            val currentWeekAvgDuration = result[0].currentWeekAverageDuration

            // Every value must reach its threshold. A mixed model matches none of the four rules.
            // For example, previous 3 and 150 with current 1 and 150 fails here on the current
            // frequency, fails both frequency-below-2 rules on the previous frequency, and fails
            // the duration rule on both durations.
            return previousWeekAvgFrequency >= 2 && previousWeekAvgDuration >= 120 && currentWeekAvgFrequency >= 2 && currentWeekAvgDuration >= 120
        }

        override fun fetchConditions(dependencies: Rule.RuleContext): List<Bucket4UseCaseModel> {
            return argumentProvider.items
        }
    }

    class IrregularBrusherRule(private val argumentProvider: ArgumentProvider<Bucket4UseCaseModel>) :
            ConditionalRule<String, Bucket4UseCaseModel>("IRREGULAR_BRUSHER", String::class.java,
                    RuleId.IRREGULAR_BRUSHER.identifier()) {
        override fun matches(dependencies: Rule.RuleContext, result: MutableList<Bucket4UseCaseModel>): Boolean {
            val previousWeekAvgFrequency = result[0].previousWeekAverageFrequency
            val currentWeekAvgFrequency = result[0].currentWeekAverageFrequency
            // Duration is not read at all, so this is true whenever
            // AvgFreqAndDurationLessThan2Rule or AvgFreqLessThan2Rule is true.
            return previousWeekAvgFrequency < 2 && currentWeekAvgFrequency < 2
        }

        override fun fetchConditions(dependencies: Rule.RuleContext): List<Bucket4UseCaseModel> {
            return argumentProvider.items
        }
    }

    class PerfectBrushingSessionRule(private val argumentProvider: ArgumentProvider<Bucket4UseCaseModel>) :
            ConditionalRule<String, Bucket4UseCaseModel>("PERFECT_BRUSHING_SESSION", String::class.java,
                    RuleId.PERFECT_BRUSHING_SESSION.identifier()) {
        override fun matches(dependencies: Rule.RuleContext, result: MutableList<Bucket4UseCaseModel>): Boolean {
            // Returns false for every model, whatever its values.
            return false
        }

        override fun fetchConditions(dependencies: Rule.RuleContext): List<Bucket4UseCaseModel> {
            return argumentProvider.items
        }
    }

    companion object
}
