/*
 * Declares a Boolean rule group and four rules that judge one day's brushing sessions. Each rule
 * pulls its sessions from the shared ArgumentProvider in fetchConditions and decides the outcome
 * in matches. Three rules pass when any single session meets a threshold, while BrushingTwiceRule
 * looks at how far apart the start times are. An empty list makes every rule return false.
 */
package com.philips.cdp.ohc.pririren.payers.home.consistency.rules

import com.philips.cdp.ohc.pririren.insights.brushing.rules.ArgumentProvider
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.utils.Utils
import rules.ConditionalRule
import rules.Rule
import rules.Rule.RuleContext
import rules.RulesEngine

class BcbsRules(private val provider: ArgumentProvider<SessionDataWithSummary>) : Rule.RuleModule {
    companion object{
        const val ARGUMENT_COUNT = 8
    }

    override fun register(registry: RulesEngine.RuleRegistry?) {
        // With a null registry, nothing is declared or added.
        registry?.declareGroup("Bcbs_rules",Boolean::class.javaPrimitiveType)

        registry?.forGroups("Bcbs_rules")
            ?.add(MolarFirstRule(provider))
            ?.add(BrushUntilStopsRule(provider))
            ?.add(BrushingTwiceRule(provider))
            ?.add(BrushDurationRule(provider))
    }

    class MolarFirstRule(private val provider: ArgumentProvider<SessionDataWithSummary>) : ConditionalRule<Boolean, SessionDataWithSummary>("MolarFirst", Boolean::class.javaPrimitiveType, true) {

        /**
         * Returns at the first qualifying session, so later sessions are not checked.
         */
        override fun matches(dependencies: RuleContext, result: MutableList<SessionDataWithSummary>): Boolean {
            result.forEach {
                if (isMolarFirstSession(it))
                    return true
            }
            return false
        }

        /**
         * Every rule here reads the same provider.items, so each one sees whatever list was set
         * last.
         */
        override fun fetchConditions(dependencies: RuleContext): List<SessionDataWithSummary>? {
            return provider.items
        }

        private fun isMolarFirstSession(sessionDataWithSummary: SessionDataWithSummary): Boolean {
            // Each side adds the coverage at two indices and rounds the sum to two decimals.
            // Example: 0.65 + 0.55 gives 1.20 and passes, while 0.60 + 0.59 gives 1.19 and fails.
            // A missing entry or a null coverage throws from !!.
            val side1 = with(Utils) { (sessionDataWithSummary.getAllValues()[1]?.coverage!! + sessionDataWithSummary.getAllValues()[7]?.coverage!!).round(2) }
            val side3 = with(Utils) { (sessionDataWithSummary.getAllValues()[3]?.coverage!! + sessionDataWithSummary.getAllValues()[9]?.coverage!!).round(2) }
            val side6 = with(Utils) { (sessionDataWithSummary.getAllValues()[6]?.coverage!! + sessionDataWithSummary.getAllValues()[12]?.coverage!!).round(2) }
            val side4 = with(Utils) { (sessionDataWithSummary.getAllValues()[4]?.coverage!! + sessionDataWithSummary.getAllValues()[10]?.coverage!!).round(2) }

            // All four sides must reach 1.20, so one short side fails the session.
            return side1 >= 1.20 && side3 >= 1.20 && side6 >= 1.20 && side4 >= 1.20
        }
    }

    class BrushUntilStopsRule(private val provider: ArgumentProvider<SessionDataWithSummary>) : ConditionalRule<Boolean, SessionDataWithSummary>("BrushUntillStops", Boolean::class.javaPrimitiveType, true) {

        override fun matches(dependencies: RuleContext, result: MutableList<SessionDataWithSummary>): Boolean {
            result.forEach {
                // A duration of exactly 120 passes, and any session passing here also passes
                // BrushDurationRule's bound of 90.
                if ((it.duration?.toInt()!! >= 120))
                    return true
            }
            return false
        }

        override fun fetchConditions(dependencies: RuleContext): List<SessionDataWithSummary>? {
            return provider.items
        }
    }

    class BrushDurationRule(private val provider: ArgumentProvider<SessionDataWithSummary>) : ConditionalRule<Boolean, SessionDataWithSummary>("BrushDurationDp", Boolean::class.javaPrimitiveType, true) {

        override fun matches(dependencies: RuleContext, result: MutableList<SessionDataWithSummary>): Boolean {
            result.forEach {
                // Example: a session of 100 passes here but fails BrushUntilStopsRule.
                if ((it.duration.toInt() >= 90))
                    return true
            }
            return false
        }

        override fun fetchConditions(dependencies: RuleContext): List<SessionDataWithSummary>? {
            return provider.items
        }
    }

    class BrushingTwiceRule(private val provider: ArgumentProvider<SessionDataWithSummary>) :
        ConditionalRule<Boolean, SessionDataWithSummary>("BrushingTwice", Boolean::class.javaPrimitiveType, true) {

        override fun matches(dependencies: RuleContext, result: MutableList<SessionDataWithSummary>): Boolean {
            // A single session, or none, never counts.
            if (result.size > 1) {
                val minTimeStamp = result.minOf { it.brushingStartTime }
                val maxTimeStamp = result.maxOf { it.brushingStartTime }
                // Only the earliest and latest starts matter. The bound is 21,600,000 ms, so
                // starts at 07:00 and 13:00 pass, while starts at 07:00 and 12:59 fail.
                val reqTimeStamp = maxTimeStamp - minTimeStamp
                //6 hours should be minimum gap
                return reqTimeStamp >= (1000 * 60 * 60 * 6)
            }
            return false
        }

        override fun fetchConditions(dependencies: RuleContext): List<SessionDataWithSummary>? {
            return provider.items
        }
    }
}
