package com.philips.connectivity.bluetooth.internal.util

import bluetooth.BluetoothSharedInstance
import com.philips.connectivity.bluetooth.gatt.ScanFilter
import gatt.applyFilter
import scan.toScanFilter

internal fun buildScanFilters(): Set<ScanFilter> {
    // One filter per scan spec; equal filters collapse into one entry.
    return BluetoothSharedInstance.instance.scanSpecs
        .map { scanSpec -> scanSpec.toScanFilter().also { f -> f.applyFilter(scanSpec) } }
        .toSet()
}
