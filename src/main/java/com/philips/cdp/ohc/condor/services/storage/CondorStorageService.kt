/*
 * Adapts a storage port and a binary storage port to StorageService: requests write a SACP value,
 * session id or session type through storagePort, and answers arrive later as notifications wired
 * up in registerNotificationListener. The dataRequested flag links the two sides: a successful
 * SACP write or a change of active session id sets it, and the next SACP notification clears it
 * and is passed to the listener as a session type index. properties keeps the last notified values
 * so that only changes of active session id are reported. Session data bytes come from the binary
 * port, and close stops notifications on both ports.
 */
package com.philips.cdp.ohc.condor.services.storage

import app.ble.DebugLog
import com.philips.cdp.ohc.connectivity.services.storage.StorageNotificationListener
import com.philips.cdp.ohc.connectivity.services.storage.StorageService

class CondorStorageService(
    private val storagePort: StoragePort,
    private val storageBinaryPort: StorageBinaryPort
) : StorageService {

    /**
     * Null until the first change notification, so the first non-null activeSessionId always
     * counts as a change.
     */
    private var properties: StoragePortProperties? = null
    /**
     * Gates SACP notifications: only the first one after a request or an id change reaches the
     * listener.
     */
    private var dataRequested = false

    private val noSessionId = 0xFFFF

    companion object {
        /**
         * Maps SACP notification values to session type indexes, for example 0x82 (130) gives
         * onSacpStatus(2); any other value is dropped.
         */
        private val sessionTypeMap = hashMapOf(
            0x80 to 0,
            0x81 to 1,
            0x82 to 2,
            0x83 to 3,
        )
    }

    /**
     * Differs from requestSessionData only in writing SACP 1 instead of 0; on error nothing but a
     * log happens and onSuccess is never called.
     */
    override fun requestBulkSessionData(onSuccess: () -> Unit) {
        storagePort.writeSACP(1, onSuccess = {
            DebugLog.info("BLE_CONDOR", "writeSacp() success")
            // flag that we need to wait for sacp response
            dataRequested = true
            onSuccess()
        }, onError = { error ->
            DebugLog.error("BLE_CONDOR", "writeSacp() error : " + error)
        }
        )
    }

    override fun readLatestSessionIdAndSessionCount(onSuccess: (latestID: Int, sessionCount: Int) -> Unit) {
        DebugLog.info("BLE_CONDOR", "readLatestSessionIdAndSessionCount()")
        // If latestID is null, or the read fails, onSuccess is never called.
        storagePort.readProperties(
            onSuccess = { props ->
                props.latestID?.let {
                    // An ID of 0xFFFF means there is no session assigned.
                    val latestID = it.toInt()
                    DebugLog.info(
                        "BLE_CONDOR",
                        "onReadLatestSessionIdAndSessionCount actual ($latestID, ${props.sessionCount}):"
                    )
                    // Example: latestID 0xFFFF with count 5 gives (-1, 0); latestID 3 with a null
                    // count gives (3, 0).
                    val (actualLatestID, sessionCount) = if (latestID == noSessionId) {
                        -1 to 0
                    } else {
                        latestID to (props.sessionCount?.toInt() ?: 0)
                    }
                    DebugLog.info(
                        "BLE_CONDOR",
                        "onReadLatestSessionIdAndSessionCount($actualLatestID, $sessionCount):"
                    )
                    onSuccess(actualLatestID, sessionCount)
                }
            },
            onError = { error ->
                DebugLog.error("BLE_CONDOR", "readLatestSessionIdAndSessionCount() error: ${error.errorMessage}")
            }
        )
    }

    override fun registerNotificationListener(storageNotificationListener: StorageNotificationListener) {
        DebugLog.info("BLE_CONDOR", "enableStorageNotifications")
        storagePort.enableNotifications(
            onChange = { props ->
                if (props.activeSessionId != properties?.activeSessionId) {
                    // A change to a null id reports nothing, but properties is still updated
                    // below, so a later return to an id counts as a change again.
                    props.activeSessionId?.toInt()?.let { id ->
                        dataRequested = true
                        DebugLog.info("BLE_CONDOR", "onActiveSessionId(): $id")
                        storageNotificationListener.onActiveSessionId(id)
                    }
                }
                props.sacp?.toInt()?.let { sacp ->
                    DebugLog.info("BLE_CONDOR", "onSacp(): $sacp, dataRequested:${dataRequested}")
                    // Clearing the flag here means repeated SACP values are ignored until another
                    // request or id change sets it again.
                    if (dataRequested) {
                        dataRequested = false
                        // An unmapped value still clears dataRequested, so the pending request
                        // ends without any listener call.
                        sessionTypeMap[sacp]?.let { session ->
                            storageNotificationListener.onSacpStatus(session)
                        }
                    }
                }
                properties = props
            },
            readImmediately = false
        )

        // Session data is forwarded on every binary notification, regardless of dataRequested.
        storageBinaryPort.enableNotifications(onChange = { result ->
            DebugLog.info("BLE_CONDOR", "onSessionData()")
            storageNotificationListener.onSessionData(result.data)
        })
    }

    fun close() {
        storagePort.disableNotifications()
        storageBinaryPort.disableNotifications()
    }

    /**
     * On failure only a log is written; the caller's onSuccess is not called.
     */
    override fun writeActiveSessionId(id: Int, onSuccess: () -> Unit) {
        DebugLog.info("BLE_CONDOR", "writeActiveSessionId():" + id)
        storagePort.writeActiveSessionId(id,
            onSuccess = {
                DebugLog.info("BLE_CONDOR", "writeSessionId() success")
                onSuccess()
            },
            onError = { error ->
                DebugLog.error("BLE_CONDOR", "writeSessionId() error: ${error}")
            }
        )
    }

    /**
     * Sets dataRequested only after the write succeeds, so a failed write leaves SACP
     * notifications unforwarded.
     */
    override fun requestSessionData(onSuccess: () -> Unit) {
        storagePort.writeSACP(0, onSuccess = {
            DebugLog.info("BLE_CONDOR", "writeSacp() success")
            // flag that we need to wait for sacp response
            dataRequested = true
            onSuccess()
        }, onError = { error ->
            DebugLog.error(
                "BLE_CONDOR",
                "writeSacp() error : " + error
            )
        }
        )
    }

    override fun writeSessionType(id: Int, onSuccess: () -> Unit) {
        DebugLog.info("BLE_CONDOR", "writeSessionType():" + id)
        storagePort.writeSessionType(id,
            onSuccess = {
                DebugLog.info("BLE_CONDOR", "writeSessionType() success")
                onSuccess()
            }, onError = { error ->
                DebugLog.error(
                    "BLE_CONDOR",
                    "writeSessionType(): error: ${error}"
                )
            })
    }

    /**
     * Unlike the other requests, failure is also reported, through onActionCompleted(false).
     */
    override fun cancelSessionReadInProgress(onActionCompleted: (Boolean) -> Unit) {
        DebugLog.info("BLE_CONDOR", "cancelSessionReadInProgress()")
        storagePort.cancelSessionRead(
            onSuccess = {
                DebugLog.info("BLE_CONDOR", "cancelSessionRead() success")
                onActionCompleted(true)
            }, onError = { error ->
                DebugLog.error("BLE_CONDOR", "cancelSessionRead() error : " + error)
                onActionCompleted(false)
            })
    }
}
