/*
 * Asynchronous storage operations, each reporting through a callback: success for requests and
 * writes, a Boolean for cancelling, two Ints for latest id and count, plus listener registration.
 */
package com.philips.cdp.ohc.connectivity.services.storage

interface StorageService {
    fun requestBulkSessionData(onSuccess: () -> Unit)
    fun writeSessionType(sessionType: Int, onSuccess: () -> Unit)
    fun writeActiveSessionId(sessionId: Int, onSuccess: () -> Unit)
    fun requestSessionData(onSuccess: () -> Unit)
    fun cancelSessionReadInProgress(onActionCompleted: (Boolean) -> Unit)
    fun registerNotificationListener(storageNotificationListener: StorageNotificationListener)
    fun readLatestSessionIdAndSessionCount(onSuccess: (Int, Int) -> Unit)
}
