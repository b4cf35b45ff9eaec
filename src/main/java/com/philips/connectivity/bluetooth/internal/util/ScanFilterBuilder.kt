/*
 * Turns each peripheral scan spec registered on the shared central into a scan filter, then calls
 * applyFilter with that spec.
 */
package com.philips.connectivity.bluetooth.internal.util

import bluetooth.BluetoothSharedInstance
import com.philips.connectivity.bluetooth.gatt.ScanFilter
import app.ble.gatt.applyFilter
import bluetooth.scan.toScanFilter

internal fun buildScanFilters(): Set<ScanFilter> {
    return BluetoothSharedInstance.getCentral().peripherals
        .map { scanSpec -> scanSpec.toScanFilter().also { f -> f.applyFilter(scanSpec) } }
        .toSet()
}
