/*
 * Runs named rules from a RulesEngine over a date range, one day at a time, and records for each
 * day whether the rule produced a result. executeRules fetches the range's sessions as a map keyed
 * by formatted date. evaluateDay then walks the days recursively: it puts each day's sessions into
 * the shared SessionProvider, re-evaluates the rule, and the rule's callback records the day and
 * moves on. When the walk ends, ListResultCallback resumes the suspended caller with the collected
 * list.
 */
package com.philips.cdp.ohc.pririren.payers.home.consistency.rules

import brushing.consistency.ConsistencyDayData
import com.philips.cdp.ohc.pririren.insights.brushing.rules.ArgumentProvider
import com.philips.cdp.ohc.pririren.payers.PayersPreferenceStorage
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.pririren.utils.WeekDateHelper
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import rules.Rule
import rules.RulesEngine
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.TreeMap
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BcbsRuleExecutor(
    private val regularUseDataRepo: RegularUseDataRepo,
    private val rulesEngine: RulesEngine,
    val payersSharedPreferences: PayersPreferenceStorage,
    val sharedPreferencesHelper: SharedPreferencesHelper
) {

    /**
     * evaluateDay fills this holder with one day's sessions before each evaluation, and the
     * BcbsRules built in registerRules read it back.
     */
    private val sessionProvider = SessionProvider()
    // The trackers' day walks share the session provider and the rules' observers: one walk at a time.
    private val walks = Mutex()

    /**
     * Sessions are fetched again for every rule id, so N ids mean N repository calls over the same
     * range. A null id list gives an empty map, and a null range maps every id to an empty list. A
     * repeated id keeps its first position and its last evaluation.
     */
    suspend fun executeRules(rulesIds: List<String>?, dateRange: Pair<Date, Date>?): Map<String, List<ConsistencyDayData>> = walks.withLock {
        val results = LinkedHashMap<String, List<ConsistencyDayData>>()

        rulesIds?.forEach { rulesId ->
            if (dateRange != null) {
                val sessionsForDay = getSessionsForDays(dateRange.first, dateRange.second)
                val evaluateRule = evaluateRule(rulesId, dateRange, sessionsForDay)
                results[rulesId] = evaluateRule
            }else{
                val evaluateRule:List<ConsistencyDayData> = emptyList()
                results[rulesId] = evaluateRule
            }
        }
        results.toMap()
    }

    /**
     * Turns the callback-based fetchSessions2 into a suspend call that returns the date-keyed
     * session map.
     */
    private suspend fun getSessionsForDays(minDate: Date, maxDate: Date) = suspendCancellableCoroutine<TreeMap<String, ArrayList<SessionDataWithSummary>>> { continuation ->
        regularUseDataRepo.fetchSessions2(minDate, maxDate) { summaries ->
            continuation.resume(summaries)
        }
    }

    /**
     * Starts the walk at the range's first date with an empty report, then suspends until
     * ListResultCallback hands that report back. An exception thrown synchronously by evaluateDay
     * resumes the caller with that exception instead.
     */
    private suspend fun evaluateRule(
        rulesId: String,
        dateRange: Pair<Date, Date>,
        summaryList : TreeMap<String, ArrayList<SessionDataWithSummary>>
    ): List<ConsistencyDayData> = suspendCancellableCoroutine { continuation ->
        val report = ArrayList<ConsistencyDayData>()
        try {
            evaluateDay(
                dateRange.first,
                dateRange.second,
                rulesId,summaryList,
                report,
                ListResultCallback(continuation))
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    /**
     * For a day with sessions, the recursion runs inside the rule observer, so the walk advances
     * only as the engine delivers results. Example: if the first nextDay step lands exactly on
     * toDate, two entries are recorded and the last one is toDate itself.
     */
    private fun evaluateDay(
        currentDate: Date,
        toDate: Date,
        rulesId: String,
        newModel: TreeMap<String, ArrayList<SessionDataWithSummary>>,
        report: MutableList<ConsistencyDayData>,
        listener: Rule.RuleListener<ConsistencyDayData>
    ) {
        // Keys must match PririrenDateUtils.formatDate output. A day with no entry is recorded with
        // a null result, and no rule runs for it.
        val sessionList = newModel[PririrenDateUtils.formatDate(currentDate.time)]?.toMutableList()
        if (sessionList != null) {
            // Set before the rule is invalidated and observed, so that evaluation reads this day's
            // sessions.
            sessionProvider.items = sessionList
            rulesEngine.invalidateRule(rulesId).observeRule(rulesId, { _, results ->
                if (recordAndCheckBefore(currentDate, toDate, report, results.isNotEmpty())) {
                    evaluateDay(
                        WeekDateHelper.nextDay(currentDate),
                        toDate,
                        rulesId,
                        newModel,
                        report,
                        listener
                    )
                } else {
                    listener.onResult(rulesId, report)
                }
            })
        } else {
            if (recordAndCheckBefore(currentDate, toDate, report, null)) {
                evaluateDay(
                    WeekDateHelper.nextDay(currentDate),
                    toDate,
                    rulesId,
                    newModel,
                    report,
                    listener
                )
            } else {
                listener.onResult(rulesId, report)
            }
        }
    }

    /**
     * Re-evaluates the rule and returns its first result, or null when the result list is empty.
     */
    suspend fun fetchFirstResult(ruleId: String) = suspendCancellableCoroutine<String?> { continuation ->
        rulesEngine.invalidateRule(ruleId).observeRule(ruleId, FirstResultCallback(continuation))
    }

    private class FirstResultCallback(
        private val continuation: CancellableContinuation<String?>
    ) : Rule.RuleListener<String?> {
        override fun onResult(ruleName: String, result: List<String?>) {
            if (result.isNotEmpty()) {
                continuation.resume(result[0] as String)
            } else {
                continuation.resume(null)
            }
        }
    }

    private class ListResultCallback(
        private val continuation: CancellableContinuation<List<ConsistencyDayData>>
    ) : Rule.RuleListener<ConsistencyDayData> {
        override fun onResult(ruleName: String, result: List<ConsistencyDayData>) {
            continuation.resume(result)
        }
    }

    /**
     * The entry is added before the end check, so the end date, or a start that is not before the
     * end, still gets an entry. dateMet is null for a day with no session entry.
     */
    private fun recordAndCheckBefore(
        currentDate: Date,
        toDate: Date,
        report: MutableList<ConsistencyDayData>,
        dateMet: Boolean?
    ): Boolean {
        report.add(ConsistencyDayData(currentDate, dateMet))
        return currentDate.before(toDate)
    }

    /**
     * BcbsRules is built on this executor's sessionProvider, the same one evaluateDay fills.
     */
    fun registerRules() {
        rulesEngine.applyModule(BcbsRules(sessionProvider))
        rulesEngine.applyModule(PayerGreetingRegistrar(sharedPreferencesHelper))
    }

    class SessionProvider : ArgumentProvider<SessionDataWithSummary>()
}
