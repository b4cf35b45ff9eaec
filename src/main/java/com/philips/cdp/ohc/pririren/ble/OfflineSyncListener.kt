package com.philips.cdp.ohc.pririren.ble

import com.philips.cdp.ohc.utility.datamodel.model.session.Session

/**
 * Receives the sessions an OfflineSessionSyncer reads from the handle (OfflineBrushingDataHandler
 * and its subclasses). The defaults are the names the syncer calls the same steps by.
 */
interface OfflineSyncListener {
    /** Sessions received since the last onStop. */
    val routineState: Int
    /** The download has finished. */
    fun onStart()
    /** Resets the received-session count. */
    fun onStop()
    fun onSessionUpdate(session: Session)

    fun getSessionCount() = routineState
    fun clearSessions() = onStop()
    fun addSession(session: Session) = onSessionUpdate(session)
    fun onDownloadFinished() = onStart()
}

/** OfflineSyncManager's name for the same listener. */
typealias SessionCallback = OfflineSyncListener
