/*
 * Feeds brushing data into a rules engine and reports the first result through a callback, and
 * turns the repository's callback-based session fetch into a suspend call. Two argument providers
 * are created once and registered with rule modules at construction. Each run method first
 * replaces a provider's items and then invalidates and observes a group or a single rule. Because
 * the providers are shared between calls, a run overwrites the inputs of any earlier run.
 */
package com.philips.cdp.ohc.pririren.insights.brushing

import com.philips.cdp.ohc.pririren.home.rules_use_case.Bucket4UseCaseModel
import com.philips.cdp.ohc.pririren.insights.brushing.rules.ArgumentProvider
import com.philips.cdp.ohc.pririren.insights.brushing.rules.BrushingRuleSet
import com.philips.cdp.ohc.pririren.insights.brushing.rules.Bucket3NonImuRules
import com.philips.cdp.ohc.pririren.insights.brushing.rules.Bucket3Rules
import com.philips.cdp.ohc.pririren.insights.brushing.rules.Bucket4Rules
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import rules.RulesEngine
import java.util.Date

class InsightRulesHelper(
    private val regularUseDataRepo: RegularUseDataRepo,
    private val ruleEngine: RulesEngine,
) {

    private fun log(message: String) {
        PririrenLog.i("InsightRulesHelper", message)
    }

    /**
     * The callback gets the first result as a string, or null when the group produces no data, so
     * callers always hear back.
     */
    private fun dispatchSessionGroup(ruleId: String, executeCallback: (String?) -> Unit) {
        ruleEngine.invalidateGroup(ruleId).observeGroup(ruleId) { _, data ->
            if (data.isNotEmpty()) {
                executeCallback.invoke(data[0].toString())
            } else {
                executeCallback.invoke(null)
            }
        }
    }

    /**
     * Unlike the group dispatch, an empty result never invokes the callback, so callers get no
     * answer in that case.
     */
    private fun dispatchRule(ruleId: String, executeCallback: (String?) -> Unit) {
        ruleEngine.invalidateRule(ruleId).observeRule(ruleId) { _, data ->
            if (data.isNotEmpty()) {
                executeCallback.invoke(data[0].toString())
            }
        }
    }

    /**
     * These are declared above the init block so they are already created when init hands them to
     * the rule modules.
     */
    private val sessionRuleGroup: SessionRuleGroup = SessionRuleGroup()
    private val bucket4RuleGroup: Bucket4RuleGroup = Bucket4RuleGroup()

    init {
        with(ruleEngine) {
            // Both Bucket3 modules share sessionRuleGroup, and both Bucket4-side modules share
            // bucket4RuleGroup, so setting items on one provider affects every module registered
            // with it.
            applyModule(Bucket3Rules(sessionRuleGroup))
            applyModule(Bucket3NonImuRules(sessionRuleGroup))
            applyModule(Bucket4Rules(bucket4RuleGroup))
            applyModule(BrushingRuleSet(bucket4RuleGroup))
        }
    }

    fun runSessionRules(
        groupId: String,
        session: SessionDataWithSummary,
        executeCallback: (String?) -> Unit
    ) {
        // Replaces the items with a one-element list before dispatching.
        sessionRuleGroup.items = listOf(session)
        dispatchSessionGroup(groupId, executeCallback)
    }

    fun runBucket4Rules(
        groupId: String,
        bucket4ModelList: List<Bucket4UseCaseModel>,
        executeCallback: (String?) -> Unit
    ) {
        bucket4RuleGroup.items = bucket4ModelList
        // Uses the group dispatch, so an empty result still reaches the callback as null.
        dispatchSessionGroup(groupId, executeCallback)
    }

    fun runBucket4RuleById(
        ruleId: String,
        bucket4ModelList: List<Bucket4UseCaseModel>,
        executeCallback: (String?) -> Unit
    ) {
        bucket4RuleGroup.items = bucket4ModelList
        // Uses the single-rule dispatch, which stays silent when the rule yields nothing.
        dispatchRule(ruleId, executeCallback)
    }

    suspend fun getSessionsForWeek(startDate: Date, endDate: Date): List<SessionDataWithSummary> {
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
                log("getSessionsForWeek coroutine cancelled : ${it?.cause?.localizedMessage}")
            }
            // Guards against the repository calling back more than once, because resuming a
            // continuation twice throws.
            var isResumed = false
            regularUseDataRepo.fetchSessions2(startDate, endDate) { result ->
                val sessions: MutableList<SessionDataWithSummary> = mutableListOf()
                // Sessions from every map entry are flattened into one list, and null entries are
                // skipped.
                result.values.forEach {
                    it?.let { list -> sessions.addAll(list) }
                }
                // A callback that arrives after cancellation is dropped, so the result is
                // discarded rather than resumed.
                if (continuation.isActive && !isResumed) {
                    log("getSessionsForWeek coroutine resumed")
                    isResumed = true
                    continuation.resume(sessions)
                }
            }
        }
    }

    fun addListener(listener: RegularUseDataRepo.DataChangeListener) {
        regularUseDataRepo.addListener(listener)
    }


    /**
     * Typed providers that carry the items the registered rules read.
     */
    class SessionRuleGroup : ArgumentProvider<SessionDataWithSummary>()
    class Bucket4RuleGroup : ArgumentProvider<Bucket4UseCaseModel>()

    companion object
}
