/*
 * Returns the requested reconnect delay unchanged, in seconds.
 */
package com.philips.connectivity.bluetooth.internal.platform

internal object ReconnectDelayPolicy {
    fun reconnectDelay(reconnectDelayInSeconds: Int): Int = reconnectDelayInSeconds
}
