/*
 * Adapts a storage port and a binary storage port to the storage service handler context, turning
 * port callbacks into the listener and success callbacks the context expects. A session read
 * starts with requestSessionData, which writes SACP 0 and sets a flag. The next properties
 * notification that carries a SACP value clears that flag and forwards its mapped index to the
 * listener. Each properties notification is compared with the last stored snapshot, so the active
 * session id is reported only when it changes. Write errors are only logged, so their success
 * callbacks never run on failure.
 */
package com.philips.cdp.ohc.condor.services.storage

import com.philips.cdp.ohc.connectivity.services.storage.StorageNotificationListener
import com.philips.cdp.ohc.connectivity.services.storage.StorageServiceHandlerContext
import logging.Logger

class CondorStorageServiceHandler(private val storagePort: StoragePort, private val storageBinaryPort: StorageBinaryPort) : StorageServiceHandlerContext() {

    // Latest session id reported by the device when no session is stored
    private val invalidSessionId = 0xFFFF
    /**
     * Set once the SACP write succeeds, so enableStorageNotifications forwards one SACP value per
     * write and ignores SACP values that arrive without a preceding write.
     */
    private var sacpWritten: Boolean = false
    /**
     * Last properties snapshot from the subscription, used to detect active session id changes;
     * null until the first notification arrives.
     */
    private var properties: StoragePortProperties? = null

    override fun requestSessionData(onSuccess: () -> Unit) {
        storagePort.writeSACP(0, {
            Logger.debug("BLE_CONDOR", "writeSacp() success")
            sacpWritten = true
            onSuccess()
        }, { Logger.error("BLE_CONDOR", "writeSacp() error : $it") })
    }

    override fun readLatestSessionIdAndSessionCount(onSuccess: (Int, Int) -> Unit) {
        Logger.debug("BLE_CONDOR", "readLatestSessionIdAndSessionCount()")
        storagePort.readProperties({ properties ->
            var sessionId = properties.latestID?.toInt() ?: return@readProperties
            var sessionCount = properties.sessionCount?.toInt() ?: 0

            Logger.debug("BLE_CONDOR", "onReadLatestSessionIdAndSessionCount actual ($sessionId, ${properties.sessionCount}):")
            // The sentinel 0xFFFF (65535) becomes id -1 with count 0, e.g. a reading of (65535, 7)
            // is passed on as (-1, 0).
            if (sessionId == invalidSessionId) {
                sessionId = -1
                sessionCount = 0
            }
            Logger.debug("BLE_CONDOR", "onReadLatestSessionIdAndSessionCount($sessionId, $sessionCount):")
            onSuccess(sessionId, sessionCount)
        }, {
            Logger.error("BLE_CONDOR", "readLatestSessionIdAndSessionCount() error: " + it.errorMessage)
        })
    }

    override fun enableStorageNotifications(storageNotificationListener: StorageNotificationListener) {
        Logger.debug("BLE_CONDOR", "enableStorageNotifications")
        storagePort.subscribeProperties({ properties ->
            if (properties.activeSessionId != this.properties?.activeSessionId) {
                properties.activeSessionId?.toInt()?.let {
                    Logger.debug("BLE_CONDOR", "onActiveSessionId(): $it")
                    storageNotificationListener.onActiveSessionId(it)
                }
            }

            properties.sacp?.toInt()?.let {
                if (sacpWritten) {
                    sacpWritten = false
                    Logger.debug("BLE_CONDOR", "onSacp(): $it")
                    // SACP values outside 0x80 to 0x83 have no index and are dropped, though the
                    // flag was already cleared; e.g. 0x82 is passed on as 2.
                    sacpIndexMap[it]?.let {
                        storageNotificationListener.onSacp(it)
                    }
                }
            }
            // Stored after the comparisons above, so the next notification is compared against
            // this one.
            this.properties = properties
        }, false)

        storageBinaryPort.subscribeSessionData({ data ->
            Logger.debug("BLE_CONDOR", "onSessionData()")
            storageNotificationListener.onSessionData(data.getData())
        })
    }

    /**
     * Releases both ports, which are the ones the subscriptions in enableStorageNotifications were
     * made on.
     */
    override fun release() {
        storagePort.release()
        storageBinaryPort.release()
    }

    override fun writeActiveSessionId(sessionId: Int, onSuccess: () -> Unit) {
        Logger.debug("BLE_CONDOR", "writeActiveSessionId():$sessionId")
        storagePort.writeActiveSessionId(sessionId, {
            Logger.debug("BLE_CONDOR", "writeSessionId() success")
            onSuccess()
        }, {
            Logger.error("BLE_CONDOR", "writeSessionId() error: $it")
        })
    }

    override fun writeSessionType(sessionType: Int, onSuccess: () -> Unit) {
        Logger.debug("BLE_CONDOR", "writeSessionType():$sessionType")
        storagePort.writeSessionType(sessionType, {
            Logger.debug("BLE_CONDOR", "writeSessionType() success")
            onSuccess()
        }, {
            Logger.error("BLE_CONDOR", "writeSessionType(): error: $it")
        })
    }

    /**
     * Unlike the write methods, a failure here is passed to the caller, as false.
     */
    override fun cancelSessionReadInProgress(onActionCompleted: (Boolean) -> Unit) {
        Logger.debug("BLE_CONDOR", "cancelSessionReadInProgress()")
        storagePort.cancelSessionRead({
            Logger.debug("BLE_CONDOR", "cancelSessionRead() success")
            onActionCompleted(true)
        }, {
            Logger.error("BLE_CONDOR", "cancelSessionRead() error : $it")
            onActionCompleted(false)
        })
    }

    companion object {
        // SACP values reported by the device mapped to the indices passed to the listener
        private val sacpIndexMap = hashMapOf(
            Pair(0x80, 0),
            Pair(0x81, 1),
            Pair(0x82, 2),
            Pair(0x83, 3)
        )
    }
}
