/*
 * Declares a string-keyed store of strings. Booleans are kept as the text "true" or "false"; any
 * other stored text reads back as false, and a missing key reads as null.
 */
package com.philips.connectivity.bluetooth.api

/**
 * Interface for key-value storages.
 *
 * @see KeyValueStore.KeyValueStoreHelper.removeAll
 * @see KeyValueStore.KeyValueStoreHelper.getBooleanOrNull
 * @see KeyValueStore.KeyValueStoreHelper.putBooleanValue
 */
interface KeyValueStore {

    operator fun get(key: String, defaultValue: String?): String?

    fun put(key: String, value: String)

    fun putBoolean(key: String, value: Boolean) = put(key, value.toString())

    fun getBoolean(key: String): Boolean? = get(key, null)?.let { it == "true" }

    fun remove(key: String)

    val keys: List<String>

    object KeyValueStoreHelper {

        fun KeyValueStore.removeAll() {
            // Calls remove once for each key that keys lists; an empty list makes no calls.
            keys.forEach { remove(it) }
        }

        fun KeyValueStore.getBooleanOrNull(key: String): Boolean? {
            return get(key, null)?.let { it == "true" }
        }

        fun KeyValueStore.putBooleanValue(key: String, value: Boolean) {
            put(key, if (value) "true" else "false")
        }
    }
}
