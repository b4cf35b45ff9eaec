package com.philips.cdp.ohc.connectivity.services.storage

/**
 * Completion is reported only through the callbacks; none of these methods return a result.
 */
interface StorageService {
    fun clearAllSessions(onSuccess: () -> Unit)
    fun selectSession(sessionId: Int, onSuccess: () -> Unit)
    fun deleteSession(sessionId: Int, onSuccess: () -> Unit)
    fun resetStorage(onSuccess: () -> Unit)
    fun checkStorageStatus(onActionCompleted: (Boolean) -> Unit)
    fun registerNotificationListener(storageNotificationListener: StorageNotificationListener)
    fun readSessionCounts(sessionDataCallback: (Int, Int) -> Unit)
}
