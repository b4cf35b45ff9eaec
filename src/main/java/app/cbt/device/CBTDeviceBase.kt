/*
 * Ties a Bluetooth Peripheral's listener events to the generic ZalvoriaDevice callbacks and keeps
 * its own connected flag. The constructor registers a listener on the peripheral, and peripheral
 * events are forwarded to protected open hooks. Those hooks log, update the flag, reset services
 * where needed and call the matching base-class notifier. Setup completion is only passed on once
 * the flag is set, which happens when services are discovered. The disconnect and failure paths
 * clear the flag and reset services.
 */
package app.cbt.device

import app.ble.DebugLog
import ble.events.BleEventManager
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.Peripheral
import zalvoria.ble.BleError
import zalvoria.ble.ZalvoriaDevice

/**
 * Base class for Device types that are built using CBT
 */
abstract class CBTDeviceBase(private val peripheral: Peripheral) : ZalvoriaDevice() {

    /**
     * Set only in onConnected2 and cleared by disconnect2, onDisconnected3 and onFailedToConnect3;
     * isConnected reads it, and onSetupComplete checks it.
     */
    private var connected = false // keep track of connection state locally

    private val listener2 = object : Peripheral.PeripheralListener {
        override fun onConnected(peripheral: Peripheral) {
            onDisconnected3()
        }

        override fun onDisconnected(peripheral: Peripheral) {
            onConnecting3()
        }

        override fun onServicesDiscovered(peripheral: Peripheral) {
            onConnected2()
        }

        override fun onSetupComplete(peripheral: Peripheral) {
            // Setup completion is dropped, leaving only a log entry, unless onConnected2 has set
            // the flag since the last reset, so onDeviceChanged does not run for a peripheral
            // whose services were not reported discovered.
            if(!connected) {
                DebugLog.info("BLE_CBT", "onSetupComplete: ${peripheral.address} handle not connected")
                BleEventManager.logEvent("BLE_CBT", "onSetupCompleted, handle not connected")
                return
            }
            onSetupComplete2()
        }

        override fun onError(peripheral: Peripheral, error: BLEError) {
            onFailedToConnect3(peripheral, error)
        }
    }

    /**
     * Registration happens at construction, so peripheral events reach this object as soon as it
     * exists, before any connect call.
     */
    init {
        DebugLog.info("BLE_CBT", "peripheral.addListener ${peripheral.address} = $listener2")
        peripheral.addListener(listener2)
    }

    /**
     * Connect to device or update connection state if already connected.
     */
    override fun setTimeout(timeout: Long) {
        DebugLog.info("BLE_CBT", "connect()")
        // When already connected, connectIfAlreadyConnected replays the connecting and connected
        // callbacks instead and no new connection is started; otherwise auto-reconnect is switched
        // off before connecting.
        if (!connectIfAlreadyConnected()) {
            DebugLog.info("BLE_CBT", "peripheral.connect() with timeout: $timeout")
            BleEventManager.logEvent("BLE_CBT", "peripheral.connect() with timeout $timeout")
            peripheral.setAutoReconnect(false)
            peripheral.connect()
        }
    }

    override fun disconnect2() {
        // Services are reset before the peripheral is told to disconnect, and the flag is cleared
        // here directly rather than by a listener event.
        deviceServices?.resetServices()

        DebugLog.info("BLE_CBT", "disconnect()")
        BleEventManager.logEvent("BLE_CBT", "disconnect()")
        peripheral.disconnect()
        connected = false
    }

    override val address: String
        get() = peripheral.address

    override val model: String
        get() = peripheral.name

    override val name: String?
        get() = peripheral.name

    override val type: Int
        // This device has no pre-defined Type Number
        get() = 0

    override val isConnected: Boolean
        get() = connected

    /**
     * If already connected, reports connecting and connected to the listener and returns true.
     */
    protected fun connectIfAlreadyConnected(): Boolean {
        // Reports connecting before connected, so a listener sees the usual sequence. With no
        // listener set, only the log entries happen and true is still returned.
        var isConnected = false
        if (this.isConnected) {
            DebugLog.info("BLE_CBT", "peripheral is already connected")
            BleEventManager.logEvent("BLE_CBT", "peripheral is already connected")
            listener?.onConnecting(this)
            listener?.onConnected(this)
            isConnected = true
        }
        return isConnected
    }

    fun getPeripheral(): Peripheral {
        return peripheral
    }

    protected open fun onConnected2() {
        connected = true
        DebugLog.info("BLE_CBT", "onConnected: ${peripheral.address}")
        BleEventManager.logEvent("BLE_CBT", "onConnected")
        onConnectedDevice(this)
    }

    protected open fun onConnecting3() {
        DebugLog.info("BLE_CBT", "onConnecting: ${peripheral.address}")
        BleEventManager.logEvent("BLE_CBT", "onConnecting")
        onConnecting2(this)
    }

    protected open fun onDisconnected3() {
        DebugLog.info("BLE_CBT", "onDisconnected: ${peripheral.address}")
        BleEventManager.logEvent("BLE_CBT", "onDisconnected")
        // Services are reset and the flag cleared before notifying, so by the time onDisconnected2
        // runs, isConnected is already false.
        deviceServices?.resetServices()
        connected = false
        onDisconnected2(this)
    }

    protected open fun onFailedToConnect3(peripheral: Peripheral, error: BLEError) {
        deviceServices?.resetServices()
        connected = false
        DebugLog.info("BLE_CBT", "onFailedToConnect: ${peripheral.address}  error= ${error.errorCode}, ${error.domain}, ${error.errorDescription}")
        BleEventManager.logEvent("BLE_CBT", "onFailedToConnect error= ${error.errorCode}, ${error.domain}, ${error.errorDescription}")
        // Converts the library error into the app's BleError, passing domain, code and description
        // in that constructor order.
        onFailedToConnect2(this, BleError(error.domain, error.errorCode, error.errorDescription))
    }

    protected open fun onSetupComplete2() {
        // Notify devices that this Peripheral is ready
        DebugLog.info("BLE_CBT", "onSetupComplete: ${peripheral.address}")
        BleEventManager.logEvent("BLE_CBT", "onSetupCompleted")
        // In CBTDevice this override starts the firmware handler observing the byte stream.
        onDeviceChanged(this)
    }
}
