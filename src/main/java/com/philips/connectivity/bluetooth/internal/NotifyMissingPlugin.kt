/*
 * Listener callback object that reports a MISSING_PLUGIN error for the peripheral to one listener,
 * building a new BLEError each call.
 */
package com.philips.connectivity.bluetooth.internal

import com.philips.connectivity.bluetooth.api.CommonBLEError
import com.philips.connectivity.bluetooth.api.Peripheral

internal class NotifyMissingPlugin(private val impl: PeripheralImpl) : (Peripheral.PeripheralListener) -> Unit {
    override fun invoke(it: Peripheral.PeripheralListener) {
        it.onError(impl, CommonBLEError.MISSING_PLUGIN.toBLEError())
    }
}
