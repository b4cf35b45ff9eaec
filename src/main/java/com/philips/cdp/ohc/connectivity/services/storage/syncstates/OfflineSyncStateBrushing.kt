/*
 * Downloads the stored brushing sessions one session at a time. On entering, it selects the
 * routine-session type, reads the session counts and passes them to onSessionListReceived. For
 * each index, requestSessionAt creates a fresh payload and a queue of every SessionDataType, and
 * sends the session request; downloadNextSessionType then selects, one at a time, each queued type
 * that the session contains and starts a timeout for it. Incoming bytes are stored in a payload
 * field chosen by sessionType, and a status of 0 or 1 or a timeout moves on to the next type; once
 * the queue is empty the payload goes to the listener and onNextDowload runs. Every asynchronous
 * callback checks isPauseDownload again, so a pause breaks the chain at the next step.
 */
package com.philips.cdp.ohc.connectivity.services.storage.syncstates

import app.ble.DebugLog
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataCallback
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataType
import com.philips.cdp.ohc.connectivity.services.storage.SessionPayload
import com.philips.cdp.ohc.connectivity.services.storage.SessionStorageServiceHandlerContext
import java.util.LinkedList
import java.util.Queue

class OfflineSyncStateBrushing(
    storageService: SessionStorageServiceHandlerContext,
    private val onNextState: () -> Unit
) : OfflineSyncState(storageService) {

    /**
     * Type being downloaded for the current session; it decides where onSessionTypeData stores
     * bytes and what writeSessionType selects. It is null until sessionTypeSelector picks a type,
     * and it keeps its last value when the queue runs out.
     */
    private var sessionType: SessionDataType? = null
    /**
     * Payload for the session at currentSessionIndex; requestSessionAt replaces it for every
     * session, so data from different sessions never share one payload.
     */
    private var idwTempDataPayload: SessionPayload? = null
    /**
     * Types still to try for the current session, in SessionDataType declaration order; null
     * before the first requestSessionAt, and downloadNextSessionType returns early in that case.
     */
    private var sessionDownloadQueue: Queue<SessionDataType>? = null

    /**
     * ACC_GYRO and PRESSURE append chunks to lists, so a retried select would otherwise add a
     * second copy of the chunks already received; single-value types need no flush because their
     * fields are overwritten.
     */
    private fun flushSecondaryDataBuffers() {
        when (sessionType) {
            SessionDataType.ACC_GYRO -> idwTempDataPayload?.pendingChunks?.clear()
            SessionDataType.PRESSURE -> idwTempDataPayload?.pendingBlobs?.clear()
            else -> {}
        }
    }

    /**
     * For a single-value type a later chunk replaces an earlier one; for a multi-part type each
     * chunk is appended. If no payload exists yet, the safe calls drop the data silently.
     */
    private fun onSessionTypeData(data: ByteArray) {
        when (sessionType) {
            SessionDataType.ROUTINE_SESSION -> idwTempDataPayload?.rawSessionData = data
            SessionDataType.BRUSH_ID -> idwTempDataPayload?.calibrationData = data
            SessionDataType.BRUSH_HEAD_REPLACEMENT_DATA -> idwTempDataPayload?.sessionChunk = data
            SessionDataType.ACC_GYRO -> idwTempDataPayload?.pendingChunks?.add(data)
            SessionDataType.PRESSURE -> idwTempDataPayload?.pendingBlobs?.add(data)
            SessionDataType.SESSION_SUMMARY -> idwTempDataPayload?.headerData = data
            else -> DebugLog.error("BLE_CONNECTIVITY", "Undefined session type set!")
        }
    }

    override fun getDataProvider(): SessionDataCallback? = storageService.offlineSyncListener

    override fun getSessionDataType(): SessionDataType = SessionDataType.ROUTINE_SESSION

    override fun onEnterState() {
        DebugLog.info("BLE_CONNECTIVITY", "-------- downloading brushing sessions ----------")
        readAvailableSessions()
    }

    /**
     * Returns early on pause, and each callback below checks the flag again because a pause can be
     * set while the write or the read is still in flight.
     */
    private fun readAvailableSessions() {
        if(isPauseDownload) {
            return
        }
        val sessionTypeByte = SessionDataType.ROUTINE_SESSION.id
        storageService.selectSession(sessionTypeByte) {
            DebugLog.info("BLE_CONNECTIVITY", "Session Type written:: ROUTINE_SESSION")
            DebugLog.info("BLE_CONNECTIVITY", "readLatestSessionId() readyToDownload: " + !isPauseDownload)
            if(!isPauseDownload) {
                storageService.readSessionCounts { totalCount, entryCount ->
                    if(!isPauseDownload) {
                        onSessionListReceived(totalCount, entryCount)
                    }
                }
            }
        }
    }

    override fun resumeDownload() {
        super.resumeDownload()
        DebugLog.info("BLE_OFFLINE_SYNC", "-------- resuming download --------")
        // An index of -1 means no session has been requested yet, so the count read starts over;
        // otherwise the interrupted type of the current session is selected again with a fresh
        // retry count.
        if (currentSessionIndex == -1) {
            readAvailableSessions()
        } else {
            resetRetryCount()
            writeSessionType()
        }
    }

    /**
     * Drops queued types that the session lacks until it finds one it has. Example: for a session
     * that holds only BRUSH_ID, ROUTINE_SESSION is polled and dropped, then BRUSH_ID is selected
     * and true is returned. If the session detail is null, hasSessionType never yields true, so
     * the whole queue drains and the result is false.
     */
    private fun sessionTypeSelector(): Boolean {
        var selected = false
        while (!selected) {
            val downloadingSession = getCurrentSessionDetail()
            val typeArr = sessionDownloadQueue!!
            val type = typeArr.poll() ?: break
            DebugLog.info("BLE_CONNECTIVITY","setNextSessionType for index:" + downloadingSession?.sessionId)
            DebugLog.info("BLE_CONNECTIVITY","setNextSessionType for index type:" + downloadingSession?.sessionTypeMask)
            if (downloadingSession?.hasSessionType(type) == true) {
                sessionType = type
                selected = true
                DebugLog.info("BLE_CONNECTIVITY", "setNextSessionType: type = " + type.name)
            }
        }
        DebugLog.info("BLE_CONNECTIVITY","setNextSessionType:" + selected)
        return selected
    }

    /**
     * The buffers are flushed before the select so that a retried multi-part type starts empty;
     * the timeout starts only after the device confirms the selection.
     */
    private fun writeSessionType() {
        if(sessionType == null || isPauseDownload) {
            DebugLog.info("BLE_OFFLINE_SYNC", "writeSessionType:: session type=" + sessionType + "  and pause=" + isPauseDownload)
            return
        }
        DebugLog.info("BLE_OFFLINE_SYNC", "downloading: " + sessionType!!.name)
        flushSecondaryDataBuffers()
        storageService.selectSession(sessionType!!.id) {
            DebugLog.info("BLE_CONNECTIVITY", "requestSessionDataOf() readyToDownload: " + !isPauseDownload)
            if(!isPauseDownload) {
                startSessionTimeout()
            }
        }
    }

    /**
     * A retry selects the same sessionType again without polling the queue.
     */
    override fun onDownloadRetry() {
        val id = getDownloadIndices()!![currentSessionIndex].sessionId
        DebugLog.info("BLE_OFFLINE_SYNC", "retry download of id =" + id + " type=" + (sessionType?.name))
        writeSessionType()
    }

    override fun onDataReadTimeout() {
        val id = getDownloadIndices()!![currentSessionIndex].sessionId
        DebugLog.info("BLE_OFFLINE_SYNC", "timeout download of id =" + id + " type=" + sessionType?.name)
        // The timed-out type is recorded in pendingEvents and skipped, so one missing type does
        // not stop the remaining types of the session.
        sessionType?.let { idwTempDataPayload?.pendingEvents?.add(it) }
        downloadNextSessionType()
    }

    // Downloads the next session type present in the current session, or hands the
    // collected payload to the listener and moves on once no type is left.
    private fun downloadNextSessionType() {
        if(sessionDownloadQueue == null) return
        if (sessionTypeSelector()) {
            // reset retry count for next sets of the current index session download
            resetRetryCount()
            writeSessionType()
        } else {
            val session = this.getCurrentSessionDetail()
            // The payload is handed over only when both the session detail and the payload exist,
            // but onNextDowload runs in either case.
            if (session != null && idwTempDataPayload != null) {
                getDataProvider()?.onSessionDataReceived(session, idwTempDataPayload!!)
            }
            onNextDowload()
        }
    }

    override fun onReadComplete() {
        DebugLog.info("BLE_OFFLINE_SYNC", "----- brushing session download complete------")
        getDataProvider()?.onSessionTypeRequested(getSessionDataType())
        onNextState()
    }

    override fun onSacpDataReceived(accessStatus: Int) {
        super.onSacpDataReceived(accessStatus)
        if(!isPauseDownload) {
            DebugLog.info(
                "BLE_OFFLINE_SYNC",
                "read complete " + sessionType?.name + " success=" + (accessStatus == 0)
            )
            // Status 0 finishes the type normally; status 1 also finishes it but records the type
            // in pendingSessions. Any other status does nothing here.
            if (accessStatus == 0 || accessStatus == 1) {
                DebugLog.info(
                    "BLE_CONNECTIVITY",
                    "OfflineDataStateBrushing: onSessionAccessControlPointData"
                )
                if (accessStatus == 1) {
                    sessionType?.let {
                        idwTempDataPayload?.pendingSessions?.add(
                            it
                        )
                    }
                }
                downloadNextSessionType()
            }
        } else {
            DebugLog.info("BLE_OFFLINE_SYNC", "onSessionAccessControlPointData() sync is paused")
        }
    }

    override fun onSessionData(data: ByteArray) {
        onSessionTypeData(data)
    }

    /**
     * The payload and the queue are set before the request so that its callback finds them ready;
     * every entry, UNDEFINED included, is queued, and the selector filters the types per session.
     */
    override fun requestSessionAt(index: Int) {
        idwTempDataPayload = SessionPayload()
        currentSessionIndex = index
        sessionDownloadQueue = LinkedList()
        val sessionTypeArr = SessionDataType.entries;
        sessionDownloadQueue!!.addAll(sessionTypeArr)
        val id = getDownloadIndices()!![currentSessionIndex].sessionId
        DebugLog.info("BLE_OFFLINE_SYNC", "downloading session--->: $id")
        sendSessionRequest(id) { downloadNextSessionType() }
    }
}
