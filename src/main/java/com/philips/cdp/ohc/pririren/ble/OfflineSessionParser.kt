/*
 * Builds a PelveRixSessionData from one SessionPayload. It reads timing, duration, mode and
 * intensity from the raw routine bytes, wear from sessionChunk and replacement fields from
 * calibrationData. It then fills profile and device from the application cache and settings from
 * shared preferences. Each step catches its own read failures and records a numeric invalidity
 * code instead of aborting, so parsing problems still yield a session object. Codes 6 and 7 are
 * written only when no code is set yet, while the payload's invalid session and event lists
 * overwrite any earlier code. Start and end times come from two overridable hooks, so subclasses
 * change only how the handle timestamp relates to duration.
 */
package com.philips.cdp.ohc.pririren.ble

import android.content.Context
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataType
import com.philips.cdp.ohc.connectivity.services.storage.SessionPayload
import com.philips.cdp.ohc.pririren.LogHelper
import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity
import com.philips.cdp.ohc.pririren.handle_controls.settings.PressureFeedbackSettings
import com.philips.cdp.ohc.pririren.handle_controls.settings.ScrubbingFeedback
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.ElviVikUtils
import com.philips.cdp.ohc.pririren.utils.BytesReader
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.helper.UtilityHelpers
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.cdp.ohc.watson.model.GyroCompensationData
import pelverix.session.PelveRixSessionData
import zalvoria.ble.toHexStringRange

/**
 * Parses raw offline session data into a [PelveRixSessionData] model, then applies
 * shared-preference settings and application-cache state.
 *
 * Session start and end times come from [computeStartTime] and [computeEndTime],
 * which subclasses override.
 */
open class OfflineSessionParser {

    private val session: Session = Session()

    /**
     * Holds the values read by parseElviVikWear; the four pressure and axis fields are stored as
     * doubles of two-byte reads.
     */
    data class ElviVikWear(
        var elviVikId: Int = 0,
        var highPressure: Double = 0.0,
        var mediumPressure: Double = 0.0,
        var lowPressure: Double = 0.0,
        var zAxis: Double = 0.0,
    )

    // ── Brush head wear ───────────────────────────────────────────────────────

    private fun parseElviVikWear(bytes: ByteArray?): ElviVikWear? = try {
        // Any exception from the reads, including null or too-short input, yields null, which
        // parseElviVikData records as invalidity 6.
        ElviVikWear().apply {
            // The reads use byte 1 for the id and bytes 2 to 3, 4 to 5, 6 to 7 and 8 to 9 for the
            // four pressure and axis values.
            elviVikId    = readUnsignedValue(bytes, 1, 1)
            highPressure   = readUnsignedValue(bytes, 2, 2).toDouble()
            mediumPressure = readUnsignedValue(bytes, 4, 2).toDouble()
            lowPressure    = readUnsignedValue(bytes, 6, 2).toDouble()
            zAxis          = readUnsignedValue(bytes, 8, 2).toDouble()
        }
    } catch (_: Exception) {
        null
    }

    // ── Brushing mode ─────────────────────────────────────────────────────────

    /**
     * The routine brushing-mode byte sits at offset 13 for China devices and at offset 11 otherwise.
     */
    private fun resolveBrushingMode(context: Context, routineSessionData: ByteArray?): String =
        if (PririrenUtils.isChinaCountry(context)) {
            PririrenUtils.getBrushModeForRoutine(
                BytesReader.readInt(routineSessionData, 13, 1)
            ).name
        } else {
            PririrenUtils.getRoutineBrushMode(
                BytesReader.readInt(routineSessionData, 11, 1)
            ).name
        }

    // ── Parsing steps ─────────────────────────────────────────────────────────

    private fun parseRoutineSession(context: Context, session: Session, bytes: ByteArray?) {
        // Duration is read first because both time hooks take it. If any read throws, fields
        // already set keep their values, later ones keep their defaults, and invalidity 5 is set
        // without checking for an earlier code.
        try {
            session.duration = readIntValue(bytes, 7, 2)
            // Holds the handle timestamp from bytes 1 to 4, the value both hooks receive as
            // sessionTimeFromHandle.
            val durationFromHandle = readIntValue(bytes, 1, 4).toLong()
            session.endTime   = computeEndTime(durationFromHandle, session.duration)
            session.startTime = computeStartTime(durationFromHandle, session.duration)
            // Routine length (bytes 9 to 10) is only logged and is never stored on the session.
            val routineLength = readIntValue(bytes, 9, 2)
            val mode          = resolveBrushingMode(context, bytes)
            PririrenLog.i("OfflineDataParser", "routine length: $routineLength Mode: $mode")
            session.brushingMode = mode
            session.intensity    = readIntValue(bytes, 12, 1)
        } catch (ex: Exception) {
            LogHelper.logNoOp("OfflineDataParser", "Routine session parsing failed for offline brushing: " + ex.message)
            session.setSessionInValidity(5)
        }
    }

    /**
     * Wear and replacement bytes are handled independently. Serial, type and ring id are read from
     * replacementData even when wear parsing failed, and each falls back to null or -1 below 17
     * bytes.
     */
    private fun parseElviVikData(session: Session, elviVikWearData: ByteArray?, replacementData: ByteArray?) {
        val elviVikWear = parseElviVikWear(elviVikWearData)
        if (elviVikWear != null) {
            session.pressureCount = elviVikWear.highPressure.toInt()
            // Duration stays 0 when routine parsing threw before setting it, so no lifetime
            // estimate is made then.
            if (session.duration > 0) {
                session.elviVikWear = ElviVikUtils.estimateLifeTime(session.duration, elviVikWear.highPressure.toInt())
            }
            // zAxis is scaled by 0.01 and truncated: 250 gives 2.
            session.downwardTime = (elviVikWear.zAxis * 0.01).toInt()
        } else {
            LogHelper.logNoOp("OfflineDataParser", "Brush head parsing failed for offline brushing")
            // Written only when no code exists yet, so an earlier 5 from routine parsing is kept.
            if (session.sessionInValidity == 0L) session.setSessionInValidity(6)
        }
        session.bhSerialNumber = getElviVikSerial(replacementData)
        session.elviVikType  = getElviVikType(replacementData)
        session.elviVikRingId = getElviVikRingId(replacementData)
    }

    /**
     * ROUTINE_SESSION takes precedence over BRUSH_HEAD_REPLACEMENT_DATA. Event lists map to 11 or
     * 12 and session lists to 13 or 14, and these overwrite any code set before.
     */
    private fun applySessionInvalidity(session: Session, invalidTypes: List<SessionDataType>, isEvent: Boolean) {
        if (invalidTypes.contains(SessionDataType.ROUTINE_SESSION)) {
            session.setSessionInValidity(if (isEvent) 11 else 13)
        } else if (invalidTypes.contains(SessionDataType.BRUSH_HEAD_REPLACEMENT_DATA)) {
            session.setSessionInValidity(if (isEvent) 12 else 14)
        }
    }

    private fun applyProfileAndDevice(session: Session, cache: ApplicationCache) {
        // Any exception while reading profile or device, such as a missing member, keeps the
        // fields set before it. It then sets code 7 only if no code exists yet.
        try {
            session.profileID = cache.profile.id
            val device = cache.device
            session.sourceType  = device.modelNumber
            session.sourceId    = device.serialNumber
            session.fwVersion   = device.version
        } catch (ex: Exception) {
            LogHelper.logNoOp("OfflineDataParser", "Offline data Parser incomplete due to application cache null")
            if (session.sessionInValidity == 0L) session.setSessionInValidity(7)
        }
    }

    private fun applyDefaultSettings(context: Context, session: Session) {
        // These fixed values are set before any parsing step runs.
        session.purpose              = 2
        session.pelveRixVersion      = "v1.0"
        session.pelveRixScoreVersion = 1
        session.algorithmVersion     = AppServices.getAppRepository(context).getWatsonVersion()
    }

    private fun applyPressureFeedback(context: Context, session: Session) {
        // A stored value of -1 means no feature-control setting exists; the session then gets -1
        // instead of a derived pressure bit.
        session.pressureFeedback = if (SharedPreferencesHelper.getInstance(context).devicePreference.featureControlSettingsValue != -1) {
            SharedPreferencesHelper.getInstance(context).devicePreference.featureControlSettingsValue.let { PressureFeedbackSettings.pressureBitFrom(it) }
        } else -1
    }

    private fun applyIntensityAndScrubbing(context: Context, session: Session) {
        // Both fields derive from this one value and pass -1 through as not set. The caller
        // invokes this only for Xian devices.
        val settingsValue = SharedPreferencesHelper.getInstance(context).devicePreference.featureControlSettingsValue
        session.adaptiveIntensity = if (settingsValue != -1) AdaptiveIntensity.stateValueFromSettings(settingsValue) else -1
        session.scrubbingFeedback = if (settingsValue != -1) ScrubbingFeedback.stateFromSettings(settingsValue) else -1
    }

    open fun getElviVikSerial(bytes: ByteArray?): String? {
        // Needs 17 bytes. It returns the hex of the 2 to 7 range when
        // ShanghaiConfigurationClient.hasNonZeroByte reports a non-zero byte there, otherwise the
        // literal "0".
        if (isInvalidLength(bytes, 17)) return null
        return if (ShanghaiConfigurationClient.hasNonZeroByte(
                bytes!!, 2, 7
            )
        ) bytes.toHexStringRange(2, 7)
        else "0"
    }

    /**
     * The type is byte 1 and the ring id (below) is bytes 11 to 12; both return -1 below 17 bytes.
     */
    fun getElviVikType(bytes: ByteArray?): Int =
        if (isInvalidLength(bytes, 17)) -1
        else BytesReader.readInt(bytes, 1, 1)

    fun getElviVikRingId(bytes: ByteArray?): Int =
        if (isInvalidLength(bytes, 17)) -1
        else BytesReader.readInt(bytes, 11, 2)

    /**
     * Uses the same offsets as the routine length logged in parseRoutineSession, but reads the
     * buffer passed in and requires 17 bytes.
     */
    open fun getRoutineLength(bytes: ByteArray?): Int =
        if (isInvalidLength(bytes, 17)) -1
        else BytesReader.readInt(bytes, 9, 2)

    fun getGyroCompensationData(bytes: ByteArray): GyroCompensationData? {
        // Needs 13 bytes. gx, gy and gz are two-byte readShort values at offsets 5, 7 and 9.
        if (isInvalidLength(bytes, 13)) {
            LogHelper.logNoOp(
                "OfflineDataParser",
                "getGyroCompensationData: incorrect length. Expected 13, was ${bytes.size}"
            )
            return null
        }
        return GyroCompensationData().apply {
            gx = BytesReader.readShort(bytes, 5, 2)
            gy = BytesReader.readShort(bytes, 7, 2)
            gz = BytesReader.readShort(bytes, 9, 2)
            // Byte 12 is the signed whole part and byte 11 an unsigned fraction of 256. For
            // example, 25 and 0x80 give 25.5, while -1 and 0x80 give -0.5.
            temperature = (bytes[11].toInt() and 0xFF) / 256.0 + bytes[12]
        }
    }

    /**
     * Order matters: routine parsing must precede wear parsing, which needs duration and checks
     * for an existing code. The invalid-type lists run after the cache step so their codes
     * overwrite 5, 6 or 7.
     */
    open fun parseOfflineSession(context: Context, sessionID: Int, rawSessionData: SessionPayload): PelveRixSessionData {
        val data = rawSessionData.rawSessionData
        val session = PelveRixSessionData().apply { setSessionId(sessionID) }
        try {
            // A mismatch with the handle's id at bytes 5 to 6 is only recorded and parsing
            // continues; a failed read is just logged.
            val sessionIdFromHandle = BytesReader.readInt(data, 5, 2)
            if (sessionID.toLong() != sessionIdFromHandle.toLong()) {
                session.faultySessionIdFromHandle = sessionIdFromHandle.toLong()
            }
        } catch (ex: Exception) {
            LogHelper.logNoOp("OfflineDataParser", "SessionId parsing failed for offline brushing:" + ex.message)
        }
        applyDefaultSettings(context, session)
        parseRoutineSession(context, session, data)
        // sessionChunk serves as wear data and calibrationData as replacement data.
        parseElviVikData(session, rawSessionData.sessionChunk, rawSessionData.calibrationData)
        val cache: ApplicationCache = UtilityAppContext.getApplicationCache()
        applyProfileAndDevice(session, cache)
        if (rawSessionData.currentSessions.isNotEmpty()) applySessionInvalidity(session, rawSessionData.currentSessions, false)
        // Events run after sessions, so when both lists hold a flagged type the event code ends up
        // on the session.
        if (rawSessionData.currentEvents.isNotEmpty())   applySessionInvalidity(session, rawSessionData.currentEvents, true)
        applyPressureFeedback(context, session)
        if (UtilityHelpers.isCurrentDeviceXian()) applyIntensityAndScrubbing(context, session)
        return session
    }

    /**
     * Session start time in milliseconds: the timestamp from the handle minus the duration.
     */
    protected open fun computeStartTime(sessionTimeFromHandle: Long, duration: Int): Long {
        // For example, timestamp 1000 and duration 120 give 880000, while the end hook gives
        // 1000000.
        return (sessionTimeFromHandle - duration) * 1000
    }

    /**
     * Session end time in milliseconds: the timestamp from the handle marks the end of the session.
     */
    protected open fun computeEndTime(sessionTimeFromHandle: Long, duration: Int): Long {
        PririrenLog.d("OfflineDataParser", "getSessionEndTime: $duration")
        // Duration is only logged here; the result is the timestamp times 1000.
        return sessionTimeFromHandle * 1000
    }

    /**
     * True for null or any array shorter than length; an array of exactly length bytes passes.
     */
    fun isInvalidLength(data: ByteArray?, length: Int): Boolean = data == null || data.size < length

    companion object {
        /**
         * Both helpers delegate to BytesReader.readInt with the same arguments.
         */
        private fun readUnsignedValue(bytes: ByteArray?, from: Int, length: Int): Int = BytesReader.readInt(bytes, from, length)
        private fun readIntValue(bytes: ByteArray?, from: Int, length: Int): Int = BytesReader.readInt(bytes, from, length)
    }
}
