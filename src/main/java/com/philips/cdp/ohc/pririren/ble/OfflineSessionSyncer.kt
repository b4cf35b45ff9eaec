/*
 * Downloads offline session records from a connected device and hands each parsed session to a
 * listener, acting as the storage layer's SessionDataCallback. listSessions turns the device's
 * reported latest id, count and last stored id into a list of SessionTypeFlags to request.
 * onSessionDataReceived then parses and counts each returned payload, and onRawDataReceived
 * forwards gyro compensation data. onSessionTypeRequested for routine sessions closes the run.
 * Progress flows out as OFFLINE_SESSIONS_SYNC_PENDING events built from two shared counters:
 * storedSessionCount (sessions parsed) and syncedSessionCount (sessions requested).
 */
package com.philips.cdp.ohc.pririren.ble

import apptentive.ApptentiveHelper
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.brushing.SessionManager2
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataCallback
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataType
import com.philips.cdp.ohc.connectivity.services.storage.SessionPayload
import com.philips.cdp.ohc.connectivity.services.storage.SessionTypeFlags
import com.philips.cdp.ohc.pririren.SyncLogger
import com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager.OfflineSessionAnalytics
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.CrashLogger
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.cdp.ohc.watson.model.GyroCompensationData
import eventbus.postEvent
import pelverix.session.PelveRixSessionData
import pelverix.session.SessionObserver

open class OfflineSessionSyncer(context: Context, offlineSessionsListener: OfflineSyncListener, offlineSessionCompleteListener: SessionObserver, offlineDataParser: OfflineSessionParser) : SessionDataCallback {
    /**
     * Stays -1 until onSessionCompleted reports a session; onRawDataReceived drops gyro
     * compensation data while it is -1.
     */
    private var currentSessionId = -1
    private var offlineDataParser: OfflineSessionParser
    private var context: Context
    /**
     * Number of routine session ids requested in the current run; onDisconnected compares it with
     * storedSessionCount to detect a partial transfer.
     */
    private var syncedSessionCount = 0
    /**
     * Main-looper handler that delays the end-of-download work by TIME_DELAY_STORE_DATA.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set to 0 when the device reports no sessions, otherwise to the wall-clock time the routine
     * listing started; analytics use it for durations.
     */
    private var syncStartTimeMillis: Long = 0
    /**
     * Filled from AppServices.getAppRepository in init; every use is a safe call, so IMU calls are
     * skipped when it is null.
     */
    private var imuDataListener: SessionManager2? = null

    /**
     * Start at the oldest id the device still holds, unless that lies outside (lastKnown, latest].
     * Example: latest=20, count=5 gives candidate 16; with lastKnown=12 the result is 16, with
     * lastKnown=17 it is 18.
     */
    private fun getSessionReadStartIndex(latestSessionID: Int, lastKnownSessionID: Int, availableSessionCount: Int): Int {
        var sessionReadStartIndex = 0

        if (availableSessionCount > 0) {
            sessionReadStartIndex = latestSessionID - availableSessionCount + 1
        }

        PririrenLog.d(TAG, "1. getSessionReadStartIndex : $sessionReadStartIndex")

        // A negative count skips the range check, so the result stays 0.
        if (!(availableSessionCount < 0)) {
            sessionReadStartIndex = if (isSessionInRange(sessionReadStartIndex, lastKnownSessionID, latestSessionID)) {
                PririrenLog.d(TAG, "2. getSessionReadStartIndex : $sessionReadStartIndex")
                sessionReadStartIndex
            } else {
                PririrenLog.d(TAG, "3. getSessionReadStartIndex : " + (lastKnownSessionID + 1))
                lastKnownSessionID + 1
            }
        }

        SyncLogger.logNoOp(TAG, "SessionReadStartIndex : $sessionReadStartIndex")

        return sessionReadStartIndex
    }

    /**
     * True when the id is within 15 of latest. Example: latest=40 accepts 25 but not 24, so at
     * most the 16 newest ids get IMU data.
     */
    private fun isImuDataAvailable(latestSessionID: Int, sessionReadStartIndex: Int): Boolean {
        val CURRENT_IMU_SESSION_COUNT = 15
        val isIMUDataAvailable = latestSessionID >= 0 && sessionReadStartIndex >= latestSessionID - CURRENT_IMU_SESSION_COUNT
        SyncLogger.logNoOp(TAG, "isIMUDataAvailable()::" + " latestSessionID=" + latestSessionID + ", sessionReadStartIndex=" + sessionReadStartIndex + ", isIMUDataAvailable=" + isIMUDataAvailable)
        return isIMUDataAvailable
    }

    private fun isSessionInRange(sessionReadStartIndex: Int, lastKnownSessionID: Int, latestSessionID: Int): Boolean {
        // The upper bound includes latest: with count=1 the candidate equals latest and is kept
        // when it is past lastKnown. A latest id below lastKnown, as after a device reset, always accepts the
        // candidate.
        return lastKnownSessionID + 1 <= sessionReadStartIndex && sessionReadStartIndex <= latestSessionID || latestSessionID < lastKnownSessionID
    }

    /**
     * Only acts when the listener reports at least one session: it engages the completion event,
     * refreshes the regular-use report and clears the listener.
     */
    private fun notifySyncCompleted() {
        if (sessionsListener.getSessionCount() > 0) {
            ApptentiveHelper.engageEvent(EVENT_SYNC_COMPLETED)
            val module = Module
            val feedbackHelper = module.dependencies.regularUseReport
            feedbackHelper.refresh()
            sessionsListener.clearSessions()
        }
    }

    /**
     * Every requested session gets routine, brush-head-replacement and brush-id data, plus a
     * summary when that preference is on. ACC_GYRO and PRESSURE are added only when both
     * preferences are on and this id falls within the IMU window.
     */
    private fun buildSessionIndex(sessionId: Int, latestSessionId: Int): SessionTypeFlags {
        val baseSessionIndex: SessionTypeFlags = SessionTypeFlags(sessionId)
        addDefaultSessionTypes(baseSessionIndex)
        if (shouldIncludeImuData(sessionId, latestSessionId)) {
            baseSessionIndex.addSessionType(SessionDataType.ACC_GYRO).addSessionType(SessionDataType.PRESSURE)
        }
        return baseSessionIndex
    }

    private fun resetStoredCount() {
        storedSessionCount = 0
    }

    private fun addDefaultSessionTypes(baseSessionIndex: SessionTypeFlags) {
        baseSessionIndex.addSessionType(SessionDataType.ROUTINE_SESSION).addSessionType(SessionDataType.BRUSH_HEAD_REPLACEMENT_DATA).addSessionType(SessionDataType.BRUSH_ID)
        if (PreferenceUtils.isSessionSummaryEnabled()) {
            baseSessionIndex.addSessionType(SessionDataType.SESSION_SUMMARY)
        }
    }

    /**
     * The comparison uses the last stored id read at the top, before any update in this call.
     * Example: stored 30 and device latest 5 stores -1 and returns true, so listing restarts from
     * the device's oldest held session.
     */
    private fun handleSessionReset(latestSessionId: Int): Boolean {
        val sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context)
        val lastKnownSessionId: Int = sharedPreferencesHelper.syncPreference.getLastStoredSessionId()
        // After the user declined in the data dialog, the latest id is stored so older sessions
        // are not offered again, and the flag is cleared.
        if (sharedPreferencesHelper.onboardingPreference.isUserSelectedNoInDataCoreDialog()) {
            SyncLogger.logNoOp(TAG, "OfflineDataReceiver: setLastStoredSessionIdBasedOnLatestSessionId()->lastStoredSessionId: $latestSessionId")
            setLastStoredSessionId(latestSessionId)
            sharedPreferencesHelper.onboardingPreference.setUserSelectedNoInDataCoreDialog(false)
        }
        if (latestSessionId < lastKnownSessionId) {
            SyncLogger.logNoOp(TAG, "OfflineDataReceiver: Handle reset case : setLastStoredSessionIdBasedOnLatestSessionId()->lastStoredSessionId: -1, latest Session Id:$latestSessionId")
            setLastStoredSessionId(-1)
            return true
        }
        return false
    }

    private fun shouldIncludeImuData(sessionReadStartIndex: Int, latestSessionId: Int): Boolean {
        return PreferenceUtils.isSessionSummaryEnabled() && PreferenceUtils.isImuEnabled() && isImuDataAvailable(latestSessionId, sessionReadStartIndex)
    }

    /**
     * Readable by callers but only assigned in init.
     */
    var sessionsListener: OfflineSyncListener
        private set
    private val sessionCompleteListener: SessionObserver
    /**
     * Sessions parsed in the current run; reset by listSessions and incremented once per received
     * payload.
     */
    private var storedSessionCount = 0

    /**
     * Records which session finished; -1 means none, and only a real id is passed on as the last
     * stored gyro compensation.
     */
    override fun onSessionCompleted(sessionId: Int) {
        currentSessionId = sessionId
        if (sessionId != -1) {
            imuDataListener?.setLastStoredGyroCompensation(sessionId)
        }
    }

    /**
     * Parses the payload under the id carried in the flags, hands it to the listener, counts it
     * and posts a status-1 progress event.
     */
    override fun onSessionDataReceived(sessionIndex: SessionTypeFlags, data: SessionPayload) {
        val sessionData: PelveRixSessionData = offlineDataParser.parseOfflineSession(context, sessionIndex.sessionId, data)
        sessionsListener.addSession(sessionData)
        storedSessionCount++
        postPendingSyncEvent(1)
    }

    /**
     * Only ROUTINE_SESSION and GYRO_COMPENSATION_DATA produce ids; any other type returns an empty
     * list. Either way, the stored count and the listener's sessions are reset at the end, after
     * the progress event inside the branch has been built from the earlier count.
     */
    override fun listSessions(sessionDataType: SessionDataType, lastStoredSessionID: Int, latestSessionID: Int, sessionCount: Int): List<SessionTypeFlags> {
        val message = "onAvailableSessionCountRead() -> sessionType: " + sessionDataType.name + ", available session count: " + sessionCount +
                ", latest session id: " + latestSessionID + ", last stored session id: " + lastStoredSessionID
        SyncLogger.logNoOp(TAG, message)
        CrashLogger.logKeyValue("BLE", message)
        var sessionIndexes: List<SessionTypeFlags>? = null
        if (sessionDataType == SessionDataType.ROUTINE_SESSION) {
            syncStartTimeMillis = if (sessionCount == 0) 0L else System.currentTimeMillis()
            PririrenLog.i(BACKGROUND_SYNC, message)
            val shouldHandleReset = handleSessionReset(latestSessionID)
            // Reading starts from the stored id passed in, or from -1 after a device reset so the
            // range check's lower bound becomes 0.
            var sessionReadStartIndex = lastStoredSessionID
            if (shouldHandleReset) {
                sessionReadStartIndex = -1
            }
            // With nothing to download, observers are told at once, and buildSessionIndexRange
            // returns an empty list.
            if (sessionCount == 0) {
                sessionCompleteListener.onSessionUpdated()
                sessionsListener.onDownloadFinished()
            }
            sessionIndexes = buildSessionIndexRange(latestSessionID, sessionReadStartIndex, sessionCount)
            // Example: latest=20, stored=17, count=5 gives ids 18, 19 and 20, so 3 sessions are
            // expected.
            syncedSessionCount = sessionIndexes!!.size
            PririrenLog.i("BackgroundSync ", "Number of sessions to be synced $syncedSessionCount")
            postPendingSyncEvent(1)
        } else if (sessionDataType == SessionDataType.GYRO_COMPENSATION_DATA) {
            // Gyro listing skips reset handling and uses the stored id as given.
            sessionIndexes = buildGyroCompensationSessions(latestSessionID, lastStoredSessionID, sessionCount)
            postPendingSyncEvent(0)
        }
        resetStoredCount()
        sessionsListener.clearSessions()
        return sessionIndexes ?: emptyList()
    }

    override fun onRawDataReceived(data: ByteArray) {
        if (data == null) {
            PririrenLog.e("BLE", "Received null Gyro compensation data")
            return
        }
        PririrenLog.i("BLE","*** Received Gyro compensation data ***"+data.size)
        val gyroCompensationData: GyroCompensationData? = offlineDataParser.getGyroCompensationData(data)
        // Parsed data is forwarded only once some session has completed.
        if (gyroCompensationData != null && currentSessionId!=-1) {
            imuDataListener?.postGyroCompensation(gyroCompensationData)
        }
    }

    /**
     * Only the routine session type triggers end-of-download handling; other types are just
     * logged.
     */
    override fun onSessionTypeRequested(sessionType: SessionDataType) {
        SyncLogger.logNoOp(TAG, "onDownloadCompleted: " + sessionType.name)
        if (sessionType == SessionDataType.ROUTINE_SESSION) {
            imuDataListener?.registerWatsonListener()
            val downloadedTime = System.currentTimeMillis()
            val helper = SharedPreferencesHelper.getInstance(context)
            helper.syncPreference.setLastHandleSyncTimeStamp(downloadedTime)
            PririrenLog.d(BACKGROUND_SYNC, "Download End time: $downloadedTime")
            PririrenLog.d(BACKGROUND_SYNC, "Offline Data download completed for " + sessionType.name)
            sessionCompleteListener.onSessionUpdated()
            // The delayed block runs on the main thread after 2000 ms. It notifies completion only
            // if sessions were stored, always asks the backend to upload, and posts status 2. By
            // then syncedSessionCount has already been reset to 0 below.
            mainHandler.postDelayed({
                if (storedSessionCount > 0) {
                    SyncLogger.logNoOp(TAG, "onDownloadCompleted stored session count:" + sessionsListener.getSessionCount())
                    notifySyncCompleted()
                }
                AppServices.getBackendService(context).uploadIfReady()
                postPendingSyncEvent(2)
            }, TIME_DELAY_STORE_DATA)
            // Analytics get the count and elapsed time now, before the delayed block runs.
            OfflineSessionAnalytics.trackFullSync(storedSessionCount, System.currentTimeMillis() - syncStartTimeMillis)
            CrashLogger.logKeyValue(AUTH_TOKEN_RENEWAL, "Downloaded sessions complete starting sync")
            syncedSessionCount = 0
            sessionsListener.onDownloadFinished()
        }
    }

    fun getContext(): Context {
        return context
    }

    fun getDataParser(): OfflineSessionParser {
        return offlineDataParser
    }

    /**
     * Status values used here: 0 after gyro listing, 1 after routine listing and each received
     * session, 2 after the delayed completion, and 3 on a partial transfer at disconnect.
     */
    protected fun postPendingSyncEvent(status: Int) {
        postEvent(EventBusKey.OFFLINE_SESSIONS_SYNC_PENDING, OfflineSessionSyncData(storedSessionCount, syncedSessionCount, status))
    }

    protected fun setStoredSessionCount(count: Int) {
        storedSessionCount = count
    }

    protected fun getStoredSessionCount(): Int {
        return storedSessionCount
    }

    /**
     * A non-empty message is appended after a colon; null or empty reports the bare tag.
     */
    fun onUserInterrupt(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            reportBackgroundSync("$USER_INTERRUPT:$message")
        } else {
            reportBackgroundSync(USER_INTERRUPT)
        }
    }

    private fun reportBackgroundSync(message: String) {
        OfflineSessionAnalytics.trackTransferResult(syncStartTimeMillis, syncedSessionCount, storedSessionCount, message)
    }

    /**
     * Example: 3 requested and 1 stored posts status 3 and triggers an upload. Completion
     * notification runs in every case, so sessions received so far are still handed over.
     */
    open fun onDisconnected() {
        reportBackgroundSync(HANDLE_DISCONNECTED)
        if (storedSessionCount < syncedSessionCount) {
            postPendingSyncEvent(3)
            val backendService = AppServices.getBackendService(context)
            backendService.uploadIfReady()
        }
        notifySyncCompleted()
    }

    /**
     * Stores the id as a string together with the cached device serial and model numbers.
     */
    private fun setLastStoredSessionId(sessionId: Int) {
        val module = Module
        val dependencies = module.dependencies
        val manager = dependencies.handleDetailsManager
        manager.updateHandleDetails(UtilityAppContext.getApplicationCache().device.serialNumber, sessionId.toString(), UtilityAppContext.getApplicationCache().device.modelNumber)
    }

    /**
     * Returns an empty list when the count is not positive or latest is negative. Otherwise it
     * returns every id from the computed start to latest, inclusive, and a start past latest
     * yields none.
     */
    protected fun buildSessionIndexRange(latestSessionId: Int, lastKnownSessionID: Int, availableSessionCount: Int): List<SessionTypeFlags> {
        val sessionIndexes: MutableList<SessionTypeFlags> = ArrayList()
        if (availableSessionCount > 0 && latestSessionId >= 0) {
            var sessionReadStartIndex = lastKnownSessionID
            sessionReadStartIndex = getSessionReadStartIndex(latestSessionId, sessionReadStartIndex, availableSessionCount)
            for (sessionRequestIdx in sessionReadStartIndex..latestSessionId) {
                val sessionFlags = buildSessionIndex(sessionRequestIdx, latestSessionId)
                sessionIndexes.add(sessionFlags)
            }
        }
        return sessionIndexes
    }

    /**
     * Applies the same start rule for any count, including zero, with one GYRO_COMPENSATION_DATA
     * entry per id up to latest; a start past latest yields an empty list.
     */
    private fun buildGyroCompensationSessions(latestSessionId: Int, lastKnownSessionID: Int, availableSessionCount: Int): List<SessionTypeFlags> {
        var sessionId = getSessionReadStartIndex(latestSessionId, lastKnownSessionID, availableSessionCount)
        val sessions: MutableList<SessionTypeFlags> = ArrayList()
        while (sessionId <= latestSessionId) {
            sessions.add(SessionTypeFlags(sessionId).addSessionType(SessionDataType.GYRO_COMPENSATION_DATA))
            sessionId++
        }
        return sessions
    }

    companion object {
        private const val TAG = "IMU_READ"
        private const val BACKGROUND_SYNC = "BackgroundSync"
        private const val EVENT_SYNC_COMPLETED = "Offline Brushing Sync Completed"
        private const val AUTH_TOKEN_RENEWAL = "AuthsatkRefreshToken"
        private const val USER_INTERRUPT = "UserInterrupt"
        private const val HANDLE_DISCONNECTED = "Handle disconnected"
        /**
         * Milliseconds between routine download end and the completion and upload step.
         */
        private const val TIME_DELAY_STORE_DATA = 2000L
    }

    /**
     * Runs after the property initializers above, such as mainHandler, and assigns the listeners
     * that have no initializer.
     */
    init {
        sessionsListener = offlineSessionsListener
        sessionCompleteListener = offlineSessionCompleteListener
        this.context = context
        this.offlineDataParser = offlineDataParser
        imuDataListener = AppServices.getAppRepository(context)
    }
}
