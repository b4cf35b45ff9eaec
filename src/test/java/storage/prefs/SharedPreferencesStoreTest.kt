/*
 * Tests a preferences store that keeps values in named files. Reads and writes go to the file
 * given as the first argument, and clearing one file leaves the others alone. Writing a null
 * string removes the key.
 */
package storage.prefs

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedPreferencesStoreTest {
    private val store = SharedPreferencesStore(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun storesReadsAndClearsValuesPerFile() {
        // Files "a" and "b" are separate, so "flag", written to "a", is not found in "b".
        store.putBoolean2("a", "flag", true)
        store.putLong2("a", "time", 42L)
        store.putString2("b", "name", "brush")

        assertTrue(store.getBoolean("a", "flag", false))
        assertEquals(42L, store.getLong2("a", "time", 0L))
        assertEquals("brush", store.getString("b", "name", ""))
        assertFalse(store.contains2("b", "flag"))

        // Clearing file "a" removes its keys, while file "b" keeps "name".
        store.clear2("a", Context.MODE_PRIVATE)
        assertFalse(store.contains2("a", "flag"))
        assertTrue(store.contains2("b", "name"))
    }

    @Test
    fun missingAndNullStringsDifferBetweenTheTwoGetters() {
        store.putString2("c", "name", "x")
        // Writing null after a value removes the key, so contains2 is false. The nullable getter
        // then returns its null default, and the other getter returns its empty default.
        store.putString2("c", "name", null)

        assertFalse(store.contains2("c", "name"))
        assertNull(store.getNullableString("c", "name", null))
        assertEquals("", store.getString("c", "name", ""))
    }
}
