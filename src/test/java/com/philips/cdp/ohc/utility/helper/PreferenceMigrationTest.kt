/*
 * Checks three paths through PreferenceStorage. SyncPreference moves a profile-suffixed session
 * key onto its shared key. SharedPreferencesHelper.setPreference stores a restored text value
 * under a type picked from the shape of its key. The secure string pair keeps text stored in
 * transformed form and reads it back. Each test builds its storage on the Robolectric application
 * context.
 */
package com.philips.cdp.ohc.utility.helper

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceMigrationTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val storage = PreferenceStorage(context)

    @Test
    fun profileSessionKeysMoveToTheSharedKeysOnce() {
        // Both the profile key and the shared key are set, so the first migration shows the
        // profile value 7 replacing the shared 3 rather than being skipped because the shared key
        // already exists.
        storage.putInt("LastStoredSessionId_42", 7)
        storage.putInt("LastStoredSessionId", 3)
        val sync = SyncPreference(storage)

        sync.migrateSyncPreference("42")

        assertEquals(7, storage.getInt("LastStoredSessionId", -1))
        assertFalse(storage.contains("LastStoredSessionId_42"))
        // nothing stored for the gyro data: the shared key stays absent
        assertFalse(storage.contains("LastStoredGyroCompensationData"))

        // Running the migration again after the shared key is set to 9 must leave 9 in place: the
        // profile key was removed by the first run, so nothing is copied.
        storage.putInt("LastStoredSessionId", 9)
        sync.migrateSyncPreference("42")
        assertEquals(9, storage.getInt("LastStoredSessionId", -1))
    }

    @Test
    fun restoredValuesAreStoredWithTheTypeTheirKeyNames() {
        // Every value goes in as text, and each assertion below reads it back with the getter for
        // the type its key should get. That is a long for the connected time, an int for the
        // onboarding state and the suffixed session id, a boolean for the flags, and a string for
        // the key containing a colon.
        SharedPreferencesHelper.setPreference(storage, "lastConnectedTime", "1700000000000")
        SharedPreferencesHelper.setPreference(storage, "stateOnboarding", "4")
        SharedPreferencesHelper.setPreference(storage, "PrivacyPolicyReadFlag", "yes")
        SharedPreferencesHelper.setPreference(storage, "LastStoredSessionId_7", "3")
        SharedPreferencesHelper.setPreference(storage, "someFlag", "TRUE")
        SharedPreferencesHelper.setPreference(storage, "a:b", "text")
        SharedPreferencesHelper.setPreference(storage, "plain", "text")

        assertEquals(1700000000000L, storage.getLong("lastConnectedTime", 0))
        assertEquals(4, storage.getInt("stateOnboarding", 0))
        // Reading with the default true tells a stored false apart from an absent key. "yes" reads
        // back false while "TRUE" below reads back true.
        assertFalse(storage.getBoolean("PrivacyPolicyReadFlag", true))
        assertEquals(3, storage.getInt("LastStoredSessionId_7", 0))
        assertTrue(storage.getBoolean("someFlag", false))
        assertEquals("text", storage.getString("a:b", null))
        // "plain" fits none of the key shapes above, so nothing is stored for it.
        assertFalse(storage.contains("plain"))
    }

    @Test
    fun secureValuesAreKeptEncryptedAndReadBack() {
        storage.putStringSecure("CountryCode", "NL")

        // The raw value under the key must differ from the plain text. getStringSecure reverses
        // that and returns the given default for a key never written.
        assertNotEquals("NL", storage.getString("CountryCode", null))
        assertEquals("NL", storage.getStringSecure("CountryCode", ""))
        assertEquals("fallback", storage.getStringSecure("missing", "fallback"))
    }
}
