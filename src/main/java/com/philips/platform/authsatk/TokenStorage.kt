package com.philips.platform.authsatk

/**
 * Where the exchanged session is kept. put throws StorageException when the value can't be stored.
 */
interface TokenStorage {
    operator fun get(key: StorageKey): String?

    @Throws(StorageException::class)
    fun put(key: StorageKey, value: String)

    fun remove(key: StorageKey)
}
