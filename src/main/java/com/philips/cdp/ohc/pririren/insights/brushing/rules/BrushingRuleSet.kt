/*
 * Registers ten brushing insight rules under one named group of a rules registry. All ten rules
 * are built around the same ArgumentProvider of Bucket4UseCaseModel items. Each rule returns that
 * provider's current list from fetchConditions. Each rule decides in matches by reading only the
 * first model of its result list and comparing previous-week counts with last-session counts.
 * Because the provider is shared, replacing its items changes what every rule sees on the next
 * fetchConditions call. A null registry makes register do nothing.
 */
package com.philips.cdp.ohc.pririren.insights.brushing.rules

import com.philips.cdp.ohc.pririren.home.rules_use_case.Bucket4UseCaseModel
import com.philips.cdp.ohc.pririren.insights.constants.RuleId
import rules.ConditionalRule
import rules.Rule.RuleContext
import rules.Rule.RuleModule
import rules.RulesEngine.RuleRegistry

class BrushingRuleSet(private val provider: ArgumentProvider<Bucket4UseCaseModel>) : RuleModule {
    // Declares the bucket group and adds its rules in evaluation order
    override fun register(registry: RuleRegistry?) {
        // The same group name string appears here and in forGroups below, so a rename has to
        // change both calls.
        registry?.declareGroup("Bucket_4_Rules_P4_P7", String::class.java)
        // Each add is chained on the value returned by the previous one. The safe calls skip the
        // rest of the chain if forGroups or any add returns null. The rules are added in exactly
        // the order written.
        registry?.forGroups("Bucket_4_Rules_P4_P7")?.add(AppliedPressureRule(provider))?.add(
            NoImuAppliedPressureRule(
                provider
            )
        )?.add(AppliedScrubbingRule(provider))?.add(NoImuAppliedScrubbingRule(provider))
            ?.add(MissedMolarsRule(provider))?.add(MissedFrontUpperTeethRule(provider))
            ?.add(MissedFrontLowerTeethRule(provider))?.add(NoImuMissedCoverageRule(provider))
            ?.add(OfflineBrusherRule(provider))?.add(PerfectBrushingSessionRule(provider))
    }

    /**
     * Matches only when both segment pressure counts are at least two. For example, previous week
     * 3 and last session 2 match, while 3 and 1 do not.
     */
    class AppliedPressureRule(
        private val provider: ArgumentProvider<Bucket4UseCaseModel>
    ) : ConditionalRule<String, Bucket4UseCaseModel>(
        "APPLIED_PRESSURE",
        String::class.java,
        RuleId.APPLIED_PRESSURE.identifier()
    ) {
        /**
         * Only result[0] is read, and any further models are ignored. On an empty list, get(0)
         * throws IndexOutOfBoundsException.
         */
        override fun matches(dependencies: RuleContext, result: List<Bucket4UseCaseModel>): Boolean = result.get(0).run {previousWeekSegmentPressureCount >=2 && lastSessionSegmentPressureCount >=2}

        /**
         * Returns the shared provider list as it stands at call time, not a copy taken when the
         * rule was built.
         */
        override fun fetchConditions(dependencies: RuleContext) = provider.items
    }
    /**
     * Uses the same two-and-two thresholds as the pressure rule, applied to segment scrubbing
     * counts.
     */
    class AppliedScrubbingRule(
        private val provider: ArgumentProvider<Bucket4UseCaseModel>
    ) : ConditionalRule<String, Bucket4UseCaseModel>(
        "APPLIED_SCRUBBING",
        String::class.java,
        RuleId.APPLIED_SCRUBBING.identifier()
    ) {
        override fun matches(dependencies: RuleContext, result: List<Bucket4UseCaseModel>): Boolean = result.get(0).run {previousWeekSegmentScrubbingCount >=2 && lastSessionSegmentScrubbingCount >=2}
        override fun fetchConditions(dependencies: RuleContext) = provider.items
    }

    /**
     * Here the last-session count only has to be above zero. For example, previous week 2 and last
     * session 1 match, while previous week 1 never matches.
     */
    class MissedFrontLowerTeethRule(
        private val provider: ArgumentProvider<Bucket4UseCaseModel>
    ) : ConditionalRule<String, Bucket4UseCaseModel>(
        "MISSED_FRONT_LOWER_TEETH",
        String::class.java,
        RuleId.MISSED_FRONT_LOWER_TEETH.identifier()
    ) {
        override fun matches(dependencies: RuleContext, result: List<Bucket4UseCaseModel>): Boolean = result.get(0).run {previousWeekMissedFrontLowerCount >=2 && lastSessionMissedFrontLowerCount > 0}
        override fun fetchConditions(dependencies: RuleContext) = provider.items
    }

    /**
     * Uses the same thresholds as the lower front rule, applied to the upper front miss counts.
     */
    class MissedFrontUpperTeethRule(
        private val provider: ArgumentProvider<Bucket4UseCaseModel>
    ) : ConditionalRule<String, Bucket4UseCaseModel>(
        "MISSED_FRONT_UPPER_TEETH",
        String::class.java,
        RuleId.MISSED_FRONT_UPPER_TEETH.identifier()
    ) {
        override fun matches(dependencies: RuleContext, result: List<Bucket4UseCaseModel>): Boolean = result.get(0).run {previousWeekMissedFrontUpperCount >=2 && lastSessionMissedFrontUpperCount > 0}
        override fun fetchConditions(dependencies: RuleContext) = provider.items
    }

    /**
     * Needs a previous-week molar miss count of at least two and any nonzero last-session molar
     * miss count.
     */
    class MissedMolarsRule(
        private val provider: ArgumentProvider<Bucket4UseCaseModel>
    ) : ConditionalRule<String, Bucket4UseCaseModel>(
        "MISSED_MOLARS",
        String::class.java,
        RuleId.MISSED_MOLARS.identifier()
    ) {
        override fun matches(dependencies: RuleContext, result: List<Bucket4UseCaseModel>): Boolean = result.get(0).run {previousWeekMissedMolarCount >=2 && lastSessionMissedMolarCount > 0}
        override fun fetchConditions(dependencies: RuleContext) = provider.items
    }

    /**
     * Reads jaw-level pressure counts rather than segment counts. The previous week needs at least
     * two, and the last session needs anything above zero.
     */
    class NoImuAppliedPressureRule(
        private val provider: ArgumentProvider<Bucket4UseCaseModel>
    ) : ConditionalRule<String, Bucket4UseCaseModel>(
        "NO_IMU_APPLIED_PRESSURE",
        String::class.java,
        RuleId.NO_IMU_APPLIED_PRESSURE.identifier()
    ) {
        override fun matches(dependencies: RuleContext, result: List<Bucket4UseCaseModel>): Boolean = result.get(0).run {previousWeekJawPressureCount >=2 && lastSessionJawPressureCount > 0}
        override fun fetchConditions(dependencies: RuleContext) = provider.items
    }

    /**
     * Follows the same pattern as the jaw pressure rule, using jaw scrubbing counts.
     */
    class NoImuAppliedScrubbingRule(
        private val provider: ArgumentProvider<Bucket4UseCaseModel>
    ) : ConditionalRule<String, Bucket4UseCaseModel>(
        "NO_IMU_APPLIED_SCRUBBING",
        String::class.java,
        RuleId.NO_IMU_APPLIED_SCRUBBING.identifier()
    ) {
        override fun matches(dependencies: RuleContext, result: List<Bucket4UseCaseModel>): Boolean = result.get(0).run {previousWeekJawScrubbingCount >=2 && lastSessionJawScrubbingCount > 0}
        override fun fetchConditions(dependencies: RuleContext) = provider.items
    }

    /**
     * Follows the same pattern, using jaw coverage counts: previous week at least two and last
     * session above zero.
     */
    class NoImuMissedCoverageRule(
        private val provider: ArgumentProvider<Bucket4UseCaseModel>
    ) : ConditionalRule<String, Bucket4UseCaseModel>(
        "NO_IMU_MISSED_COVERAGE",
        String::class.java,
        RuleId.NO_IMU_MISSED_COVERAGE.identifier()
    ) {
        override fun matches(dependencies: RuleContext, result: List<Bucket4UseCaseModel>): Boolean = result.get(0).run {previousWeekJawCoverageCount >=2 && lastSessionJawCoverageCount > 0}
        override fun fetchConditions(dependencies: RuleContext) = provider.items
    }

    /**
     * Requires previousWeekOfflineSessionCount strictly above 60 and at least one nonzero miss
     * count among the four last-session fields. For example, 61 offline sessions with only
     * lastSessionJawCoverageCount at 1 matches. A count of exactly 60 never matches, whatever the
     * other fields hold.
     */
    class OfflineBrusherRule(
        private val provider: ArgumentProvider<Bucket4UseCaseModel>
    ) : ConditionalRule<String, Bucket4UseCaseModel>(
        "OFFLINE_BRUSHER",
        String::class.java,
        RuleId.OFFLINE_BRUSHER.identifier()
    ) {
        override fun matches(dependencies: RuleContext, result: List<Bucket4UseCaseModel>): Boolean = result.get(0).run {previousWeekOfflineSessionCount > 60 && (lastSessionMissedMolarCount > 0 || lastSessionMissedFrontUpperCount > 0 || lastSessionMissedFrontLowerCount > 0 || lastSessionJawCoverageCount > 0) }
        override fun fetchConditions(dependencies: RuleContext) = provider.items
    }

    class PerfectBrushingSessionRule(
        private val provider: ArgumentProvider<Bucket4UseCaseModel>
    ) : ConditionalRule<String, Bucket4UseCaseModel>(
        "PERFECT_BRUSHING_SESSION",
        String::class.java,
        RuleId.PERFECT_BRUSHING_SESSION.identifier()
    ) {
        /**
         * matches returns false for every input, including an empty list, because it never reads
         * result.
         */
        override fun matches(dependencies: RuleContext, result: List<Bucket4UseCaseModel>): Boolean = false
        /**
         * Still supplies the shared items, like the other rules.
         */
        override fun fetchConditions(dependencies: RuleContext) = provider.items
    }

    companion object
}
