/*
 * Computes twice-a-day and brush-until-stops consistency for the insured user and publishes it
 * through statusLiveData. getStatus loads the insurance, and trackBehaviour fetches the rule
 * results and trims them to recent days. It then resolves and persists the user state and attaches
 * streak or lapse message text found through string-array content IDs. statusLiveData is the
 * shared state: updateIfEligible reads the last posted twice-a-day list, so it needs getStatus to
 * have posted first. updateStatus persists a new state and re-posts the same object so observers
 * are notified.
 */
package com.philips.cdp.ohc.pririren.payers.home.consistency.tracker

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.greeting.GreetingMessageController
import brushing.consistency.BrushingConsistencyData
import brushing.consistency.ConsistencyDayData
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.PayerStreakItemContainer
import com.philips.cdp.ohc.pririren.payers.home.consistency.rules.BcbsRuleExecutor
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog

class TwiceAdayTracker(
    context: Context,
    bcbsRuleExecutor: BcbsRuleExecutor,
    greetingMessageController: GreetingMessageController,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val payerStreakItemContainer: PayerStreakItemContainer
) : BaseTracker(context, bcbsRuleExecutor, greetingMessageController) {

    companion object {
        /**
         * Used as MAX_ITEMS - 2 to bound how many trailing days trackBehaviour keeps for display.
         */
        const val MAX_ITEMS = 8
    }

    private val ruleExecutor3 = bcbsRuleExecutor

    /**
     * Starts with an empty BrushingConsistencyData, so value is non-null before getStatus runs.
     * Writes use setValue, so they must happen on the main thread.
     */
    var statusLiveData = MutableLiveData<BrushingConsistencyData>(BrushingConsistencyData())
        private set

    override val evaluationPeriod: Int
        get() = clampEvaluationPeriod(30)


    /**
     * These names are the keys trackBehaviour later reads from the fetched rules map.
     */
    override val appliedRules: List<String>
        get() = arrayListOf("BrushUntillStops", "BrushingTwice")

    override suspend fun getStatus() {
        val emptyData = BrushingConsistencyData()
        // With no insurance, observers get empty data and no rules are fetched.
        val insurance = getInsurance() ?: run {
            statusLiveData.value = emptyData
            return
        }
        val map = trackBehaviour(insurance)
        PririrenLog.d("TwiceAdayTracker", "TwiceAdayTracker posting value ${map.userState}")
        statusLiveData.value = map
    }

    private suspend fun trackBehaviour(insurance: Insurance): BrushingConsistencyData {
        val rulesMap = fetchRules()
        PririrenLog.d("TwiceAdayTracker", "TwiceAdayTracker results size ${rulesMap["MolarFirst"]?.size}")
        val period = evaluationPeriod
        // Keeps only the tail of each rule list. With a period of 30, startIndex is 30 - 6 = 24,
        // so the first 24 entries are dropped; a period of 6 or less keeps everything.
        val startIndex = if (period > MAX_ITEMS - 2) period - (MAX_ITEMS - 2) else 0

        // A missing rule list throws IllegalStateException instead of yielding partial data.
        val data = BrushingConsistencyData(
            brushTwiceAday = rulesMap["BrushingTwice"]?.drop(startIndex) ?: error(""),
            brushUntilStops = rulesMap["BrushUntillStops"]?.drop(startIndex) ?: error("")
        )

        val newState = resolveUserState(insurance.userState, data)

        // The state is written back only when it changed, so an unchanged refresh stores nothing.
        if (newState != insurance.userState) {
            insurance.userState = newState
            updateInsuranceState(insurance)
            PririrenLog.d("TwiceAdayTracker", "TwiceAdayTracker updating value ${data.userState}")
        }

        // Messages are built from the untrimmed rule lists, so streak counts can reach further
        // back than the days shown.
        data.brushUntilStopsMsg = getMessageContentId(
            rulesMap["BrushUntillStops"],
            R.array.BrushUntilStopsStreaks,
            R.array.BrushUntilStopsLapses
        )
        data.brushTwiceAdayMsg = getMessageContentId(
            rulesMap["BrushingTwice"],
            R.array.BrushTwiceADayStreaks,
            R.array.BrushTwiceADayLapses
        )

        // Uses the stored string, which equals newState by this point.
        data.userState = toUserState(insurance.userState)

        return data
    }


    /**
     * Checks if the user is eligible for an update based on recent brushing data.
     *
     * Conditions, checked on the data without its last entry:
     * - It must have at least 3 entries.
     * - Data must be synced today, or the last entry must have a value.
     * - Neither the (x-3)th nor the (x-2)th entry may be `true`.
     *
     * Only when all conditions are met will `true` be returned.
     */

    private fun isEligibleForUpdate(): Boolean {
        // Reads the last posted value rather than fetching, and ignores the newest entry.
        val data = statusLiveData.value?.brushTwiceAday?.dropLast(1)

        return when {
            // Must have at least 3 items
            data.isNullOrEmpty() || data.size < 3 -> false

            // Must be synced today, or the last item must have a value
            !isSyncedRecently(data) -> false

            // Check (x-3)th and (x-2)th items → neither may be true
            else -> {
                val xMinus3 = data[data.size - 3].active
                val xMinus2 = data[data.size - 2].active

                // A null active counts as not true, so days without data do not block eligibility.
                // For example, a trimmed list of size 5 checks indices 2 and 3.
                !(xMinus3 == true || xMinus2 == true)
            }
        }
    }

    private fun isSyncedRecently(data: List<ConsistencyDayData>): Boolean {
        // Either condition suffices: a sync today, or a non-null active on the newest remaining
        // entry.
        return PririrenDateUtils.isSameDay(sharedPreferencesHelper.syncPreference.getLastHandleSyncTimeStamp()) ||
                (data[data.size - 1].active != null)
    }

    private suspend fun getMessageContentId(
        it: List<ConsistencyDayData>?,
        streaks: Int,
        lapses: Int
    ): String? {
        PririrenLog.d("TwiceAdayTracker", "TwiceAdayTracker getMessageContentId ${it?.size}")
        // Chooses streak or lapse from the second-to-last entry, matching countTrailingStreak,
        // which skips the last one. A null active there yields no message.
        val active = if (it.isNullOrEmpty() || it.lastIndex <= 0) false else it[it.lastIndex - 1].active
        return (active)?.let { isActive ->
            val streak = countTrailingStreak(it, isActive)
           if(isActive) getStreakMessage(streaks, streak) else getLapseMessage(lapses, streak)
        }
    }

    private fun resolveUserState(
        currentStatus: String?,
        data: BrushingConsistencyData
    ): String {
        // Promotes to 2xAchieved when hasStreak(brushTwiceAday, 2) holds and the user is not
        // already there. Otherwise it keeps the stored state, turning null into Default.
        return when {
            currentStatus != TrackerState.User2XAchieved().state
                    && hasStreak(data.brushTwiceAday, 2) ->
                TrackerState.User2XAchieved().state

            else ->
                currentStatus ?: TrackerState.Default().state
        }
    }

    /**
     * Matches against each TrackerState's default string; unknown strings fall back to Default.
     */
    private fun toUserState(state: String): TrackerState {
        return when (state) {
            TrackerState.User2XInvited().state -> {
                TrackerState.User2XInvited()
            }
            TrackerState.User2XAchieved().state -> {
                TrackerState.User2XAchieved()
            }
            else -> {
                TrackerState.Default()
            }
        }
    }

    private suspend fun getLapseMessage(lapses: Int, streak: Int): String? {
        val stringArray = context.resources.getStringArray(lapses)
        // Streaks of 1–6 map to their own content ID, 7–13 share the second-to-last entry and
        // 14–20 the last; 0 or above 20 gives no message. For example, streak 9 on an eight-entry
        // array picks index 6.
        val lapse = when(streak) {
            in 1 .. 6 ->  stringArray[streak - 1]
            in 7 .. 13 -> stringArray[stringArray.lastIndex - 1]
            in 14 .. 20 -> stringArray.last()
            else -> null
        }
        PririrenLog.d("TwiceAdayTracker", "getLapseMessage $lapse")
        if (lapse == null) return null
        val localeForDb = sharedPreferencesHelper.contentfulPreference.localeForVaultDb
        // The content ID is resolved with the locale stored in preferences; a missing item yields
        // null.
        return payerStreakItemContainer.fetchContentBasedOnContentId((localeForDb), lapse)
            ?.message
    }

    private suspend fun getStreakMessage(streaks: Int, streak: Int): String? {
        val stringArray = context.resources.getStringArray(streaks)
        // IDs are per day for 1–14, then grouped: 15–20 → index 14, 21 → 15, 22–27 → 16, 28 → 17,
        // 29 and up → 18. The array therefore needs at least 19 entries, and 0 gives null.
        val streakMessage = when (streak) {
            in 1..14 -> stringArray[streak - 1]
            in 15..20 -> stringArray[14]
            in 22..27 -> stringArray[16]
            21 -> stringArray[15]
            28 -> stringArray[17]
            in 29..Int.MAX_VALUE -> stringArray[18]
             else -> null
        }

        PririrenLog.d("TwiceAdayTracker", "getStreakMessage $streakMessage")
        if (streakMessage == null) return null

        val localeForDb = sharedPreferencesHelper.contentfulPreference.localeForVaultDb
        return payerStreakItemContainer.fetchContentBasedOnContentId(localeForDb, streakMessage)
            ?.message
    }

    suspend fun updateIfEligible() {
        if (isEligibleForUpdate()) {
            updateStatus(TrackerState.User2XInvited().state)
        }
    }

    suspend fun updateStatus(status: String) {
        PririrenLog.d("TwiceAdayTracker", "TwiceAdayTracker updateStatues status $status")
        val insurance = getInsurance() ?: return

        insurance.userState = status
        updateInsuranceState(insurance)
        // Mutates the posted object in place, then reassigns it so observers fire even though the
        // reference is unchanged.
        statusLiveData.value?.let { it ->
            it.userState = toUserState(status)
        }
        statusLiveData.value = statusLiveData.value
    }

    //Utility
    private fun countTrailingStreak(
        consistencyData: List<ConsistencyDayData>?,
        state: Boolean
    ): Int {
        // Walks backward from the newest entry, skipping it, and counts entries whose active (null
        // read as false) equals state. For example, actives [T,T,F,T,T,null] give 2.
        return consistencyData!!.reversed()
            .drop(1)
            .takeWhile { (it.active ?: false) == state }
            .size
    }

    fun showGreeting() {
        // Registers the recipe panel as a special event with the greeting controller.
        greetingMessageController.registerSpecialEvent(GreetingMessageController.SpecialEvent.RecipePanel())
    }

    /**
     * These state strings are what gets persisted in Insurance.userState and compared by
     * toUserState and resolveUserState.
     */
    sealed class TrackerState {
        data class Default(val state: String = "Default") : TrackerState()
        data class User2XAchieved(val state: String = "2xAchieved") :
            TrackerState()

        data class User2XInvited(val state: String = "2xInvited") :
            TrackerState()
    }

}
