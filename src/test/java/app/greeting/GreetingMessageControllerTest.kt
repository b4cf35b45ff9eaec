/*
 * Drives GreetingMessageController through registered special events backed by real preferences,
 * moving a day ahead by rewriting the stored registration time. It checks which message each day
 * yields, when the event counts as active, and that the stored event type is cleared once the
 * sequence ends.
 */
package app.greeting

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.payers.PayersPreferenceStorage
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
class GreetingMessageControllerTest {
    private val preferences = PayersPreferenceStorage(ApplicationProvider.getApplicationContext<Context>())
    private val controller = GreetingMessageController(preferences)

    // The controller hands out at most one message a day; moving the stored time back a day lets
    // the next one come due.
    private fun nextDay() = preferences.putLong("prefSplEventRegTime", System.currentTimeMillis() - 25 * 60 * 60 * 1000L)

    @Test
    fun dpAppointmentGivesOneGreetingPerDayThenEnds() {
        controller.registerSpecialEvent(GreetingMessageController.SpecialEvent.DpAppointment())
        // Registering alone does not make the event active; the first getMessage call does, and a
        // second call on the same day gives null.
        assertFalse(controller.isEventActive())

        assertEquals("BCBS_Greeting_DPAppoint_CardIsTriggered", controller.getMessage())
        assertTrue(controller.isEventActive())
        assertNull(controller.getMessage())

        // Registering the running event again keeps its progress.
        controller.registerSpecialEvent(GreetingMessageController.SpecialEvent.DpAppointment())
        nextDay()
        assertEquals("BCBS_Greeting__1Day_After_DPAppoint_CardIsTriggered", controller.getMessage())
        nextDay()
        assertNull(controller.getMessage())
        // Once the sequence has run out, the stored event type is gone from preferences.
        assertNull(preferences.getString("prefSplEventRegType", null))
    }

    @Test
    fun anotherEventRestartsTheSequenceAndANullEntryUsesUpItsDay() {
        controller.registerSpecialEvent(GreetingMessageController.SpecialEvent.DpAppointment())
        controller.getMessage()
        // RecipePanel replaces the DpAppointment sequence. Its first day yields null while the
        // event stays active, and the next day gives the after-two message.
        controller.registerSpecialEvent(GreetingMessageController.SpecialEvent.RecipePanel())
        nextDay()
        assertNull(controller.getMessage())
        assertTrue(controller.isEventActive())
        nextDay()
        assertEquals("BCBS_Greeting_After_2x_HabitRecipePanel", controller.getMessage())
    }
}
