/*
 * Handles each offline brushing session downloaded from the handle. It parses the raw payload into
 * a session, settles its validity, and optionally runs the motion and pressure chunks through the
 * ML session processor. It then records brush-head usage from the calibration bytes and hands the
 * session on. onSessionDataReceived drives everything. The session path runs
 * processSessionIfAllowed, processImuSession, parseSessionSummary and processImuData, falling back
 * to tagMissingSegments when processing cannot run. The brush-head path runs processRfidElviVik
 * and then updateOrAddElviVik inside the loadBrushHeads callback.
 */
package com.philips.cdp.ohc.pririren.ble

import android.content.Context
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataType
import com.philips.cdp.ohc.connectivity.services.storage.SessionPayload
import com.philips.cdp.ohc.connectivity.services.storage.SessionTypeFlags
import com.philips.cdp.ohc.pririren.LogHelper
import com.philips.cdp.ohc.pririren.WatsonHelper
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVikContainerHelper
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import com.philips.cdp.ohc.utility.log.PririrenLog
import app.pytorch.MlLoader
import app.pytorch.PytorchClassifier
import session.processing.SessionDataProcessor
import pelverix.session.PelveRixSessionData
import pelverix.session.SessionObserver
import java.util.Arrays

class OfflineBrushingSessionHandler(
    private val context: Context,
    offlineSessionsListener: SessionCallback,
    offlineSessionCompleteListener: SessionObserver,
    offlineDataParser: OfflineSummaryParser
) : OfflineSessionSyncer(context, offlineSessionsListener, offlineSessionCompleteListener, offlineDataParser) {
    /**
     * Shared by summary sanitizing and by the validity checks in onSessionDataReceived.
     */
    private val validator = SessionValidator()

    init {
        // Clears the cached active head at construction; if getCache returns null, the safe call
        // skips this.
        AppServices.getCache(context)?.setActiveElviVik(null)
    }

    /**
     * Builds a new primary, active head for the current profile and inserts it; returns without
     * saving when there is no cache or no profile.
     */
    private fun saveNewElviVik(elviVikData: ElviVikData) {
        val profile = AppServices.getCache(context) ?.profile ?: return
        val elviVik = ElviVik()
        elviVik.setProfileId(profile.id)
        elviVik.setLastConnectedTime(elviVikData.associatedTime)
        elviVik.setSerialNumber(elviVikData.serialNumber)
        elviVik.setLifeTimeUsage(elviVikData.elviVikLifeTimeUsage)
        elviVik.setModelId(elviVikData.elviVikType)
        elviVik.setRingId(elviVikData.elviVikRingId)
        // Tongue-clean heads get a longer lifetime limit than regular heads.
        val mode = if (elviVikData.elviVikType == PririrenConstants.BRUSH_HEAD_TYPES.TONGUE_CLEAN.ordinal) 270 else 180
        // The limit scales the head's mode duration by 270 for tongue-clean heads and 180
        // otherwise; with a mode duration of 2 that gives 540 or 360.
        elviVik.setLifeTimeLimit(mode * elviVik.getModeDuration())
        elviVik.setElviVikZone(0)
        elviVik.setStatus(PririrenConstants.BRUSH_HEAD_STATUS.PRIMARY.ordinal)
        elviVik.isActive = true
        AppServices.getElviVikManager(context)
            .insertElviVik(context, UtilityAppContext.getTaskHandler().elviVikContainerHelper, elviVik, true)
    }

    /**
     * Reads usage, serial, type and ring id from the same calibration byte array; the array must
     * be non-null because the serial read asserts it.
     */
    private fun processRfidElviVik(
        elviVikLifeTimeUsageData: ByteArray?,
        associatedTime: Long
    ) {
        val elviVikLifeTimeUsage = getDataParser().getRoutineLength(elviVikLifeTimeUsageData)
        val serialNumber = getDataParser().getElviVikSerial(elviVikLifeTimeUsageData!!)
        val elviVikType = getDataParser().getElviVikType(elviVikLifeTimeUsageData)
        val ringId = getDataParser().getElviVikRingId(elviVikLifeTimeUsageData)
        LogHelper.logNoOp(
            "IMU_READ",
            "serialNumber: $serialNumber elviVikLifeTimeUsage: $elviVikLifeTimeUsage type: $elviVikType"
        )
        // Only heads with a non-zero serial are stored or updated; any other value is just logged.
        if (ShanghaiConfigurationClient.isNonZeroSerial(serialNumber)) {
            // The match against stored heads happens inside this callback, using the list that
            // loadBrushHeads supplies.
            AppServices.getElviVikManager(context).loadBrushHeads { brushHeads ->
                updateOrAddElviVik(
                    this,
                    serialNumber,
                    elviVikLifeTimeUsage,
                    associatedTime,
                    elviVikType,
                    ringId,
                    brushHeads
                )
            }
        } else LogHelper.logNoOp(
            "IMU_READ",
            "ignoring this elviVikLifeTimeUsage as non-RFID"
        )

    }

    /**
     * Takes the handler explicitly and calls its context and helpers through it, from inside the
     * loadBrushHeads callback.
     */
    private fun updateOrAddElviVik(
        elviVikSessionHandler: OfflineBrushingSessionHandler,
        serialNumber: String?,
        elviVikLifeTimeUsage: Int,
        associatedTime: Long,
        elviVikType: Int,
        ringId: Int,
        brushHeads: List<ElviVik>?
    ) {
        val elviVik = AppServices.getElviVikManager(elviVikSessionHandler.context)
            .findElviVikBySerialNumber(serialNumber, brushHeads)
        if (elviVik != null) {
            // Only a higher usage value from the handle replaces the stored one.
            if (elviVikLifeTimeUsage > elviVik.getLifeTimeUsage()) {
                LogHelper.logNoOp("IMU_READ", "Main Table: Updating the existing ElviVik")
                val elviVikContainerHelper = UtilityAppContext.getTaskHandler().elviVikContainerHelper
                elviVikSessionHandler.updateElviVikUsage(
                    elviVikContainerHelper,
                    elviVik,
                    elviVikLifeTimeUsage,
                    associatedTime
                )
                // After updateElviVikUsage persists the change, the same object is also handed to
                // replaceElviVik.
                AppServices.getElviVikManager(elviVikSessionHandler.context)
                    .replaceElviVik(elviVik)
            }
        } else {
            // No stored head has this serial, so a new one is created from the handle's values.
            val elviVikData = ElviVikData(
                serialNumber, elviVikLifeTimeUsage,
                elviVikType, ringId, associatedTime
            )
            elviVikSessionHandler.saveNewElviVik(elviVikData)
        }
    }

    /**
     * Tongue-clean sessions skip IMU work entirely, including segment tagging.
     */
    private fun processSessionIfAllowed(imuData: IMUData) {
        if (!imuData.sessionWithSummary.isTongueClean()) {
            processImuSession(imuData)
        }
    }

    private fun processImuData(
        currentDownloadIndex: SessionTypeFlags?,
        imuData: List<ByteArray>?,
        pressureData: List<ByteArray>?,
        sessionWithSummary: PelveRixSessionData
    ) {
        // All four conditions must hold: chunks present and non-empty, model loaded, and no online
        // calibration pending; otherwise the session is tagged with a reason instead.
        if (imuData != null &&
            imuData.isNotEmpty() &&
            MlLoader.isModelLoaded(context) &&
            !WatsonHelper.instance.isOnlineCalibrationRequired(context)
        ) {
            LogHelper.logNoOp("IMU_READ", "processIMUData()")
            // The processing flag brackets the work and is cleared after the try, so a caught
            // RuntimeException still resets it.
            AppServices.getAppRepository(context).setProcessingOfflineImuData(true)
            try {
                val processor = SessionDataProcessor().processSession(
                    context, sessionWithSummary,
                    imuData, pressureData
                )
                val (scrubCount, scores) = processor.collectPelveRixScores()
                // A null scrub count throws NullPointerException, which the catch below absorbs,
                // leaving scores and raw packets unset.
                sessionWithSummary.setScrubbingCount(scrubCount!!)
                sessionWithSummary.pelveRixScores = scores
                sessionWithSummary.rawSensorPackets = processor.getRawSensorPackets()
            } catch (runtimeException: RuntimeException) {
                PririrenLog.e("IMU_READ", "error while processing imu data")
            }
            AppServices.getAppRepository(context).setProcessingOfflineImuData(false)
        } else {
            LogHelper.logNoOp("IMU_READ", "can't processIMUData()")
            tagMissingSegments(currentDownloadIndex, sessionWithSummary)
        }
    }

    /**
     * A null parse result leaves the session's existing summary in place and is only logged.
     */
    private fun parseSessionSummary(sessionSummary: ByteArray?, sessionWithSummary: PelveRixSessionData) {
        val parser = getDataParser() as OfflineSummaryParser
        val offlineSessionSummary = parser.parseSummary(sessionSummary)
        if (offlineSessionSummary != null) {
            validator.sanitizeSummary(offlineSessionSummary)
            sessionWithSummary.offlineSessionSummary = offlineSessionSummary
        } else LogHelper.logNoOp(
            "IMU_READ",
            "OfflineSessionSummary:  > " + sessionWithSummary.getSessionId() + " offlineSessionSummary is null"
        )

    }

    private fun processImuSession(imuData: IMUData) {
        // Both summary parsing and IMU processing are skipped when the IMU preference is off.
        if (PreferenceUtils.isImuProcessingEnabled()) {
            parseSessionSummary(imuData.sessionSummary, imuData.sessionWithSummary)
            processImuData(
                imuData.currentIndex,
                imuData.imuData, imuData.pressureData, imuData.sessionWithSummary
            )
        }
    }

    /**
     * Picks the first matching reason: model not loaded, calibration required, download index
     * lacking ACC_GYRO, otherwise the generic tag. For example, with the model loaded and no
     * calibration needed, an index without ACC_GYRO gives "SegmentMissingSessionsOverlap". A null
     * index falls through to the generic tag.
     */
    private fun tagMissingSegments(
        currentDownloadIndex: SessionTypeFlags?,
        sessionWithSummary: PelveRixSessionData
    ) {
        if (PreferenceUtils.isSegmentTaggingEnabled()) {
            if (!MlLoader.isModelLoaded(context)) sessionWithSummary.setTagOfflineSegmentDataMissing("SegmentMissingMLUnavailable")
            else if (WatsonHelper.instance.isOnlineCalibrationRequired(context)) sessionWithSummary.setTagOfflineSegmentDataMissing(
                "SegmentMissingNoCalibration"
            )
            else if (currentDownloadIndex != null && !currentDownloadIndex.hasSessionType(
                    SessionDataType.ACC_GYRO
                )
            ) sessionWithSummary.setTagOfflineSegmentDataMissing("SegmentMissingSessionsOverlap")
            else sessionWithSummary.setTagOfflineSegmentDataMissing("offlineSegmentDataMissing")

        }

    }

    /**
     * Mutates the passed head in place before persisting it, so callers holding the same object
     * see the new usage and time.
     */
    private fun updateElviVikUsage(
        elviVikContainerHelper: ElviVikContainerHelper,
        elviVik: ElviVik,
        elviVikLifeTimeUsage: Int,
        associatedTime: Long
    ) {
        elviVik.setLifeTimeUsage(elviVikLifeTimeUsage)
        elviVik.setLastConnectedTime(associatedTime)
        AppServices.getElviVikManager(context)
            .updateElviVik(context, elviVikContainerHelper, elviVik, true)
    }

    /**
     * Parses the session and sets its validity state, then runs optional IMU processing. The head
     * is recorded only if the session is still valid afterward. Every session then reaches the
     * listener, bumps the stored count by one and posts a pending sync event, whether it is valid
     * or not.
     */
    override fun onSessionDataReceived(
        currentDownloadIndex: SessionTypeFlags,
        rawSessionData: SessionPayload
    ) {
        val elviVikLifeTimeUsageData = rawSessionData.calibrationData
        val sessionSummary = rawSessionData.headerData
        val imuData = rawSessionData.currentChunks
        val pressureData = rawSessionData.currentBlobs
        val sessionId = currentDownloadIndex.sessionId
        // Both arrays are stringified only for the log line below.
        val routineSessionData = Arrays.toString(rawSessionData.rawSessionData)
        val elviVikReplacementData = Arrays.toString(rawSessionData.sessionChunk)
        LogHelper.logNoOp(
            "IMU_READ",
            "onOfflineBrushingData: sessionId = $sessionId, routineSessionData = $routineSessionData, elviVikReplacementData = $elviVikReplacementData"
        )
        val session = getDataParser().parseOfflineSession(context, currentDownloadIndex.sessionId, rawSessionData)
        LogHelper.logNoOp("IMU_READ", "Session: $session")
        // A session with invalidity 0 is given the state from getSessionState only if
        // isSessionValid also passes.
        if (session.getSessionInValidity() == 0L && validator.isSessionValid(session)) {
            session.setSessionInValidity(validator.getSessionState(session))
        }
        LogHelper.logNoOp("IMU_READ", "imuData= ${imuData.size}, pressureData=${pressureData.size}")
        processSessionIfAllowed(
            IMUData(
                currentDownloadIndex,
                imuData, pressureData, sessionSummary, session
            )
        )
        // Head data is read only for sessions whose invalidity is still 0 at this point.
        if (session.getSessionInValidity() == 0L) {
            if (validator.isElviVikTypeValid(session)) {
                processRfidElviVik(elviVikLifeTimeUsageData, session.getStartTime())
            } else {
                // An invalid head type zeroes the serial, type and ring id rather than storing
                // anything.
                session.setBhSerialNumber("0")
                session.setElviVikType(0)
                session.setElviVikRingId(0)
            }
        }
        sessionsListener.onSessionUpdate(session)
        setStoredSessionCount(getStoredSessionCount() + 1)
        postPendingSyncEvent(1)
    }

    /**
     * After base handling, a request for the routine session type closes the classifier.
     */
    override fun onSessionTypeRequested(sessionType: SessionDataType) {
        super.onSessionTypeRequested(sessionType)
        if (sessionType == SessionDataType.ROUTINE_SESSION) {
            PytorchClassifier.close()
        }
    }

    /**
     * Carries the handle's values for a head that is not yet stored into saveNewElviVik.
     */
    data class ElviVikData(
        val serialNumber: String?,
        val elviVikLifeTimeUsage: Int,
        val elviVikType: Int,
        val elviVikRingId: Int,
        val associatedTime: Long
    )

    /**
     * Bundles one download's chunks, summary bytes and parsed session for the IMU path.
     */
    data class IMUData(
        val currentIndex: SessionTypeFlags,
        val imuData: List<ByteArray>,
        val pressureData: List<ByteArray>,
        val sessionSummary: ByteArray?,
        val sessionWithSummary: PelveRixSessionData
    )
}
