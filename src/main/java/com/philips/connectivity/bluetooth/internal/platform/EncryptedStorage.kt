/*
 * Persists string key-value pairs in encrypted Android shared preferences, implementing
 * KeyValueStore. The preferences file is opened once when the instance is built, using a master
 * key that is fetched or created on first use. Writes go through apply, so they are queued and
 * saved asynchronously.
 */
package com.philips.connectivity.bluetooth.internal.platform

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.philips.connectivity.android.common.ContextProvider
import com.philips.connectivity.bluetooth.api.KeyValueStore

internal class EncryptedStorage : KeyValueStore {

    /**
     * Key names are encrypted deterministically with AES256-SIV so that lookups by key still work,
     * while values use AES256-GCM.
     */
    private val preferences: SharedPreferences = run {
        val keyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        EncryptedSharedPreferences.create(
            fileName,
            keyAlias,
            ContextProvider.getContext(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    override val keys: List<String>
        get() = preferences.all.map { it.key }

    override fun put(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    override fun get(key: String, defaultValue: String?): String? {
        return preferences.getString(key, defaultValue)
    }

    companion object {
        private const val fileName = "ConnectivityBluetoothSharedPreferencesStorageProviderEncrypted"
    }
}
