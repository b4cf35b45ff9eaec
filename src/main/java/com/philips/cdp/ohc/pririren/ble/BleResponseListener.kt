package com.philips.cdp.ohc.pririren.ble

/**
 * UI side of the connector's status codes, delivered on the main thread by BleResponseHandler.
 * BleResponseHandler names each code by its BLE step; the defaults below hand each code to the
 * callback for what the connector means when it sends that code (sendUiUpdate / notifyUiCode).
 */
interface BleResponseListener {
    fun onScanStarted()
    fun onScanStopped()
    fun onDeviceFound()
    fun onDeviceNotFound()
    fun onDeviceAssociated()
    fun onHandleConnected()
    fun onHandleDisconnected()
    fun onDisconnectAfterAssociation()
    fun onDirectToNormalConnectionSwitch()
    fun onBluetoothEnabled()
    fun onBluetoothDisabled()
    fun onScanStoppedForLocationTurnOff()
    fun onFirmwareServiceAvailable()
    fun onScanError(errorCode: Int, message: String)
    fun onMultipleHandlesFound(count: Int)
    fun onIntensityChange()
    fun onRoutineLengthChangeUpdateMode()
    fun onHandleStateChange()
    fun onElviVikChanged()
    fun onInvalidChargerNotify(forceShow: Boolean)
    fun onPrivilegedPermissionError()
    fun onBleDeadObjectError()
    fun onError22Detected()

    fun onConnected() = onDeviceNotFound() // 4: onHandleNotFound
    fun onDisconnected() = onBluetoothDisabled() // 7
    fun onBonded() = onScanStarted() // 9: scan tick / direct init connection
    fun onServiceDiscovered() = onScanStoppedForLocationTurnOff() // 13: no Bluetooth permission
    fun onCharacteristicRead() = onBluetoothEnabled() // 18
    fun onCharacteristicWrite() = onDeviceAssociated() // 19: onDeviceReady
    fun onCharacteristicChanged() = onFirmwareServiceAvailable() // 20: firmware update available
    fun onNotificationEnabled() = onDisconnectAfterAssociation() // 21: disconnected with offline sync on
    fun onIndicate() = onDirectToNormalConnectionSwitch() // 22: direct connect failed
    fun onNotifyChanged(forceShow: Boolean) = onInvalidChargerNotify(forceShow) // 24
    fun onDescriptorWritten() = onIntensityChange() // 25: onIntensityChanged
    fun onMtuChanged() = onRoutineLengthChangeUpdateMode() // 26: routine updated
    fun onRssiRead() = onElviVikChanged() // 27: session update
    fun onRequestFailed() = onInvalidChargerNotify(false) // 28: volatile invalid-charger error
    fun onTimeout() = onHandleStateChange() // 29: handle state changed
    fun onReset() = onError22Detected() // 30
    fun onReady() = onPrivilegedPermissionError() // 31
    fun onElviVikFound() = onBleDeadObjectError() // 32
    fun onMultipleHandles(count: Int) = onMultipleHandlesFound(count) // 11
}
