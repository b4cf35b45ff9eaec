/*
 * Connects one BLE service and six of its characteristics to the ElviVikDashboardView contract. It
 * turns one-off characteristic reads into ResultCallback results and serial-number change events
 * into SerialNumberListener calls. The serviceDescription getter maps each characteristic UUID to
 * a ChangeConsumer, which calls a companion handler with this instance; only the serial-number
 * handler does more than log. Four Int-reading methods and showMessage each read one
 * characteristic inside runAsync and report either a value or an error message. The listener field
 * is the only mutable state: navigateTo stores it, and dismiss and refresh switch serial-number
 * notifications on and off.
 */
package com.philips.cdp.ohc.cbt.services

import app.ble.DebugLog
import app.ble.gatt.Uuid
import callbacks.ResultCallback
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.services.handlers.common.description.CharacteristicDescription
import description.ChangeConsumer
import description.ServiceDescription
import dashboard.contract.ElviVikDashboardView
import dashboard.contract.SerialNumberListener
import zalvoria.ble.readInteger
import zalvoria.ble.toHexString

class CBTElviVikServiceHandler (peripheral: Peripheral) : CBTServiceHandler(peripheral),
    ElviVikDashboardView {
    /**
     * Shared tag for DebugLog calls, read by the companion handlers through sb.logTag and by
     * dismiss.
     */
    override val logTag: String = "ZalvoriaElviVikServiceHandler"

    /**
     * Stays null until navigateTo is called, so serial-number changes before that point are logged
     * and then dropped. Each later navigateTo call replaces the previous listener.
     */
    private var listener: SerialNumberListener? = null

    companion object {
        /**
         * Every characteristic UUID below shares this service UUID except for its last hex digits,
         * and each read method uses this value through serviceDescription.uuid.
         */
        private val serviceUuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d50006")

        private val nfcTagVersionUuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54210")

        /**
         * Companion handlers get the owning instance as sb from the ChangeConsumer lambdas. This
         * handler only logs and ignores uuid, commandHandler and value.
         */
        private fun onNfcTagVersionChanged(
            sb: CBTElviVikServiceHandler,
            uuid: Uuid,
            commandHandler: Uuid,
            value: ByteArray
        ) {
            DebugLog.info(sb.logTag, "changeConsumer nfc tag version read")

        }

        private val serialNumberUuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54230")

        // Forwards the changed serial number to the registered listener
        private fun onSerialNumberChanged(
            sb: CBTElviVikServiceHandler,
            uuid: Uuid,
            commandHandler: Uuid,
            value: ByteArray
        ) {
            // The raw bytes are shown as hex rather than decoded as text, so the listener gets the
            // same form that showMessage returns for the same characteristic.
            val serialNumber = value.toHexString()
            DebugLog.info("BLE_CBT", sb.logTag + ": changeConsumer serial Number " + serialNumber)
            // The safe call makes this a no-op when navigateTo has not run yet.
            sb.listener?.onSerialNumber(serialNumber)
        }

        private val factoryModeUuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54220")

        private fun onFactoryModeChanged(
            sb: CBTElviVikServiceHandler,
            uuid: Uuid,
            commandHandler: Uuid,
            value: ByteArray
        ) {
            DebugLog.info(sb.logTag, "changeConsumer factory mode read")
        }

        private val lifetimeLimitUuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54280")

        private fun onLifetimeLimitChanged(
            sb: CBTElviVikServiceHandler,
            uuid: Uuid,
            commandHandler: Uuid,
            value: ByteArray
        ) {
            DebugLog.info(sb.logTag, "changeConsumer lifetime limit read")
        }

        private val lifetimeUsageUuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54290")

        private fun onLifetimeUsageChanged(
            sb: CBTElviVikServiceHandler,
            uuid: Uuid,
            commandHandler: Uuid,
            value: ByteArray
        ) {
            DebugLog.info(sb.logTag, "changeConsumer lifetime usage read")
        }

        private val ringIdUuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d542C0")

        private fun onRingIdChanged(
            sb: CBTElviVikServiceHandler,
            uuid: Uuid,
            commandHandler: Uuid,
            value: ByteArray
        ) {
            DebugLog.info(sb.logTag, "changeConsumer ring id read")
        }
    }

    /**
     * Reads ringIdUuid once rather than subscribing. The value 18 is passed to readInteger, and a
     * null result is reported through onError together with the characteristic UUID. Any exception
     * thrown by the read is logged and passed on as its message, or as an empty string when that
     * message is null.
     */
    override fun observeSessionsLeft(listener: ResultCallback<Int>) {
        DebugLog.info("BLE_CBT", "readRingId")
        runAsync {
            try {
                val data = readCharacteristic(serviceDescription.uuid, ringIdUuid)
                val value = data.readInteger(18)
                if (value != null) {
                    listener.onResult(value.toInt())
                } else {
                    listener.onError(message = "char $ringIdUuid, error while parsing to int" )
                }

            } catch (e: Exception) {
                DebugLog.error("BLE_CBT", "readCharacteristicIO UUID: $ringIdUuid error=${e.message}")
                listener.onError(message = e.message ?: "")
            }
        }
    }

    /**
     * Only stores the listener and starts no read or subscription, so values arrive only when the
     * serial-number ChangeConsumer fires.
     */
    override fun navigateTo(listener: SerialNumberListener) {
        this.listener = listener
    }


    /**
     * Follows the same read-and-report steps as observeSessionsLeft, but reads factoryModeUuid and
     * passes 17 instead of 18 to readInteger.
     */
    override fun observeElviVikCount(listener: ResultCallback<Int>) {
        DebugLog.info("BLE_CBT", "readFactoryMode")
        runAsync {
            try {
                val data = readCharacteristic(serviceDescription.uuid, factoryModeUuid)
                val value = data.readInteger(17)
                if (value != null) {
                    listener.onResult(value.toInt())
                } else {
                    listener.onError(message = "char $factoryModeUuid, error while parsing to int" )
                }

            } catch (e: Exception) {
                DebugLog.error("BLE_CBT", "readCharacteristicIO UUID: $factoryModeUuid error=${e.message}")
                listener.onError(message = e.message ?: "")
            }
        }
    }

    /**
     * Switches notifications on for the serial-number characteristic only. None of the other five
     * characteristics is subscribed to here, and refresh switches this one back off.
     */
    override fun dismiss() {
        DebugLog.info("BLE_CBT", "$logTag: enableUpdates")
        enableNotification(serialNumberUuid)
    }

    override fun refresh() {
        DebugLog.info("BLE_CBT", "disableElviVikUpdates")
        disableNotification(serialNumberUuid)
    }

    /**
     * Reads serialNumberUuid and returns the whole payload as hex with no parsing step, so no null
     * branch exists here; only a thrown exception leads to onError.
     */
    override fun showMessage(listener: ResultCallback<String>) {
        DebugLog.info("BLE_CBT", "readNfcTagVersion")
        runAsync {
            try {
                val data = readCharacteristic(serviceDescription.uuid, serialNumberUuid)
                listener.onResult(data.toHexString())

            } catch (e: Exception) {
                DebugLog.error("BLE_CBT", "readCharacteristicIO UUID: $serialNumberUuid error=${e.message}")
                listener.onError(message = e.message ?: "")
            }

        }
    }

    /**
     * Because this is a custom getter, each access builds a new ServiceDescription with new
     * lambdas, even when a read method needs only .uuid. Each characteristic is registered with
     * false and an empty set. Its ChangeConsumer passes this as the sb argument of the matching
     * companion handler.
     */
    override val serviceDescription: ServiceDescription
        get() = ServiceDescription(
            serviceUuid,
            setOf(
                CharacteristicDescription(nfcTagVersionUuid, false, setOf(), ChangeConsumer { uuid, commandHandler, value ->
                    onNfcTagVersionChanged(
                        this,
                        uuid,
                        commandHandler,
                        value
                    )
                }),

                CharacteristicDescription(serialNumberUuid, false, setOf(), ChangeConsumer { uuid, commandHandler, value ->
                    onSerialNumberChanged(
                        this,
                        uuid,
                        commandHandler,
                        value
                    )
                }),

                CharacteristicDescription(factoryModeUuid, false, setOf(), ChangeConsumer { uuid, commandHandler, value ->
                    onFactoryModeChanged(
                        this,
                        uuid,
                        commandHandler,
                        value
                    )
                }),

                CharacteristicDescription(lifetimeLimitUuid, false, setOf(), ChangeConsumer { uuid, commandHandler, value ->
                    onLifetimeLimitChanged(
                        this,
                        uuid,
                        commandHandler,
                        value
                    )
                }),

                CharacteristicDescription(lifetimeUsageUuid, false, setOf(), ChangeConsumer { uuid, commandHandler, value ->
                    onLifetimeUsageChanged(
                        this,
                        uuid,
                        commandHandler,
                        value
                    )
                }),

                CharacteristicDescription(ringIdUuid, false, setOf(), ChangeConsumer { uuid, commandHandler, value ->
                    onRingIdChanged(
                        this,
                        uuid,
                        commandHandler,
                        value
                    )
                })
            )
        )

    /**
     * Reads lifetimeUsageUuid with 18 passed to readInteger, and reports null results and
     * exceptions the same way observeSessionsLeft does.
     */
    override fun observeHeadStatus(listener: ResultCallback<Int>) {
        DebugLog.info("BLE_CBT", "readLifetimeUsage")
        runAsync {
            try {
                val data = readCharacteristic(serviceDescription.uuid, lifetimeUsageUuid)
                val value = data.readInteger(18)
                if (value != null) {
                    listener.onResult(value.toInt())
                } else {
                    listener.onError(message = "char $lifetimeUsageUuid, error while parsing to int" )
                }

            } catch (e: Exception) {
                DebugLog.error("BLE_CBT", "readCharacteristicIO UUID: $lifetimeUsageUuid error=${e.message}")
                listener.onError(message = e.message ?: "")
            }
        }
    }

    /**
     * Matches observeHeadStatus except that it reads lifetimeLimitUuid, so limit and usage reach
     * their callers through separate callbacks.
     */
    override fun observeProgress(listener: ResultCallback<Int>) {
        DebugLog.info("BLE_CBT", "readLifetimeLimit")
        runAsync {
            try {
                val data = readCharacteristic(serviceDescription.uuid, lifetimeLimitUuid)
                val value = data.readInteger(18)
                if (value != null) {
                    listener.onResult(value.toInt())
                } else {
                    listener.onError(message = "char $lifetimeLimitUuid, error while parsing to int" )
                }

            } catch (e: Exception) {
                DebugLog.error("BLE_CBT", "readCharacteristicIO UUID: $lifetimeLimitUuid error=${e.message}")
                listener.onError(message = e.message ?: "")
            }
        }
    }
}
