/*
 * Runs the weekly brushing insight rules. executeWeeklyRules builds one week range per week from
 * the stored last session time up to the current week, and launches a coroutine for each. Each
 * coroutine fetches that week's sessions, drops those with a duration of 0 or less, and executes
 * the "Weekly_Summary_Rules" group under a "week|year" key. Afterwards it stores the current time
 * and sets the complete flag, so later calls build no ranges until onRulesRefreshed clears the
 * flag. loadWeeklyInsight reads stored content for one week and hands the fetch-and-execute step
 * to the rules manager as a callback. Nothing runs while the day-1 timestamp is -1.
 */
package com.philips.cdp.ohc.pririren.regular_use.week

import util.calendar.isSameWeekAsToday
import com.philips.cdp.ohc.pririren.insights.brushing.InsightRulesManager
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.pririren.utils.WeekDateHelper
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

class WeeklyBrushingRulesUseCase(
    private val insightRulesManager: InsightRulesManager,
    private val regularUseDataRepo: RegularUseDataRepo,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val dispatcher: CoroutineDispatcher,
    private val mainScope: CoroutineScope
) : InsightRulesManager.RuleExecutionListener {

    private fun hasDynamicStreamRules(): Boolean {
        // -1 marks that no dynamic stream rules have been received.
        if (sharedPreferencesHelper.dynamicStreamPreference.dynamicStreamRulesDay1TimeStamp == -1L)
            return false
        return true
    }

    private fun fetchWeeklySessionsAndRules(startDate: Date, endDate: Date) {

        logMessage("fetchWeeklySessionsAndExecuteRules(startDate : $startDate, endDate : $endDate)")

        regularUseDataRepo.fetchSessions2(
            startDate,
            endDate
        ) { weeklyMap ->

            val endCalendar = Calendar.getInstance().apply {
                time = endDate
            }

            // 1. Flatten + filter invalid sessions
            val validSessions = filterValidSessions(weeklyMap)

            // 2. Build week key
            val weekKey =
                "${WeekDateHelper.getWeekOfYear(startDate)}|${WeekDateHelper.getYear(startDate)}"

            // 3. Execute weekly rules
            insightRulesManager.executeWeeklyProgressRule(
                scope = mainScope,
                groupId = "Weekly_Summary_Rules",
                weekSessions = ArrayList(validSessions),
                weekID = weekKey,
                isFullWeek = endCalendar.isSameWeekAsToday(),
                rawSessions = weeklyMap
            )
        }
    }

    private fun buildWeekRanges(): List<Pair<Date, Date>> {
        val ranges = mutableListOf<Pair<Date, Date>>()
        var lastSessionTime = sharedPreferencesHelper.dynamicStreamPreference.sessionTimeForWeekRules
        // A stored time in the future is clamped to now and persisted, so the loop below starts no
        // later than the present.
        if (lastSessionTime > System.currentTimeMillis()) {
            lastSessionTime = System.currentTimeMillis()
            sharedPreferencesHelper.dynamicStreamPreference.setSessionTimeForWeekRules(lastSessionTime)
        }

        val isAllWeeklyRulesExecuted = sharedPreferencesHelper.dynamicStreamPreference.weeklyRulesComplete
        // When every week has already been executed, the list stays empty and executeWeeklyRules
        // launches nothing.
        if (!isAllWeeklyRulesExecuted) {
            val currentWeek = WeekDateHelper.getWeekRange(Calendar.getInstance().time)

            val calendar = Calendar.getInstance().apply {
                timeInMillis = lastSessionTime
            }

            // do-while ensures the week containing lastSessionTime is always included. Stepping
            // seven days at a time from a session 10 days ago gives that week and the week of 3
            // days ago. The point 4 days ahead is kept only if it is on or before the end of the
            // current week.
            do {
                ranges.add(
                    WeekDateHelper.getWeekRange(
                        Calendar.getInstance().apply {
                            // A fresh Calendar gives each range its own instant, separate from the
                            // one being advanced.
                            timeInMillis = calendar.timeInMillis
                        }.time
                    )
                )

                // Move to next week
                calendar.add(Calendar.DAY_OF_MONTH, 7)

            } while (calendar.timeInMillis <= currentWeek.second.time)
        }

        logMessage("Execute rules for weeks :${ranges.size} $ranges")
        return ranges
    }

    override fun onRulesRefreshed() {
        // Clearing the flag makes buildWeekRanges produce ranges again on the call that follows.
        sharedPreferencesHelper.dynamicStreamPreference.setWeeklyRulesComplete(false)
        executeWeeklyRules()
    }

    fun executeWeeklyRules() {

        logMessage("WeeklyBrushingRulesUseCase >> executeWeeklyRules")

        if (!hasDynamicStreamRules()) return

        val weeks = buildWeekRanges()

        // The weeks are launched concurrently on dispatcher, with no ordering between them.
        weeks.forEach { range ->

            mainScope.launch(dispatcher) {
                fetchWeeklySessionsAndRules(range.first, range.second)
            }

        }
        // These writes happen right after the launches, without waiting for the coroutines to
        // finish.
        sharedPreferencesHelper.dynamicStreamPreference.setSessionTimeForWeekRules(
            System.currentTimeMillis())
        sharedPreferencesHelper.dynamicStreamPreference.setWeeklyRulesComplete(true)
    }

    fun filterValidSessions(
        sessions: TreeMap<String, ArrayList<SessionDataWithSummary>>
    ): ArrayList<SessionDataWithSummary> {

        // A null session list counts as empty. The output keeps the TreeMap's key order.
        return sessions.entries
            .flatMap { it.value?.filter { session -> session.duration > 0 } ?: listOf() }
            .let { ArrayList(it) }

    }

    fun loadWeeklyInsight(startDate: Date, endDate: Date, scope: CoroutineScope) {

        logMessage("getWeeklyInsightContent(startDate : $startDate, endDate : $endDate)")

        // Does nothing when no rules have been received, as in executeWeeklyRules.
        if (!hasDynamicStreamRules()) return

        val weekKey = "${WeekDateHelper.getWeekOfYear(startDate)}|${WeekDateHelper.getYear(startDate)}"

        insightRulesManager.fetchWeeklyContentFromInsightDB(
            scope = scope,
            groupId = "Weekly_Summary_Rules",
            weekID = weekKey,
            shouldExecuteWeeklyRules = {
                fetchWeeklySessionsAndRules(startDate, endDate)
            }
        )
    }

    fun logMessage(msg: String) {
        PririrenLog.i("WeeklyRulesUseCase", "WeeklyRulesUseCase>> $msg")
    }

    /**
     * Pairs with unregisterRulesCallback. While registered, onRulesRefreshed re-runs every week.
     */
    fun registerRulesCallback() {
        insightRulesManager.registerRuleExecutionListener(this)
    }

    fun addListener(listener: InsightRulesManager.InsightListener) {
        // Listeners are keyed by the same group id used when executing the rules, so they receive
        // this use case's results.
        insightRulesManager.registerGroupListener("Weekly_Summary_Rules", listener)
    }

    fun unregisterRulesCallback() {
        insightRulesManager.unregisterRuleExecutionListener(this)
    }

    fun removeListener(listener: InsightRulesManager.InsightListener) {
        // Must pass the same listener instance given to addListener.
        insightRulesManager.unregisterGroupListener("Weekly_Summary_Rules", listener)
    }

    companion object

}
