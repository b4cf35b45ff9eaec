package com.philips.connectivity.bluetooth.api

/**
 * A stream of bytes to and from a device: received bytes reach the listeners, and a value
 * notified to the stream is sent to the device.
 */
interface ByteStream : NotificationSource {

    fun send(bytes: ByteArray)

    val isAvailable: Boolean

    override fun notifyValue(value: ByteArray) = send(value)
}
