package com.philips.platform.authsatk

object ExchangeStorage {
    /**
     * Ends the stored session: every key of the exchange is removed.
     */
    @JvmStatic
    fun clearActiveExchange(tokenStorage: TokenStorage) {
        StorageKey.entries.forEach { tokenStorage.remove(it) }
    }
}
