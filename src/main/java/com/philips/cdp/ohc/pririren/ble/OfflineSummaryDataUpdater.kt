/*
 * Persists what comes with each stored offline session: its PelveRix scores, or else its offline
 * session summary, plus any raw sensor packets. onSessionStoredHook chooses the path. Each
 * database step is an asynchronous helper call, and the callback of one step starts the next, so
 * the order comes from the callbacks rather than from statement order. When a consolidated session
 * is given, its earlier scores or summary are read first and combined with the new data before
 * storing. The stored flag links onStart to the first hook call after it, so the listener gets one
 * extra progress report.
 */
package com.philips.cdp.ohc.pririren.ble

import app.brushing.BrushingAnalytics
import android.content.Context
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScoreContainerHelper
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPacketsContent
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummaryContainerHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import pelverix.report.PelveRixReportBuilder
import pelverix.session.PelveRixSessionData
import pelverix.session.ProgressListener

/**
 * context is asserted non-null with !!, so passing null throws a NullPointerException.
 */
class OfflineSummaryDataUpdater(context: Context?, private val offlineSessionStoreListener: ProgressListener?) : OfflineBrushingDataHandler(context!!) {

    /**
     * onStart sets this and the first onSessionStoredHook call after it clears it, so that call
     * reports progress once; later hook calls skip the report until onStart runs again.
     */
    private var stored = false

    companion object {
        private const val TAG = "IMU_READ"
    }

    /**
     * Adds each of the six coverage, scrubbing and pressure values of summary into prevItem's own
     * summary, in place, and caps each sum at 1.0: 0.7 + 0.5 gives 1.0, while 0.3 + 0.4 gives 0.7.
     * If prevItem has no summary, nothing changes. onSessionSummaryFetched passes the stored row
     * as summary and the present session as prevItem, so the present session's summary becomes the
     * running total.
     */
    private fun accumulateSummary(summary: OfflineSessionSummary, prevItem: PelveRixSessionData) {

        val prevSummary = prevItem.offlineSessionSummary

        prevSummary?.let {
            var sum = summary.coverageLower + it.coverageLower
            prevSummary.coverageLower = if (sum >= 1.0f) 1.0f else sum
            sum = summary.coverageUpper + it.coverageUpper
            prevSummary.coverageUpper = if (sum >= 1.0f) 1.0f else sum
            sum = summary.scrubbingLower + it.scrubbingLower
            prevSummary.scrubbingLower = if (sum >= 1.0f) 1.0f else sum
            sum = summary.scrubbingUpper + it.scrubbingUpper
            prevSummary.scrubbingUpper = if (sum >= 1.0f) 1.0f else sum
            sum = summary.pressureLower + it.pressureLower
            prevSummary.pressureLower = if (sum >= 1.0f) 1.0f else sum
            sum = summary.pressureUpper + it.pressureUpper
            prevSummary.pressureUpper = if (sum >= 1.0f) 1.0f else sum
        }
    }

    private fun deleteSummaryForId(id: Int, helper: OfflineSessionSummaryContainerHelper) {

        // No delete is issued when taskHandler is null; the handler is used only for that check.
        taskHandler?.let { _ ->
            helper.deleteOfflineSessionSummaryForGivenId(id, { success, responseObj -> onSummaryDeleted(success, responseObj) },
                    context.contentResolver)
        }
    }

    private fun onSummaryDeleted(success: Int, responseObj: Any?) {
        PririrenLog.d(TAG, "Deleted OfflineSessionSummary: " + responseObj)
    }

    private fun createStoreCallback(presentSession: Session?, offlineSessionSummaryContainerHelper: OfflineSessionSummaryContainerHelper): CallerDataCallback? {
        return CallerDataCallback { success, responseObj -> onSessionSummaryFetched(this, presentSession, offlineSessionSummaryContainerHelper, success, responseObj) }
    }

    /**
     * Runs when the lookup returns. A stored row is merged into the present session's summary, and
     * its id is passed on so that storeSummary's callback deletes that row once the merged summary
     * is written.
     */
    private fun onSessionSummaryFetched(
            receiver: OfflineSummaryDataUpdater,
            presentSession: Session?,
            offlineSessionSummaryContainerHelper: OfflineSessionSummaryContainerHelper,
            success: Int,
            responseObj: Any?
    ) {
        // A null response stores the present session's summary fresh, with no row to delete. The
        // casts throw if the types differ.
        if (responseObj == null) {
            receiver.storeSummary(presentSession, -1, offlineSessionSummaryContainerHelper)
        }
        responseObj?.let {

            val prevDBItem = it as OfflineSessionSummary
            receiver.accumulateSummary(prevDBItem, presentSession as PelveRixSessionData)
            receiver.storeSummary(presentSession, prevDBItem.id, offlineSessionSummaryContainerHelper)
        }
    }

    /**
     * Binds the id of the row to replace (-1 for none) and the summary being stored to the
     * store-completion callback.
     */
    private fun createSummaryCallback(
            lastSummaryId: Int,
            offlineSessionSummary: OfflineSessionSummary,
            presentSession: Session,
            offlineSessionSummaryContainerHelper: OfflineSessionSummaryContainerHelper
    ): CallerDataCallback? {
        return CallerDataCallback { success, responseObj ->
            onSummaryStored(
                    lastSummaryId, this,
                    offlineSessionSummaryContainerHelper, presentSession,
                    offlineSessionSummary, success, responseObj
            )
        }
    }

    private fun onSummaryStored(
            lastSummaryId: Int,
            receiver: OfflineSummaryDataUpdater,
            offlineSessionSummaryContainerHelper: OfflineSessionSummaryContainerHelper,
            presentSession: Session,
            offlineSessionSummary: OfflineSessionSummary,
            success: Int,
            responseObj: Any?
    ) {
        PririrenLog.d(TAG, "storeSummary Response: " + responseObj)
        // The replaced row is deleted only after this callback fires, so the merged summary is
        // written before the older row is removed.
        if (lastSummaryId != -1) {
            receiver.deleteSummaryForId(lastSummaryId, offlineSessionSummaryContainerHelper)
        }

        // Analytics receive the summary as stored; on the consolidated path it already holds the
        // accumulated totals.
        receiver.apply {
            BrushingAnalytics.trackOfflineSession(context, presentSession, offlineSessionSummary)
        }
    }

    private fun fetchSessionSummary(
            presentSession: Session?,
            prevItem: Session,
            offlineSessionSummaryContainerHelper: OfflineSessionSummaryContainerHelper
    ) {
        offlineSessionSummaryContainerHelper.getOfflineSessionSummaryForSession(prevItem,
                createStoreCallback(presentSession, offlineSessionSummaryContainerHelper), context.contentResolver)
    }

    private fun loadConsolidatedPelveRixScores(
            pelveRixScores: List<PelveRixScores>?,
            storedSessionId: Long,
            helper: PelveRixScoreContainerHelper,
            session: Session
    ) {
        PririrenLog.d(TAG, "getLastSessionPelveRixScores for consolidated mouth map")
        // The earlier scores are read by the consolidated session's id, narrowed from Long to Int,
        // through the task handler from AppServices; helper is only passed along for the later
        // insert.
        AppServices.getTaskHandler(context).pelveRixScoreContainerHelper.getPelveRixPacketsBySessionId(
                session.id.toInt(), { success, responseObj ->
            onPelveRixPacketsLoaded(pelveRixScores, this, storedSessionId, helper, session, success, responseObj)
        }, context.contentResolver
        )
    }

    private fun onPelveRixPacketsLoaded(
            pelveRixScores: List<PelveRixScores>?,
            receiver: OfflineSummaryDataUpdater,
            storedSessionId: Long,
            helper: PelveRixScoreContainerHelper,
            consolidatedSession: Session,
            success: Int,
            responseObj: Any?
    ) {
        // A null response inserts nothing. The earlier scores go first, then the new ones.
        // pelveRixScores must be non-null here; the hook only takes this path for a non-empty
        // list.
        responseObj?.let {
            var prevItems = it as java.util.ArrayList<PelveRixScores>
            val scores = ArrayList<PelveRixScores>()
            scores.addAll(prevItems)
            scores.addAll(pelveRixScores!!)
            receiver.mergeAndStorePelveRixScores(scores, storedSessionId, helper, consolidatedSession)
        }
    }

    private fun insertPelveRixScores(
            scores: List<PelveRixScores>?,
            storedSessionId: Long,
            helper: PelveRixScoreContainerHelper
    ) {
        // A null or empty list stores nothing. Otherwise every score is re-tagged in place with
        // storedSessionId before the bulk store, so merged scores taken from the consolidated
        // session are saved under the new session.
        if (!scores.isNullOrEmpty()) {
            PririrenLog.d(TAG, "insertPelveRixScores:" + scores.size)
            scores.forEach { it.sessionId = storedSessionId }
            helper.storeBulkPelveRixScorePackets(scores, { success, responseObj -> onPelveRixInsertResponse(success, responseObj) },
                    context.contentResolver, context
            )
        }
    }

    private fun onPelveRixInsertResponse(success: Int, responseObj: Any?) {
        PririrenLog.d(TAG, "insertPelveRixScores Response: " + responseObj)
    }

    private fun mergeAndStorePelveRixScores(
            pelveRixScores: java.util.ArrayList<PelveRixScores>,
            storedSessionId: Long,
            helper: PelveRixScoreContainerHelper,
            session: Session
    ) {
        // The consolidated report built from the combined list takes the place of the individual
        // scores: only report.scores are inserted and tracked. Analytics record them against
        // session, which on this path is the consolidated session.
        val report = PelveRixReportBuilder().buildConsolidatedReport(pelveRixScores)
        insertPelveRixScores(report.scores, storedSessionId, helper)
        BrushingAnalytics.trackPelveRixSession(context, session, report.scores)
    }

    /**
     * With a consolidated session, the scores are loaded, merged and built into a report before
     * insertion. Without one, the new scores are inserted as they are and tracked against the
     * stored session.
     */
    private fun storePelveRixScores2(
            storedSession: PelveRixSessionData,
            prevItem: Session?,
            handler: TaskHandler
    ) {
        val helper = handler.pelveRixScoreContainerHelper
        prevItem?.let {
            PririrenLog.d(TAG, "storePelveRixScores(): consolidated")
            loadConsolidatedPelveRixScores(storedSession.pelveRixScores, storedSession.id, helper, prevItem)

        } ?: run {
            PririrenLog.d(TAG, "storePelveRixScores(): non consolidated")
            insertPelveRixScores(storedSession.pelveRixScores, storedSession.id, helper)

            BrushingAnalytics.trackPelveRixSession(context, storedSession, storedSession.pelveRixScores)
        }
    }

    /**
     * With a consolidated session, its stored summary is fetched and merged first. Without one,
     * the present summary is stored with -1, which means there is no earlier row to delete.
     */
    private fun storeOfflineSessionSummary2(presentSession: Session, prevItem: Session?, handler: TaskHandler) {
        PririrenLog.d(TAG, "storeOfflineSessionSummary()")
        val offlineSessionSummaryContainerHelper = handler.offlineSessionSummaryContainerHelper

        prevItem?.let {
            fetchSessionSummary(presentSession, it, offlineSessionSummaryContainerHelper)

        } ?: run {
            storeSummary(presentSession, -1, offlineSessionSummaryContainerHelper)
        }
    }

    /**
     * Does nothing for a null session and throws ClassCastException if the session is not
     * PelveRixSessionData. A session without a summary is only logged and tracked for pressure.
     */
    private fun storeSummary(presentSession: Session?, lastSummaryId: Int, offlineSessionSummaryContainerHelper: OfflineSessionSummaryContainerHelper) =
            presentSession?.run {
                val storeItem = this as PelveRixSessionData
                storeItem.offlineSessionSummary?.apply {
                    sessionId = storeItem.id.toInt()

                    offlineSessionSummaryContainerHelper.storeOfflineSessionSummary(
                            this,
                            createSummaryCallback(
                                    lastSummaryId, this, presentSession,
                                    offlineSessionSummaryContainerHelper
                            ), context.contentResolver
                    )
                } ?: run {
                    PririrenLog.d(TAG, "OfflineSummary is null")
                    BrushingAnalytics.trackPressure(context, presentSession)
                }
            }

    private fun storeRawSensorPackets(storedSession: PelveRixSessionData) {
        PririrenLog.i(TAG, "storeRawSensorPackets")

        val handler = AppServices.getTaskHandler(context)
        handler?.apply {
            PririrenLog.i(TAG, "getRawSensorPacketContainerHelper.storeRawPackets()")
            val contentItem = storedSession.rawSensorPackets
            // The raw packet content is tagged with the stored session's id before it is stored;
            // onSessionStoredHook calls this only when rawSensorPackets is non-null.
            contentItem?.let { it: RawSensorPacketsContent ->
                it.sessionID = storedSession.id
            }

            val helper = rawSensorPacketContainerHelper
            helper.storeRawPackets(contentItem, { success, responseObj -> onRawSensorPacketsStored(success, responseObj) },
                    context.contentResolver, context)
        }
    }

    private fun onRawSensorPacketsStored(success: Int, responseObj: Any?) {
        PririrenLog.i(TAG, "storeRawSensorPackets response ")
    }

    /**
     * Reports progress at once and arms stored so that the next onSessionStoredHook call reports
     * it again.
     */
    override fun onStart() {
        super.onStart()
        stored = true
        offlineSessionStoreListener?.onProgress()
    }

    /**
     * Throws if session is null or not PelveRixSessionData. When taskHandler is null, it returns
     * after the progress report and stores nothing.
     */
    override fun onSessionStoredHook(session: Session?, consolidatedSession: Session?) {
        PririrenLog.d(TAG, "onSessionStored():" + session!!.id)
        PririrenLog.d(TAG, "onSessionStored() consolidation:" + (consolidatedSession?.sessionId ?: -1))
        offlineSessionStoreListener?.let {
            if (stored) {
                it.onProgress()
                stored = false
            }
        }

        val handler: TaskHandler? = taskHandler
        PririrenLog.d(TAG, "onSessionStored(): task handler" + handler)
        if (handler == null) return

        val receivedSession = session as PelveRixSessionData

        val pelveRixScores = session.pelveRixScores

        // The two paths exclude each other: a session with any PelveRix scores skips the offline
        // summary path entirely.
        if (!pelveRixScores.isNullOrEmpty()) {
            storePelveRixScores2(receivedSession, consolidatedSession, handler!!)
        } else {
            storeOfflineSessionSummary2(session, consolidatedSession, handler!!)
        }
        // Raw sensor packets are stored whichever path ran above.
        receivedSession.rawSensorPackets?.let {
            storeRawSensorPackets(receivedSession)
        }
    }
}
