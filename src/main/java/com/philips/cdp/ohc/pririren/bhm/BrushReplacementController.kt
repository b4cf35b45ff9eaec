/*
 * Runs the brush head replacement flow. It loads sessions and mouth map packets for the current
 * profile through the task handler's container helpers and passes the results back by callback. It
 * records a replacement date within a time window and turns sessions and packets into aligned wear
 * statistics. resetElviVikIfDue relies on the window that getTimeRange stores in the startTime and
 * endTime fields, so getTimeRange must run first.
 */
package com.philips.cdp.ohc.pririren.bhm

import analytics.ElviVikAnalytics
import android.content.ContentResolver
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.utils.ProfileHelper
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScoresCalculator
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import pelverix.report.PelveRixReportBuilder

/**
 * Brush head replacement flow: preference writes, session and mouth map queries
 * and brush wear statistics.
 */
open class BrushReplacementController(
    private val sharedPreferences: SharedPreferencesHelper,
    private val applicationCache: ApplicationCache,
    private val taskHandler: TaskHandler,
    private val contentResolver: ContentResolver
) : BaseViewModel() {

    /**
     * Each call to getTimeRange overwrites these bounds, and resetElviVikIfDue reads them.
     */
    private var startTime = 0L
    private var endTime = 0L

    /**
     * Sets the window that resetElviVikIfDue checks against, so call this first; until then both
     * bounds are zero. The window runs from two weeks ago to the start of today.
     */
    fun getTimeRange(): Pair<Long, Long> {
        endTime = PririrenDateUtils.getStartOfDayAfterDays(0)
        startTime = PririrenDateUtils.getTwoWeeksAgoMillis()
        return Pair(startTime, endTime)
    }

    /**
     * A null result reaches the action as null. Elements that are not PelveRixScores are dropped,
     * and the result must be an ArrayList or the cast throws.
     */
    fun loadPelveRixScoresSince(fromTime: Long, action: (List<PelveRixScores>?) -> Unit) {
        // The query is limited to the profile held in the application cache and starts at
        // fromTime.
        taskHandler.pelveRixScoreContainerHelper.getPelveRixPacketsUsingRawQuery(
            applicationCache.profile.id, fromTime, 0,
            { code: Int, result: Any? ->
                val list = result?.let { l ->
                    ArrayList((l as ArrayList<*>).filterIsInstance<PelveRixScores>())
                }
                action(list)
            },
            contentResolver
        )
    }

    /**
     * Works like loadPelveRixScoresSince, but no profile id or time bound is passed to the helper.
     */
    fun loadAllPelveRixScores(action: (List<PelveRixScores>?) -> Unit) {
        taskHandler.pelveRixScoreContainerHelper.getPelveRixPacketsAll(
            { code: Int, result: Any? ->
                val list = result?.let { l ->
                    ArrayList((l as ArrayList<*>).filterIsInstance<PelveRixScores>())
                }
                action(list)
            }, contentResolver
        )
    }

    /**
     * Turns the picked date into its day start millis and silently ignores dates outside the
     * stored window. If it is today, the current time is stored instead, so a replacement at 15:00
     * today stores the 15:00 millis, while a date three days ago stores that day's start. It then
     * persists the timestamp, zeroes the notification percentage, calls the action and tracks the
     * event.
     */
    fun resetElviVikIfDue(year: Int, month: Int, day: Int, action: (Long) -> Unit) {
        val millis = PririrenDateUtils.getDayStartMillis(year, month, day)

        if (!PririrenDateUtils.isInRange(millis, startTime, endTime)) {
            return
        }

        val newTimestamp = if (PririrenDateUtils.isSameDay(millis)) {
            System.currentTimeMillis()
        } else {
            millis
        }

        ProfileHelper.updateElviVikTimestampWith(applicationCache, taskHandler, contentResolver, newTimestamp, null)
        sharedPreferences.elviVikPreference.elviVikNotificationPercentage = 0f
        action(newTimestamp)
        ElviVikAnalytics.trackAction("sendData", "specialEvents", "elviVikReplaced")
    }

    fun loadSessionsSince(fromTime: Long, action: (List<Session>) -> Unit) {
        logI("BrushReplacement", "Elvivik change time :$fromTime")
        // Sessions are taken from fromTime up to the moment of the call.
        taskHandler.sessionContainerHelper.getConsolidatedSessionInTime(
            applicationCache.profile.id,
            fromTime, System.currentTimeMillis(),
            { code: Int, result: Any? ->
                // No callback when the query returned nothing
                if (result != null) {
                    val list = ArrayList((result as ArrayList<*>).filterIsInstance<Session>())
                    action(list)
                }
            },
            contentResolver
        )
    }

    /**
     * Open so that subclasses can override it. A result that is not a List reaches the action as
     * null through the safe cast.
     */
    open fun loadSessionsForElviVik(elviVikId: String?, fromTime: Long, toTime: Long, action: (List<*>?) -> Unit) {
        taskHandler.sessionContainerHelper.getConsolidatedSessionsForElviVik(
            applicationCache.profile.id,
            elviVikId, fromTime, toTime,
            { code: Int, result: Any? -> action(result as? List<*>) }, contentResolver
        )
    }

    /**
     * Only sessions of at least 60 seconds that are not tongue cleaning count. Each counted
     * session adds one entry to each of the three lists, so the same index refers to the same
     * session. For durations 45, 120 and 90 with tongue cleaning, only the 120 session counts. The
     * action runs even when there are no sessions, and then gets empty lists.
     */
    fun collectSessionStats(
        sessions: List<Session>?,
        pelveRixScores: List<PelveRixScores>?,
        action: (ArrayList<Float>, ArrayList<Int>, ArrayList<Int>) -> Unit
    ) {
        val sessionBrushWearCollected = ArrayList<Float>()
        val sessionDurationsCollected = ArrayList<Int>()
        val lowPressureCounts = ArrayList<Int>()

        if (!sessions.isNullOrEmpty()) {
            for (session in sessions) {
                logI(
                    "BrushReplacement", "session Duration : " + session.duration + " StartTime : " + session.startTime + " EndTime : " + session.endTime + " Mode : " + session.brushingMode
                )
                if (session.duration >= 60 && !session.isTongueClean) {
                    sessionBrushWearCollected.add(session.elviVikWear.toFloat())
                    sessionDurationsCollected.add(session.duration)
                    collectSessionReportCount(lowPressureCounts, pelveRixScores, session)
                }
            }
        }
        action(sessionBrushWearCollected, sessionDurationsCollected, lowPressureCounts)
    }

    /**
     * Always adds exactly one count per call: 0 when no packet matches the session id. Otherwise
     * it adds the number of low pressure indices in a report built from the matching packets. This
     * keeps the list aligned with the other two.
     */
    private fun collectSessionReportCount(counts: ArrayList<Int>, pelveRixScores: List<PelveRixScores>?, session: Session) {
        val packetsInSession = ArrayList<PelveRixScores>()
        if (!pelveRixScores.isNullOrEmpty()) {
            for (packet in pelveRixScores) {
                if (session.id == packet.sessionId) {
                    packetsInSession.add(packet)
                }
            }
            if (packetsInSession.isNotEmpty()) {
                val reportBuilder = PelveRixReportBuilder()
                // The session's score version decides whether chewing sub-segment scores may be
                // adjusted in the report.
                val report = reportBuilder.buildReport(packetsInSession, PelveRixScoresCalculator.canAdjustChewingSubSegmentScores(session.pelveRixScoreVersion))
                counts.add(report.lowPressureIndices.size)
            } else counts.add(0)
        } else counts.add(0)
    }
}
