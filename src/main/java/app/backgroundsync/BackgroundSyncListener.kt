package app.backgroundsync

import zalvoria.ble.ZalvoriaDevice

interface BackgroundSyncListener {
    /**
     * The device may be null here, unlike the disconnect and failure callbacks.
     */
    fun onConnected(device: ZalvoriaDevice)

    fun onDisconnected(device: ZalvoriaDevice)

    fun onConnectFailed(device: ZalvoriaDevice)
}
