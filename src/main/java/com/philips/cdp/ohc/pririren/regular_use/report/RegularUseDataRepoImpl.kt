/*
 * Caches brushing sessions per day in a TreeMap keyed by formatted date strings, loads missing
 * ranges through RegularUseReportProcessor and tells registered listeners when the data changes.
 * fetchSessions answers from the cache when the start and end days are both keyed. Otherwise it
 * marks a fetch in progress, loads from the database and answers with the filtered cache, then
 * replays requests queued meanwhile one at a time. Refreshes clear the cache on the given
 * dispatcher and reload either the last fetched range or today. Before listeners run, the first
 * cached day with sessions may be saved to preferences.
 */
package com.philips.cdp.ohc.pririren.regular_use.report

import com.philips.cdp.ohc.pririren.utils.ProfileHelper
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.pririren.utils.WeekDateHelper
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import util.calendar.addDays
import util.calendar.setDate
import util.calendar.subtractDays
import util.calendar.toDayTimestamp
import util.calendar.toTimestamp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList

class RegularUseDataRepoImpl(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    val regularUseReportProcessor: RegularUseReportProcessor
) : RegularUseDataRepo {

    companion object

    /**
     * A missing key means the day was never loaded. A null value means the day was loaded but had
     * no sessions. Cache hits test only whether a key is present.
     */
    private val sessionsCache = TreeMap<String, ArrayList<SessionDataWithSummary>?>()

    /**
     * Set just before a database fetch and cleared in its callback; while it is set, new
     * fetchSessions calls wait in pendingQueue.
     */
    private var fetchInProgress: Boolean = false
    private val pendingQueue = LinkedList<FetchRequestData>()
    private val dataRefreshListeners = CopyOnWriteArrayList<RegularUseDataRepo.DataChangeListener>()

    /**
     * The requested range of the last database fetch made through fetchSessions, not the widened
     * range actually loaded; a refresh without a range reloads it.
     */
    private var cachedStartDate: Date? = null
    private var cachedEndDate: Date? = null

    private fun clearCache() {
        sessionsCache.clear()
    }

    /**
     * Only cached days are dropped; cachedStartDate and cachedEndDate are kept, so a later refresh
     * can still reload the previous range.
     */
    override fun clear() = clearCache()

    override fun refresh() = refreshAllSessions()

    /**
     * Same range as fetchSessions; a day loaded without sessions comes back as an empty list.
     */
    override fun fetchSessions2(
        start: Date,
        end: Date,
        result: (data: TreeMap<String, ArrayList<SessionDataWithSummary>>) -> Unit
    ) = fetchSessions(start, end) { data ->
        result(data.mapValuesTo(TreeMap()) { it.value ?: ArrayList() })
    }

    override fun refreshAllSessions() {
        coroutineScope.launch {
            refreshSessions()
        }
    }

    override fun setSessionSelected(primaryId: Int, isDeleted: Boolean) {
        // The processor is asked for the session whether or not it was deleted.
        regularUseReportProcessor.fetchSession(primaryId)
        // A deleted session is dropped from every cached day and the listeners are notified.
        if (isDeleted) {
            // Every day is scanned, but at most the first matching session of each day is removed.
            for (entry in sessionsCache) {
                entry.value?.let { list ->
                    list.firstOrNull { summary ->
                        summary.primaryId.toInt() == primaryId
                    }?.let { summary ->
                        list.remove(summary)
                    }
                }
            }
            notifyRefreshListeners()
        }
    }

    override fun refreshTodaySession() {
        sharedPreferencesHelper.dynamicStreamPreference.setSessionTimeForWeekRules(System.currentTimeMillis())
        val today = Date()
        coroutineScope.launch {
            // This goes straight to the database without the pending queue and leaves
            // cachedStartDate and cachedEndDate unchanged.
            refreshSessions(today, today)
        }
    }

    override fun addListener(dataRefreshListener: RegularUseDataRepo.DataChangeListener) {
        // CopyOnWriteArrayList lets notifyRefreshListeners iterate while listeners are added or
        // removed; the contains check keeps each listener registered once.
        if (!dataRefreshListeners.contains(dataRefreshListener)) {
            dataRefreshListeners.add(dataRefreshListener)
        }
    }

    override fun removeListener(dataRefreshListener: RegularUseDataRepo.DataChangeListener) {
        dataRefreshListeners.remove(dataRefreshListener)
    }

    private fun notifyRefreshListeners() {
        // The day-1 timestamp is updated first, so listeners already see the stored value.
        updateDay1TimeStamp()
        dataRefreshListeners.forEach { it.onDataChanged() }
    }

    @Synchronized
    override fun fetchSessions(
        startDate: Date,
        endDate: Date,
        callBack: (TreeMap<String, ArrayList<SessionDataWithSummary>?>) -> Unit
    ) {
        log("fetchSessions(s, e): ${getDateKey(startDate)}, ${getDateKey(endDate)}")
        // A request that arrives during a database fetch is answered later by drainPendingQueue,
        // after the current fetch completes.
        if (fetchInProgress) {
            log("fetchSessions add to pending queue..")
            pendingQueue.add(FetchRequestData(startDate, endDate, callBack))
            return
        }

        // Only the two end days are checked; days between them are taken as loaded because fetches
        // always key whole ranges.
        getSessionsFromCache(startDate, endDate)?.let { sessions ->
            log("fetchSessions Data found from cache>>")
            callBack(sessions)
            drainPendingQueue()
        } ?: run {
            fetchInProgress = true
            log("fetchSessions Data from DB")
            fetchSessionsForRange(startDate, endDate) { sessions ->
                cachedStartDate = startDate
                cachedEndDate = endDate
                fetchInProgress = false
                // The callback gets the filtered cache rather than the raw fetched list, so days
                // without sessions appear as null entries.
                callBack(filterSessions(startDate, endDate, sessionsCache))
                drainPendingQueue()
                // After a database load, listeners are notified only while the weekly rules are
                // not yet complete.
                if (!sharedPreferencesHelper.dynamicStreamPreference.weeklyRulesComplete) {
                    notifyRefreshListeners()
                }
            }

        }
    }


    @Synchronized
    private fun drainPendingQueue() {

        // One request is taken per call; because fetchSessions calls this again after each cache
        // hit or completed fetch, the queue drains in order. For example, with A in progress and B
        // and C queued, B runs when A completes, and C runs after B finishes.
        if (pendingQueue.isNotEmpty()) {
            log("fetchSessions Remove From pending queue..")
            val next = pendingQueue.remove()
            fetchSessions(next.startDate, next.endDate, next.callBack)
        }
    }

    private data class FetchRequestData(
        val startDate: Date,
        val endDate: Date,
        val callBack: (TreeMap<String, ArrayList<SessionDataWithSummary>?>) -> Unit
    )

    /**
     * Days never loaded and days loaded without sessions both give an empty list.
     */
    override fun getSessionsOn(date: Date): ArrayList<SessionDataWithSummary> {
        log("fetchSessions(s): ${getDateKey(date)}")
        getCachedSessions(date)?.let {
            return it
        }
        return ArrayList()
    }

    override fun filterSessions(
        startDate: Date,
        endDate: Date,
        sessionsData: TreeMap<String, ArrayList<SessionDataWithSummary>?>
    ): TreeMap<String, ArrayList<SessionDataWithSummary>?> {
        val sessions = TreeMap<String, ArrayList<SessionDataWithSummary>?>()
        val instance = WeekDateHelper.toCalendar(Calendar.getInstance()).setDate(startDate)
        val end = WeekDateHelper.toCalendar(Calendar.getInstance()).setDate(endDate)
        while (instance.toDayTimestamp() < end.toTimestamp()) {
            // Keys come from the same formatter used when storing, so each day maps to the entry
            // written by storeSessions or addKeysForRange.
            val key = formatDateKey(instance.timeInMillis)
            log("getSessionsBetween():${key}")
            sessions[key] = sessionsData[key]
            instance.addDays(1)
        }

        return sessions
    }

    // Registers an empty cache entry for every day in the range
    private fun addKeysForRange(startDate: Date, endDate: Date) {
        val instance = WeekDateHelper.toCalendar(Calendar.getInstance()).setDate(startDate)
        val end = WeekDateHelper.toCalendar(Calendar.getInstance()).setDate(endDate)
        while (instance.toDayTimestamp() < end.toTimestamp()) {
            val key = formatDateKey(instance.timeInMillis)
            log("Adding Keys:${key}, thread: ${Thread.currentThread().name}")
            // This runs before storeSessions, so lists already cached for these days are discarded
            // and reloaded sessions are not appended twice.
            sessionsCache[key] = null
            instance.addDays(1)
        }
    }

    /*
    * Keeps at most 4 sessions per day; once a day is full, a session whose purpose is not 3
    * replaces a manual session of that day
    * */
    private fun storeSessions(sessions: ArrayList<SessionDataWithSummary>) {
        sessions.forEach { session ->
            val key = formatDateKey(session.brushingStartTime)
            // A null or missing entry starts a new list for that day.
            val sessionList = sessionsCache[key] ?: ArrayList()
            // For example, if a day already holds 4 sessions and one is manual, a fifth session
            // with purpose 1 replaces the manual one. A fifth session with purpose 3, or one
            // arriving when the day has no manual session, is dropped. Input order therefore
            // decides which sessions are kept.
            when {
                sessionList.size < 4 -> {
                    sessionList.add(session)
                }
                session.purpose != 3 -> {
                    sessionList.find { it.isManualSession() }?.run {
                        sessionList.remove(this)
                        sessionList.add(session)
                    }
                }
            }
            sessionsCache[key] = sessionList
        }
    }

    private fun fetchSessionsForRange(
        startDate: Date,
        endDate: Date,
        callBack: (ArrayList<SessionDataWithSummary>) -> Unit
    ) {
        val adjustedStartDate = calculateFetchStart(startDate, endDate).time
        // Fetch data into memory
        fetchSessionsFromDb(adjustedStartDate, endDate, callBack)
    }

    /**
     * The returned start is the earlier of startDate and 35 days before endDate. With endDate on
     * day 100 and startDate on day 90, loading starts at day 65; with startDate on day 50, it
     * starts at day 50.
     */
    private fun calculateFetchStart(startDate: Date, endDate: Date): Calendar {
        val weeksAgo = WeekDateHelper.toCalendar(Calendar.getInstance()).setDate(endDate).subtractDays(35)
        return if (weeksAgo.time.after(startDate)) {
            WeekDateHelper.toCalendar(Calendar.getInstance()).setDate(startDate)
        } else {
            weeksAgo
        }
    }

    private fun fetchSessionsFromDb(
        startDate: Date,
        endDate: Date,
        callBack: (ArrayList<SessionDataWithSummary>) -> Unit
    ) {
        log("fetchSessionsFromDb(s): ${getDateKey(startDate)}, ${getDateKey(endDate)}")
        // On reply, the whole widened range is keyed first and then filled, and the raw list is
        // passed on. The query runs from the start of the first day to the end of the last.
        regularUseReportProcessor.fetchSessionReportForDuration({
            addKeysForRange(startDate, endDate)
            storeSessions(it)
            callBack(it)
        }, PririrenDateUtils.getStartOfDay(startDate), PririrenDateUtils.getEndOfDay(endDate))
    }

    private fun getCachedSessions(startDate: Date): ArrayList<SessionDataWithSummary>? {
        // containsKey is used rather than the value, because a null value still means the day was
        // loaded.
        if (!sessionsCache.containsKey(getDateKey(startDate))) {
            log("fetchSessionsFromCache(${getDateKey(startDate)}): miss (start date)")
            return null
        }
        log("fetchSessionsFromCache({${getDateKey(startDate)}): Hit")
        return sessionsCache[getDateKey(startDate)]
    }

    private fun getSessionsFromCache(
        startDate: Date,
        endDate: Date
    ): TreeMap<String, ArrayList<SessionDataWithSummary>?>? {
        if (!sessionsCache.containsKey(getDateKey(startDate)) || !sessionsCache.containsKey(
                getDateKey(endDate)
            )
        ) {
            log("fetchSessionsFromCache(${getDateKey(startDate)}, ${getDateKey(endDate)}): miss (start date or end date)")
            return null
        }
        log("fetchSessionsFromCache({${getDateKey(startDate)}, ${getDateKey(endDate)}): Hit")
        return filterSessions(startDate, endDate, sessionsCache)
    }

    fun log(message: String) {
        PririrenLog.i("REGULAR_USE_REPORT", message)
    }

    private fun formatDateKey(timeInMillis: Long): String = PririrenDateUtils.formatDate(timeInMillis)

    private fun getDateKey(date: Date): String = formatDateKey(date.time)

    private suspend fun refreshSessions(startDate: Date? = null, endDate: Date? = null) {
        withContext(dispatcher) {
            // The whole cache is cleared even for a today-only refresh, so afterwards only today
            // is keyed and other ranges are reloaded from the database on their next fetch.
            clearCache()
            if (startDate == null || endDate == null) {
                // Without a range, the range of the last fetch from the database is loaded again
                val lastStartDate = cachedStartDate
                val lastEndDate = cachedEndDate
                if (lastStartDate != null && lastEndDate != null) {
                    // Through fetchSessions, so that it waits for a database fetch under way: the report
                    // processor answers one fetch at a time.
                    fetchSessions(lastStartDate, lastEndDate) {
                        log("refreshed all data between: ${getDateKey(cachedStartDate!!)}, ${getDateKey(cachedEndDate!!)}")
                        notifyRefreshListeners()
                    }
                }
            } else {
                // Unlike the branch above, this bypasses fetchInProgress and the pending queue.
                fetchSessionsFromDb(startDate, endDate) {
                    notifyRefreshListeners()
                }
            }
        }
    }

    private fun updateDay1TimeStamp() {
        // -1 means the day-1 timestamp has not been set; once set, this does nothing.
        if (sharedPreferencesHelper.dynamicStreamPreference.dynamicStreamRulesDay1TimeStamp == -1L) {
            val date = Date(sharedPreferencesHelper.dynamicStreamPreference.dynamicStreamRulesAvailableTimeStamp)
            // This works only if the cache holds both the day of the rules-available timestamp and
            // today.
            getSessionsFromCache(
                date,
                Date()
            )?.let { map ->
                map.keys.firstOrNull { !map[it].isNullOrEmpty() }?.let { timestamp ->
                    map[timestamp]?.let { data ->
                        if (data.isEmpty().not()) {
                            data.first().let {
                                sharedPreferencesHelper.dynamicStreamPreference
                                    .setDynamicStreamRulesDay1TimeStamp(it.brushingStartTime)
                                ProfileHelper.markProfileUnsynced()
                                log("Updated dynamicStreamRulesDay1TimeStamp")
                            }
                        }
                    }
                }
            }
        }
    }
}
