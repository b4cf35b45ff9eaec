/*
 * Runs brushing insight rules through a rules helper and turns the content IDs they yield into
 * content items fetched through a content helper. It records those choices through a DB helper and
 * hands the results to listeners registered per group ID. Most entry points launch work on the
 * execution dispatcher inside the caller's scope. Through notifyCallbacks, they then deliver
 * results on the result-notify dispatcher. Weekly records are keyed by a week-and-year string
 * built from the current date. The insightFor value tells listeners what a result belongs to: a
 * session timestamp, a card type, or a (weekID, bucket type) pair.
 */
package com.philips.cdp.ohc.pririren.insights.brushing

import com.contentful.vault.Resource
import com.philips.cdp.ohc.pririren.contentful.models.Bucket3ItemModel
import com.philips.cdp.ohc.pririren.contentful.models.CardDetail
import com.philips.cdp.ohc.pririren.home.rules_use_case.Bucket4UseCaseModel
import com.philips.cdp.ohc.pririren.insights.brushing.rules.weekly_rules.WeeklyBucketType
import com.philips.cdp.ohc.pririren.insights.constants.Bucket4CardType
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.pririren.utils.WeekDateHelper
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.utils.SessionAverageCalculation
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.util.Calendar
import java.util.Date
import java.util.TreeMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.weekly.summary.WeeklyRuleBuckets

/**
 * Uses executionDispatcher for content fetching and DB-driven work, and resultNotifyDispatcher for
 * delivering results to listeners and to the week-session callback.
 */
class InsightRulesManager(
    private val insightDBHelper: InsightDBHelper,
    private val insightContentfulHelper: InsightContentfulHelper,
    private val insightRulesHelper: InsightRulesHelper,
    private val executionDispatcher: CoroutineDispatcher,
    private val resultNotifyDispatcher: CoroutineDispatcher
) {
    /**
     * Receives one insight per call. insightFor is typed Any because callers pass a Long
     * timestamp, a Bucket4CardType or a Pair of week ID and WeeklyBucketType, depending on the
     * path that produced it.
     */
    fun interface InsightListener {
        fun onInsightReady(insight: Resource, insightFor: Any)
    }

    /**
     * Signalled with no payload, so implementers must re-run or re-read the rules themselves to
     * see what changed.
     */
    interface RuleExecutionListener {
        fun onRulesRefreshed()
    }

    /**
     * LinkedHashMap keeps group IDs in registration order. Each list holds a given listener at
     * most once because registerGroupListener checks contains before adding.
     */
    private val groupListeners: MutableMap<String, ArrayList<InsightListener>> = LinkedHashMap()
    private val ruleExecutionListeners: ArrayList<RuleExecutionListener> = ArrayList()

    /**
     * Forwards every refresh reported by the rules helper to all rule-execution listeners present
     * in the list at the moment the refresh arrives.
     */
    init {
        insightRulesHelper.addListener {
            logMessage("onDataRefresh : " + ruleExecutionListeners.size + " " + ruleExecutionListeners)
            for (listener in ruleExecutionListeners) {
                listener.onRulesRefreshed()
            }
        }
    }

    /**
     * If no random ID is found, nothing is saved or sent. The save happens before the item fetch,
     * so a record is stored even when fetchBucket3Item returns null and no listener is notified.
     */
    private fun handleSessionContentIDFetchedFromRuleEngine(
        scope: CoroutineScope,
        groupId: String,
        ruleId: String,
        contentId: String,
        timeStamp: Long
    ) {
        scope.launch(executionDispatcher) {
            val sessionContentId = insightContentfulHelper.fetchRandomContentIDForBucket3(contentId) ?: return@launch
            insightDBHelper.saveSessionInsightToDB(groupId, ruleId, sessionContentId, timeStamp)
            val contentItem = insightContentfulHelper.fetchBucket3Item(sessionContentId)
            if (contentItem != null) {
                notifyCallbacks(scope, groupId, contentItem, timeStamp)
            }
        }
    }

    /**
     * Reads the group's list at call time and returns if no listener is registered, so the result
     * is dropped. The same ArrayList instance is iterated later on the notify dispatcher.
     */
    private fun notifyCallbacks(scope: CoroutineScope, groupId: String, content: Resource, insightFor: Any) {
        val listeners = groupListeners[groupId] ?: return
        scope.launch(resultNotifyDispatcher) {
            for (listener in listeners) {
                listener.onInsightReady(content, insightFor)
            }
        }
    }

    fun logMessage(msg: String) {
        PririrenLog.i("InsightRulesManager", msg)
    }

    /**
     * Reuses the group's existing list or creates one, then stores it back. Registering the same
     * listener twice for a group is ignored, but one listener may sit under several groups.
     */
    fun registerGroupListener(groupId: String, listener: InsightListener) {
        val listeners = groupListeners[groupId] ?: ArrayList()
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        groupListeners[groupId] = listeners
    }

    fun registerRuleExecutionListener(listener: RuleExecutionListener) {
        logMessage("registerRuleExecutionListener : $listener")
        if (!ruleExecutionListeners.contains(listener)) {
            ruleExecutionListeners.add(listener)
        }
    }

    /**
     * Removes the group's entry once its list is empty, so notifyCallbacks returns early for it.
     * An unknown group or listener is a no-op.
     */
    fun unregisterGroupListener(groupId: String, listener: InsightListener) {
        groupListeners[groupId]?.remove(listener)
        val listeners = groupListeners[groupId]
        if (listeners != null && listeners.isEmpty()) {
            groupListeners.remove(groupId)
        }
    }

    fun unregisterRuleExecutionListener(listener: RuleExecutionListener) {
        ruleExecutionListeners.remove(listener)
    }

    /**
     * Suspending variant that returns the item directly instead of notifying listeners. It falls
     * back to an empty Bucket3ItemModel when no random ID or no item is found. The save runs
     * before the item fetch, so a stored record can exist even when the empty model is returned.
     */
    suspend fun updateInsightForSession(groupId: String, contentID: String, timeStamp: Long): Bucket3ItemModel {
        val emptyModel = Bucket3ItemModel()
        val wrappedContentId = insightContentfulHelper.fetchRandomContentIDForBucket3(contentID) ?: return emptyModel
        insightDBHelper.saveSessionInsightToDB(groupId, contentID, wrappedContentId, timeStamp)
        return insightContentfulHelper.fetchBucket3Item(wrappedContentId) ?: emptyModel
    }

    /**
     * A null ruleId means no rule result, and nothing is fetched. The session's brushingStartTime
     * is both the stored timestamp and the insightFor value listeners receive.
     */
    fun executeGroupRuleForSession(scope: CoroutineScope, groupId: String, session: SessionDataWithSummary) {
        insightRulesHelper.runSessionRules(groupId, session) { ruleId ->
            if (ruleId != null) {
                handleSessionContentIDFetchedFromRuleEngine(scope, groupId, ruleId, ruleId, session.brushingStartTime)
            }
        }
    }

    /**
     * A null content ID clears this week's stored insight for the group. Only in the deletion
     * callback is an empty CardDetail sent, typed by cardTypeForGroupId, so listeners can clear
     * the card. A non-null ID is fetched and stored.
     */
    fun executeGroupRuleForWeek(
        scope: CoroutineScope,
        groupId: String,
        bucket4UseCaseModel: List<Bucket4UseCaseModel>
    ) {
        insightRulesHelper.runBucket4Rules(groupId, bucket4UseCaseModel) { contentId ->
            if (contentId == null) {
                insightDBHelper.deleteExistingWeeklyInsight(groupId, buildWeekKey()) {
                    notifyCallbacks(scope, groupId, CardDetail(), cardTypeForGroupId(groupId))
                }
            } else {
                fetchContentUsingContentId(scope, groupId, contentId)
            }
        }
    }

    fun executeSingleRuleForWeek(
        scope: CoroutineScope,
        groupId: String,
        ruleID: String,
        bucket4UseCaseModel: List<Bucket4UseCaseModel>
    ) {
        insightRulesHelper.runBucket4RuleById(ruleID, bucket4UseCaseModel) { contentId ->
            contentId?.let { fetchContentUsingContentId(scope, groupId, it) }
        }
        // Sits outside the rule callback, so the P4–P7 clear is requested whatever the single rule
        // returns.
        deleteP4ToP7InsightAndRemovePelveRixCard(scope)
    }

    fun executeWeeklyProgressRule(
        scope: CoroutineScope,
        groupId: String,
        weekSessions: ArrayList<SessionDataWithSummary?>,
        weekID: String,
        isFullWeek: Boolean,
        rawSessions: TreeMap<String, ArrayList<SessionDataWithSummary>>
    ) {
        // When isFullWeek is true, the frequency average is taken over getWeekdayIndex() days;
        // otherwise it is taken over 7.
        val daysToConsider = if (isFullWeek) PririrenDateUtils.getWeekdayIndex() else 7
        // Frequency is averaged from rawSessions, while pressure, duration and scrubbing come from
        // weekSessions with null entries removed.
        insightDBHelper.insertOrUpdateWeeklySummaryToDB(
            SessionAverageCalculation.getAverageFrequency(rawSessions, daysToConsider),
            SessionAverageCalculation.getAveragePressure(weekSessions.filterNotNull()),
            SessionAverageCalculation.getAverageDuration(weekSessions.filterNotNull()),
            SessionAverageCalculation.getAverageScrubbing(weekSessions.filterNotNull()),
            weekID
        )
        // The bucket-type-to-card-ID map is built synchronously, before the coroutine starts.
        val weeklyRuleMap = WeeklyRuleBuckets(ArrayList(weekSessions.filterNotNull()), isFullWeek, rawSessions).buildRuleMap()
        scope.launch(executionDispatcher) {
            // Each bucket is handled on its own. A missing card ID, random content ID or card
            // skips only that bucket. Listeners are notified only from the save callback.
            for (bucketType in weeklyRuleMap.keys) {
                val cardId = weeklyRuleMap[bucketType] ?: continue
                val contentId = insightContentfulHelper.fetchRandomContentIDForCard(cardId) ?: continue
                val card = insightContentfulHelper.fetchContentCard(contentId) ?: continue
                insightDBHelper.saveUpdateBrushingInsightToDB(bucketType.bucketId, cardId, contentId, weekID) {
                    logMessage("executeWeeklyProgressRule notify call")
                    notifyCallbacks(scope, groupId, card, Pair(weekID, bucketType))
                }
            }
        }
    }

    /**
     * Fetches without saving anything and passes the current wall-clock time as insightFor.
     */
    fun fetchContentForNoSession(scope: CoroutineScope, groupId: String, contentID: String) {
        scope.launch(executionDispatcher) {
            val wrappedContentId = insightContentfulHelper.fetchRandomContentIDForBucket3(contentID) ?: return@launch
            val item = insightContentfulHelper.fetchBucket3Item(wrappedContentId)
            if (item != null) {
                notifyCallbacks(scope, groupId, item, System.currentTimeMillis())
            }
        }
    }

    /**
     * Saves under the current week key for every group except "Bucket_4_Default". The card type is
     * derived from the randomly chosen ID, not from contentID; for example, a chosen ID containing
     * "Pressure" gives PELVERIX_PRESSURE.
     */
    fun fetchContentUsingContentId(scope: CoroutineScope, groupId: String, contentID: String) {
        scope.launch(executionDispatcher) {
            val wrappedContentId = insightContentfulHelper.fetchRandomContentIDForCard(contentID) ?: return@launch
            if (groupId != "Bucket_4_Default") {
                insightDBHelper.saveWeeklyInsightToDB(groupId, contentID, wrappedContentId, buildWeekKey())
            }
            val card = insightContentfulHelper.fetchContentCard(wrappedContentId)
            if (card != null) {
                notifyCallbacks(scope, groupId, card, cardTypeForContentId(wrappedContentId))
            }
        }
    }

    /**
     * Reads the content ID stored for the current week and group and re-fetches its card; nothing
     * new is saved.
     */
    fun fetchCurrentWeekContentFromInsightDB(scope: CoroutineScope, groupId: String) {
        insightDBHelper.getWeeklyInsightFromDBForWeekID(buildWeekKey(), groupId) { contentID ->
            scope.launch(executionDispatcher) {
                val card = insightContentfulHelper.fetchContentCard(contentID)
                if (card != null) {
                    notifyCallbacks(scope, groupId, card, cardTypeForContentId(contentID))
                }
            }
        }
    }

    fun fetchSessionContentFromInsightDB(scope: CoroutineScope, groupId: String, timeStamp: Long) {
        insightDBHelper.getInsightFromDBForTimeStamp(groupId, timeStamp) { contentID ->
            scope.launch(executionDispatcher) {
                // A null ID means nothing is stored for that timestamp, so no listener is called.
                if (contentID == null) return@launch
                val item = insightContentfulHelper.fetchBucket3Item(contentID)
                if (item != null) {
                    notifyCallbacks(scope, groupId, item, timeStamp)
                }
            }
        }
    }

    fun fetchSessionsForWeek(
        scope: CoroutineScope,
        startDate: Date,
        endDate: Date,
        fetchCallback: (List<SessionDataWithSummary>) -> Unit
    ) {
        scope.launch(executionDispatcher) {
            val weekSessions = insightRulesHelper.getSessionsForWeek(startDate, endDate)
            scope.launch(resultNotifyDispatcher) {
                fetchCallback(weekSessions)
            }
        }
    }

    fun fetchWeeklyContentFromInsightDB(
        scope: CoroutineScope,
        groupId: String,
        weekID: String,
        shouldExecuteWeeklyRules: () -> Unit
    ) {
        // Collects the IDs of all WeeklyBucketType entries so a single DB query covers every
        // weekly bucket for weekID.
        val bucketIds = ArrayList<String>()
        for (bucketType in WeeklyBucketType.entries) {
            bucketIds.add(bucketType.bucketId)
        }
        insightDBHelper.getWeeklyInsightFromDBForBucketList(weekID, bucketIds) { insightList ->
            if (insightList.isNotEmpty()) {
                scope.launch(executionDispatcher) {
                    // Taken from the default Calendar, so it reflects the device's current locale
                    // setting.
                    val firstDay = Calendar.getInstance().firstDayOfWeek
                    for (insight in insightList) {
                        // Stored insights from a week with another first weekday are stale; rerun the rules
                        if (insight.firstDayOfWeek != firstDay) {
                            shouldExecuteWeeklyRules()
                            // Stops at the first stale record. Insights earlier in the list may
                            // already have been sent to listeners before the rerun is requested.
                            break
                        }
                        // Records without a content ID are skipped and do not trigger a rerun.
                        val contentID = insight.contentFulId ?: continue
                        val card = insightContentfulHelper.fetchContentCard(contentID)
                        if (card != null) {
                            logMessage("fetchWeeklyContentFromInsightDB notify call")
                            val bucketType = WeeklyBucketType.fromBucketId(insight.bucketId!!)
                            notifyCallbacks(scope, groupId, card, Pair(weekID, bucketType))
                        }
                    }
                }
            } else {
                // An empty result means nothing is stored for this week yet, so the caller is
                // asked to run the weekly rules.
                shouldExecuteWeeklyRules()
            }
        }
    }

    /**
     * Clears the current week's "Bucket_4_Rules_P4_P7" insight. Only once the deletion callback
     * fires is an empty CardDetail typed PELVERIX_COVERAGE sent to that group's listeners.
     */
    private fun deleteP4ToP7InsightAndRemovePelveRixCard(scope: CoroutineScope) {
        insightDBHelper.deleteExistingWeeklyInsight("Bucket_4_Rules_P4_P7", buildWeekKey()) {
            notifyCallbacks(
                scope, "Bucket_4_Rules_P4_P7", CardDetail(),
                Bucket4CardType.PELVERIX_COVERAGE
            )
        }
    }

    // Key of the current week: week of year and year, separated by "|"
    private fun buildWeekKey(): String =
        WeekDateHelper.getCurrentWeekOfYear().toString() + "|" + WeekDateHelper.getCurrentYear()

    /**
     * Checks run in order and the first match wins, so an ID containing both "Default" and
     * "Pressure" is DEFAULT. Matching is case-sensitive, and an ID matching none of the substrings
     * maps to DONUT.
     */
    private fun cardTypeForContentId(contentID: String): Bucket4CardType = when {
        contentID.contains("Default") -> Bucket4CardType.DEFAULT
        contentID.contains("NoIMU") -> Bucket4CardType.PELVERIX_NO_IMU
        contentID.contains("Pressure") -> Bucket4CardType.PELVERIX_PRESSURE
        contentID.contains("Scrubbing") -> Bucket4CardType.PELVERIX_SCRUBBING
        contentID.contains("Missed") || contentID.contains("Offline") -> Bucket4CardType.PELVERIX_COVERAGE
        else -> Bucket4CardType.DONUT
    }

    /**
     * Only "Bucket_4_Rules_P1_P3" maps to DONUT. Every other group, including unknown ones, maps
     * to PELVERIX_COVERAGE.
     */
    private fun cardTypeForGroupId(groupId: String): Bucket4CardType =
        if (groupId == "Bucket_4_Rules_P1_P3") Bucket4CardType.DONUT else Bucket4CardType.PELVERIX_COVERAGE

    /**
     * Declared with no members.
     */
    companion object
}
