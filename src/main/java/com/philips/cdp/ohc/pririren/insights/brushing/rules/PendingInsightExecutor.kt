/*
 * Runs the bucket 3, bucket 4 and weekly rule use cases when the app comes to the foreground and
 * when the date changes while it is in front. registerAppLifecycleObserver must be called first so
 * foreground and background events arrive. On foreground it runs either the bucket 3 check alone
 * or the full set, then subscribes to the day-change receiver. On background it unsubscribes. The
 * two millisecond timestamps carry state between these calls.
 */
package com.philips.cdp.ohc.pririren.insights.brushing.rules

import com.philips.cdp.ohc.pririren.AppStatusObserver
import com.philips.cdp.ohc.pririren.home.rules_use_case.Bucket3RulesUseCase
import com.philips.cdp.ohc.pririren.home.rules_use_case.Bucket4RulesUseCase
import com.philips.cdp.ohc.pririren.insights.DayChangeBroadcastReceiver
import com.philips.cdp.ohc.pririren.regular_use.week.WeeklyBrushingRulesUseCase
import com.philips.cdp.ohc.pririren.utils.DateTimeHelper
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog

import org.joda.time.DateTime

class PendingInsightExecutor(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val bucket3RulesUseCase: Bucket3RulesUseCase,
    private val bucket4RulesUseCase: Bucket4RulesUseCase,
    private val weeklyBrushingRulesUseCase: WeeklyBrushingRulesUseCase,
    private val dayChangeBroadcastReceiver: DayChangeBroadcastReceiver,
    private val appLifecycleObserver: AppStatusObserver,
    private val dateUtilWrapper: DateTimeHelper
) : AppStatusObserver.AppStatusListener{

    /**
     * Starts at 0 and is set only by executePendingRules, so the first foreground compares against
     * that zero value.
     */
    private var lastExecutionMillis = 0L
    /**
     * Seeded from getFirstDateTime at construction. Both executeIfDayChanged and
     * executePendingRules update it.
     */
    private var lastDayCheckMillis: Long = 0L

    companion object {}

    init {
        lastDayCheckMillis = dateUtilWrapper.getFirstDateTime().millis
    }

    private fun log(msg:String) {
        PririrenLog.i("PendingInsightExecutor", msg)
    }

    private fun registerDayChangeObserver() {
        log("Register day change receiver")
        // Passes this as the key, so repeated foregrounds replace one callback instead of stacking
        // duplicates.
        dayChangeBroadcastReceiver.registerObserver(this) {
            log("executePendingRules on  Day change Broadcast receive")
            updateAndExecutePendingRules()
        }
    }

    private fun unregisterDayChangeObserver() {
        dayChangeBroadcastReceiver.unregisterObserver(this)
    }

    private fun updateAndExecutePendingRules() {
        // The weekly flag is cleared before the rules run, so executeWeeklyRules in
        // executePendingRules sees the cleared value.
        resetWeeklyRulesIfStale()
        executePendingRules()
    }

    // Runs the bucket 3 rules only when the boundary time was crossed since the last check.
    private fun executeIfDayChanged() {
        val currentDate = dateUtilWrapper.getFirstDateTime()
        val isDayChanged = DateTime(lastDayCheckMillis).isBefore(dateUtilWrapper.getLastDateTime())
                            && currentDate.isAfter(dateUtilWrapper.getLastDateTime())
                            && sharedPreferencesHelper.onboardingPreference.isOnboardingComplete()
        if (isDayChanged) {
            bucket3RulesUseCase.executeBucket3Rules()
        }
        // Updated even when the rules did not run, so the next check measures from this call.
        lastDayCheckMillis = currentDate.millis
    }

    private fun resetWeeklyRulesIfStale() {
        val lastExecutionDateTime = dateUtilWrapper.getFirstDateTime()

        val isCurrentWeek = !dateUtilWrapper.isBeforeTime(
            lastExecutionDateTime.millis,
            sharedPreferencesHelper.dynamicStreamPreference.lastVisitedTimeStamp
        )

        // The flag is written only when it is currently set and the isBeforeTime check fails.
        if(isCurrentWeek && sharedPreferencesHelper.dynamicStreamPreference.weeklyRulesComplete) {
            log("updateTimeForPendingRuleExecution ...")
            sharedPreferencesHelper.dynamicStreamPreference.setWeeklyRulesComplete(false)
        }
    }

    private fun executePendingRules() {
        val currentTime = dateUtilWrapper.getFirstDateTime()
        // Both timestamps still advance when onboarding is incomplete, so the skipped period is
        // not treated as pending later.
        if (sharedPreferencesHelper.onboardingPreference.isOnboardingComplete()) {
            log("executePendingRules...")
            bucket3RulesUseCase.executeBucket3Rules()
            bucket4RulesUseCase.executeBucket4Rules()
            weeklyBrushingRulesUseCase.executeWeeklyRules()
        }
        lastExecutionMillis = currentTime.millis
        lastDayCheckMillis = currentTime.millis
    }

    fun registerAppLifecycleObserver() {
        appLifecycleObserver.addListener(this)
    }

    override fun onAppBackground() {
        log("Unregister day change receiver")
        unregisterDayChangeObserver()
    }

    override fun onAppForeground() {
        val isBeforeToday = dateUtilWrapper.isBeforeTime(lastExecutionMillis, dateUtilWrapper.getFirstDateTime().millis)
        // True when the last handled sync timestamp is no later than the last day check.
        val isAfterLastVisitedTime = sharedPreferencesHelper.syncPreference.getLastHandleSyncTimeStamp() <= lastDayCheckMillis

        // Only when both hold does foreground run the bucket 3 day-boundary check alone. Otherwise
        // it resets the weekly flag and runs all three rule sets.
        if (isBeforeToday && isAfterLastVisitedTime) {
            executeIfDayChanged()
        } else {
            updateAndExecutePendingRules()
        }
        // Subscribed after the rules run. Since this is the key, repeated calls leave one
        // callback.
        registerDayChangeObserver()
    }
}
