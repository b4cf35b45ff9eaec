/*
 * Waits the given seconds, reconnects only if reconnection is still enabled, then clears the
 * stored reconnect job.
 */
package com.philips.connectivity.bluetooth.internal

import kotlinx.coroutines.delay

internal suspend fun reconnectAfterDelay(impl: PeripheralImpl, reconnectDelayInSeconds: Int) {
    delay(reconnectDelayInSeconds * 1_000L)
    if (impl.isReconnectEnabled) {
        impl.connect()
    }
    impl.reconnectJob = null
}
