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
        assertFalse(ApptentiveHelper.engageEvent("Brushing Summary Screen"))

        ApptentiveHelper.register(ApplicationProvider.getApplicationContext<Application>(), ApptentiveHelper.getConfiguration())
        assertTrue(ApptentiveHelper.engageEvent("Brushing Summary Screen"))

        ApptentiveHelper.setEventsEnabled(false)
        assertFalse(ApptentiveHelper.engage("Brushing Summary Screen"))
        ApptentiveHelper.setEventsEnabled(true)
    }
}
