/*
 * Registers one SQL-backed rule in the PAYER_GREETING group that picks a single greeting key from
 * brushing sync history. On each run, mapCursor collects the returned dates and derives the latest
 * sync time. It then tries the greeting checks in a fixed priority order and returns at most one
 * key. latestSyncTime and previousSyncTime stay on the rule instance between runs, so each result
 * depends on earlier calls.
 */
package com.philips.cdp.ohc.pririren.payers.home.consistency.rules

import android.content.Context
import android.database.Cursor
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import insurance.DateUtils2
import rules.RulesEngine.RuleRegistry
import rules.Rule.RuleContext
import rules.Rule.RuleModule
import rules.SqlRule

class PayerGreetingRegistrar(private val sharedPreferencesHelper: SharedPreferencesHelper) : RuleModule {

    /**
     * With a null registry nothing is registered; a registry without a context gives the rule a
     * null context.
     */
    override fun register(registry: RuleRegistry?) {
        val context = registry?.context
        registry?.declareGroup("PAYER_GREETING", Any::class.java)?.forGroups("PAYER_GREETING")?.add(GreetingRule(context, sharedPreferencesHelper))
    }

    /**
     * The query argument is evaluated here, so PayersConfig.timestamp is read once when the rule
     * is built, not on each run.
     */
    class GreetingRule(private val context: Context?, private val sharedPreferencesHelper: SharedPreferencesHelper) : SqlRule<String>("CONSISTENCY_RULE",
            String::class.java, context, 0, false, R.string.sql_rule_last2Days, *arrayOf(PayersConfig.timestamp.toString())) {

        /**
         * Zero until the first mapCursor call; every greeting check reads it.
         */
        private var latestSyncTime: Long = 0
        /**
         * Holds the previous run's latestSyncTime, or zero before any run.
         */
        private var previousSyncTime: Long = 0

        override fun mapCursor(deps: RuleContext, result: Cursor): List<String> {
            logMessage("ConsistencyRule executed")
            val rulesList = ArrayList<String>(result.count)
            val datesList = ArrayList<String>()
            // Only column 0 is read; just the first row's value is later parsed as a date.
            while (result.moveToNext()) {
                logMessage(" ConsistencyRule while : ${result.getString(0)}")
                datesList.add(result.getString(0))
            }

            // Must precede the checks, while previousSyncTime still holds the earlier run's value.
            latestSyncTime = getLatestSyncedTimeStamp(datesList)
            // The first non-null result wins: onboarding, second day, 14-day return, then 5+, 2+
            // and 0–1 missed days.
            var contentTextId: String? = getOnboardedGreeting(datesList)
            if (contentTextId == null) contentTextId = getSecondDayGreeting(datesList)
            if (contentTextId == null) contentTextId = get14DaysGreeting()
            if (contentTextId == null) contentTextId = getMissed5DaysGreeting()
            if (contentTextId == null) contentTextId = getMissed2DaysGreeting()
            if (contentTextId == null) contentTextId = getMissedLessThan2DaysGreeting()


            logMessage("ConsistencyRule contentId : " + contentTextId)
            // Set only after the checks; setting it earlier would make getDaysSinceLastSync
            // compare latestSyncTime with itself.
            previousSyncTime = latestSyncTime
            // A negative getDaysMissed result matches no check, so nothing is returned.
            if (contentTextId == null) {
                return ArrayList<String>()
            } else {
                rulesList.add(contentTextId)
            }
            return rulesList
        }

        private fun get14DaysGreeting(): String? {
            // Needs both a gap of more than 14 days and a latest sync that falls today.
            val brushingAfter14Days = getDaysSinceLastSync() > 14 && DateUtils2.isDateToday(PririrenDateUtils.formatIsoDate(latestSyncTime))
            logMessage("brushingAfter14Days : " + brushingAfter14Days)
            if (brushingAfter14Days) {
                return "BCBS_Greeting_No_Data_For14days_Or_More"
            }
            return null
        }

        private fun getDaysSinceLastSync(): Int {
            // On the first run the baseline is onboarding and one day is added, e.g. a difference
            // of 14 becomes 15 and passes the 14-day check.
            var daysSinceLastSync = DateUtils2.getDiffInDaysLong(if (previousSyncTime <= 0) PayersConfig.timestamp else previousSyncTime, latestSyncTime)
            if (previousSyncTime == 0L) {
                daysSinceLastSync++
            }
            logMessage("getDaysAgoFromLatestSync : " + daysSinceLastSync)
            return daysSinceLastSync
        }

        private fun getLatestSyncedTimeStamp(datesList: List<String>): Long {
            // With no rows, the stored handle sync time decides alone.
            val time1 = if (datesList.isNotEmpty()) PririrenDateUtils.parseDate(datesList.get(0)).time else 0L
            val time2 = sharedPreferencesHelper.syncPreference.getLastHandleSyncTimeStamp()
            logMessage("getLatestSyncedTimeStamp : time1 - " + time1 + ", time2 - " + time2)

            return Math.max(time1, time2)
        }


        private fun getMissed5DaysGreeting(): String? {
            val daysMissed = getDaysMissed()
            logMessage("hasMissed5Days : " + daysMissed)

            return if (daysMissed >= 5) {
                "BCBS_Greeting_No_Data_For5days_Or_More"
            } else null
        }

        private fun getMissed2DaysGreeting(): String? {
            val daysMissed = getDaysMissed()
            logMessage("hasMissed2Days : " + daysMissed)

            // Reached only after the 5-day check fails, so in mapCursor this matches 2 to 4 days.
            return if (daysMissed >= 2) {
                "BCBS_Greeting_No_Data_For2days_Or_More"
            } else null
        }

        private fun getMissedLessThan2DaysGreeting(): String? {
            val daysMissed = getDaysMissed()
            logMessage("hasMissedLessThan2Days : " + daysMissed)

            return if (daysMissed in 0..1) {
                "BCBS_Greeting_Less_than_2_days"
            } else null
        }

        private fun getDaysMissed(): Int {
            // Onboarding is the baseline only while both sync times are zero; otherwise one is
            // subtracted, e.g. a difference of 3 counts as 2 missed days.
            return if (previousSyncTime == 0L && latestSyncTime == 0L)
                DateUtils2.getDiffInDaysLong(PayersConfig.timestamp, System.currentTimeMillis())
            else
                DateUtils2.getDiffInDaysLong(latestSyncTime, System.currentTimeMillis()) - 1
        }

        private fun getSecondDayGreeting(datesList: List<String>): String? {
            val isSecondDay = DateUtils2.getDiffInDaysLong(PayersConfig.timestamp, System.currentTimeMillis()) == 1
            logMessage("isSecondDay : " + isSecondDay)
            return if (datesList.isEmpty() && isSecondDay) {
                "BCBS_Greeting_SecondDay_After_Onboarding"
            } else null
        }

        private fun getOnboardedGreeting(datesList: List<String>): String? {
            val isUserJustOnBoarded = datesList.isEmpty() && DateUtils2.isDateToday(PririrenDateUtils.formatIsoDate(PayersConfig.timestamp))
            logMessage("isUserJustOnBoarded : " + isUserJustOnBoarded + "  " + PayersConfig.timestamp + " ")

            return if (isUserJustOnBoarded) {
                "BCBS_Greeting_Onboard_Done_ForThe_FirstTime"
            } else null
        }

        private fun logMessage(message: String) {
            PririrenLog.i("GreetingPanelRules", message)
        }
    }

    companion object {
        const val DEFAULT_LIMIT = 8
    }
}
