/*
 * Tells each service handler of the peripheral, one by one, that its service is unavailable.
 */
package com.philips.connectivity.bluetooth.internal

internal class OnFailedToConnectServiceNotifier(private val impl: PeripheralImpl) {
    suspend operator fun invoke() {
        for (handler in impl.serviceHandlers) {
            handler.onServiceUnavailable()
        }
    }
}
