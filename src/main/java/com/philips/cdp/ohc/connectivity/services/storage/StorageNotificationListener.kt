/*
 * Receives storage notifications: session bytes, a Sacp status code and the active session id.
 */
package com.philips.cdp.ohc.connectivity.services.storage

interface StorageNotificationListener {
    fun onSessionData(data: ByteArray)
    fun onSacpStatus(status: Int)
    fun onActiveSessionId(sessionId: Int)
}
