package com.philips.cdp.ohc.connectivity.services.storage

/**
 * Thin delegate that forwards every call unchanged to the injected StorageService, callbacks
 * included.
 */
abstract class StorageServiceWrapper(storageServiceImpl: StorageService) {
    private val storageService: StorageService = storageServiceImpl

    fun resetStorage(onSuccess: () -> Unit) {
        storageService.clearAllSessions(onSuccess)
    }

    fun deleteSession(sessionId: Int, onSuccess: () -> Unit) {
        storageService.deleteSession(sessionId, onSuccess)
    }

    fun selectSession(sessionId: Int, onSuccess: () -> Unit) {
        storageService.selectSession(sessionId, onSuccess)
    }

    fun checkStorageStatus(onActionCompleted: (Boolean) -> Unit) {
        storageService.checkStorageStatus(onActionCompleted)
    }

    fun registerNotificationListener(storageNotificationListener: StorageNotificationListener) {
        storageService.registerNotificationListener(storageNotificationListener)
    }

    fun readSessionCounts(onSuccess: (Int, Int) -> Unit) {
        storageService.readSessionCounts(onSuccess)
    }

    fun clearAllSessions(onSuccess: () -> Unit) {
        // Forwards to resetStorage, while resetStorage above forwards to clearAllSessions.
        return storageService.resetStorage(onSuccess)
    }
}
