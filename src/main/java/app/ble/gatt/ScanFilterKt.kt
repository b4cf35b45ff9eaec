package app.ble.gatt

import bluetooth.scan.ScanSpec
import com.philips.connectivity.bluetooth.gatt.ScanFilter

/**
 * Neither the receiver nor the argument is read, so calling this changes nothing.
 */
fun ScanFilter.applyFilter(peripheralPlugin: ScanSpec) {
    // Applies no criteria to the plugin.
}
