/*
 * Processes brushing sessions read offline from the device on its own background thread: it
 * corrects their timestamps, marks invalid or skipped ones, matches them against stored sessions,
 * and stores or updates them through the task handler. A session posted by onSessionUpdate goes
 * through processOfflineSession, then a time-window lookup whose callback hands new or
 * unconsolidated sessions to the consolidator and updates already-consolidated ones. The
 * consolidator reports back through onConsolidated or onStoredSessionUpdated, and the store or
 * update callbacks end in onSessionStored, which updates device details, preferences and the
 * subclass hook. storedSessionCount counts sessions recorded for rules since the last onStop and
 * is exposed as routineState.
 */
package com.philips.cdp.ohc.pririren.ble

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import com.philips.cdp.ohc.pririren.LogHelper
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.utils.ElviVikUtils
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.datamodel.model.profile.ProfileContainer
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import session.cache.OfflineSessionConsolidationListener
import session.cache.OfflineSessionConsolidator

open class OfflineBrushingDataHandler(
    protected val context: Context
) : HandlerThread("OfflineBrushingDataHandler"), OfflineSyncListener,
    OfflineSessionConsolidationListener {

    /**
     * Incremented for each session recorded for rules and reset to 0 by onStop.
     */
    private var storedSessionCount = 0
    private val sessionConsolidator: OfflineSessionConsolidator
    private val handler: Handler

    init {
        // start() must come before looper is read, because HandlerThread.getLooper returns null
        // for a thread that has not been started.
        start()
        handler = Handler(looper)
        sessionConsolidator = OfflineSessionConsolidator(context, this)
    }

    /**
     * These getters fetch the singletons again on every access rather than holding them.
     */
    private val preferences: SharedPreferencesHelper
        get() = SharedPreferencesHelper.getInstance(context)

    protected val applicationCache: ApplicationCache
        get() = UtilityAppContext.getApplicationCache()

    protected val taskHandler: TaskHandler?
        get() = UtilityAppContext.getTaskHandler()

    override fun onStart() {
        PririrenLog.d(LOG_TAG, "onOfflineBrushingDownloadCompleted")
    }

    override fun onStop() {
        storedSessionCount = 0
    }

    override val routineState: Int
        get() = storedSessionCount

    override fun onSessionUpdate(session: Session) {
        // Every session is handed to the background looper, so sessions are processed one at a
        // time in arrival order.
        handler.post { processOfflineSession(session) }
    }

    override fun onConsolidated(session: Session, matchedSession: Session?) {
        // Returns without storing when no task handler exists; rule recording runs right after the
        // store request, without waiting for its callback, and only for valid sessions.
        val handler = taskHandler ?: return
        LogHelper.logNoOp(LOG_TAG, "Storing the offline session:" + session!!.sessionId)
        handler.sessionContainerHelper
            .storeSession(session, createStoreCallback(session, matchedSession), context.contentResolver, context)

        if (session.sessionInValidity == 0L) {
            recordSessionForRules(session)
        }
    }

    override fun onStoredSessionUpdated(
        currentSession: Session,
        storedSession: Session
    ) {
        // The consolidator found an existing row, so that row is updated by its id instead of
        // inserting a new one.
        updateExistingSession(currentSession, storedSession.getId())
    }

    private fun processOfflineSession(session: Session) {
        PririrenLog.i(LOG_TAG, "Offline session Session id: ${session.sessionId} StartTime: ${session.startTime} EndTime: ${session.endTime}")

        // Only valid sessions starting before PririrenDateUtils.getDefaultDateMillis() are
        // re-timed against the device association time.
        if (session.sessionInValidity == 0L
                && session.startTime < PririrenDateUtils.getDefaultDateMillis()) {
            val timeBeforeAssociation = this.preferences.devicePreference
                .timeBeforeAssociation
            // Without a device or association time, processing stops here and the session is never
            // queued.
            val associationTime = applicationCache.getDevice()?.getAssociationDateTime()?.toLong() ?: return
            // Example: timeBeforeAssociation 5,000, start 3,000, end 3,600, association 1,000,000
            // gives start 1,000,000 − 5,000 + 3,000 = 998,000 and end 998,600, keeping the
            // duration; a start at or after timeBeforeAssociation is marked 2 instead.
            if (timeBeforeAssociation > session.startTime) {
                val sessionDuration = session.endTime - session.startTime
                val updatedStartTime = associationTime - timeBeforeAssociation + session.startTime
                session.startTime = updatedStartTime
                session.endTime = session.startTime + sessionDuration
            } else {
                session.setSessionInValidity(2)
            }
            // Checked in both branches; a start that lies in the future overrides the previous
            // mark with 1.
            if (session.startTime > System.currentTimeMillis()) {
                LogHelper.logNoOp(LOG_TAG, "This 1970 session set as invalid (FUTURE timestamp), after calculating start time..")
                session.setSessionInValidity(1)
            }
            PririrenLog.i(
                LOG_TAG,
                "Time Before Association: " + timeBeforeAssociation + " Time After Association: " + associationTime + " Offline session StartTime: " + session.startTime + " EndTime: " + session.endTime
            )
        }
        // The skip check runs only for still-valid sessions; sessions marked invalid are queued as
        // well.
        if (session.sessionInValidity == 0L && isSessionSkipped(session)) {
            session.setSessionInValidity(3)
        }
        queueSessionSync(session)
    }

    protected fun queueSessionSync(session: Session) {
        querySessionsInTimeRange(session)
    }

    /**
     * Searches by session id from 3,000,000 ms before the start to 240,000 ms after it, for
     * example start 10,000,000 gives 7,000,000 to 10,240,000; nothing happens without a task
     * handler or profile.
     */
    private fun querySessionsInTimeRange(session: Session) {
        val profile = applicationCache.getProfile()
        if (taskHandler != null && profile != null) {
            taskHandler?.sessionContainerHelper?.getSessionBySessionInTime(
                session.sessionId.toInt(),
                session.startTime - 3000000L,
                session.startTime + 240000L,
                createSessionLookupCallback(session),
                context.contentResolver
            )
        }
    }

    protected fun createSessionLookupCallback(session: Session): CallerDataCallback {
        return CallerDataCallback(fun(_: Int, data: Any?) {
            // A null result means no match, so the session is consolidated as new; a match passes
            // its consolidated flag on, and only an already-consolidated match is updated
            // directly.
            val storedSession = data as Session?
            if (storedSession == null) {
                LogHelper.logNoOp(LOG_TAG, "Offline Session is New:" + session.sessionId)
                sessionConsolidator.consolidate(session)
            } else {
                LogHelper.logNoOp(
                    LOG_TAG,
                    "Offline Session is already Stored:" + session.sessionId
                )
                session.isConsolidatedSession = storedSession.isConsolidatedSession
                if (storedSession.isConsolidatedSession == 0) {
                    sessionConsolidator.consolidateWithStored(session, storedSession)
                } else {
                    updateExistingSession(session, storedSession.getId())
                }
            }
        })
    }

    private fun updateExistingSession(
        offlineSession: Session,
        sessionId: Long
    ) {
        // Only valid sessions update the stored row; invalid ones are dropped silently, and rules
        // are recorded without waiting for the update callback.
        if (taskHandler != null) {
            if (offlineSession.sessionInValidity == 0L) {
                LogHelper.logNoOp("OfflineBrushing", "Updating the offline session with existing session:$sessionId")
                taskHandler?.sessionContainerHelper?.updateSessionByID(
                    context, offlineSession,
                    sessionId, createUpdateCallback(offlineSession),
                    context.contentResolver
                )
                recordSessionForRules(offlineSession)
            }
        }
    }

    private fun createStoreCallback(offlineSession: Session?, matchedSession: Session?): CallerDataCallback {
        return CallerDataCallback(fun(_: Int, data: Any?) {
            // Null data means nothing was stored and no follow-up runs; otherwise data is the
            // inserted row's Uri, whose id is written into the session before onSessionStored.
            if (data != null) {
                PririrenLog.d(LOG_TAG, "Store Brushing Result:$data")
                PririrenLog.d(
                    "IMU_READ",
                    "getDataCallbackForStoreSession$data"
                )
                val id = ContentUris.parseId(data as Uri)
                offlineSession!!.id = id
                onSessionStored(offlineSession, matchedSession)
            }

        })
    }

    private fun createUpdateCallback(Session: Session): CallerDataCallback {
        return CallerDataCallback(fun(_: Int, data: Any?) {
            if (data != null) {
                PririrenLog.d("OfflineBrushing", "Update Brushing Result:$data")
                PririrenLog.d(
                    "IMU_READ",
                    "getDataCallbackForUpdateSession: $data"
                )
                // Updates have no matched session, so null is passed on.
                onSessionStored(Session, null)
            }
        })
    }

    private fun onSessionStored(Session: Session, consolidatedSession: Session?) {
        LogHelper.logNoOp(LOG_TAG, "onSessionStored")
        // Runs after each successful store or update.
        updateLastStoredSessionId(Session.sessionId.toInt())
        ElviVikUtils.refreshElviVikWear(context)
        // Only valid sessions advance the last stored timestamp that isSessionSkipped compares
        // against.
        if (Session.sessionInValidity == 0L) {
            preferences.syncPreference
                .setLastStoredOfflineSessionTimeStamp(Session.startTime)
        }
        onSessionStoredHook(Session, consolidatedSession)
    }

    /**
     * Subclass extension point; empty by default.
     */
    protected open fun onSessionStoredHook(
        Session: Session?,
        consolidatedSession: Session?
    ) {
    }

    private fun recordSessionForRules(session: Session) {
        val dynamicStreamPreference = preferences.dynamicStreamPreference
        val sessionTimeForWeekRules = dynamicStreamPreference.sessionTimeForWeekRules
        // Keeps the earliest start at or after the rules-available time, with 0 meaning none yet;
        // e.g. stored 5,000 and available 1,000: start 3,000 replaces it, start 7,000 does not.
        if (session.startTime >= dynamicStreamPreference.dynamicStreamRulesAvailableTimeStamp &&
            (session.startTime < sessionTimeForWeekRules || sessionTimeForWeekRules == 0L)
        ) {
            PririrenLog.d(LOG_TAG, "recordSessionTimeForRules time: " + session.startTime)
            dynamicStreamPreference.setSessionTimeForWeekRules(session.startTime)
        }
        PririrenLog.d(LOG_TAG, "actual storedSessionCount: $storedSessionCount")
        // The count rises for every call, whether or not the timestamp was updated.
        storedSessionCount++
    }

    private fun isSessionSkipped(session: Session): Boolean {
        val timeStamp = preferences.syncPreference
            .getLastStoredOfflineSessionTimeStamp()
        LogHelper.logNoOp(
            "LINEAR_OFFLINE_SYNC",
            "lastStoredOfflineSessionTimeStamp:$timeStamp"
        )
        // Skipping applies only while the last stored timestamp is in the past; e.g. last 1,000
        // and start 900 is skipped, while start 1,000 is kept.
        if (System.currentTimeMillis() > timeStamp) {
            val currentTime = session.startTime
            LogHelper.logNoOp("LINEAR_OFFLINE_SYNC", "currentSessionTimeStamp:$currentTime")
            if (currentTime < timeStamp) {
                LogHelper.logNoOp("LINEAR_OFFLINE_SYNC", "Skipping session")
                return true
            }
        }
        return false
    }

    protected fun updateLastStoredSessionId(sessionId: Int) {
        val profile = applicationCache.getProfile()
        val device = applicationCache.getDevice()

        // Updates handle details with the serial, session id and model, then marks a synced
        // profile unsynced and writes it, logging an error unless exactly one row changed.
        if (profile != null && device != null) {
            Module.instance.dependencies.handleDetailsManager.updateHandleDetails(device.getSerialNumber(), sessionId.toString(), device.getModelNumber())
            if (profile.isSynced) {
                profile.isSynced = false
                val nRows =
                    ProfileContainer().updateProfileSyncedStatus(context.contentResolver, profile)
                if (nRows != 1) {
                    PririrenLog.e("Model", "Error while updating profile sync status!")
                }
            }
        } else {
            PririrenLog.e(
                "BLE",
                "can not updateLastStoredSessionId. device and/or profile is removed"
            )
        }
    }

    companion object {
        private const val LOG_TAG = "BackgroundSync OfflineSessionDataUpdater"
    }
}
