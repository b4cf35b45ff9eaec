/*
 * Connects an ElviVikPort to the dashboard view contract. Each observe or show call makes one
 * readProperties request, takes a single nullable field and passes it to the ResultCallback,
 * either as an Int or, for the serial number, as a hex string. A null field or a failed read is
 * reported as an error instead. dismiss subscribes to port notifications and refresh unsubscribes.
 * Each notification is compared with the previously stored properties, and the navigateTo listener
 * receives the serial number when it changes.
 */
package com.philips.cdp.ohc.condor.services.elvivik

import app.ble.DebugLog
import callbacks.ResultCallback
import condor.reportError
import condor.reportErrorDetails
import dashboard.contract.ElviVikDashboardView
import dashboard.contract.SerialNumberListener
import zalvoria.ble.toHexString

private const val TAG = "BLE_CONDOR"

class CondorElviVikServiceHandler(private val port: ElviVikPort) : ElviVikDashboardView {

    /**
     * Set only by navigateTo. While null, serial changes are dropped, but the properties field
     * still advances, so a dropped change is not delivered again later.
     */
    private var listener: SerialNumberListener? = null
    /**
     * Holds the properties from the most recent notification. It stays null until the first one
     * arrives, so the first non-null serial always counts as changed.
     */
    private var properties: ElviVikPortProperties? = null

    override fun observeSessionsLeft(listener: ResultCallback<Int>) {
        DebugLog.info(TAG, "readRingId")
        port.readProperties(
            { properties ->
                properties.ringId?.let {
                    val value = it.toInt()
                    DebugLog.info(TAG, "readRingId : $value")
                    listener.onResult(value)
                } ?: listener.reportError(message = "ringId is null")
            },
            { error -> listener.reportErrorDetails(error) })
    }

    override fun navigateTo(listener: SerialNumberListener) {
        this.listener = listener
    }

    override fun observeElviVikCount(listener: ResultCallback<Int>) {
        DebugLog.info(TAG, "readFactoryMode")
        port.readProperties(
            { properties ->
                properties.factoryMode?.let {
                    val value = it.toInt()
                    DebugLog.info(TAG, "readFactoryMode : $value")
                    listener.onResult(value)
                } ?: listener.reportError(message = "factoryMode is null")
            },
            { error -> listener.reportErrorDetails(error) })
    }

    override fun dismiss() {
        DebugLog.info(TAG, "CondorElviVikServiceHandler: enableAllNotification")
        // Each callback passes the stored properties as the old value before
        // handlePropertiesChange replaces them with the new ones.
        port.enableNotifications{
            DebugLog.info(TAG, "CondorElviVikServiceHandler: onNotify(): $it")
            handlePropertiesChange(properties, it)
        }
    }

    override fun refresh() {
        port.disableNotifications()
    }

    override fun showMessage(listener: ResultCallback<String>) {
        DebugLog.info(TAG, "readElviVikSerialNumber")
        port.readProperties(
            { properties ->
                properties.serialNumber?.let {
                    DebugLog.info(TAG, "readElviVikSerialNumber : $it")
                    listener.onResult(convertSerialNumber(it).toHexString())
                } ?: listener.reportError(message = "elviVikSerialNumber is null")
            },
            { error -> listener.reportErrorDetails(error) }
        )
    }

    override fun observeHeadStatus(listener: ResultCallback<Int>) {
        DebugLog.info(TAG, "readLifeTimeUsage")
        port.readProperties({ properties ->
            properties.lifeTimeUsage?.let {
                val value = it.toInt()
                DebugLog.info(TAG, "readLifeTimeUsage : $value")
                listener.onResult(value)
            } ?: listener.reportError(message = "lifeTimeUsage is null")
        },
            { error -> listener.reportErrorDetails(error) })
    }

    override fun observeProgress(listener: ResultCallback<Int>) {
        DebugLog.info(TAG, "readLifeTimeLimit")
        port.readProperties(
            { properties ->
                properties.lifeTimeLimit?.let {
                    val value = it.toInt()
                    DebugLog.info(TAG, "readLifeTimeLimit : $value")
                    listener.onResult(value)
                } ?: listener.reportError(message = "lifeTimeLimit is null")
            },
            { error -> listener.reportErrorDetails(error) })
    }

    /**
     * Null entries become 0, and toByte keeps only the low 8 bits of each Int. For example, [0x12,
     * null, 0x1FF] becomes the bytes 12 00 FF.
     */
    private fun convertSerialNumber(serial: Array<Int?>): ByteArray =
        serial.run { ByteArray(size) { index -> (this[index] ?: 0).toByte() } }

    // Stores the new properties and notifies the listener only when the serial number changed.
    private fun handlePropertiesChange(
        oldProperties: ElviVikPortProperties?,
        newProperties: ElviVikPortProperties
    ) {
        properties = newProperties
        val serialNumber = newProperties.serialNumber
        // contentEquals compares the arrays element by element, not by reference. A null new
        // serial never notifies, and a null receiver compares as unequal, which triggers the first
        // report.
        if (serialNumber != null && !oldProperties?.serialNumber.contentEquals(
                serialNumber
            )
        ) {
            listener?.onSerialNumber(convertSerialNumber(serialNumber).toHexString())
        }
    }
}
