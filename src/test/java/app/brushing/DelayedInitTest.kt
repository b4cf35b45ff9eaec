/*
 * Checks DelayedInit's cancel on the main looper, whose clock Robolectric moves forward with
 * idleFor.
 */
package app.brushing

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DelayedInitTest {
    @Test
    fun cancelDropsAPendingReturnToInitButNotOneAlreadyRun() {
        var runs = 0
        val delayedInit = DelayedInit { runs++ }

        // Cancelling before the one-second delay has passed drops the post, so idling two seconds
        // runs nothing.
        DelayedInit.MAIN_HANDLER.postDelayed(delayedInit, 1000L)
        delayedInit.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(0, runs)

        DelayedInit.MAIN_HANDLER.postDelayed(delayedInit, 1000L)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Here the two seconds pass first, so the run has already happened; a later cancel cannot
        // undo it and runs stays 1.
        delayedInit.cancel()
        assertEquals(1, runs)
    }
}
