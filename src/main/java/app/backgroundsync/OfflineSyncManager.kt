/*
 * Specializes OfflineSessionSyncer so that only routine sessions are listed for offline sync. For
 * any other session type listSessions returns an empty list. For routine sessions it logs the
 * available count and delegates to buildSessionIndexRange. Raw data received here is only logged
 * and not kept.
 */
package app.backgroundsync

import android.content.Context
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataType
import com.philips.cdp.ohc.connectivity.services.storage.SessionTypeFlags
import com.philips.cdp.ohc.pririren.ble.OfflineSessionParser
import com.philips.cdp.ohc.pririren.ble.OfflineSessionSyncer
import com.philips.cdp.ohc.pririren.ble.SessionCallback
import com.philips.cdp.ohc.utility.log.PririrenLog
import pelverix.session.SessionObserver

class OfflineSyncManager(
    context: Context,
    offlineSessionsListener: SessionCallback,
    offlineSessionCompleteListener: SessionObserver,
    offlineDataParser: OfflineSessionParser
) : OfflineSessionSyncer(
    context, offlineSessionsListener,
    offlineSessionCompleteListener,
    offlineDataParser
) {
    //================================================================================
    //Methods
    //================================================================================

    override fun listSessions(
        sessionType: SessionDataType,
        lastStoredSessionId: Int,
        latestSessionId: Int,
        availableSessionCount: Int
    ): List<SessionTypeFlags> {

        if (sessionType == SessionDataType.ROUTINE_SESSION) {
            PririrenLog.d(
                "BackgroundSync",
                "Number of Available Routine Session Stored in Handle: " + availableSessionCount
            )
            // The latest id goes first and the last stored id second, which is the reverse of
            // their order in listSessions' parameters.
            return buildSessionIndexRange(latestSessionId, lastStoredSessionId, availableSessionCount)
        }
        return emptyList()
    }

    /**
     * The bytes are not stored or parsed; only a log line is written.
     */
    override fun onRawDataReceived(bs: ByteArray) {
        PririrenLog.d("BackgroundSync", "Offline Gyro Data from Sync Service")
    }

    companion object
}
