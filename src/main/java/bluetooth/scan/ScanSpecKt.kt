/*
 * Adapts a ScanSpec for scanning through optional capabilities: a spec that also implements
 * PeripheralFilter or ScanFilterProvider supplies its own answer, and otherwise a default applies.
 */
package bluetooth.scan

import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.gatt.ScanFilter
import com.philips.connectivity.bluetooth.internal.platform.ReconnectDelayPolicy

/**
 * A spec that is not a PeripheralFilter accepts every peripheral.
 */
internal fun ScanSpec.matchesPeripheral(peripheral: Peripheral): Boolean {
    return if (this is PeripheralFilter) accepts(peripheral) else true
}

/**
 * Without a ScanFilterProvider, the default filter matches the single serviceUuids value together
 * with deviceName.
 */
internal fun ScanSpec.toScanFilter(): ScanFilter {
    return if (this is ScanFilterProvider) {
        scanFilter
    } else {
        ScanFilter(
            setOf(serviceUuids),
            name = deviceName
        )
    }
}

// Converts the spec's scan mode into the platform's value
internal fun ScanSpec.toPlatformScanMode(): Int {
    return ReconnectDelayPolicy.reconnectDelay(scanMode)
}
