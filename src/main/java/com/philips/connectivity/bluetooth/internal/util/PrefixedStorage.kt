/*
 * Scopes a shared KeyValueStore to one namespace: put, get and remove add "keyPrefix/" before the
 * key, and keys lists only the entries under that prefix, with the prefix stripped.
 */
package com.philips.connectivity.bluetooth.internal.util

import com.philips.connectivity.bluetooth.api.KeyValueStore

/**
 * KeyValueStore that keeps its entries in another store, under keys of the form "keyPrefix/key".
 */
open class PrefixedStorage(private val keyPrefix: String, private val storageProvider: KeyValueStore) : KeyValueStore {

    override val keys: List<String> get() {
        // Matching on the trailing slash keeps prefix "a" from picking up "ab/x", while "a/b/c"
        // lists as "b/c".
        return storageProvider.keys
                .filter { key -> key.startsWith("$keyPrefix/") }
                .map { key -> key.removePrefix("$keyPrefix/") }
    }

    override fun put(key: String, value: String) {
        storageProvider.put(buildKey(key), value)
    }

    override fun get(key: String, defaultValue: String?): String? {
        return storageProvider.get(buildKey(key),defaultValue)
    }

    override fun remove(key: String) {
        storageProvider.remove(buildKey(key))
    }

    /**
     * Put, get and remove all build their key here, so the three calls address the same stored
     * key.
     */
    private fun buildKey(key: String) = "$keyPrefix/$key"

    companion object {
        fun peripheralKey(peripheralAddress: String): String = "peripherals/$peripheralAddress"

        fun serviceHandlerKey(serviceHandlerUUID: String): String = "serviceHandlers/$serviceHandlerUUID"
    }
}
