/*
 * Listener callback object that tells one peripheral listener that services of this peripheral are
 * discovered.
 */
package com.philips.connectivity.bluetooth.internal

import com.philips.connectivity.bluetooth.api.Peripheral

internal class NotifyConnected(private val impl: PeripheralImpl) : (Peripheral.PeripheralListener) -> Unit {
    override fun invoke(it: Peripheral.PeripheralListener) {
        it.onServicesDiscovered(impl)
    }
}
