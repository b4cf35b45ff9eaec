/*
 * Checks that PrebrushingOverlay adds a single layer to the activity's android.R.id.content. A
 * repeated show only changes that layer's text, and a hide or a tap on the layer removes it. With
 * a context that has no window, show adds nothing and isShowing stays false.
 */
package overlay

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The overlay the live brushing screen lays over its content before brushing starts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrebrushingOverlayTest {

    @Test
    fun showReusesOneLayerAndHideOrATapRemovesIt() {
        // setup() carries the activity through its lifecycle, so its content view exists.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val overlay = PrebrushingOverlay(activity)

        overlay.show("Turn on your brush")
        overlay.show("Start brushing")
        // One child after two shows: the layer is reused, not stacked.
        assertEquals(1, content.childCount)
        val layer = content.getChildAt(0) as ViewGroup
        // The layer's first child holds the text, and it shows the latest message.
        assertEquals("Start brushing", (layer.getChildAt(0) as TextView).text.toString())

        overlay.hide()
        assertEquals(0, content.childCount)
        assertFalse(overlay.isShowing)

        overlay.show("Again")
        // A tap on the layer removes it the same way hide does.
        content.getChildAt(0).performClick()
        assertEquals(0, content.childCount)
    }

    @Test
    fun aContextWithoutWindowShowsNothing() {
        // The application context has no content view, so show cannot attach anything, and hide
        // afterwards does not throw.
        val overlay = PrebrushingOverlay(ApplicationProvider.getApplicationContext())
        overlay.show("Turn on your brush")
        assertFalse(overlay.isShowing)
        overlay.hide()
        assertTrue(!overlay.isShowing)
    }
}
