/*
 * Handles one Bluetooth GATT storage service on a peripheral: it reads the session count and
 * latest session id, writes the active session id, the session type and single-byte control-point
 * commands, and passes incoming notifications to a listener. Each public read or write runs inside
 * launchIO and uses the base class's readCharacteristic or writeCharacteristic. The caller's
 * callback fires only on success, except the cancel write, which reports both outcomes.
 * serviceDescription ties each characteristic UUID to a change consumer; three of these forward to
 * storageListener, which enableStorageNotifications sets. Every failure is logged and swallowed.
 */
package com.philips.cdp.ohc.cbt.services.storage

import com.philips.cdp.ohc.cbt.services.CBTServiceHandler
import com.philips.cdp.ohc.connectivity.services.storage.StorageNotificationListener
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.services.handlers.common.description.CharacteristicDescription

import bytes.toIntValue
import bytes.toShortValue

import description.ServiceDescription

import util.Bytes
import util.Logger

import app.ble.gatt.Uuid as GattUuid

/**
 * Bound to one peripheral; beyond the listener it keeps no state and relies on CBTServiceHandler
 * for coroutine launching, reads, writes and notification setup.
 */
internal class CBTStorageServiceHandler(peripheral: Peripheral) : CBTServiceHandler(peripheral) {

    /**
     * Stays null until enableStorageNotifications runs; every forwarding consumer uses a safe
     * call, so notifications that arrive before then are silently dropped.
     */
    private var storageListener: StorageNotificationListener? = null

    /**
     * Turns off the same three characteristics that enableStorageNotifications turns on, but keeps
     * the stored listener reference.
     */
    fun disableStorageNotifications() {
        Logger.debug("BLE_CBT", "${serviceName} : disableStorageNotifications()")
        disableNotifications(activeSessionIdUuid)
        disableNotifications(sessionNotifyUuid)
        disableNotifications(sacpUuid)
    }

    fun enableStorageNotifications(storageNotificationListener: StorageNotificationListener) {
        Logger.debug("BLE_CBT", "${serviceName} : enableStorageNotifications()")
        // The listener is stored before any notification is enabled, so a notification raised
        // right after enabling finds a target instead of hitting the null check.
        storageListener = storageNotificationListener
        enableNotifications(activeSessionIdUuid)
        enableNotifications(sessionNotifyUuid)
        enableNotifications(sacpUuid)
    }

    /**
     * Delivers the count only when the read succeeds and toShortValue yields a non-null value; on
     * null or on an exception the callback never fires, so a caller waiting on it gets no signal.
     */
    fun readAvailableSessionCount(onSessionCount: (count: Int) -> Unit) {
        launchIO {
            try {
                // The value is narrowed to a signed 16-bit short before widening, so a numeric
                // 40000 would reach the callback as -25536.
                readCharacteristic(serviceDescription.uuid, sessionCountUuid).toShortValue()?.toShort()?.let { count ->
                    Logger.debug("BLE_CBT", "$serviceName : readSessionCount: onRead : count : $count")
                    onSessionCount(count.toInt())
                }
            } catch (e: Exception) {
                // The first line logs the failing UUID and the second logs the method name with a
                // non-null message.
                Logger.error("BLE_CBT", "readCharacteristicIO UUID: $sessionCountUuid error=" + e.message)
                Logger.error("BLE_CBT", "$serviceName : readSessionCount: error: " + e.message.orEmpty())
            }
        }
    }

    /**
     * Same pattern as readAvailableSessionCount, against the latest-session-id characteristic,
     * with the same 16-bit signed narrowing and the same silent null and error paths.
     */
    fun readLatestSessionId(onLatestSessionId: (sessionId: Int) -> Unit) {
        launchIO {
            try {
                readCharacteristic(serviceDescription.uuid, latestSessionIdUuid).toShortValue()?.toShort()
                    ?.let { latestSessionID ->
                        Logger.debug("BLE_CBT", "$serviceName : readLatestSessionId: onRead $latestSessionID")
                        onLatestSessionId(latestSessionID.toInt())
                    }
            } catch (e: Exception) {
                Logger.error("BLE_CBT", "readCharacteristicIO UUID: $latestSessionIdUuid error=" + e.message)
                Logger.error("BLE_CBT", "$serviceName : readLatestSessionId: error: " + e.message.orEmpty())
            }
        }
    }

    fun writeActiveSessionId(sessionId: Int, onComplete: () -> Unit) {
        // Built on the caller's thread before launching; toShort keeps only the low 16 bits, so
        // 70000 becomes 4464 (70000 - 65536).
        val bytesToWrite = Bytes.shortToBytes(sessionId.toShort())

        launchIO {
            try {
                writeCharacteristic(serviceDescription.uuid, activeSessionIdUuid, bytesToWrite, Characteristic.WriteType.WithResponse, true, true)
                Logger.debug("BLE_CBT", "$serviceName : writeActiveSessionId : onSuccess sessionID: $sessionId")
                // Called only after writeCharacteristic returns without throwing; a failed write
                // leaves onComplete uncalled.
                onComplete()
            }catch (e: Exception) {
                Logger.error("BLE_CBT", "writeCharacteristicIO error=" + e.message)
                Logger.error("BLE_CBT", "$serviceName : writeActiveSessionId: error: " + e.message.orEmpty())
            }
        }
    }

    /**
     * Writes the single byte the code labels as cancel to the control-point characteristic and,
     * unlike the other writes, always answers through the Boolean callback.
     */
    fun writeSacpToCancelSessionReadInProgress(onActionComplete: (isComplete: Boolean) -> Unit) {
        val sacpCancel: Byte = 0x02
        val bytesToWriteForCancel = byteArrayOf(sacpCancel)

        launchIO {
            try {
                writeCharacteristic(serviceDescription.uuid, sacpUuid, bytesToWriteForCancel, Characteristic.WriteType.WithResponse, true, true)
                Logger.debug("BLE_CBT", "$serviceName : writeSacpToCancelSessionReadInProgress: successful")
                onActionComplete(true)
            } catch (e: Exception) {
                Logger.error("BLE_CBT", "writeCharacteristicIO error=" + e.message)
                Logger.error("BLE_CBT", "$serviceName : writeSacpToCancelSessionReadInProgress: error: " + e.message.orEmpty())
                // Reporting false here means the caller hears back on every outcome of this write.
                onActionComplete(false)
            }
        }
    }

    /**
     * Writes the single byte 0x00 to the same control-point characteristic; onSuccess is skipped
     * on any exception.
     */
    fun writeSacpToReadRequestedSession(onSuccess: () -> Unit) {
        val sacpRead: Byte = 0x00
        val bytesToWrite = byteArrayOf(sacpRead)
        launchIO {
            try {
                writeCharacteristic(serviceDescription.uuid, sacpUuid, bytesToWrite, Characteristic.WriteType.WithResponse, true, true)
                Logger.debug("BLE_CBT", "$serviceName : writeSacpToReadRequestedSession: successful")
                onSuccess()
            } catch (e: Exception) {
                Logger.error("BLE_CBT", "writeCharacteristicIO error=" + e.message)
                Logger.error("BLE_CBT", "$serviceName : writeSacpToReadRequestedSession: error: " + e.message.orEmpty())
            }
        }
    }

    fun writeSessionType(sessionType: Int, onComplete: () -> Unit) {
        Logger.debug("BLE_CBT", "$serviceName : writeSessionType: sessionType: $sessionType")
        // toByte keeps only the low 8 bits, so a sessionType of 300 is sent as 44 (300 - 256).
        val bytesToWrite: ByteArray = byteArrayOf(sessionType.toByte())

        launchIO {
            try {
                writeCharacteristic(serviceDescription.uuid, sessionTypeUuid, bytesToWrite, Characteristic.WriteType.WithResponse, true, true)
                Logger.debug("BLE_CBT", "$serviceName : writeSessionType: onSuccess")
                onComplete()
            } catch (e: Exception) {
                Logger.error("BLE_CBT", "writeCharacteristicIO error=" + e.message)
                Logger.error("BLE_CBT", "$serviceName : writeSessionType: error: " + e.message.orEmpty())
            }
        }
    }

    override val serviceName: String
        get() = "CBTStorageServiceHandler"
    /**
     * The getter builds a new description on each access, and every read and write above reads
     * serviceDescription.uuid, so each call rebuilds the full set. Only the session-notify entry
     * sets shouldNotify true; the active-session-id and control-point entries still route changes
     * to their consumers, and enableStorageNotifications enables all three explicitly.
     */
    override val serviceDescription: ServiceDescription
        get() = ServiceDescription(
            uuid = serviceUuid,
            characteristicDescriptions = setOf(
                CharacteristicDescription(
                    uuid = latestSessionIdUuid,
                    shouldNotify = false,
                    descriptorUuids = setOf(),
                    changeConsumer = ::ignoreLatestSessionId
                ),
                CharacteristicDescription(
                    uuid = sessionTypeUuid,
                    shouldNotify = false,
                    descriptorUuids = setOf(),
                    changeConsumer = ::ignoreSessionType
                ),
                CharacteristicDescription(
                    uuid = activeSessionIdUuid,
                    shouldNotify = false,
                    descriptorUuids = setOf(),
                    changeConsumer = ::onActiveSessionId
                ),
                CharacteristicDescription(
                    uuid = sacpUuid,
                    shouldNotify = false,
                    descriptorUuids = setOf(),
                    changeConsumer = ::onSacp
                ),
                CharacteristicDescription(
                    uuid = sessionCountUuid,
                    shouldNotify = false,
                    descriptorUuids = setOf(),
                    changeConsumer = ::ignoreSessionCount
                ),
                CharacteristicDescription(
                    uuid = sessionNotifyUuid,
                    shouldNotify = true,
                    descriptorUuids = setOf(),
                    changeConsumer = ::onSessionData
                )

            ),
        )

    /**
     * Handles changes on the active-session-id characteristic.
     */
    private fun onActiveSessionId(
        characteristicUuid: GattUuid,
        serviceUuid: GattUuid,
        data: ByteArray,
    ) {
        Logger.debug("BLE_CBT", "${serviceName} : changeConsumer: onActiveSessionId()")
        // If toIntValue returns null for this data, nothing is logged with a value and the
        // listener is not called.
        data.toIntValue(18)?.toInt()?.let { activeSessionId ->
            Logger.debug("BLE_CBT", "${serviceName} : changeConsumer: onActiveSessionId() data: $activeSessionId")
            storageListener?.onActiveSessionIdChanged(activeSessionId)
        }
    }

    /**
     * Handles control-point responses.
     */
    private fun onSacp(
        characteristicUuid: GattUuid,
        serviceUuid: GattUuid,
        data: ByteArray,
    ) {
        Logger.debug("BLE_CBT", "${serviceName} : changeConsumer: onSacp()")
        // The parsed value goes to onSacpResponse; a null parse drops the response without any
        // listener call.
        data.toIntValue(17)?.toInt()?.let { sacpAck ->
            Logger.debug("BLE_CBT", "${serviceName} : changeConsumer: onSacp() data: $sacpAck")
            storageListener?.onSacpResponse(sacpAck)
        }
    }

    /**
     * Handles the one characteristic marked shouldNotify.
     */
    private fun onSessionData(
        characteristicUuid: GattUuid,
        serviceUuid: GattUuid,
        data: ByteArray,
    ) {
        Logger.debug("BLE_CBT", "${serviceName} : changeConsumer: onSessionData()")
        // The raw notification bytes are forwarded unparsed, so any framing or decoding is up to
        // the listener.
        storageListener?.onSessionDataReceived(data)
    }

    companion object {
        /**
         * All characteristic UUIDs share one base and differ only in the last segment; the service
         * UUID follows the same pattern.
         */
        private val latestSessionIdUuid = GattUuid.fromString("477ea600-a260-11e4-ae37-0002a5d540d0")

        private val sessionTypeUuid = GattUuid.fromString("477ea600-a260-11e4-ae37-0002a5d540D5")

        private val activeSessionIdUuid = GattUuid.fromString("477ea600-a260-11e4-ae37-0002a5d540E0")

        private val sacpUuid = GattUuid.fromString("477ea600-a260-11e4-ae37-0002a5d54110")

        private val sessionNotifyUuid = GattUuid.fromString("477ea600-a260-11e4-ae37-0002a5d54100")

        private val sessionCountUuid = GattUuid.fromString("477ea600-a260-11e4-ae37-0002a5d540d2")

        private val serviceUuid = GattUuid.fromString("477ea600-a260-11e4-ae37-0002a5d50004")

        /**
         * No-op consumers for characteristics that are only read or written on demand; change
         * events for them are discarded.
         */
        private fun ignoreLatestSessionId(characteristicUuid: GattUuid, serviceUuid: GattUuid, data: ByteArray) = Unit
        private fun ignoreSessionType(characteristicUuid: GattUuid, serviceUuid: GattUuid, data: ByteArray) = Unit

        private fun ignoreSessionCount(characteristicUuid: GattUuid, serviceUuid: GattUuid, data: ByteArray) = Unit
    }
}
