/*
 * Downloads the gyro compensation data, one session per index. The first entry selects
 * GYRO_COMPENSATION_DATA, reads the session counts and passes them to onSessionListReceived, then
 * clears writeSession so that later resumes skip that read. Each index is requested by
 * sendSessionRequest and then startSessionTimeout, and the raw bytes are forwarded straight to the
 * listener rather than collected into a payload. A status of 0 or 1 and a timeout both reset the
 * retries and call onNextDowload, while a retry requests the same index again.
 */
package com.philips.cdp.ohc.connectivity.services.storage.syncstates

import app.ble.DebugLog
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataCallback
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataType
import com.philips.cdp.ohc.connectivity.services.storage.SessionStorageServiceHandlerContext

class OfflineSyncStateGyro(
    storageService: SessionStorageServiceHandlerContext,
    private val onNextState: (Boolean) -> Unit
) : OfflineSyncState(storageService) {

    // Whether the session type still has to be selected and the session list read
    private var writeSession = true
    /**
     * Holds the last chunk received; each new chunk overwrites it.
     */
    private var sessionData: ByteArray? = null

    override fun getDataProvider(): SessionDataCallback? = storageService.offlineSyncListener

    override fun getSessionDataType(): SessionDataType = SessionDataType.GYRO_COMPENSATION_DATA

    override fun onEnterState() {
        DebugLog.info("BLE_OFFLINE_SYNC", "------downloading gyro data-----")
        writeSessionType(writeSession)
    }

    /**
     * The parameter shadows the field: false means the session list is already known, so the
     * download continues directly at currentSessionIndex.
     */
    private fun writeSessionType(writeSession: Boolean) {
        if(isPauseDownload) {
            DebugLog.info("BLE_CONNECTIVITY", "writeSessionType() readyToDownload: false")
            return
        }
        DebugLog.verbose("BLE_OFFLINE_SYNC", "writeSessionType GYRO $writeSession")
        if(!writeSession) {
            requestSessionAt(currentSessionIndex)
            return
        }
        storageService.selectSession(SessionDataType.GYRO_COMPENSATION_DATA.id) {
            DebugLog.verbose("BLE_CONNECTIVITY", "Session Type written:: GYRO_COMPENSATION_DATA")
            if(!isPauseDownload) {
                storageService.readSessionCounts { t, e ->
                    this.writeSession = false
                    onSessionListReceived(t, e)
                }
            } else {
                DebugLog.info("BLE_CONNECTIVITY", "writeSessionType() readyToDownload: false")
            }
        }
    }

    /**
     * Resume selects the gyro type first; with writeSession true, writeSessionType then selects it
     * again and reads the counts, and with false it requests the current index again.
     */
    override fun resumeDownload() {
        super.resumeDownload()
        DebugLog.info("BLE_OFFLINE_SYNC", "------- resuming gyro data read -----")
        storageService.selectSession(SessionDataType.GYRO_COMPENSATION_DATA.id) {
            writeSessionType(this.writeSession)
        }
    }

    override fun onDownloadRetry() {
        DebugLog.info("BLE_OFFLINE_SYNC", "gyro session download retry for " + getDownloadIndices()!![currentSessionIndex].sessionId)
        requestSessionAt(currentSessionIndex)
    }

    /**
     * Unlike the brushing state, a timeout records nothing and simply moves on to the next
     * session.
     */
    override fun onDataReadTimeout() {
        DebugLog.info("BLE_OFFLINE_SYNC", "gyro session download timeout for " + getDownloadIndices()!![currentSessionIndex].sessionId)
        resetRetryCount()
        onNextDowload()
    }

    override fun onReadComplete() {
        DebugLog.info("BLE_OFFLINE_SYNC", "------- gyro data read finished -----")
        getDataProvider()?.onSessionTypeRequested(getSessionDataType())
        // Passes the pause flag on, so the caller learns whether the read ended during a pause.
        onNextState(isPauseDownload)
    }

    override fun onSacpDataReceived(accessStatus: Int) {
        super.onSacpDataReceived(accessStatus)
        if(!isPauseDownload) {
            // Any other status is left without a further step here.
            if (accessStatus == 0 || accessStatus == 1) {
                resetRetryCount()
                onNextDowload()
            }
        } else {
            DebugLog.info("BLE_OFFLINE_SYNC", "onSessionAccessControlPointData() sync is paused")
        }
    }

    override fun onSessionData(data: ByteArray) {
        sessionData = data
        getDataProvider()?.onRawDataReceived(data)
    }

    override fun requestSessionAt(index: Int) {
        // The index is stored even when paused, so a later writeSessionType(false) asks for the
        // same session again.
        currentSessionIndex = index
        DebugLog.verbose("BLE_CONNECTIVITY", "setCurrentDownloadIndex:" + currentSessionIndex)
        if(!isPauseDownload) {
            val id = getDownloadIndices()!![currentSessionIndex].sessionId
            DebugLog.info("BLE_OFFLINE_SYNC", "downloading gyro session = $id")
            sendSessionRequest(id) { startSessionTimeout() }
        } else {
            DebugLog.info("BLE_OFFLINE_SYNC", "requestSessionDataOf() readyToDownload: false")
        }
    }

}
