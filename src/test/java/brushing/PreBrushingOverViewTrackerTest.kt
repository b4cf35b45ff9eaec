/*
 * Checks PreBrushingOverViewTracker against the app's shared preferences. First use is reported
 * until markFirstUseDone is called, and that answer holds for a new tracker on the same
 * preferences.
 */
package brushing

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The first-use coaching of the live brushing screen shows until a session has begun once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreBrushingOverViewTrackerTest {
    private val preferences =
        SharedPreferencesHelper.getInstance(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun firstUseEndsWithTheFirstBegunSessionAndStaysEnded() {
        val tracker = PreBrushingOverViewTracker(preferences)
        assertTrue(tracker.isFirstUse())

        tracker.markFirstUseDone()
        assertFalse(tracker.isFirstUse())
        tracker.markFirstUseDone()
        assertFalse(PreBrushingOverViewTracker(preferences).isFirstUse())
        // Two calls to markFirstUseDone leave the stored attempt count at 2, so each call adds one
        // instead of setting a flag. The count starts from the fresh preferences each Robolectric
        // test gets.
        assertEquals(2, preferences.brushingPreference.preBrushingOverViewAttempt)
    }
}
