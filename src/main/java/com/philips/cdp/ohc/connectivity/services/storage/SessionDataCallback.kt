/*
 * Contract for consumers of stored sessions: it receives payloads with type flags, completed
 * session ids, raw bytes and requested types, and answers listSessions with flag lists.
 */
package com.philips.cdp.ohc.connectivity.services.storage

interface SessionDataCallback {
    fun onSessionDataReceived(sessionTypeFlags: SessionTypeFlags, payload: SessionPayload)
    fun onSessionCompleted(sessionId: Int)
    fun listSessions(
        sessionType: SessionDataType,
        lastStoredSessionId: Int,
        latestSessionId: Int,
        availableSessionCount: Int
    ): List<SessionTypeFlags>

    fun onRawDataReceived(data: ByteArray)
    fun onSessionTypeRequested(sessionType: SessionDataType)
}
