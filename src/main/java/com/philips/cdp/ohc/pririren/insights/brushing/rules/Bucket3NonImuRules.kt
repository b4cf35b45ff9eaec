/*
 * Defines eight conditional rules that decide which brushing insights apply to a session when IMU
 * data is not used, and registers them into one group of a rules engine. Each rule takes its
 * candidate sessions from a shared ArgumentProvider through fetchConditions, and the engine then
 * passes that list to matches. Every matches that reads data looks only at the first session in
 * the list. The pressure, scrubbing and coverage tests compare per-jaw values of
 * offlineSessionSummary against a fixed 40 or 60 threshold.
 */
package com.philips.cdp.ohc.pririren.insights.brushing.rules

import com.philips.cdp.ohc.pririren.insights.constants.RuleId
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import rules.ConditionalRule
import rules.RulesEngine.RuleRegistry
import rules.Rule.RuleContext
import rules.Rule.RuleModule

/**
 * Holds one ArgumentProvider and hands the same instance to every rule it creates, so all eight
 * rules judge the same session list.
 */
class Bucket3NonImuRules(
    private val argumentProvider: ArgumentProvider<SessionDataWithSummary>
) : RuleModule {

    /**
     * Declares the group and then adds the rules to it. With a null registry, the safe calls make
     * this method do nothing.
     */
    override fun register(registry: RuleRegistry?) {
        // Create a group for Bucket 3 Non-IMU rules
        registry?.declareGroup("Bucket_3_Non_IMU_Rules", String::class.java)
        // The group name must match the one declared just above for forGroups to find it.
        registry?.forGroups("Bucket_3_Non_IMU_Rules")
            ?.add(PressureApplied2JawRule(argumentProvider))
            ?.add(PressureApplied1JawRule(argumentProvider))
            ?.add(ScrubbingApplied2JawRule(argumentProvider))
            ?.add(ScrubbingApplied1JawRule(argumentProvider))
            ?.add(MissedCoverage2JawRule(argumentProvider))
            ?.add(MissedCoverage1JawRule(argumentProvider))
            ?.add(OfflineBrushedLessThan1MinRule(argumentProvider))
            ?.add(OfflinePerfectBrushingRule(argumentProvider))
    }

    // ── PRESSURE_APPLIED_2_JAW ──
    class PressureApplied2JawRule(
        private val argumentProvider: ArgumentProvider<SessionDataWithSummary>
    ) : ConditionalRule<String, SessionDataWithSummary>(
        "PRESSURE_APPLIED_2_JAW",
        String::class.java,
        RuleId.PRESSURE_APPLIED_2_JAW.identifier()
    ) {
        /**
         * Returns the provider's items unchanged, with no filtering; each rule in this file
         * fetches its conditions the same way.
         */
        override fun fetchConditions(dependencies: RuleContext): List<SessionDataWithSummary> {
            return argumentProvider.items
        }

        /**
         * Needs both jaws strictly above 40, so a value of exactly 40.0 does not count; for
         * example, lower 45 and upper 30 fails here. It expects offlineSessionSummary to be set
         * whenever the list is non-empty.
         */
        override fun matches(dependencies: RuleContext, result: List<SessionDataWithSummary>): Boolean {
            return result.isNotEmpty()
                    && result[0].offlineSessionSummary!!.pressureLower > 40.0f
                    && result[0].offlineSessionSummary!!.pressureUpper > 40.0f
        }
    }

    // ── PRESSURE_APPLIED_1_JAW ──
    class PressureApplied1JawRule(
        private val argumentProvider: ArgumentProvider<SessionDataWithSummary>
    ) : ConditionalRule<String, SessionDataWithSummary>(
        "PRESSURE_APPLIED_1_JAW",
        String::class.java,
        RuleId.PRESSURE_APPLIED_1_JAW.identifier()
    ) {
        override fun fetchConditions(dependencies: RuleContext): List<SessionDataWithSummary> {
            return argumentProvider.items
        }

        /**
         * Matches when at least one jaw is above 40, so it also matches every session the two-jaw
         * rule matches; for example, lower 45 and upper 30 passes here.
         */
        override fun matches(dependencies: RuleContext, result: List<SessionDataWithSummary>): Boolean {
            return result.isNotEmpty()
                    && (result[0].offlineSessionSummary!!.pressureLower > 40.0f
                    || result[0].offlineSessionSummary!!.pressureUpper > 40.0f)
        }
    }

    // ── SCRUBBING_APPLIED_2_JAW ──
    class ScrubbingApplied2JawRule(
        private val argumentProvider: ArgumentProvider<SessionDataWithSummary>
    ) : ConditionalRule<String, SessionDataWithSummary>(
        "SCRUBBING_APPLIED_2_JAW",
        String::class.java,
        RuleId.SCRUBBING_APPLIED_2_JAW.identifier()
    ) {
        override fun fetchConditions(dependencies: RuleContext): List<SessionDataWithSummary> {
            return argumentProvider.items
        }

        /**
         * Uses the same shape as the two-jaw pressure rule, but on scrubbing values: both lower
         * and upper must exceed 40.
         */
        override fun matches(dependencies: RuleContext, result: List<SessionDataWithSummary>): Boolean {
            return result.isNotEmpty()
                    && result[0].offlineSessionSummary!!.scrubbingLower > 40.0f
                    && result[0].offlineSessionSummary!!.scrubbingUpper > 40.0f
        }
    }

    // ── SCRUBBING_APPLIED_1_JAW ──
    class ScrubbingApplied1JawRule(
        private val argumentProvider: ArgumentProvider<SessionDataWithSummary>
    ) : ConditionalRule<String, SessionDataWithSummary>(
        "SCRUBBING_APPLIED_1_JAW",
        String::class.java,
        RuleId.SCRUBBING_APPLIED_1_JAW.identifier()
    ) {
        override fun fetchConditions(dependencies: RuleContext): List<SessionDataWithSummary> {
            return argumentProvider.items
        }

        /**
         * Needs only one jaw's scrubbing value above 40, so lower 10 and upper 41 is enough to
         * match.
         */
        override fun matches(dependencies: RuleContext, result: List<SessionDataWithSummary>): Boolean {
            return result.isNotEmpty()
                    && (result[0].offlineSessionSummary!!.scrubbingLower > 40.0f
                    || result[0].offlineSessionSummary!!.scrubbingUpper > 40.0f)
        }
    }

    // ── MISSED_COVERAGE_2_JAW ──
    class MissedCoverage2JawRule(
        private val argumentProvider: ArgumentProvider<SessionDataWithSummary>
    ) : ConditionalRule<String, SessionDataWithSummary>(
        "MISSED_COVERAGE_2_JAW",
        String::class.java,
        RuleId.MISSED_COVERAGE_2_JAW.identifier()
    ) {
        override fun fetchConditions(dependencies: RuleContext): List<SessionDataWithSummary> {
            return argumentProvider.items
        }

        /**
         * Sessions whose purpose is 3, or whose duration is 60 or less, never match. Both coverage
         * values must be strictly below 60; for example, 59 and 55 with a duration of 90 matches.
         */
        override fun matches(dependencies: RuleContext, result: List<SessionDataWithSummary>): Boolean {
            return result.isNotEmpty()
                    && result[0].purpose != 3
                    && result[0].duration > 60
                    && result[0].offlineSessionSummary!!.coverageLower < 60.0f
                    && result[0].offlineSessionSummary!!.coverageUpper < 60.0f
        }
    }

    // ── MISSED_COVERAGE_1_JAW ──
    class MissedCoverage1JawRule(
        private val argumentProvider: ArgumentProvider<SessionDataWithSummary>
    ) : ConditionalRule<String, SessionDataWithSummary>(
        "MISSED_COVERAGE_1_JAW",
        String::class.java,
        RuleId.MISSED_COVERAGE_1_JAW.identifier()
    ) {
        override fun fetchConditions(dependencies: RuleContext): List<SessionDataWithSummary> {
            return argumentProvider.items
        }

        /**
         * Has the same purpose and duration gates as the two-jaw coverage rule, but needs only one
         * jaw below 60; for example, coverage of 80 and 50 matches.
         */
        override fun matches(dependencies: RuleContext, result: List<SessionDataWithSummary>): Boolean {
            return result.isNotEmpty()
                    && result[0].purpose != 3
                    && result[0].duration > 60
                    && (result[0].offlineSessionSummary!!.coverageLower < 60.0f
                    || result[0].offlineSessionSummary!!.coverageUpper < 60.0f)
        }
    }

    // ── OFFLINE_PERFECT_BRUSHING ──
    class OfflinePerfectBrushingRule(
        private val argumentProvider: ArgumentProvider<SessionDataWithSummary>
    ) : ConditionalRule<String, SessionDataWithSummary>(
        "OFFLINE_PERFECT_BRUSHING",
        String::class.java,
        RuleId.OFFLINE_PERFECT_BRUSHING.identifier()
    ) {
        override fun fetchConditions(dependencies: RuleContext): List<SessionDataWithSummary> {
            return argumentProvider.items
        }

        /**
         * Matches on any input, including an empty list, and never reads the session.
         */
        override fun matches(dependencies: RuleContext, result: List<SessionDataWithSummary>): Boolean {
            return true
        }
    }

    // ── OFFLINE_BRUSHED_LESS_THAN_1_MIN ──
    class OfflineBrushedLessThan1MinRule(
        private val argumentProvider: ArgumentProvider<SessionDataWithSummary>
    ) : ConditionalRule<String, SessionDataWithSummary>(
        "OFFLINE_BRUSHED_LESS_THAN_1_MIN",
        String::class.java,
        RuleId.OFFLINE_BRUSHED_LESS_THAN_1_MIN.identifier()
    ) {
        override fun fetchConditions(dependencies: RuleContext): List<SessionDataWithSummary> {
            return argumentProvider.items
        }

        /**
         * Shares the boundary at 60 with the coverage rules: a duration of exactly 60 matches
         * here, and those rules need more than 60.
         */
        override fun matches(dependencies: RuleContext, result: List<SessionDataWithSummary>): Boolean {
            return result.isNotEmpty() && result[0].duration <= 60
        }
    }

    companion object
}
