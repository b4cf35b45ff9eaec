/*
 * Watches one shared DeviceListener for connect, connecting, disconnect and failure events and
 * forwards each to an optional BackgroundSyncListener. It records the device being connected and
 * the device that connected. A busy flag lets only the first connect be handled until a disconnect
 * or failure resets it. connectInBackground attaches the listener to a device, and disconnectAll
 * disconnects whatever is tracked.
 */
package app.backgroundsync

import com.philips.cdp.ohc.pririren.utils.CrashLogger
import com.philips.cdp.ohc.utility.log.PririrenLog
import zalvoria.ble.BleError
import zalvoria.ble.DeviceListener
import zalvoria.ble.ZalvoriaDevice

open class BackgroundSync {

    /**
     * Set in onDeviceConnected and cleared in onDeviceDisconnected; disconnectAll reads it.
     */
    private var connectedDevice: ZalvoriaDevice? = null
    /**
     * Set by onConnecting and cleared on connect or disconnect, but left as is after a failure.
     */
    private var pendingDevice: ZalvoriaDevice? = null
    private var listener: BackgroundSyncListener? = null

    // Set once a connection is handled; further connect callbacks are ignored until disconnect or failure.
    private var busy = false

    private val connectionListener: DeviceListener = object : DeviceListener {
        override fun onConnected(device: ZalvoriaDevice) {
            // The flag is set only after onDeviceConnected returns, so the listener's onConnected
            // runs before later connects are blocked.
            if (!busy) {
                onDeviceConnected(device)
                busy = true
                pendingDevice = null
            }
        }

        override fun onDisconnected(device: ZalvoriaDevice) {
            onDeviceDisconnected(device)
            // Resets for any device's disconnect; the device is not compared with connectedDevice.
            busy = false
            pendingDevice = null
        }

        override fun onFailedToConnect(device: ZalvoriaDevice, error: BleError) {
            PririrenLog.i("BackgroundSync", "ShineLib onFailedToConnect: $error (device = ${describeDevice(device)})")
            CrashLogger.logKeyValue("BLE", "onFailedToConnect $error")
            // A failed device is disconnected and the listener told before busy clears, so a new
            // connect can then be handled.
            device.disconnect2()
            listener?.onConnectFailed(device)
            busy = false
        }

        override fun onConnecting(device: ZalvoriaDevice) {
            pendingDevice = device
        }
    }

    fun connectInBackground(device: ZalvoriaDevice) {
        // Every device gets the same listener object, so all of them share busy and the tracked
        // devices.
        device.listener = connectionListener
        PririrenLog.d("BLE", "BG CONNECT>> Connect to device in background with timeout 1 min ----------------------------- ")
        CrashLogger.logKeyValue("BLE", "Background: connectToDevice")
        // 60000 ms is one minute, as the log line states.
        device.setTimeout(60000L)
    }

    /**
     * Fields are not cleared here; they reset only when onDisconnected arrives.
     */
    fun disconnectAll() {
        connectedDevice?.disconnect2()
        pendingDevice?.disconnect2()
    }


    private fun describeDevice(device: ZalvoriaDevice): String {
        return "${device.model} - ${device.address}"
    }

    protected fun onDeviceConnected(device: ZalvoriaDevice) {
        PririrenLog.i("BackgroundSync", "Device connected ${describeDevice(device)}")
        CrashLogger.logKeyValue("BLE", "Background: onDeviceConnected")
        connectedDevice = device
        listener?.onConnected(device)
    }

    protected fun onDeviceDisconnected(device: ZalvoriaDevice) {
        PririrenLog.i("BackgroundSync", "Device disconnected ${describeDevice(device)}")
        CrashLogger.logKeyValue("BLE", "Background: onDeviceDisconnected")
        // The listener is told before connectedDevice is cleared.
        listener?.onDisconnected(device)
        connectedDevice = null
    }

    fun setListener(listener: BackgroundSyncListener?) {
        this.listener = listener
    }

    companion object
}
