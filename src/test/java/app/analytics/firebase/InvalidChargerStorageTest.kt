/*
 * Checks the invalid-charger storage object. The interrupt count belongs to one tracking session
 * and resets on both startTracking and clear, while the saved invalid-charger count outlives
 * clear.
 */
package app.analytics.firebase

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvalidChargerStorageTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun interruptsBelongToOneConnectionAttemptWhileTheChargerCountStays() {
        // The charger count is saved before tracking starts, so the check after clear shows that
        // clear leaves it at 3.
        InvalidChargerStorage.saveInvalidChargerCount(3)
        InvalidChargerStorage.startTracking()
        InvalidChargerStorage.recordInterrupt(context)
        InvalidChargerStorage.recordInterrupt(context)
        assertEquals(2, InvalidChargerStorage.interruptCount)

        // A new attempt starts counting again.
        InvalidChargerStorage.startTracking()
        assertEquals(0, InvalidChargerStorage.interruptCount)
        InvalidChargerStorage.recordInterrupt(context)

        // Clearing (a background connection) forgets the attempt but not what the handle reported.
        InvalidChargerStorage.clear(context)
        assertEquals(0, InvalidChargerStorage.interruptCount)
        assertEquals(3, InvalidChargerStorage.invalidChargerCount)
        // Saving 0 over the stored 3 gives 0, not 3, so a save overwrites the count rather than
        // adding to it.
        InvalidChargerStorage.saveInvalidChargerCount(0)
        assertEquals(0, InvalidChargerStorage.invalidChargerCount)
    }
}
