/*
 * Handles one GATT service on a connected peripheral: it reads session counters, writes control
 * bytes to select and fetch sessions, and passes incoming notifications on to a single
 * StorageNotificationListener. The serviceDescription maps each characteristic UUID to a
 * ChangeConsumer; three of those discard changes, and the other three parse or forward data to the
 * listener. Every read and write runs inside runAsync and reports back through a callback, and all
 * but the cancel write call back only on success, logging and swallowing exceptions otherwise.
 * Notifications that arrive while storageListener is null are dropped, so the listener has to be
 * registered before session data is requested.
 */
package com.philips.cdp.ohc.cbt.services.storage

import app.ble.gatt.Uuid
import com.philips.cdp.ohc.cbt.services.CBTServiceHandler
import com.philips.cdp.ohc.connectivity.services.storage.StorageNotificationListener
import com.philips.cdp.ohc.connectivity.services.storage.StorageService
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.services.handlers.common.description.CharacteristicDescription
import description.ChangeConsumer
import description.ServiceDescription
import zalvoria.ble.readInteger
import zalvoria.ble.readShort
import util.ByteConverter
import app.ble.DebugLog

class CBTStorageService(peripheral: Peripheral) : CBTServiceHandler(peripheral), StorageService {

    override val logTag: String
        get() = "CBTStorageServiceHandler"
    /**
     * Set only by registerNotificationListener; every change consumer reads it with a safe call,
     * so changes arriving before registration are ignored.
     */
    private var storageListener: StorageNotificationListener? = null

    /**
     * This is a getter, so a new ServiceDescription is built on each access; the read and write
     * methods below only take its uuid, which is always serviceUuid. Changes on sessionDataUuid go
     * to onSacpChanged, while changes on notificationUuid go to onSessionDataChanged.
     */
    override val serviceDescription get() = ServiceDescription(
        serviceUuid,
        setOf(
            CharacteristicDescription(latestSessionIdUuid, false, emptySet(), ignoreLatestSessionIdChange()),
            CharacteristicDescription(sessionTypeUuid, false, emptySet(), ignoreSessionTypeChange()),
            CharacteristicDescription(activeSessionIdUuid, false, emptySet(), onActiveSessionIdChanged()),
            CharacteristicDescription(sessionDataUuid, false, emptySet(), onSacpChanged()),
            CharacteristicDescription(sessionCountUuid, false, emptySet(), ignoreSessionCountChange()),
            CharacteristicDescription(notificationUuid, true, emptySet(), onSessionDataChanged())
        )
    )

    /**
     * These consumers accept changes on their characteristics and do nothing; the latest session
     * id and the session count are read on demand instead.
     */
    private fun ignoreLatestSessionIdChange() = ChangeConsumer { _, _, _ ->}
    private fun ignoreSessionTypeChange() = ChangeConsumer { _, _, _ ->}
    private fun ignoreSessionCountChange() = ChangeConsumer { _, _, _ ->}

    private fun onActiveSessionIdChanged() = ChangeConsumer { _, _, data ->
        DebugLog.verbose("BLE_CBT", "$logTag : changeConsumer: onActiveSessionId()")
        // When readInteger yields null the whole block is skipped, so neither the second log nor
        // the listener call happens.
        data.readInteger(18)?.run {
            val activeSessionId = toInt()
            DebugLog.verbose("BLE_CBT", "$logTag : changeConsumer: onActiveSessionId() data: $activeSessionId")
            storageListener?.onActiveSessionId(activeSessionId)
        }
    }

    /**
     * Parses the value reported on sessionDataUuid, the same characteristic that the control
     * writes below target, and passes it to onSacpStatus as an Int.
     */
    private fun onSacpChanged() = ChangeConsumer { _, _, data ->
        DebugLog.verbose("BLE_CBT", "$logTag : changeConsumer: onSacp()")
        data.readInteger(17)?.run {
            val sacpStatus = toInt()
            DebugLog.verbose("BLE_CBT", "$logTag : changeConsumer: onSacp() data: $sacpStatus")
            storageListener?.onSacpStatus(sacpStatus)
        }
    }

    /**
     * Passes the raw bytes from notificationUuid to the listener unparsed; any decoding is left to
     * onSessionData.
     */
    private fun onSessionDataChanged() = ChangeConsumer { _, _, data ->
        DebugLog.verbose("BLE_CBT", "$logTag : changeConsumer: onSessionData()")
        storageListener?.onSessionData(data)
    }

    /**
     * The session count read starts only inside the latest-id callback, so the two reads run one
     * after the other. If either read throws or yields null, onSuccess is never called and the
     * caller gets no signal.
     */
    override fun readLatestSessionIdAndSessionCount(onSuccess: (Int, Int) -> Unit) {
        readLatestSessionId { id ->
            readAvailableSessionCount { sessionCount ->
                onSuccess(id, sessionCount)
            }
        }
    }

    private fun readAvailableSessionCount(onSessionCount: (Int)->Unit) {
        runAsync {
            try {
                readCharacteristic(serviceDescription.uuid, sessionCountUuid).run {
                    // A null value skips onSessionCount. The toShort().toInt() step keeps 16 bits
                    // and sign-extends them, so a raw 0xFFFF becomes -1 and any value above 32767
                    // comes out negative.
                    val sessionCount = readShort()
                    if (sessionCount != null) {
                        DebugLog.verbose("BLE_CBT", "$logTag : readSessionCount: onRead : count : " + sessionCount.toShort().toInt())
                        onSessionCount(sessionCount.toShort().toInt())
                    }
                }
            } catch (e: Exception) {
                DebugLog.e("BLE_CBT", "readCharacteristicIO UUID: $sessionCountUuid error=${e.message}")
                DebugLog.e("BLE_CBT", "$logTag : readSessionCount: error: ${e.message ?: ""}")
            }
        }

    }

    private fun readLatestSessionId(onLatestSessionId: (Int)-> Unit) {
        runAsync {
            try {
                readCharacteristic(serviceDescription.uuid, latestSessionIdUuid).run {
                    // The same null and sign handling applies as for the session count read: a
                    // null value skips the callback, and 16-bit values are sign-extended to Int.
                    val sessionId = readShort()
                    if (sessionId != null) {
                        DebugLog.verbose("BLE_CBT", "$logTag : readLatestSessionId: onRead ${sessionId.toShort().toInt()}")
                        onLatestSessionId(sessionId.toShort().toInt())
                    }
                }
            } catch (e: Exception) {
                DebugLog.e("BLE_CBT", "readCharacteristicIO UUID: $latestSessionIdUuid error=${e.message}")
                DebugLog.e("BLE_CBT", "$logTag : readLatestSessionId: error: ${e.message ?: ""}")
            }
        }
    }

    /**
     * Writes a single control byte to sessionDataUuid. The three control methods differ only in
     * that byte: 0 for requestSessionData, 1 here and 2 for cancelSessionReadInProgress. onSuccess
     * means the acknowledged write completed, not that any session data has arrived; the data
     * comes later through the change consumers.
     */
    override fun requestBulkSessionData(onSuccess: () -> Unit) {
        val readBulkSessionsValue = byteArrayOf(1)
        val writeType = Characteristic.WriteType.WithResponse
        runAsync {
            try {
                writeCharacteristic(serviceDescription.uuid, sessionDataUuid, readBulkSessionsValue, writeType, true, true)
                DebugLog.verbose("BLE_CBT", "$logTag : writeSacpToReadBulkSessions: successful")
                onSuccess()
            } catch (e: Exception) {
                DebugLog.e("BLE_CBT", "writeCharacteristicIO error=${e.message}")
                DebugLog.e("BLE_CBT", "$logTag : writeSacpToReadBulkSessions: error: ${e.message ?: ""}")
            }
        }
    }

    /**
     * Unlike the other writes, this method reports the outcome both ways: true after the write
     * returns and false after any exception.
     */
    override fun cancelSessionReadInProgress(onActionCompleted: (Boolean) -> Unit) {
        val cancelReadValue = byteArrayOf(2)
        val writeType = Characteristic.WriteType.WithResponse
        runAsync {
            try {
                writeCharacteristic(serviceDescription.uuid, sessionDataUuid, cancelReadValue, writeType, true, true)
                DebugLog.verbose("BLE_CBT", "$logTag : writeSacpToCancelSessionReadInProgress: successful")
                onActionCompleted(true)
            } catch (e: Exception) {
                DebugLog.e("BLE_CBT", "writeCharacteristicIO error=${e.message}")
                DebugLog.e("BLE_CBT", "$logTag : writeSacpToCancelSessionReadInProgress: error: ${e.message ?: ""}")
                onActionCompleted(false)
            }
        }
    }

    override fun writeSessionType(sessionType: Int, onSuccess: () -> Unit) {
        DebugLog.verbose("BLE_CBT", "$logTag : writeSessionType: sessionType: $sessionType")
        // toByte keeps only the low 8 bits, so a sessionType of 258 is written as 2, and 255 is
        // written as the byte 0xFF.
        val sessionTypeValue = byteArrayOf(sessionType.toByte())
        val writeType = Characteristic.WriteType.WithResponse
        runAsync {
            try {
                writeCharacteristic(serviceDescription.uuid, sessionTypeUuid, sessionTypeValue, writeType, true, true)
                DebugLog.verbose("BLE_CBT", "$logTag : writeSessionType: onSuccess")
                onSuccess()
            } catch (e: Exception) {
                DebugLog.e("BLE_CBT", "writeCharacteristicIO error=${e.message}")
                DebugLog.e("BLE_CBT", "$logTag : writeSessionType: error: ${e.message ?: ""}")
            }
        }
    }

    override fun requestSessionData(onSuccess: () -> Unit) {
        val readRequestedSessionValue = byteArrayOf(0)
        val writeType = Characteristic.WriteType.WithResponse
        runAsync {
            try {
                writeCharacteristic(serviceDescription.uuid, sessionDataUuid, readRequestedSessionValue, writeType, true, true)
                DebugLog.verbose("BLE_CBT", "$logTag : writeSacpToReadRequestedSession: successful")
                onSuccess()
            } catch (e: Exception) {
                DebugLog.e("BLE_CBT", "writeCharacteristicIO error=${e.message}")
                DebugLog.e("BLE_CBT", "$logTag : writeSacpToReadRequestedSession: error: ${e.message ?: ""}")
            }
        }
    }

    override fun writeActiveSessionId(sessionId: Int, onSuccess: () -> Unit) {
        // toShort keeps only the low 16 bits, so larger ids wrap: for example, 70000 becomes 4464.
        // The byte order of the resulting array is decided by ByteConverter.
        val sessionIdValue = ByteConverter.toBytes(sessionId.toShort())
        val writeType = Characteristic.WriteType.WithResponse
        runAsync {
            try {
                writeCharacteristic(serviceDescription.uuid, activeSessionIdUuid, sessionIdValue, writeType, true, true)
                DebugLog.verbose("BLE_CBT", "$logTag : writeActiveSessionId : onSuccess sessionID: $sessionId")
                onSuccess()
            } catch (e: Exception) {
                DebugLog.e("BLE_CBT", "writeCharacteristicIO error=${e.message}")
                DebugLog.e("BLE_CBT", "$logTag : writeActiveSessionId: error: ${e.message ?: ""}")
            }
        }
    }

    /**
     * The listener is stored before any notification is enabled, so the first change consumer call
     * already finds it. Notifications are enabled for three characteristics only; the session
     * type, latest id and count characteristics are not subscribed here.
     */
    override fun registerNotificationListener(storageNotificationListener: StorageNotificationListener) {
        DebugLog.verbose("BLE_CBT", "$logTag : enableStorageNotifications()")
        storageListener = storageNotificationListener
        enableNotification(activeSessionIdUuid)
        enableNotification(notificationUuid)
        enableNotification(sessionDataUuid)
    }

    /**
     * Turns off the same three notifications that registerNotificationListener enabled.
     * storageListener keeps its reference, and a later registration replaces it.
     */
    fun disableStorageNotifications() {
        DebugLog.verbose("BLE_CBT", "$logTag : disableStorageNotifications()")
        disableNotification(activeSessionIdUuid)
        disableNotification(notificationUuid)
        disableNotification(sessionDataUuid)
    }

    /**
     * These UUIDs are parsed once, when the companion object is initialized, and are shared by
     * every instance; some are passed with upper-case hex digits, such as 540D5 and 540E0.
     */
    companion object {
        private val serviceUuid: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d50004")
        private val sessionCountUuid: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d540d2")
        private val latestSessionIdUuid: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d540d0")
        private val sessionTypeUuid: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d540D5")
        private val activeSessionIdUuid: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d540E0")
        private val sessionDataUuid: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54110")
        private val notificationUuid: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54100")
    }
}
