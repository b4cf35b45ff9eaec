/*
 * Turns platform peripheral callbacks into the outcome of one suspended connect call. The wrapped
 * continuation resumes normally only once services are discovered, and with an exception when
 * either the connection or service discovery fails.
 */
package com.philips.connectivity.bluetooth.internal

import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.CommonBLEError
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import com.philips.connectivity.bluetooth.internal.util.ContinuationWrapper
import com.philips.connectivity.bluetooth.internal.util.resumeWithException
import com.philips.connectivity.bluetooth.internal.util.resumeWithValue

internal class ConnectResultListener(
    private val continuation: ContinuationWrapper<Unit>,
) : PlatformPeripheral.PeripheralListener {

    override fun onConnectionFailed(peripheralAddress: String, error: BLEError) {
        continuation.resumeWithException(error)
    }

    override fun onServicesDiscoveryFailed(platformPeripheral: PlatformPeripheral, error: BLEError?) {
        // The discovery error, which may be null, is not forwarded; the caller always sees
        // PERIPHERAL_NOT_CONNECTED instead.
        continuation.resumeWithException(CommonBLEError.PERIPHERAL_NOT_CONNECTED.toBLEError())
    }

    override fun onServicesDiscovered(platformPeripheral: PlatformPeripheral) {
        continuation.resumeWithValue(Unit)
    }
}
