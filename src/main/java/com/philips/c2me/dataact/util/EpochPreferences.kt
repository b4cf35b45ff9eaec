/*
 * Keeps one epoch-second value in encrypted shared preferences, with keys encrypted by AES256-SIV
 * and values by AES256-GCM. initPreferences must run first: until then saveEpochTime does nothing
 * and getEpochTime returns null.
 */
package com.philips.c2me.dataact.util

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

internal object EpochPreferences {
    private const val PREF_FILE_NAME = "DataActPreferences"
    private const val KEY_EPOCH_TIME = "epochTimeKey"
    private var preferences: SharedPreferences? = null

    fun initPreferences(context: Context) {
        // Checked again inside the lock so that concurrent first calls create the preferences only
        // once.
        if (this.preferences == null) {
            synchronized(this) {
                if (this.preferences == null) {
                    val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
                    this.preferences = EncryptedSharedPreferences.create(
                        PREF_FILE_NAME,
                        masterKeyAlias,
                        context,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                }
            }
        }
    }

    fun saveEpochTime(epochTime: Long) {
        preferences?.edit()?.putLong(KEY_EPOCH_TIME, epochTime)?.apply()
    }

    fun getEpochTime(): Long? {
        // 0 is both the default for a missing key and the marker for absent, so saving 0 reads
        // back as null.
        return preferences?.getLong(KEY_EPOCH_TIME, 0)
            ?.takeIf { it != 0L }
    }
}
