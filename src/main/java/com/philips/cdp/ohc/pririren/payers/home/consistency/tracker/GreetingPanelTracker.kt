/*
 * Chooses the greeting to show on the payer home panel and publishes it through LiveData.
 * getStatus first asks the consistency rule for missing-day content; only when that yields no
 * message does it compute a streak from the "BrushUntillStops" and "BrushingTwice" rule results
 * and map it to a string from PayerGreetingStreaks. A new status reaches statusLiveData only when
 * its uid differs from the current one or the sync timestamp has moved. The last seen sync
 * timestamp is kept in memory, and a persisted "isStreakAchieved" flag lets a zero streak show the
 * stall message instead of the default one.
 */
package com.philips.cdp.ohc.pririren.payers.home.consistency.tracker

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.greeting.GreetingMessageController
import brushing.consistency.ConsistencyDayData
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.payers.home.consistency.rules.BcbsRuleExecutor
import com.philips.cdp.ohc.utility.log.PririrenLog
import util.calendar.subtractDays
import java.util.Calendar
import java.util.Date

class GreetingPanelTracker(
    context: Context,
    bcbsRuleExecutor: BcbsRuleExecutor,
    greetingMessageController: GreetingMessageController,
) : BaseTracker(context, bcbsRuleExecutor, greetingMessageController) {

    /**
     * Last sync timestamp seen by isContentChanged; starting at 0 means the first check counts as
     * updated unless the stored timestamp is also 0.
     */
    private var lastSyncTimeStamp: Long = 0

    private val ruleExecutor2 = bcbsRuleExecutor

    val statusLiveData = MutableLiveData<Message2>()
    val completedLiveData = MutableLiveData<Boolean>()

    companion object {
        // Index of the stall string in PayerGreetingStreaks, so that array needs at least nine
        // entries.
        const val MAX_STREAK_INDEX = 8
    }

    /**
     * uid holds either a content id or a resolved string; the subclasses carry no extra data and
     * differ only in type.
     */
    sealed class Message2(val uid: String?) {
        data class MissingMessage(private var uid1: String?) : Message2(uid1)
        data class StreakMessage(private var uid2: String?) : Message2(uid2)
        data class StallMessage(private var uid2: String?) : Message2(uid2)
        data class DefaultMessage(private var uid3: String?) : Message2(uid3)
        data class SpecialMessage(private var uid4: String?) : Message2(uid4)
    }

    private suspend fun trackMissingDayBehaviour(): Message2? {
        val contentId = fetchRuleContent("CONSISTENCY_RULE")
        return resolveContent(contentId)
    }

    /**
     * Resolves the content id of the consistency rule to the message to show.
     * @param contentId
     * @return resolved content
     */
    private fun resolveContent(contentId: String?): Message2? {
        // The 14-day id registers a special event instead of a missing-data message, the
        // under-2-days id is suppressed, and any other id, including null, passes through
        // unchanged.
        val contentIdToShow: String? = when (contentId) {
            "BCBS_Greeting_No_Data_For14days_Or_More" -> {
                greetingMessageController.registerSpecialEvent(GreetingMessageController.SpecialEvent.SyncAfter14Days())
                null
            }

            "BCBS_Greeting_Less_than_2_days" -> {
                // Do not show any missing data message if the missing data is less than 2 days
                null
            }

            else -> {
                contentId
            }
        }
        // Read after the possible registration above, so a special message produced for the new
        // event can take precedence in buildMessage.
        val splContentIdToShow = greetingMessageController.getMessage()
        return buildMessage(contentIdToShow, splContentIdToShow)
    }

    private fun streakMessage(streak: Int): Message2 {
        val array =
            context.resources.getStringArray(R.array.PayerGreetingStreaks)

        // Example: a streak of 5 gives StreakMessage(array[2]), 0 gives the stall string, and the
        // -1 passed by trackBehaviour for users who never reached a streak falls to the else
        // branch and gives DefaultMessage(array[0]).
        return when {
            streak == 0 -> Message2.StallMessage(array[MAX_STREAK_INDEX])
            streak in 1..2 -> Message2.DefaultMessage(array[0]) // array[0]
            streak in 3..4 -> Message2.StreakMessage(array[1]) // array[1]
            streak in 5..6 -> Message2.StreakMessage(array[2]) // array[2]
            streak in 7..9 -> Message2.StreakMessage(array[3]) // array[3]
            streak in 10..13 -> Message2.StreakMessage(array[4]) // array[4]
            streak in 14..20 -> Message2.StreakMessage(array[5]) // array[5]
            streak in 21..27 -> Message2.StreakMessage(array[6]) // array[6]
            streak >= 28 -> Message2.StreakMessage(array[7]) // array[7]
            else -> Message2.DefaultMessage(array[0]) // fallback
        }
    }

    /**
     * The list must be non-null; it is reversed in place, so this counts active entries backwards
     * from the end. Example: [true, false, true, true] reversed is [true, true, false, true],
     * giving 2.
     */
    private fun countLeadingTrue(data: MutableList<ConsistencyDayData>?): Int {
        var count = 0
        data?.reverse()
        for (item in data!!) {
            if (item.active == true) {
                count++
            } else {
                break // Stop on first 'false'
            }
        }
        return count
    }

    private fun buildMessage(
        contentIdToShow: String?,
        splContentIdToShow: String?,
    ): Message2? {
        // A non-null special message always wins over the missing-data content id; null from both
        // means trackBehaviour decides.
        return if (splContentIdToShow != null) {
            Message2.SpecialMessage(splContentIdToShow)
        } else if (contentIdToShow != null) {
            Message2.MissingMessage(contentIdToShow)
        } else {
            // Default case, return null
            null
        }
    }

    /**
     * Returns false only while a special message is displayed and its event is still active, so
     * that message is not replaced early.
     */
    private fun shouldRefresh(): Boolean {
        val currentStatus = statusLiveData.value
        val shouldUpdateAsSplEventIndicator = (currentStatus is Message2.SpecialMessage
                && !greetingMessageController.isEventActive())
        return (currentStatus !is Message2.SpecialMessage || shouldUpdateAsSplEventIndicator)
    }

    /**
     * Persisted, so once a streak above 3 is reached, a later zero streak yields the stall message
     * rather than the default one.
     */
    private fun isStreakAchieved(): Boolean =
        ruleExecutor2.payersSharedPreferences.getBoolean("isStreakAchieved", false)

    private fun markStreakAchieved() {
        ruleExecutor2.payersSharedPreferences.putBoolean(
            "isStreakAchieved",
            true
        )
    }

    private suspend fun trackBehaviour(): Message2 {
        PririrenLog.d("GreetingPanelTracker", "trackBehaviour: called =")

        var maximumStreak = 0
        val allRules = fetchRules()

        // An empty result map leaves maximumStreak at 0.
        if (allRules.isNotEmpty()) {
            // Check the count of brushUntilStopRule and brushTwiceRule
            val brushUntilStopCount =
                countLeadingTrue(allRules["BrushUntillStops"])
            val brushTwiceCount = countLeadingTrue(allRules["BrushingTwice"])

            maximumStreak = maxOf(brushUntilStopCount, brushTwiceCount)
            // Triggers at 4 or more consecutive active entries.
            if (maximumStreak > 3) markStreakAchieved()
        }
        PririrenLog.d("GreetingPanelTracker", "trackBehaviour: maximumStreak = $maximumStreak")
        return streakMessage(if (maximumStreak == 0 && !isStreakAchieved()) -1 else maximumStreak)
    }

    override val appliedRules: List<String>
        get() {
            val rules = mutableListOf<String>()
            rules.add("BrushUntillStops")
            rules.add("BrushingTwice")
            PririrenLog.d("GreetingPanelTracker", "getAppliedRules: appliedRules $rules")
            return rules
        }

    /**
     * The range ends one day before now and starts evaluationPeriod days before that, so the
     * current day is left out of rule evaluation.
     */
    override val dateRange: Pair<Date, Date>
        get() {
            val calendar = Calendar.getInstance()
            calendar.subtractDays(1)
            val to = calendar.time
            calendar.subtractDays(evaluationPeriod)
            val from = calendar.time
            return Pair(from, to)
        }

    /**
     * Days since PayersConfig.timestamp plus one, capped at 27; for example, a start 3 days ago
     * gives 4.
     */
    override val evaluationPeriod: Int
        get() = clampEvaluationPeriod(27)

    override suspend fun getStatus() {
        PririrenLog.v("GreetingPanelTracker", "GreetingPanelTracker  getStatus called")
        // Check if there is an active special event.
        if (!shouldRefresh()) return

        // The streak is evaluated only when the missing-day path returns null.
        val message2 = trackMissingDayBehaviour() ?: trackBehaviour()
        val status = when (message2) {
            is Message2.MissingMessage -> message2
            is Message2.StreakMessage -> message2
            is Message2.StallMessage -> message2
            is Message2.DefaultMessage -> message2
            is Message2.SpecialMessage -> message2
            else -> Message2.MissingMessage(null)
        }

        // Validate whether message2 can be executed or not
        val shouldExecute = isContentChanged(status.uid)
        // completedLiveData is set even when the status is unchanged, but not when shouldRefresh
        // stopped the check.
        if (shouldExecute) {
            // Update UI
            statusLiveData.value = status
        }
        // Mark the status check as completed
        completedLiveData.value = true
    }

    /**
     * Function to check if content has changed,
     * used for tracking if there's new data or modifications in content.
     * @param contentId
     * @return true if status is changed else false
     * */
    fun isContentChanged(contentId: String?): Boolean {
        // Each call overwrites lastSyncTimeStamp, so an immediate second call with the same stored
        // timestamp reports no update; only one call per status check keeps the comparison
        // meaningful.
        val changedSyncTime =
            ruleExecutor2.sharedPreferencesHelper.syncPreference.getLastHandleSyncTimeStamp()
        val isUpdated = changedSyncTime != lastSyncTimeStamp
        lastSyncTimeStamp = changedSyncTime
        val currentStatus = statusLiveData.value
        return currentStatus?.uid != contentId || isUpdated
    }
}
