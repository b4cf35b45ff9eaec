/*
 * Registers eight conditional rules under the group "Bucket_3_Rules", each with a String result
 * type and a list of SessionDataWithSummary as its conditions. All of them hold the same
 * ArgumentProvider and return its items from fetchConditions, while matches decides from the list
 * it is given. Six rules delegate to PelveRixScoreRules with a count of 6 or 2, one tests only the
 * first session's duration, and one matches unconditionally. The group is declared on the registry
 * before any rule is added to it.
 */
package com.philips.cdp.ohc.pririren.insights.brushing.rules

import com.philips.cdp.ohc.pririren.insights.constants.RuleId
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import rules.ConditionalRule
import rules.Rule
import rules.RulesEngine

/**
 * One provider instance is passed to all eight rules built in register, so every rule reads the
 * same items.
 */
class Bucket3Rules(private val argumentProvider: ArgumentProvider<SessionDataWithSummary>) : Rule.RuleModule {

    /**
     * The safe calls turn a null registry into a no-op: nothing is registered and no error is
     * raised. Rules are added in the listed order, each 6 variant ahead of its 2 variant, with the
     * always-matching PerfectBrushingRule last.
     */
    override fun register(registry: RulesEngine.RuleRegistry?) {
        // The same literal is passed to forGroups on the next line, so both strings must change
        // together.
        registry?.declareGroup("Bucket_3_Rules", String::class.java)
        registry?.forGroups("Bucket_3_Rules")
                ?.add(PressureApplied6Rule(argumentProvider))
                ?.add(PressureApplied2Rule(argumentProvider))
                ?.add(ScrubbingApplied6Rule(argumentProvider))
                ?.add(ScrubbingApplied2Rule(argumentProvider))
                ?.add(MissedCoverage6Rule(argumentProvider))
                ?.add(MissedCoverage2Rule(argumentProvider))
                ?.add(BrushedLessThan1MinRule(argumentProvider))
                ?.add(PerfectBrushingRule(argumentProvider))
    }

    /**
     * The first constructor argument is the rule name, kept equal to the RuleId constant's name,
     * and the third is that constant's identifier.
     */
    class PressureApplied6Rule(private val argumentProvider: ArgumentProvider<SessionDataWithSummary>) : ConditionalRule<String, SessionDataWithSummary>("PRESSURE_APPLIED_6", String::class.java, RuleId.PRESSURE_APPLIED_6.identifier()) {
        override fun matches(dependencies: Rule.RuleContext, result: MutableList<SessionDataWithSummary>): Boolean {
            // This differs from PressureApplied2Rule only in the 6 passed to PelveRixScoreRules.
            // The scrubbing and coverage pairs follow the same pattern.
            return PelveRixScoreRules.isPressurePoor(result, 6)
        }

        /**
         * Ignores the rule context and returns the provider's items as they are when called, with
         * no filtering here; the other rules' fetchConditions do the same.
         */
        override fun fetchConditions(dependencies: Rule.RuleContext): List<SessionDataWithSummary> {
            return argumentProvider.items
        }
    }

    class PressureApplied2Rule(private val argumentProvider: ArgumentProvider<SessionDataWithSummary>) : ConditionalRule<String, SessionDataWithSummary>("PRESSURE_APPLIED_2", String::class.java, RuleId.PRESSURE_APPLIED_2.identifier()) {
        override fun matches(dependencies: Rule.RuleContext, result: MutableList<SessionDataWithSummary>): Boolean {
            return PelveRixScoreRules.isPressurePoor(result, 2)
        }

        override fun fetchConditions(dependencies: Rule.RuleContext): List<SessionDataWithSummary> {
            return argumentProvider.items
        }
    }

    class ScrubbingApplied6Rule(private val argumentProvider: ArgumentProvider<SessionDataWithSummary>) : ConditionalRule<String, SessionDataWithSummary>("SCRUBBING_APPLIED_6", String::class.java, RuleId.SCRUBBING_APPLIED_6.identifier()) {
        override fun matches(dependencies: Rule.RuleContext, result: MutableList<SessionDataWithSummary>): Boolean {
            return PelveRixScoreRules.hasPoorScrubbingSegments(result, 6)
        }

        override fun fetchConditions(dependencies: Rule.RuleContext): List<SessionDataWithSummary> {
            return argumentProvider.items
        }
    }

    class ScrubbingApplied2Rule(private val argumentProvider: ArgumentProvider<SessionDataWithSummary>) : ConditionalRule<String, SessionDataWithSummary>("SCRUBBING_APPLIED_2", String::class.java, RuleId.SCRUBBING_APPLIED_2.identifier()) {
        override fun matches(dependencies: Rule.RuleContext, result: MutableList<SessionDataWithSummary>): Boolean {
            return PelveRixScoreRules.hasPoorScrubbingSegments(result, 2)
        }

        override fun fetchConditions(dependencies: Rule.RuleContext): List<SessionDataWithSummary> {
            return argumentProvider.items
        }
    }

    class MissedCoverage6Rule(private val argumentProvider: ArgumentProvider<SessionDataWithSummary>) : ConditionalRule<String, SessionDataWithSummary>("MISSED_COVERAGE_6", String::class.java, RuleId.MISSED_COVERAGE_6.identifier()) {
        override fun matches(dependencies: Rule.RuleContext, result: MutableList<SessionDataWithSummary>): Boolean {
            return PelveRixScoreRules.hasPoorLocationSegments(result, 6)
        }

        override fun fetchConditions(dependencies: Rule.RuleContext): List<SessionDataWithSummary> {
            return argumentProvider.items
        }
    }

    class MissedCoverage2Rule(private val argumentProvider: ArgumentProvider<SessionDataWithSummary>) : ConditionalRule<String, SessionDataWithSummary>("MISSED_COVERAGE_2", String::class.java, RuleId.MISSED_COVERAGE_2.identifier()) {
        override fun matches(dependencies: Rule.RuleContext, result: MutableList<SessionDataWithSummary>): Boolean {
            return PelveRixScoreRules.hasPoorLocationSegments(result, 2)
        }

        override fun fetchConditions(dependencies: Rule.RuleContext): List<SessionDataWithSummary> {
            return argumentProvider.items
        }
    }

    class BrushedLessThan1MinRule(private val argumentProvider: ArgumentProvider<SessionDataWithSummary>) : ConditionalRule<String, SessionDataWithSummary>("BRUSHED_LESS_THAN_1_MIN", String::class.java, RuleId.BRUSHED_LESS_THAN_1_MIN.identifier()) {
        override fun matches(dependencies: Rule.RuleContext, result: MutableList<SessionDataWithSummary>): Boolean {
            // Only the first session is tested, and later entries are ignored. An empty list gives
            // false before result[0] is read. The bound is inclusive: a duration of 60 matches,
            // but 61 does not.
            return result.isNotEmpty() && result[0].duration <= 60
        }

        override fun fetchConditions(dependencies: Rule.RuleContext): List<SessionDataWithSummary> {
            return argumentProvider.items
        }
    }

    class PerfectBrushingRule(private val argumentProvider: ArgumentProvider<SessionDataWithSummary>) : ConditionalRule<String, SessionDataWithSummary>("PERFECT_BRUSHING", String::class.java, RuleId.PERFECT_BRUSHING.identifier()) {
        override fun matches(dependencies: Rule.RuleContext, result: MutableList<SessionDataWithSummary>): Boolean {
            // Matches any input, including an empty list, without reading the sessions.
            return true
        }

        override fun fetchConditions(dependencies: Rule.RuleContext): List<SessionDataWithSummary> {
            return argumentProvider.items
        }
    }

    companion object
}
