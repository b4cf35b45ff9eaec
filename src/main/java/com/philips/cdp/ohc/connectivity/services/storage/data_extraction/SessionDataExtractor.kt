/*
 * Downloads the stored sessions of one extraction type. The storage service is driven through a
 * chain of callbacks: select the session type, read the session counts, then send the request for
 * the first session. onActiveSessionId2 and onDataReceived2 record the active id and buffer
 * chunks, and each rearms a 5-second timeout. onSacp2 hands the buffer to the offline sync
 * listener when status is 0. The type completes when the newest session id is handled, when the
 * count is zero, or when a timeout finds no retry left. A cancel flag stops later steps in the
 * chain and makes the next status just complete the type.
 */
package com.philips.cdp.ohc.connectivity.services.storage.data_extraction

import android.os.Handler
import android.os.Looper
import app.ble.DebugLog
import ble.toDataExtractionType
import ble.toSessionDataType
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataType

class SessionDataExtractor(private val storageService: DataExtractionServiceHandlerContext) {

    // Internal state
    private var downloadCancelled = false

    /**
     * Set by onActiveSessionId2 and compared with latestSessionId in onSacp2 to detect the final
     * session.
     */
    private var currentActiveSessionId: Int? = null
    private var currentSessionDataType: SessionDataType? = null

    private val receivedChunks = ArrayList<ByteArray>()

    /**
     * Newest session id from the count read. It stays -1 until a count above zero is read.
     */
    private var latestSessionId: Int = -1

    /**
     * Allows one resend per type on timeout. resetState sets it back to true.
     */
    private var retryAllowed = true

    private fun cancelSessionRead() {
        storageService.checkStorageStatus({
            DebugLog.info("BLE_DATA_EXTRACTION", "cancelDownload() success: " +
                    "Thread: ${Thread.currentThread().name}")
        })
    }

    //    ---------- SACP ------------
    private val mainHandler = Handler(Looper.getMainLooper())
    private val sacpTimeoutRunnable = Runnable {
        DebugLog.info("BLE_DATA_EXTRACTION", "sacpTimeoutRunnable()  Thread: ${Thread.currentThread().name}")
        // The active session is requested once more before the download of this type is given up
        if (retryAllowed && currentActiveSessionId != null) {
            DebugLog.info("BLE_DATA_EXTRACTION", "sacpTimeoutRunnable()  Retry for $currentSessionDataType : $currentActiveSessionId")
            writeActiveSessionIdRequestData(currentActiveSessionId!!)
            retryAllowed = false
            // Rearmed, so a second 5-second silence completes the type instead of retrying.
            scheduleSacpTimeout()
        } else {
            cancelSessionRead()
            storageService.onDownloadComplete(currentSessionDataType?.toDataExtractionType()!!)
        }
    }

    private fun cancelSacpTimeout() {
        mainHandler.removeCallbacks(sacpTimeoutRunnable)
    }

    private fun resetState() {
        currentActiveSessionId = null
        receivedChunks.clear()
        currentSessionDataType = null
        retryAllowed = true
        cancelSacpTimeout()
    }

    private fun scheduleSacpTimeout() {
        cancelSacpTimeout()
        // The delay is in milliseconds. Removing first keeps at most one timeout pending.
        mainHandler.postDelayed(sacpTimeoutRunnable, 5000)
    }

    /**
     * Each step of the async chain runs through this, so a cancel between replies stops later
     * requests.
     */
    private fun runUnlessCancelled(action: () -> Unit) {
        if (!downloadCancelled) action()
    }

    /**
     * Shared by the first request and the timeout retry: deleteSession is sent, and on success
     * clearAllSessions follows unless cancelled.
     */
    private fun writeActiveSessionIdRequestData(sessionId: Int) {
        storageService.deleteSession(sessionId, onSuccess = {
            runUnlessCancelled {
                storageService.clearAllSessions(onSuccess = {

                })
            }
        })
    }

    fun cancelDownload() {
        // This flag is read by runUnlessCancelled and by onSacp2, which then completes the current
        // type.
        downloadCancelled = true
        cancelSessionRead()
        cancelSacpTimeout()
    }

    fun download(dataExtractionType: DataExtractionType) {
        // Clears chunks, ids, the retry flag and any pending timeout left from a previous type.
        resetState()
        downloadCancelled = false
        DebugLog.info("BLE_DATA_EXTRACTION", "requestBulkSessionDataOf() : ${dataExtractionType.name}")
        val sessionDataType = dataExtractionType.toSessionDataType()
        currentSessionDataType = sessionDataType
        // STEP 1: Select Session
        storageService.selectSession(sessionDataType!!.id, onSuccess = {
            runUnlessCancelled {
                // STEP 2: Read Session Counts
                storageService.readSessionCounts { latestSessionId, sessionCount ->
                    if (sessionCount > 0) {
                        runUnlessCancelled {
                            // Sessions are counted back from the newest. For example, latest 12
                            // with count 3 gives start 10.
                            val startIndex = latestSessionId - (sessionCount - 1)
                            DebugLog.info(
                                "BLE_DATA_EXTRACTION",
                                "readLatestSessionIdAndSessionCount(): latestSessionId: $latestSessionId, count: $sessionCount, startIndex: $startIndex"
                            )
                            this.latestSessionId = latestSessionId
                            // STEP 3: Write Session ID Request Data
                            writeActiveSessionIdRequestData(startIndex)
                        }
                    } else {
                        // With no stored sessions, the type is reported empty and completed at
                        // once.
                        storageService.getOfflineSyncListener()?.onNoDataAvailable(currentSessionDataType!!.toDataExtractionType())
                        storageService.onDownloadComplete(currentSessionDataType!!.toDataExtractionType())
                    }
                }
            }
        })
    }

    fun onActiveSessionId2(activeSessionId: Int) {
        DebugLog.info("BLE_DATA_EXTRACTION", "onActiveSessionId(): $activeSessionId")
        currentActiveSessionId = activeSessionId
        // Arms the timeout, so silence for 5 seconds triggers a retry or gives up.
        scheduleSacpTimeout()
    }

    fun onDataReceived2(chunk: ByteArray) {
        DebugLog.info("BLE_DATA_EXTRACTION", "onDataReceived(): ${chunk.size}")
        receivedChunks.add(chunk)
        // Each chunk pushes the timeout back, so a download only times out after 5 seconds with no
        // chunk.
        scheduleSacpTimeout()
    }

    fun onSacp2(status: Int) {
        DebugLog.info(
            "BLE_DATA_EXTRACTION",
            "onSacp(): $status, downloadCancelled: $downloadCancelled, currentActiveSessionId: $currentActiveSessionId, currentSessionDataType: $currentSessionDataType"
        )
        // Once cancelled, the first status completes the current type and the chunks are not delivered.
        if (downloadCancelled) {
            currentSessionDataType?.let { storageService.onDownloadComplete(it.toDataExtractionType()) }
            resetState()
            return
        } else if (status == 0 && currentActiveSessionId != null && currentSessionDataType != null) {
            storageService.getOfflineSyncListener()?.onSessionDataReceived(
                currentActiveSessionId!!,
                currentSessionDataType!!.toDataExtractionType(),
                ArrayList(receivedChunks)
            )
            // Cleared after the copy is handed over, so the next session starts with an empty
            // buffer.
            receivedChunks.clear()
        } else {
            DebugLog.info("BLE_DATA_EXTRACTION", "Skip onSacp status $status")
        }

        // Runs for any status. Handling 12 out of 10..12 completes the type. For earlier ids, the
        // timeout from the last chunk stays armed until the next id arrives.
        if (currentActiveSessionId == latestSessionId) {
            storageService.onDownloadComplete(currentSessionDataType!!.toDataExtractionType())
            cancelSacpTimeout()
        }
    }

}
