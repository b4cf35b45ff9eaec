/*
 * Runs ProductCardViewModel's timer on Robolectric's main looper, moving its clock forward instead
 * of waiting. failOneConnection starts the timer, lets the full 20 s pass and returns the step the
 * view model shows. Calling it several times shows how the failure count builds up and how the
 * reset and blocking switches change it.
 */
package com.philips.cdp.ohc.pririren.home.product_card

import android.app.Application
import android.os.Looper
import com.philips.cdp.ohc.pririren.home.product_card.screens.troubleshoot.TroubleshootTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The product card's connection timer: each 20 s timeout without a connection moves the card one
 * troubleshooting step further.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductCardViewModelTest {

    private val viewModel = ProductCardViewModel()

    /**
     * idleFor moves the main looper's clock forward and runs every task that falls due, so a 20 s
     * timeout takes no real time.
     */
    private fun waitForConnection(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun failOneConnection(): TroubleshootTypes? {
        viewModel.startConnectionTimer()
        waitForConnection(20)
        return viewModel.getTroubleshootType().value
    }

    @Test
    fun timeoutsEscalateAndAConnectionInTimeStopsTheTimer() {
        viewModel.startConnectionTimer()
        // One second short of the timeout, so no step is shown yet.
        waitForConnection(19)
        assertNull(viewModel.getTroubleshootType().value)
        viewModel.stopConnectionTimer()
        // Moving past the 20 s mark after the stop still shows nothing, so stopping cancels the
        // pending timeout.
        waitForConnection(5)
        assertNull(viewModel.getTroubleshootType().value)
        assertFalse(viewModel.isConnectionTimerRunning())

        // The stopped attempt did not count, so the first full timeout gives the first step and
        // the second timeout gives the next one.
        assertEquals(TroubleshootTypes.FAILED_CONNECTION, failOneConnection())
        assertEquals(TroubleshootTypes.BLUETOOTH_RESET, failOneConnection())
    }

    @Test
    fun aResetStartsOverOnlyWhileResetIsAllowed() {
        failOneConnection()
        viewModel.setTroubleshootCounterResetAllowed(false)
        viewModel.resetConnectionFailureCount()
        // The shown step is cleared, but the count goes on.
        assertNull(viewModel.getTroubleshootType().value)
        assertEquals(TroubleshootTypes.BLUETOOTH_RESET, failOneConnection())

        // After resetState, the reset does start the count over: the next timeout shows the first
        // step again.
        viewModel.resetState()
        viewModel.resetConnectionFailureCount()
        assertEquals(TroubleshootTypes.FAILED_CONNECTION, failOneConnection())

        // A blocked timer schedules nothing.
        viewModel.setCanStartConnectionTimer(false)
        // The reset clears the shown step first, so the null that follows comes from the timer
        // never firing, not from a value left over.
        viewModel.resetConnectionFailureCount()
        assertNull(failOneConnection())
    }
}
