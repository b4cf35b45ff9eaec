/*
 * Holds the three string values that describe where and how a device receives push notifications.
 */
package com.philips.cdp.ohc.pririren.backend.communication.pushnotification

data class PushNotificationData(
    private val protocolAddress: String,
    private val appVariant: String,
    private val protocolProvider: String
)
