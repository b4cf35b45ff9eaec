/*
 * Listener callback object that reports a connection failure to one peripheral listener, passing
 * the stored error unchanged to onError.
 */
package com.philips.connectivity.bluetooth.internal

import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.Peripheral

internal class NotifyConnectFailed(
    private val impl: PeripheralImpl,
    private val error: BLEError
) : (Peripheral.PeripheralListener) -> Unit {
    override fun invoke(it: Peripheral.PeripheralListener) {
        it.onError(impl, error)
    }
}
