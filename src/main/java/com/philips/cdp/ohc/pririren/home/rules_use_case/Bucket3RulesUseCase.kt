/*
 * Chooses and fetches the "Bucket 3" insight card for the newest brushing session, falling back to
 * a no-session or default card when there is none. getPreviousSession searches the repo over
 * widening date windows on the given dispatcher, stores up to two newest sessions in
 * previousSessions, and hands the newest to a callback. handlePreviousSession then either runs the
 * rule group picked by getRuleName or asks for a fallback card. previousSessions is shared state:
 * validateBucket3CardDetail's scrubbing check reads whatever the last fetch stored, so a fetch
 * should run first.
 */
package com.philips.cdp.ohc.pririren.home.rules_use_case

import com.philips.cdp.ohc.pririren.contentful.models.Bucket3ItemModel
import com.philips.cdp.ohc.pririren.handle_controls.settings.ScrubbingFeedback
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.RuleCategory
import com.philips.cdp.ohc.pririren.insights.brushing.InsightRulesManager
import com.philips.cdp.ohc.pririren.insights.constants.RuleId
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.pririren.utils.DateTimeHelper
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.helper.UtilityHelpers
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.joda.time.DateTime
import java.util.Date
import java.util.TreeMap

/**
 * Use case class which executes rule engine for Bucket 3 group.
 */
class Bucket3RulesUseCase(
    private val insightRulesManager: InsightRulesManager,
    private val regularUseDataRepo: RegularUseDataRepo,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val dispatcher: CoroutineDispatcher,
    private val mainScope: CoroutineScope,
    private val dateUtilWrapper: DateTimeHelper
) : InsightRulesManager.RuleExecutionListener {
    companion object {}

    /**
     * Holds at most two sessions, newest first; it is cleared and refilled on every repo callback.
     */
    private val previousSessions = ArrayList<SessionDataWithSummary>()
    /**
     * Minus one means no first-day timestamp is stored, and then no repo search runs.
     */
    private var day1Timestamp = -1L

    /**
     * The listener is registered for both groups because getRuleName can route a session to either
     * one.
     */
    fun registerListener(listener: InsightRulesManager.InsightListener) {
        insightRulesManager.registerGroupListener("Bucket_3_Rules", listener)
        insightRulesManager.registerGroupListener("Bucket_3_Non_IMU_Rules", listener)
    }

    fun unregisterListener(listener: InsightRulesManager.InsightListener) {
        insightRulesManager.unregisterGroupListener("Bucket_3_Rules", listener)
        insightRulesManager.unregisterGroupListener("Bucket_3_Non_IMU_Rules", listener)
    }

    /**
     * This undoes the registration made in initBucket3Content.
     */
    fun removeRuleCallback() {
        insightRulesManager.unregisterRuleExecutionListener(this)
    }

    /**
     * Each rule refresh reruns the whole search and execution.
     */
    override fun onRulesRefreshed() {
        executeBucket3Rules()
    }

    fun executeBucket3Rules() {
        getPreviousSession {
            handlePreviousSession(mainScope, it) {
                // The non-null assertion holds because handlePreviousSession invokes this block
                // only when the session is not null.
                processSession(mainScope, it!!)
            }
        }
    }

    /**
     * Registers for rule execution callbacks and fetches the Bucket 3 content for the latest session,
     * or the no session synced / default card when there is no session.
     */
    fun initBucket3Content(scope: CoroutineScope) {
        insightRulesManager.registerRuleExecutionListener(this)
        getPreviousSession {
            handlePreviousSession(scope, it) {
                insightRulesManager.fetchSessionContentFromInsightDB(scope, getRuleName(it!!), it.brushingStartTime)
            }
        }
    }

    /**
     * Runs [onSessionAvailable] when a session exists, otherwise shows the no session synced or default card.
     */
    private fun handlePreviousSession(scope: CoroutineScope, session: SessionDataWithSummary?, onSessionAvailable: () -> Unit) {
        if (session != null) {
            onSessionAvailable.invoke()
        } else if (isRulesAvailable()) {
            applyNoSessionCard(scope)
        } else {
            applyDefaultCard(scope)
        }
    }

    /**
     * Fetch the latest session.
     * Step 1: Try fetch last day's session. If failed go to step 2.
     * Step 2: Try fetch last 7 day's session. If failed go to step 3.
     * Step 3: Try fetch last 30 day's session. If failed go to step 4.
     * Step 4: Fetch sessions from Day1 data.
     */
    private fun getPreviousSession(getCallBack: (previousSession: SessionDataWithSummary?) -> Unit) {
        // This is re-read on every call, so a timestamp stored later takes effect on the next
        // search.
        day1Timestamp = sharedPreferencesHelper.dynamicStreamPreference.dynamicStreamRulesDay1TimeStamp
        if (-1L != day1Timestamp) {
            mainScope.launch(dispatcher) {
                /** Step 1 */
                if (fetchPreviousSessionFromRepo(DateTime().minusDays(1).toDate(), Date())) {
                    // firstOrNull gives the newest session, given the ordering built in
                    // fetchPreviousSessionFromRepo.
                    getCallBack.invoke(previousSessions.firstOrNull())
                    return@launch
                }
                /** Step 2 */
                if (fetchPreviousSessionFromRepo(DateTime().minusDays(7).toDate(), Date())) {
                    getCallBack.invoke(previousSessions.firstOrNull())
                    return@launch
                }
                /** Step 3 */
                if (fetchPreviousSessionFromRepo(DateTime().minusDays(30).toDate(), Date())) {
                    getCallBack.invoke(previousSessions.firstOrNull())
                    return@launch
                }
                /** Step 4 */
                fetchPreviousSessionFromRepo(Date(day1Timestamp), Date())
                getCallBack.invoke(previousSessions.firstOrNull())
            }
        } else {
            // Here the callback runs straight away on the caller's thread, not on the dispatcher.
            getCallBack.invoke(null)
        }
    }

    /**
     * Fetch Previous Session from repo.
     * Resumes with true when more than one session was found.
     */
    private suspend fun fetchPreviousSessionFromRepo(startDate: Date, endDate: Date): Boolean = suspendCancellableCoroutine { cancellableContinuation ->
        cancellableContinuation.invokeOnCancellation { exception ->
            logInfo("fetchPreviousSessionFromRepo coroutine cancelled : ${exception?.cause?.localizedMessage}")
        }
        // The callback returns early once the coroutine is no longer active.
        regularUseDataRepo.fetchSessions2(startDate, endDate, { treeMap: TreeMap<String, ArrayList<SessionDataWithSummary>> ->
            if (!cancellableContinuation.isActive) return@fetchSessions2
            // Clearing first means that, after the fallbacks, the list reflects only the window
            // searched last.
            previousSessions.clear()

            val fetchedSessions = ArrayList<SessionDataWithSummary>()
            // Sessions are merged newest day first, with each list reversed before it is
            // appended. Only the first two of the merged list are kept.
            treeMap.descendingMap().values.forEach { summaryArrayList ->
                summaryArrayList?.let { data -> fetchedSessions.addAll(ArrayList(data).reversed()) }
            }
            when {
                // For example, an older day with [s1, s2] and a newer day with [s3] merge to [s3,
                // s2, s1], and s3 and s2 are kept.
                fetchedSessions.size > 1 -> previousSessions.addAll(fetchedSessions.take(2))
                fetchedSessions.isNotEmpty() -> previousSessions.add(fetchedSessions.first())
            }
            if (!cancellableContinuation.isActive) return@fetchSessions2

            // A single session resumes false, so the caller widens the window, though
            // previousSessions still holds that one session meanwhile.
            cancellableContinuation.resume(previousSessions.size > 1)
        })
    }

    /**
     * Executes rules for a particular session.
     */
    private fun processSession(scope: CoroutineScope, session: SessionDataWithSummary) {
        // A session whose start time equals the stored latest Bucket 3 insight timestamp is not
        // run again.
        if (session.brushingStartTime != sharedPreferencesHelper.dynamicStreamPreference.latestBucket3InsightTimestamp) {
            insightRulesManager.executeGroupRuleForSession(scope, getRuleName(session), session)
        }
    }

    /**
     * Check if the rule card is eligible to shown
     */
    fun validateBucket3CardDetail(insight: Bucket3ItemModel, timeStamp: Long, callback: (insight: Bucket3ItemModel) -> Unit) {
        // The check runs on the dispatcher, so the callback is invoked there and not on the
        // caller's thread.
        mainScope.launch(dispatcher) {
            if (!isScrubbingCardEligible(insight)) {
                callback.invoke(insight)
            } else {
                // When the scrubbing card is eligible, the card returned by
                // updateInsightForSession is passed on in place of the given insight.
                val updatedInsight = insightRulesManager.updateInsightForSession("Bucket_3_Rules", RuleId.RECOMMEND_SCRUBBING_ON.identifier(), timeStamp)
                callback.invoke(updatedInsight)
            }
        }
    }

    /**
     * Check if scrubbing card is Eligible or not.
     */
    private fun isScrubbingCardEligible(insight: Bucket3ItemModel) =
        insight.type == RuleCategory.SCRUBBING.type &&
                UtilityHelpers.isCurrentDeviceXian() &&
                !ScrubbingFeedback.isScrubbingEnabled(normalizeFeatureValue(sharedPreferencesHelper.devicePreference.featureControlSettingsValue)) &&
                hasMultipleScrubbingSessions(previousSessions)

    /**
     * Rules count as available only when getFirstDateTime is strictly after the computed time.
     */
    private fun isRulesAvailable() = dateUtilWrapper.getFirstDateTime().isAfter(getRulesAvailableTime())

    /**
     * For example, a stored time of day D at 09:20 gives day D+1 at 15:20, since only the hour is
     * replaced.
     */
    private fun getRulesAvailableTime() = DateTime(sharedPreferencesHelper.dynamicStreamPreference.dynamicStreamRulesAvailableTimeStamp)
        .plusDays(1).withHourOfDay(15)

    /**
     * Only a session with summary data but no IMU data uses the non-IMU group; every other session
     * uses the main group.
     */
    private fun getRuleName(session: SessionDataWithSummary) = if (session.sessionHasSummaryData() && !session.sessionHasIMUData())
        "Bucket_3_Non_IMU_Rules" else "Bucket_3_Rules"

    /**
     * This card is used when no session exists and isRulesAvailable is false.
     */
    private fun applyDefaultCard(scope: CoroutineScope) = insightRulesManager.fetchContentForNoSession(
        scope, "Bucket_3_Rules", RuleId.BUCKET3_DEFAULT_CARD.identifier()
    )

    private fun applyNoSessionCard(scope: CoroutineScope) = insightRulesManager.fetchContentForNoSession(
        scope, "Bucket_3_Rules", RuleId.NO_SESSION_SYNCED.identifier()
    )

    /**
     * A stored value of -1 becomes 0 before the scrubbing check, and any other value passes
     * through unchanged.
     */
    private fun normalizeFeatureValue(featureControlSettingsValue: Int) = (featureControlSettingsValue == -1).let {
        if (it) 0 else featureControlSettingsValue
    }

    /**
     * With fewer than two stored sessions this returns false.
     */
    private fun hasMultipleScrubbingSessions(sessions: ArrayList<SessionDataWithSummary>): Boolean {
        if (sessions.size > 1) {
            var scrubbingLowCount = 0
            // Only the newest session's sub-segments are examined; for scores 0.3, 0.5 and 0.2 the
            // count is 2.
            sessions.first().getOnly12SubSegmentData().forEach {
                if (it.scrubbingScore < 0.4) scrubbingLowCount++
            }
            // At least two sub-segments must score below 0.4.
            return scrubbingLowCount > 1
        }
        return false
    }

    private fun logInfo(message: String) {
        PririrenLog.i("Bucket3RulesUseCase", message)
    }
}
