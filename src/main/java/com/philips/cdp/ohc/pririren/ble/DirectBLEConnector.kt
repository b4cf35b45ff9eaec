/*
 * Connects directly to the one device held in the application cache, without choosing among
 * scanned candidates. Four ConnectionState objects (idle, active, Bluetooth-disabled, connected)
 * handle scan, disconnect and Bluetooth on/off events, and currentState is swapped as those events
 * arrive. An attempt runs initConnection, then retryConnection, then connectToDevice on the
 * main-thread handler, which resolves and caches deviceHandle and calls connectToHandle. Success
 * arrives through onHandleConnected, which moves to the connected state, while handle errors go to
 * onConnectFailed.
 */
package com.philips.cdp.ohc.pririren.ble

import android.content.Context
import android.os.Handler
import android.os.Looper
import zalvoria.ble.BleError
import zalvoria.ble.ScannerController
import zalvoria.ble.ZalvoriaDevice
import com.philips.cdp.ohc.pririren.LogHelper
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.log.PririrenLog
import eventbus.postEvent
import permissions.BluetoothPermissionChecker

open class DirectBLEConnector(
    context: Context?,
    bleManager: ScannerController?
) : PririrenBLEConnector(context!!, bleManager!!) {

    /**
     * Bound to the main looper, so posted connection attempts always run on the main thread
     * whatever thread asked for them.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Resolved from bleManager for the cached device and reused until onHandleDisconnected clears
     * it, which makes the next attempt look it up again.
     */
    private var deviceHandle: ZalvoriaDevice? = null
    /**
     * Set only by onHandleConnected; ConnectedState dereferences it with !!, so its callbacks rely
     * on a connection having been reported first.
     */
    private var connectedHandle: ZalvoriaDevice? = null

    /**
     * A single Runnable instance, so removeCallbacks in retryConnection can cancel an attempt that
     * is still pending.
     */
    private val retryRunnable = Runnable { connectToDevice() }

    /**
     * The states are created once and reused; as inner classes they read and reassign currentState
     * on this connector.
     */
    private val idleState: ConnectionState = IdleState()
    private val activeState: ConnectionState = ActiveState()
    private val bluetoothDisabledState: ConnectionState = BluetoothDisabledState()
    private val connectedState: ConnectionState = ConnectedState()

    var currentState: ConnectionState

    /**
     * connectTimeoutMs comes from the base class; here it is 10,000 ms.
     */
    init {
        connectTimeoutMs = 10000L
        currentState = idleState
    }

    override fun isOfflineSyncEnabled(): Boolean = false

    override fun setEnabled(enabled: Boolean) {
        // Tears down through the base class, then also disconnects the cached device handle if one
        // was resolved.
        deactivate()
        disconnect()
        deviceHandle?.disconnect2()
    }

    override fun release(restartScan: Boolean) {
        setEnabled(restartScan)
        // After teardown, the state is chosen from the scanner's Bluetooth status, so a later
        // scan() either starts from idle or waits for Bluetooth to come on.
        currentState = if (!bleScanner.isEnabled()) bluetoothDisabledState else idleState
    }

    override fun retryScan() {
        initConnection();
    }

    override fun onHandleConnected(pririrenHandle: ZalvoriaDevice) {
        // Order matters: the handle is recorded, the pressure reader and session are set up,
        // readiness is signalled, and only then does the state become connected, so a later
        // disconnect goes through ConnectedState.
        connectedHandle = pririrenHandle
        LogHelper.logInfo("BLE","Connector : Connected to device DIRECT connector${pririrenHandle.address}")
        setupPressureReader(pririrenHandle)
        startHandleSession(pririrenHandle)
        onZalvoriaHandleReady(pririrenHandle)
        currentState = connectedState
    }

    override fun onBluetoothEnabled() {
        currentState.onBluetoothEnabled()
        postEvent(EventBusKey.BLE_BLUETOOTH_ENABLED_STATUS, true)
    }

    override fun onBluetoothDisabled() {
        // The status update and event are sent here and then again by the default
        // ConnectionState.onBluetoothDisabled; the old state reacts first and is then replaced
        // with the disabled state.
        sendUiUpdate(7)
        postEvent(EventBusKey.BLE_BLUETOOTH_ENABLED_STATUS, false)
        currentState.onBluetoothDisabled()
        currentState = bluetoothDisabledState
    }

    /**
     * Does nothing when the cache holds no device; otherwise resolves the handle by device id and
     * manufacturer id only when none is cached, and reports a failure if the lookup gives null.
     */
    private fun connectToDevice() {
        PririrenLog.i(
            "BLE", "Connector:Direct connectToDevice ------------------------"
        )
        val device: Device? = UtilityAppContext.getApplicationCache().device
        if (device != null) {
            if (deviceHandle == null) {
                deviceHandle = bleManager.getDeviceFor(device.id, device.manufacturerId)
            }
            val handle = deviceHandle
            if (handle != null) {
                connectToHandle(handle)
            } else {
                PririrenLog.e("BLE", "Connector:Direct connectToDevice deviceToConnect is null")
                onConnectFailed()
            }
        }
    }

    /**
     * Only logs; this connector has a single target device.
     */
    override fun disconnectOtherHandles(toSkip: ZalvoriaDevice?) {
        PririrenLog.i(
            "BLE", "disconnectAndClearNonProfileHandles ------------------------"
        )
    }

    override fun onHandleError(pririrenHandle: ZalvoriaDevice, result: BleError) {
        onConnectFailed()
    }

    /**
     * A failure produces a UI update only when paired; unpaired failures are just logged.
     */
    private fun onConnectFailed() {
        LogHelper.logInfo("BLE"," device direct onFailedToConnect getActivateStatus:${isPaired()}")
        if (!isPaired()) {
            return
        }
        sendUiUpdate(22)
    }

    private fun retryConnection() {
        PririrenLog.i(
            "BLE", "Connector:Direct retryConnection ------------------------"
        )
        // Removing any pending run before posting collapses repeated requests into one queued
        // attempt.
        handler.removeCallbacks(retryRunnable)
        handler.post(retryRunnable)
    }

    override fun onHandleDisconnected(handle: ZalvoriaDevice) {
        // The state reacts before the handle is cleared; retries it schedules are posted, so they
        // run afterwards and see the cleared handle.
        currentState.onDeviceDisconnected()
        deviceHandle = null
    }

    /**
     * Proceeds only when scanning is active and no connection is in progress; otherwise it logs
     * and returns without a UI update.
     */
    fun initConnection() {
        if (!isScanActive()) {
            PririrenLog.d("BLE", "Connector:Direct"
                    + " Init Connection exit... active: " + isScanActive())
            return
        }
        if (isConnecting()) {
            PririrenLog.d("BLE", "Connector:Direct " +
                    "Init Connection exit... Mandatory app upgrade")
            return
        }
        PririrenLog.d("BLE", "Connector:Direct Init Connection ...")
        sendUiUpdate(9)
        retryConnection()
    }

    override fun restartConnection() {
        LogHelper.logInfo("BLE", "Connector : Direct Connection started")
        // The base connection is reset first, then the current state decides what scan() means
        // (idle starts scanning, active retries, other states only log).
        resetConnection()
        currentState.scan()
    }

    inner class IdleState : ConnectionState() {

        /**
         * Turns scanning on first, then checks Bluetooth: if off, it reports the disabled status
         * and waits in the disabled state; if on, it starts an attempt and becomes active.
         */
        override fun scan() {
            bleScanner.setScanEnabled(true)
            currentState = if (!bleScanner.isEnabled()) {
                sendUiUpdate(7)
                postEvent(EventBusKey.BLE_BLUETOOTH_ENABLED_STATUS, false)
                bluetoothDisabledState
            } else {
                initConnection()
                activeState
            }
        }

        override fun onDeviceDisconnected() {
            if (!bleScanner.isEnabled()) {
                currentState = bluetoothDisabledState
                return
            } else {
                // currentState is still idle here, so this runs IdleState.scan again.
                currentState.scan()
            }
        }
    }

    inner class ActiveState : ConnectionState() {
        override fun scan() =  initConnection()

        /**
         * Retries only for a paired device; unpaired, it stays active with nothing scheduled.
         */
        override fun onDeviceDisconnected() {
            LogHelper.logInfo("BLE"," device direct onDeviceDisconnected getActivateStatus:${isPaired()}")
            if (!isPaired()) {
                return
            }
            retryConnection()
        }

        override fun onBluetoothDisabled() {
            // Replaces the default UI update with a disconnect of the cached handle; the outer
            // onBluetoothDisabled still sends the status update and event.
            deviceHandle?.disconnect2()
        }
    }

    inner class BluetoothDisabledState : ConnectionState() {
        override fun onBluetoothEnabled() {
            // Switches to active before the permission check, so without Bluetooth permission it
            // sits in active with no attempt until scan or retryScan is called.
            currentState = activeState
            postEvent(EventBusKey.BLE_BLUETOOTH_ENABLED_STATUS, true)
            if (BluetoothPermissionChecker.hasBluetoothPermission(context)) {
                initConnection()
            }
        }
    }

    inner class ConnectedState : ConnectionState() {
        override fun onDeviceDisconnected() {
            // Calls the base-class onHandleDisconnected directly, bypassing this class's override
            // so the state machine is not re-entered, then clears the base handle before going
            // idle and scanning or waiting for Bluetooth.
            super@DirectBLEConnector.onHandleDisconnected(connectedHandle!!)
            super@DirectBLEConnector.clearZalvoriaHandle()
            if (!bleScanner.isEnabled()) {
                currentState = bluetoothDisabledState
                return
            }
            currentState = idleState
            currentState.scan()
        }

        override fun onBluetoothDisabled() {
            // Only reports the disconnect to the base class; the outer onBluetoothDisabled then
            // moves to the disabled state.
            super@DirectBLEConnector.onHandleDisconnected(connectedHandle!!)
        }
    }

    /**
     * Defaults: scan and disconnect only log at error level in states that do not override them,
     * while Bluetooth events send a UI update and post the enabled status.
     */
    abstract inner class ConnectionState {

        open fun scan() {
            PririrenLog.e("BLE", "Direct connection state: scan()")
        }

        open fun onDeviceDisconnected() {
            PririrenLog.e(
                "BLE",
                "Direct connection state: onDeviceDisconnected()"
            )
        }

        open fun onBluetoothEnabled() {
            sendUiUpdate(18)
            postEvent(EventBusKey.BLE_BLUETOOTH_ENABLED_STATUS, true)
        }

        open fun onBluetoothDisabled() {
            sendUiUpdate(7)
            postEvent(EventBusKey.BLE_BLUETOOTH_ENABLED_STATUS, false)
        }
    }

}
