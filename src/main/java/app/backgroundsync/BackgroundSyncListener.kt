package app.backgroundsync

import zalvoria.ble.ZalvoriaDevice

interface BackgroundSyncListener {
    /**
     * BackgroundSync passes the device that connected, never null.
     */
    fun onConnected(device: ZalvoriaDevice)

    fun onDisconnected(device: ZalvoriaDevice)

    fun onConnectFailed(device: ZalvoriaDevice)
}
