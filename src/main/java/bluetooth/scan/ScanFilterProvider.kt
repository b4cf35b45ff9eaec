/*
 * Lets a scan spec supply its own ScanFilter, which toScanFilter returns instead of building one.
 */
package bluetooth.scan

import com.philips.connectivity.bluetooth.gatt.ScanFilter

interface ScanFilterProvider {
    val scanFilter: ScanFilter
}
