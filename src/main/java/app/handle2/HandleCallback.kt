/*
 * Callbacks for handle state changes, per-activity session ids, the available session count and
 * raw gyro bytes.
 */
package app.handle2

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState

interface HandleCallback {
    fun onHandleStateChanged(handleState: HandleState)

    fun onBrushingSessionId(sessionId: Int)

    fun onFlossingSessionId(sessionId: Int)
    fun onTongueCleaningSessionId(sessionId: Int)
    fun onMouthRinseSessionId(sessionId: Int)
    fun onSessionCount(availableSessionCount: Int)
    fun onGyroDataReceived(gyroData: ByteArray)
}
