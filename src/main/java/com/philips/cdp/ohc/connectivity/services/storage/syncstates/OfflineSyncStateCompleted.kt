/*
 * Final state of the offline sync, in which every callback only logs. It starts no download,
 * returns no data provider and reports UNDEFINED as its type, so events that arrive after the sync
 * has finished cause no further reads.
 */
package com.philips.cdp.ohc.connectivity.services.storage.syncstates

import app.ble.DebugLog
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataCallback
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataType
import com.philips.cdp.ohc.connectivity.services.storage.SessionStorageServiceHandlerContext

class OfflineSyncStateCompleted(storageService: SessionStorageServiceHandlerContext) : OfflineSyncState(storageService) {
    override fun onEnterState() {
        DebugLog.info("BLE_CONNECTIVITY", "OfflineDataStateCompleted: enterState()")
    }

    override fun getDataProvider(): SessionDataCallback? {
        DebugLog.info("BLE_CONNECTIVITY", "OfflineDataStateCompleted: getOfflineSyncListener()")
        // With no provider, the other states' getDataProvider()?. pattern would send no
        // notifications.
        return null
    }

    override fun getSessionDataType(): SessionDataType{
        return SessionDataType.UNDEFINED
    }

    override fun onDownloadRetry() {
        DebugLog.info("BLE_CONNECTIVITY", "OfflineDataStateCompleted: onDataReadRetry()")
    }

    override fun onDataReadTimeout() {
        DebugLog.info("BLE_CONNECTIVITY", "OfflineDataStateCompleted: onDataReadTimeout()")
    }

    override fun onReadComplete() {
        DebugLog.info("BLE_CONNECTIVITY", "OfflineDataStateCompleted: onReadComplete()")
    }

    override fun onSacpDataReceived(accessStatus: Int) {
        DebugLog.info("BLE_CONNECTIVITY", "OfflineDataStateCompleted: onSessionAccessControlPointData()")
    }

    override fun onSessionData(data: ByteArray) {
        DebugLog.info("BLE_CONNECTIVITY", "OfflineDataStateCompleted: onSessionData()")
    }

    /**
     * The index is ignored, so no request is sent from this state.
     */
    override fun requestSessionAt(index: Int) {
        DebugLog.info("BLE_CONNECTIVITY", "OfflineDataStateCompleted: requestSessionAt($index)")
    }
}
