package scan

import zalvoria.ble.ZalvoriaDevice

/**
 * What a Scanner (and the central wrapper under it) reports to the connector.
 */
interface ScanCallback {
    fun onDeviceDiscovered(device: ZalvoriaDevice)
    fun onScanCompleted()
    fun onScanFailed(errorCode: Int, errorMessage: String?)
    fun onBluetoothEnabled()
    fun onBluetoothDisabled()
}
