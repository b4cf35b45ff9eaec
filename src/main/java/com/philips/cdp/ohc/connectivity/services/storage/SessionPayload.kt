/*
 * Holds one session's optional byte arrays (raw data, chunk, calibration, header) and four mutable
 * pending lists, each mirrored by a read-only current view.
 */
package com.philips.cdp.ohc.connectivity.services.storage

class SessionPayload {
    var rawSessionData: ByteArray? = null
    var sessionChunk: ByteArray? = null
    var calibrationData: ByteArray? = null
    var headerData : ByteArray?= null

    val pendingChunks: ArrayList<ByteArray> = arrayListOf()
    val pendingBlobs: ArrayList<ByteArray> = arrayListOf()
    val pendingSessions: ArrayList<SessionDataType> = arrayListOf()
    val pendingEvents: ArrayList<SessionDataType> = arrayListOf()

    /**
     * The private setters are never called in this class, so each current view stays the same list
     * object as its pending list and shows every later add.
     */
    var currentChunks: List<ByteArray> = pendingChunks
        private set
    var currentBlobs: List<ByteArray> = pendingBlobs
        private set
    var currentSessions: List<SessionDataType> = pendingSessions
        private set
    var currentEvents: List<SessionDataType> = pendingEvents
        private set
}
