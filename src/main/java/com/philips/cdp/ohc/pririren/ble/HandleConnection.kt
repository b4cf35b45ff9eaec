package com.philips.cdp.ohc.pririren.ble

import app.ble2.BleResponseHandler

/**
 * Connection side of a handle connector (PririrenBLEConnector): scanning, connecting and the
 * offline-data flags. The defaults are the names the session code calls the same operations by.
 */
interface HandleConnection {
    val isReady: Boolean
    fun isConnected(): Boolean
    fun isConnecting(): Boolean
    fun isPaired(): Boolean
    fun isBluetoothEnabled(): Boolean
    fun isScanning(): Boolean
    fun setEnabled(enabled: Boolean)
    fun setActive(active: Boolean)
    fun setFirmwareUpgradeActive(active: Boolean)
    fun showMessage(message: String, show: Boolean)
    fun setScanEnabled(enabled: Boolean, clearHandles: Boolean)
    fun setBleResponseHandler(handler: BleResponseHandler?)
    fun setOfflineDataReady(ready: Boolean)
    fun setOfflineDataReadyToDownload(sessionKey: String?, ready: Boolean)
    fun resetConnection()
    fun restartConnection()
    fun restartIfDeviceKnown()
    fun stopConnection(stopScanFirst: Boolean)
    fun refresh()
    fun deactivate()
    fun disconnect()
    fun finish()
    fun onDeviceReady()
    fun onOfflineSessionDownloadCompleted()
    fun onOfflineStoreComplete()

    fun isHandleConnected() = isConnected()
    fun wasConnected() = isPaired()
    fun isHandleAttached() = isPaired()
    fun setResponseHandler(handler: BleResponseHandler?) = setBleResponseHandler(handler)
    // Switching it on keeps an open link (connectIfNeeded and reconnect connect only when not
    // connected); only switching it off clears the handles.
    fun setAutoReconnect(enabled: Boolean, clearHandles: Boolean) = setScanEnabled(enabled, clearHandles && !enabled)
    fun setSyncOfflineSessions(ready: Boolean) = setOfflineDataReady(ready)
    fun reset(sessionKey: String?, ready: Boolean) = setOfflineDataReadyToDownload(sessionKey, ready)
    fun startScan() = resetConnection()
    fun stopScan() = refresh() // queues the stop-scan message
    fun connect() = restartIfDeviceKnown()
    fun reconnect() = restartConnection()
    fun updateConnection() = disconnect()
    fun shutdown(stopScanFirst: Boolean) = stopConnection(stopScanFirst)
    fun setDeviceName(message: String, show: Boolean) = showMessage(message, show)
    fun requestConnection(message: String, show: Boolean) = showMessage(message, show)
}
