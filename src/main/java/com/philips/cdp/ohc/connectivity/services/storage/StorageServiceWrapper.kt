/*
 * Each public method forwards to exactly one StorageService call and hands over its callback
 * unchanged, so callbacks fire whenever the service invokes them; the names differ between the two
 * layers.
 */
package com.philips.cdp.ohc.connectivity.services.storage

abstract class StorageServiceWrapper(storageServiceImpl: StorageService) {
    private val storageService: StorageService = storageServiceImpl

    fun resetStorage(onSuccess: () -> Unit) {
        storageService.requestSessionData(onSuccess)
    }

    /**
     * The session id is written through writeActiveSessionId.
     */
    fun deleteSession(sessionId: Int, onSuccess: () -> Unit) {
        storageService.writeActiveSessionId(sessionId, onSuccess)
    }

    fun selectSession(sessionId: Int, onSuccess: () -> Unit) {
        // The session id is passed as the sessionType argument of writeSessionType.
        storageService.writeSessionType(sessionId, onSuccess)
    }

    fun checkStorageStatus(onActionCompleted: (Boolean) -> Unit) {
        storageService.cancelSessionReadInProgress(onActionCompleted)
    }

    fun registerNotificationListener(storageNotificationListener: StorageNotificationListener) {
        storageService.registerNotificationListener(storageNotificationListener)
    }

    /**
     * onSuccess receives the two Ints that readLatestSessionIdAndSessionCount reports, in the
     * service's order.
     */
    fun readSessionCounts(onSuccess: (Int, Int) -> Unit) {
        storageService.readLatestSessionIdAndSessionCount(onSuccess)
    }

    fun clearAllSessions(onSuccess: () -> Unit) {
        return storageService.requestBulkSessionData(onSuccess)
    }
}
