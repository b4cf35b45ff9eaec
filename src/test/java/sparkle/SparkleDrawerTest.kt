/*
 * Checks that SparkleDrawer adds one view to the layout centred on the given point and removes it
 * within a second, and that it adds nothing when the last two numbers are zero.
 */
package sparkle

import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The sparkles the brushing summary draws over a fully covered mouth map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SparkleDrawerTest {
    private val layout = FrameLayout(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun aSparkleIsCentredOnItsPointAndGoneOnceItHasFaded() {
        // For point (100, 60) with size 40, the view's top-left corner is at 100 − 20 = 80 and 60
        // − 20 = 40, and its width is 40.
        SparkleDrawer.drawSparkle(layout, 100f, 60f, 40, 33)
        assertEquals(1, layout.childCount)
        val sparkle = layout.getChildAt(0)
        assertEquals(80f, sparkle.x)
        assertEquals(40f, sparkle.y)
        assertEquals(40, sparkle.layoutParams.width)

        // One second of main-looper time lets the sparkle finish, after which its view is gone
        // from the layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, layout.childCount)
    }

    @Test
    fun aLayoutWithoutSizeGetsNoSparkle() {
        SparkleDrawer.drawSparkle(layout, 10f, 10f, 0, 0)
        assertEquals(0, layout.childCount)
    }
}
