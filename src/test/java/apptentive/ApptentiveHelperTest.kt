package apptentive

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApptentiveHelperTest {

    @Test
    fun eventsAreTakenOnlyAfterRegisteringAndWhileEnabled() {
        // The helper as a new process has it: an app started earlier in this JVM registered itself, and a
        // declined data-sharing consent may have left events off.
        ApptentiveHelper::class.java.getDeclaredField("application").apply { isAccessible = true }.set(null, null)
        ApptentiveHelper.setEventsEnabled(true)
        assertFalse(ApptentiveHelper.engageEvent("Brushing Summary Screen"))

        ApptentiveHelper.register(ApplicationProvider.getApplicationContext<Application>(), ApptentiveHelper.getConfiguration())
        assertTrue(ApptentiveHelper.engageEvent("Brushing Summary Screen"))

        ApptentiveHelper.setEventsEnabled(false)
        assertFalse(ApptentiveHelper.engage("Brushing Summary Screen"))
        ApptentiveHelper.setEventsEnabled(true)
    }
}
