/*
 * Declares a peripheral test; matchesPeripheral consults it when a scan spec implements it.
 */
package bluetooth.scan

import com.philips.connectivity.bluetooth.api.Peripheral

interface PeripheralFilter {
    fun accepts(peripheral: Peripheral): Boolean
}
