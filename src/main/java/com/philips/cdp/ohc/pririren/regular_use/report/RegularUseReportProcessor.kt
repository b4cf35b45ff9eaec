/*
 * Builds a list of brushing sessions for a time range and hands it to a SessionsCallback after a
 * chain of asynchronous steps. fetchSessionReportForDuration loads the profile's deleted brush
 * heads, then the sessions in the range. If any sessions came back, it also loads the brush heads
 * and drops tongue-clean sessions. notifyResult then recomputes pressure and scrubbing averages in
 * place and delivers the list. The shared fields sessions and listener hold state between these
 * steps, and a new request overwrites both. fetchSession is a separate path that marks one session
 * inactive or deletes it.
 */
package com.philips.cdp.ohc.pririren.regular_use.report

import android.content.ContentResolver
import elvivik.callback.ElviVikListCallback
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.elvivik.ElviVikManager
import com.philips.cdp.ohc.pririren.utils.PressureCalculator
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.datamodel.model.session.SessionContainerHelper
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import com.philips.cdp.ohc.utility.log.PririrenLog

class RegularUseReportProcessor(private val taskHandler: TaskHandler, private val resolver: ContentResolver, private val dataCoreManager: DataCoreManager, private val elviVikManager: ElviVikManager) {

    private val logTag = "RegularUseReportProcessor"
    /**
     * Replaced by each sessions-listed result and then changed in place by the filtering and
     * averaging steps; the callback receives this same list object.
     */
    private var sessions = arrayListOf<SessionDataWithSummary>()
    private var listener: SessionsCallback? = null

    private var sessionsLoadedCallback = CallerDataCallback { reqCode, obj -> onSessionsListed(reqCode, obj) }
    private var brushHeadsCallback = ElviVikListCallback { onBrushHeadsFetched(it) }

    private fun onBrushHeadsFetched(elviVikList: List<ElviVik>) {
        val rfIds = extractTongueCleanSerials(elviVikList)
        removeSessionsWithRfIds(sessions, rfIds)
        notifyResult()
    }

    /**
     * Only sessions without IMU data are changed: pressureAvg is replaced by PressureCalculator's
     * ratio from pressure count, duration and purpose.
     */
    private fun calculateSummaryAverages() {
        for (item in sessions) {

            if (!item.sessionHasIMUData()) {
                val load = PressureCalculator.calculatePressureRatio(item.pressureCount, item.duration, item.purpose)
                item.pressureAvg = load

                // A scrubbingAvg of -1 or less is left as it is. For example, 30 becomes (100 -
                // 30) / 100 = 0.7.
                if (item.scrubbingAvg > -1) {
                    // invert the scrubbing percentage and scale it to a 0..1 fraction
                    item.scrubbingAvg = ((100f - (item.scrubbingAvg)) / 100f)
                }
            }
        }
    }

    /**
     * A null result does nothing. A session with a guid is marked inactive, which then triggers
     * uploadIfReady; one without a guid is deleted by its id.
     */
    private fun onSessionFetched(sesssionId:Int, session: SessionContainerHelper, reqCode: Int, obj: Any?) {
        obj?.let {
            (obj as Session).guid?.let {
                session.updateSessionAsInactive(obj, CallerDataCallback { requestCode, data -> onSessionInactivated(requestCode, data) }, resolver)
            } ?: deleteSession(sesssionId)
        }
    }

    private fun onSessionInactivated(reqCode: Int, obj: Any?) {
        dataCoreManager.uploadIfReady();
    }

    private fun deleteSession(sessionId: Int) {
        taskHandler.sessionContainerHelper.deleteSessionBySessionId(sessionId, CallerDataCallback { requestCode, data -> onSessionDeleted(requestCode, data) }, resolver)
    }

    private fun onSessionDeleted(reqCode: Int, obj: Any?) {
    }

    private fun onDeletedBrushHeadsLoaded(profileId: String, startTime:Long, endTime:Long, reqCode: Int, obj: Any?) {
        PririrenLog.i(logTag, "Deleted brush heads list: $obj")

        // A null result is treated as no deleted brush heads. The list is passed on to the session
        // query together with the time range.
        val deletedBrushHeads = if(obj == null) listOf() else obj as List<ElviVik>
        taskHandler.sessionContainerHelper.getPRBrushingInfoWithInTimeStamp(profileId,
                startTime, endTime, sessionsLoadedCallback, resolver,
                false, deletedBrushHeads)
    }

    private fun fetchBrushHeads() {
        elviVikManager.loadBrushHeads(brushHeadsCallback)
    }

    private fun extractTongueCleanSerials(elviVikList: List<ElviVik>): ArrayList<String> {
        PririrenLog.i(logTag, "fetchTCBhInfo SIZE: " + elviVikList.size)
        val result = arrayListOf<String>()
        for (elviVik: ElviVik in elviVikList) {
            PririrenLog.i(logTag, "fetchTCBhInfo MODEL: " + elviVik.modelId)
            // Brush heads match when their modelId equals the ordinal of TONGUE_CLEAN, so the
            // order of that enum decides the match.
            if (elviVik.modelId == PririrenConstants.BRUSH_HEAD_TYPES.TONGUE_CLEAN.ordinal)
                result.add(elviVik.serialNumber)
        }
        PririrenLog.i(logTag, "fetchTCBhInfo SIZE: " + result.size)
        return result
    }

    /**
     * Returns null when either the application cache or its profile is null.
     */
    private fun getProfileId(): String? {
        val profile = UtilityAppContext.getApplicationCache()?.profile
                profile?.let {
            return it.id
        }

        return null
    }

    private fun notifyResult() {
        // Averages are computed just before delivery, on both the empty and the filtered path.
        calculateSummaryAverages()
        listener?.onSessionsReady(sessions)
    }

    private fun removeSessionsWithRfIds(sessions: ArrayList<SessionDataWithSummary>, rfIds: ArrayList<String>) {

        val iterator = sessions.iterator()
        // Removing through the iterator avoids a ConcurrentModificationException while the list is
        // being walked.
        while (iterator.hasNext()) {
            val session = iterator.next()

            // A session is dropped if its rfId belongs to a tongue-clean brush head or it is a
            // non-RF tongue care session.
            if (rfIds.contains(session.rfId) || session.isNonRfTongueCareSession()) {
                PririrenLog.i(logTag, " REMOVED RFID :  " + session.rfId)
                iterator.remove()
            }
        }
    }

    private fun onSessionsListed(reqCode: Int, obj: Any?) {
        // An empty list skips the brush-head lookup and is delivered at once.
        sessions = obj as ArrayList<SessionDataWithSummary>
        if (!sessions.isEmpty()) {
            PririrenLog.i(logTag, " sessionsList size :  " + sessions.size)
            fetchBrushHeads()
        } else {
            notifyResult()
        }
    }

    fun fetchSession(sessionId: Int) {
        val taskHelper = taskHandler.sessionContainerHelper
        taskHelper.getSessionById(resolver, CallerDataCallback { requestCode, data -> onSessionFetched(sessionId, taskHelper, requestCode, data) }, sessionId.toLong());
    }

    /**
     * When there is no profile id, nothing is requested, the listener is not stored, and no
     * callback ever fires.
     */
    fun fetchSessionReportForDuration(_listener: SessionsCallback, start: Long, end: Long) {
        PririrenLog.i(logTag, "fetchSessionReportForDuration startTime: $start")
        PririrenLog.i(logTag, "fetchSessionReportForDuration endTime: $end")

        getProfileId()?.let {
            listener = _listener
            taskHandler.elviVikContainerHelper.getBHsBasedOnStatus(it, PririrenConstants.BRUSH_HEAD_STATUS.DELETED, CallerDataCallback { reqCode, deletedBrushHeads -> onDeletedBrushHeadsLoaded(it, start, end, reqCode, deletedBrushHeads) }, resolver);
        }
    }

    /**
     * A fun interface, so callers can pass a lambda. It gets the processor's own sessions list,
     * not a copy.
     */
    fun interface SessionsCallback {
        fun onSessionsReady(sessions: ArrayList<SessionDataWithSummary>);
    }

    companion object
}
