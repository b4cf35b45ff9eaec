/*
 * Collects the raw sensor, pressure and analysis results of a running session in buffers. When the
 * session ends, it turns them into a report, stores the session and its data, and hands the report
 * to the state machine. processCurrentSession2 builds the report and fixes the times, then stores
 * the session directly or asks OnlineSessionConsolidator. The consolidator's callbacks here either
 * insert a new row, update a matching one, or merge with the last one. Every database step is
 * asynchronous, so the work runs as a chain of callbacks that share sessionId, duration,
 * baselineDuration and report. clearBuffers resets these fields and the buffers for the next
 * session.
 */
package session.cache

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import app.brushing.BrushingAnalytics
import app.brushing.SessionHelper
import app.brushing.SessionManager2
import app.pytorch.MlLoader
import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.WatsonHelper
import com.philips.cdp.ohc.pririren.ble.PressureReading
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.ElviVikUtils
import com.philips.cdp.ohc.pririren.utils.CrashLogger
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPackets
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.datamodel.model.watsonresults.WatsonResult
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.cdp.ohc.watson.model.WatsonAnalysisResult
import com.philips.cdp.ohc.watson.model.WatsonCorrectionModel
import pelverix.report.PelveRixReportBuilder
import pelverix.report.PelveRixSession

class OnlineSessionDataUpdater(context: Context?, sessionManager: SessionManager2?) : SessionHelper(context, sessionManager),
    SessionConsolidationListener {
    /**
     * Notified from finishBufferedReport and onPelveRixScoresStored, the two places where the
     * storing chain ends.
     */
    interface BufferListener {
        fun onBufferCleared()
    }

    /**
     * Row id of the stored session, parsed from the insert uri or taken from a matched row, and -1
     * after clearBuffers. It is stamped on raw packets and scores before they are stored.
     */
    private var sessionId: Long = 0
    private val rawBuffer: RawSensorBuffer = RawSensorBuffer()

    private val pressureBuffer: RawDataBuffer<PressureReading> = RawDataBuffer()
    private var watsonBuffer: WatsonResultBuffer = WatsonResultBuffer()
    private val sessionConsolidator: OnlineSessionConsolidator
    /**
     * Report duration, widened by mergeSession when the session absorbs the last one, while
     * baselineDuration keeps the unmerged value.
     */
    private var duration: Int = 0
    private var baselineDuration: Int = 0
    private var bufferListener: BufferListener? = null
    private var report: PelveRixSession? = null
    /**
     * When the state machine is ready, online reports are enabled and the model is loaded, the
     * report is built from the raw and pressure buffers, with the connector disabled during the
     * build. Otherwise it is built from the buffered analysis results. Either way report is
     * assigned, which processCurrentSession2 relies on right after.
     */
    private fun fetchReport() {
        if (stateMachine.isStateReady() && PreferenceUtils.isOnlineReportEnabled() && MlLoader.isModelLoaded(context)) {
            PririrenLog.i("IMU_ONLINE", "getFirstTimeBrushingReport")
            stateMachine.getConnector().setEnabled(false)
            var sessionReportBuilder = PelveRixReportBuilder()
            report = sessionReportBuilder.buildSessionData(context, rawBuffer.items, pressureBuffer.items)
            stateMachine.getConnector().setEnabled(true)
        } else {
            PririrenLog.i("IMU_ONLINE", "getReportForCurrentSession")
            var sessionReportBuilder = PelveRixReportBuilder()
            report = sessionReportBuilder.buildSessionFromResults(watsonBuffer.items, pressureBuffer, stateMachine.getBrushingProgress())
        }
    }

    /**
     * The row id comes from the returned uri, and baseline sessions also get that id plus a
     * baseline row. Raw packets are then flushed under the id and scores processed, merged with
     * the previous session's scores when previousSessionId is positive. A null result ends the
     * chain here.
     */
    private fun onSessionStored(previousSessionId: Long, operationType: Int, data: Any?) {
        PririrenLog.i("Buffer", "Session info record inserted success uri = $data")
        if (data != null) {
            sessionId = ContentUris.parseId(data as Uri)
            if (session.isBaseline) {
                session.setId(sessionId)
                storeBaselineSession()
            }
            flushRawSensorBuffer()
            processStoredPelveRixScores(previousSessionId)
        }
    }

    /**
     * Records the session timestamp as the first brushing time once the baseline row is stored;
     * the result value is not checked.
     */
    private fun onBaselineStored(operationType: Int, data: Any?) {
        SharedPreferencesHelper.getInstance(context).syncPreference
            .setFirstBrushingTimestamp(session.sessionTimestamp)
    }

    private fun storeBaselineSession() {
        AppServices.getTaskHandler(context).sessionBaselineContainerHelper.storeBaselineSession(session,
                { operationType, data -> onBaselineStored(operationType, data) }, context.contentResolver)
    }

    /**
     * Only a result of exactly 1 triggers deleting the old raw packets and scores. Deleting the
     * scores later leads to the new scores being stored through processStoredPelveRixScores(-1).
     */
    private fun onSessionUpdated(previousSessionId: Long, operationType: Int, data: Any?) {
        if (data != null && data as Int == 1) {
            PririrenLog.i("Buffer", "Current session updated")
            // Raw packets are deleted before scores, and each deletion callback continues on its
            // own: the raw buffer is re-flushed and the scores are re-stored.
            deleteRawPackets(previousSessionId)
            deletePelveRixScores(previousSessionId)
        }
    }

    /**
     * Overwrites the stored row previousSessionId with the current session instead of inserting a
     * new one.
     */
    private fun updateSessionById(previousSessionId: Long) {
        AppServices.getTaskHandler(context).sessionContainerHelper.updateSessionByID(
                context, session, previousSessionId, { operationType, data -> onSessionUpdated(previousSessionId, operationType, data) },
            context.contentResolver
        )
    }

    private fun onBaselineUpdated(operationType: Int, data: Any?) {
        if (data != null && data as Int == 1) {
            PririrenLog.i("Buffer", "Baseline session updated")
        }
    }

    private fun updateBaselineSession(previousSessionId: Long) {
        AppServices.getTaskHandler(context).sessionBaselineContainerHelper.updateBaselineSessionById(session, previousSessionId,
                { operationType, data -> onBaselineUpdated(operationType, data) }, context.contentResolver)
    }

    /**
     * Ends the session now, using bt as the duration and as the input for the downward time
     * computed from the raw buffer.
     */
    private fun finalizeSessionTimes(bt: Int) {
        session.setEndTime(System.currentTimeMillis())
        session.setDuration(bt)
        session.setDownwardTime(rawBuffer.getDownwardTime(bt))
    }

    /**
     * Also keeps the summed duration in the duration field, so later reports cover both sessions.
     * Example: 60 + 45 gives 105, while baselineDuration stays 45.
     */
    private fun mergeSession(lastSession: Session) {
        session.startTime = lastSession.startTime
        var duration = lastSession.duration + session.duration
        session.setDuration(duration)
        this.duration = duration
        session.setDownwardTime(lastSession.downwardTime + session.downwardTime)
        session.setElviVikWear(session.elviVikWear + lastSession.elviVikWear)
    }

    /**
     * With nothing to merge, the session is marked baseline when the state machine is ready and is
     * stored as new. The -1 means there are no previous scores to merge.
     */
    override fun onNoSessionFound() {
        if (stateMachine.isStateReady()) {
            session.setIsBaseline(true)
        }
        storeCurrentSession(-1)
    }

    /**
     * Order matters here. The report must exist before the pressure and scrubbing counts are read
     * from it, and the times must be final before duration and baselineDuration copy them.
     */
    fun processCurrentSession2(bt: Int) {
        CrashLogger.logKeyValue("sessiondbhelper_line_64", "OnlineSessionDataUpdater: processCurrentSession(): BT = $bt")
        updateDeviceDetails2()
        fetchReport()
        session.setPressureCount(report!!.getHighPressureCount())
        session.setScrubbingCount(report!!.getTotalScrubbing())
        finalizeSessionTimes(bt)
        duration = session.duration
        baselineDuration = session.duration
        // Tongue clean sessions skip consolidation once a device is onboarded
        if ((SharedPreferencesHelper.getInstance(context).onboardingPreference.devicesOnboarded.toInt() and 1) > 0 && session.isTongueClean()) {
            // The check tests bit 0 of the onboarded-devices value, so 1 or 3 take this branch and
            // 2 does not.
            storeCurrentSession(-1)
        } else {
            // Wear is estimated before consolidation, so a merge adds the stored session's wear to
            // this estimate.
            updateElviVikWear(bt)
            sessionConsolidator.consolidate(session)
            updateElviVik()
        }
    }

    /**
     * After the old scores are deleted, the new scores are processed with -1, so they are stored
     * alone rather than merged.
     */
    private fun onPelveRixPacketsDeleted(operationType: Int, data: Any?) {
        if (data != null) {
            PririrenLog.i("Buffer", "$data mouth map scores deleted")
            processStoredPelveRixScores(-1)
        }
    }

    /**
     * Picks how the chain ends. With scores and a positive previous id, that session's stored
     * scores are loaded and merged first. With scores and no previous id, finishReport stores
     * them. Without scores, finishBufferedReport completes the report and clears the buffers.
     * report must be non-null here.
     */
    private fun processStoredPelveRixScores(previousSessionId: Long) {
        if (report!!.getScores() != null && !report!!.getScores().isEmpty()) {
            if (previousSessionId > 0) {
                sessionConsolidator.loadPelveRixPackets(report!!.getScores(), previousSessionId.toInt())
            } else {
                finishReport()
            }
        } else {
            finishBufferedReport()
        }
    }

    private fun deletePelveRixScores(sessionId: Long) {
        AppServices.getBackendService(context).getTaskHandler().pelveRixScoreContainerHelper
                .deletePelveRixScoresBySessionID(sessionId.toString(),
                        { operationType, data -> onPelveRixPacketsDeleted(operationType, data) }, context.contentResolver)
    }

    /**
     * Only a result of 1 re-flushes the raw buffer, now under the current sessionId.
     */
    private fun onRawPacketsDeleted(operationType: Int, data: Any?) {
        if (data != null && data as Int == 1) {
            PririrenLog.i("Buffer", "Raw sensor packets deleted")
            flushRawSensorBuffer()
        }
    }

    private fun deleteRawPackets(sessionId: Long) {
        AppServices.getBackendService(context).getTaskHandler().rawSensorPacketContainerHelper
                .deleteRawPacketsForSession(sessionId,
                        { operationType, data -> onRawPacketsDeleted(operationType, data) }, context.contentResolver)
    }

    /**
     * Builds the report from duration, hands it to the state machine and stores its scores.
     * Clearing the buffers is left to onPelveRixScoresStored.
     */
    private fun finishReport() {
        if (report != null) {
            val sessionReport = report!!.buildReport(duration)
            sessionReport?.setModeAndDuration(brushMode, routineId)
            stateMachine.setBrushSettings(sessionReport)
            stateMachine.setModeProvider(report)
            storePelveRixScores(report!!.getScores())
        }
    }

    /**
     * Used when the report has no scores. Nothing more will be stored, so the listener is told and
     * the buffers are cleared here.
     */
    private fun finishBufferedReport() {
        var sessionReport = report!!.createReport(duration)
        sessionReport.setRemainingDuration(baselineDuration)
        sessionReport.setModeAndDuration(brushMode, routineId)
        stateMachine.setBrushSettings(sessionReport)
        stateMachine.setModeProvider(report)
        if (bufferListener != null) {
            bufferListener!!.onBufferCleared()
        }
        clearBuffers()

    }

    /**
     * Stamps every score with the current sessionId before the bulk insert. A null or empty list
     * stores nothing, so onPelveRixScoresStored does not run for it.
     */
    private fun storePelveRixScores(scores: List<PelveRixScores>?) {
        if (!scores.isNullOrEmpty()) {
            for (score in scores) {
                score.sessionId = sessionId
            }
            AppServices.getTaskHandler(context).pelveRixScoreContainerHelper
                    .storeBulkPelveRixScorePackets(scores,
                        { operationType, data -> onPelveRixScoresStored(operationType, data) },
                            context.contentResolver, context)
        }
    }

    /**
     * Buffers are cleared here only when the state machine is not ready.
     */
    private fun onPelveRixScoresStored(operationType: Int, data: Any?) {
        if (bufferListener != null) {
            bufferListener!!.onBufferCleared()
        }
        if (!stateMachine.isStateReady()) {
            clearBuffers()
        }
    }

    /**
     * Wear is estimated from the brushing time and the report's total pressure; without a report
     * the previous value stays.
     */
    private fun updateElviVikWear(bt: Int) {
        if (report != null) {
            session.setElviVikWear(ElviVikUtils.estimateLifeTime(bt, report!!.getTotalPressure()).toDouble())
        }
    }

    private fun clearPressureBuffer() {
        PririrenLog.i("Buffer", "Pressure sensor buffer cleared...")
        pressureBuffer.clear()
    }

    private fun clearRawBuffer() {
        PririrenLog.i("Buffer", "Raw sensor buffer cleared...")
        rawBuffer.clear()
    }

    private fun clearWatsonBuffer() {
        PririrenLog.i("Buffer", "Watson buffer cleared...")
        watsonBuffer.clear()
    }

    /**
     * Counts every stored session except tongue-clean ones, then inserts. previousSessionId is
     * passed on to onSessionStored to decide whether scores are merged.
     */
    private fun storeCurrentSession(previousSessionId: Long) {
        if (!session.isTongueClean()) {
            SharedPreferencesHelper.getInstance(context).syncPreference.incrementOnlineStoredSessionsCount()
        }
        AppServices.getTaskHandler(context).sessionContainerHelper
                .storeSession(session,
                    { operationType, data -> onSessionStored(previousSessionId, operationType, data) },
                        context.contentResolver, context)
    }

    /**
     * Prepares the raw buffer before storing. It stamps sessionId, attaches the correction model
     * parsed from preferences with Gson, and adds a new list holding the buffered analysis
     * results.
     */
    private fun flushRawSensorBuffer() {
        rawBuffer.setSessionId(sessionId)
        val watsonCorrectionModel = Gson().fromJson(SharedPreferencesHelper.getInstance(context).brushingPreference.watsonCorrectionModel, WatsonCorrectionModel::class.java)
        rawBuffer.setCorrectionModel(watsonCorrectionModel)
        var watsonResultWithCorrection = ArrayList<WatsonResult>()
        if (watsonBuffer.items != null) watsonResultWithCorrection.addAll(watsonBuffer.items!!)
        rawBuffer.setWatsonResults(watsonResultWithCorrection)
        rawBuffer.store(context, stateMachine.isStateReady())
    }

    fun syncSession() {
        BrushingAnalytics.trackSession(context, session)
    }

    /**
     * The same session is already stored, so its id is reused and both the session row and the
     * baseline row are updated in place.
     */
    override fun onSessionIdMatched(previousSessionId: Long) {
        sessionId = previousSessionId
        updateSessionById(previousSessionId)
        updateBaselineSession(previousSessionId)
    }

    /**
     * Returns 1 for true and 0 for false.
     */
    override fun purposeFor(isCleanSweep: Boolean): Int {
        return if (isCleanSweep) 1 else 0
    }

    /**
     * Builds one report from stored plus new packets, with the merged duration as the session
     * length and baselineDuration as the remaining time. The combined scores are then stored under
     * sessionId. The local session here is the score model, not the property.
     */
    override fun onPelveRixPacketsMerged(packets: List<PelveRixScores>) {
        var sessionReportBuilder = PelveRixReportBuilder()
        val sessionReport = sessionReportBuilder.buildConsolidatedReport(packets)
        sessionReport.setSessionDuration(duration)
        sessionReport.setRemainingDuration(baselineDuration)
        sessionReport.setModeAndDuration(brushMode, routineId)
        stateMachine.setBrushSettings(sessionReport)
        val session = sessionReportBuilder.buildSessionScores(packets, stateMachine.getBrushingProgress())
        stateMachine.setModeProvider(session)
        storePelveRixScores(sessionReport.getScores())
    }

    /**
     * After merging, the session is stored as a new row carrying the last session's id, so its
     * scores are merged on the way. The insight timestamp is reset to -1.
     */
    override fun onSessionMerged(last: Session) {
        mergeSession(last)
        storeCurrentSession(last.id)
        SharedPreferencesHelper.getInstance(context).dynamicStreamPreference.setLatestBucket3InsightTimestamp(-1)
    }

    /**
     * Resets all buffers and shared fields, with sessionId set to -1.
     */
    fun clearBuffers() {
        PririrenLog.i("Buffer", "Buffer cleared ...")
        clearWatsonBuffer()
        clearRawBuffer()
        clearPressureBuffer()
        report = null
        sessionId = -1
        duration = 0
        baselineDuration = 0
    }

    fun setBufferListener(listener: BufferListener?) {
        bufferListener = listener
    }

    /**
     * Results that WatsonHelper cannot convert are logged and dropped.
     */
    fun addWatsonResult(result: WatsonAnalysisResult?) {
        val watsonResult = WatsonHelper.toWatsonResult(result)
        if (watsonResult != null) {
            watsonBuffer.add(watsonResult)
        } else {
            PririrenLog.e("Buffer", "Update watson result buffer failed due to invalid arguments")
        }
    }

    fun addPressure(pressure: PressureReading) {
        pressureBuffer.add(pressure)
    }

    fun addRawPackets(packets: RawSensorPackets?) {
        if (packets == null) {
            PririrenLog.e("Buffer", "Adding Raw sensor packet to buffer failed")
            return
        }
        rawBuffer.add(packets)
    }

    companion object {}

    /**
     * Built here because the consolidator needs this instance as its listener; context must be
     * non-null.
     */
    init {
        sessionConsolidator = OnlineSessionConsolidator(context!!, this)
    }
}
