package com.philips.cdp.ohc.pririren.ble

/**
 * Receives callbacks when the BLE connection is established and when it ends.
 */
internal interface ConnectionListener {
    /**
     * Connect callback.
     */
    fun onConnected()

    /**
     * Disconnect callback.
     */
    fun onDisconnected()
}
