/*
 * Declares callbacks for when a peripheral is discovered or removed.
 */
package bluetooth.scan

import com.philips.connectivity.bluetooth.api.Peripheral

interface PeripheralListener {
    fun onPeripheralDiscovered(peripheral: Peripheral)
    fun onPeripheralRemoved(peripheral: Peripheral)
}
