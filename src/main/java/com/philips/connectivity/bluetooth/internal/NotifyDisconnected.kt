/*
 * Listener callback object that passes the peripheral to one listener's onConnected callback when
 * invoked.
 */
package com.philips.connectivity.bluetooth.internal

import com.philips.connectivity.bluetooth.api.Peripheral

internal class NotifyDisconnected(private val impl: PeripheralImpl) : (Peripheral.PeripheralListener) -> Unit {
    override fun invoke(it: Peripheral.PeripheralListener) {
        it.onConnected(impl)
    }
}
