/*
 * Defines a byte-value publisher with listener registration and callbacks for subscription changes
 * and new values, each passed the originating source.
 */
package com.philips.connectivity.bluetooth.api

interface NotificationSource {

    interface NotificationListener {

        fun onSubscribed(source: NotificationSource)

        fun onUnsubscribed(source: NotificationSource)

        fun onValueChanged(source: NotificationSource, value: ByteArray)
    }

    fun notifyValue(value: ByteArray)

    fun addListener(listener: NotificationListener)

    fun removeListener(listener: NotificationListener)
}
