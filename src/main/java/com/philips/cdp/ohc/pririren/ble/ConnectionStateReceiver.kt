/*
 * Tracks one BLE device's connection state through the device listener callbacks and passes
 * connect, disconnect and failure events on to PririrenBLEConnector. Each callback logs a
 * crash-log key and sets connectionState. On a failure the device is first told to disconnect and
 * then the error is reported. Only these callbacks can change connectionState.
 */
package com.philips.cdp.ohc.pririren.ble

import android.os.Handler
import android.os.Looper
import com.philips.cdp.ohc.pririren.utils.CrashLogger
import com.philips.cdp.ohc.utility.log.PririrenLog
import zalvoria.ble.BleError
import zalvoria.ble.DeviceListener
import zalvoria.ble.ZalvoriaDevice

class ConnectionStateReceiver(
    private val pririrenBLEConnector: PririrenBLEConnector

) : DeviceListener {

    private val handler = Handler(Looper.getMainLooper())

    enum class ConnectionStates {
        Unknown,
        Disconnected,
        Disconnecting,
        Connecting,
        Connected
    }

    var connectionState = ConnectionStates.Unknown
        private set


    override fun onConnected(zalvoriaDevice: ZalvoriaDevice) {
        CrashLogger.logKeyValue("BLE", "onDeviceConnected")

        connectionState = ConnectionStates.Connected

        pririrenBLEConnector.onHandleConnected(zalvoriaDevice)
    }

    override fun onDisconnected(zalvoriaDevice: ZalvoriaDevice) {
        CrashLogger.logKeyValue("BLE", "onDeviceDisconnected")

        // Every state except Disconnected counts as connected here, including Unknown, Connecting
        // and Disconnecting, so a repeated disconnect callback is passed on only once.
        val wasConnected = connectionState != ConnectionStates.Disconnected

        if (wasConnected) {
            pririrenBLEConnector.onHandleDisconnected(zalvoriaDevice)
        }

        // Set after the forward so the check above still sees the previous state.
        connectionState = ConnectionStates.Disconnected
    }

    override fun onFailedToConnect(zalvoriaDevice: ZalvoriaDevice, error: BleError) {
        PririrenLog.e("BLE", "Failed to connect to device: ${zalvoriaDevice.address} with error: $error")

        CrashLogger.logKeyValue("BLE", "onFailedToConnect: $error")

        // Because the state is Disconnecting rather than Disconnected, a later onDisconnected for
        // this device is still passed on to onHandleDisconnected.
        connectionState = ConnectionStates.Disconnecting

        zalvoriaDevice.disconnect2()

        pririrenBLEConnector.onHandleError(zalvoriaDevice, error)
    }

    override fun onConnecting(zalvoriaDevice: ZalvoriaDevice) {

        CrashLogger.logKeyValue("BLE", "onDeviceConnecting")

        connectionState = ConnectionStates.Connecting

    }
}
