/*
 * Checks CircuitBreakManager against the state it keeps in the sync preference: a retry-interval
 * index (-1 closed, 0 for the two-minute window, 1 for the two-hour window) and the trip time.
 * Opening moves the index from -1 to 0 and, after further trips, to 1. Closing resets both values.
 * isCircuitBreakerClosed follows from the stored index and trip time, so a newly built manager
 * sees the same state. The sensor-data upload block is separate from the circuit and is lifted
 * only by unblockSensorDataUpload.
 */
package com.philips.cdp.ohc.pririren.backend.communication.circuitbreaker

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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CircuitBreakManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val sync = SharedPreferencesHelper.getInstance(context).syncPreference

    @Test
    fun tripsGiveTwoMinutesFirstThenTwoHoursAndClosingResets() {
        // The test starts from the closed state: index -1 and no trip time.
        sync.setHttpConnectionRetryIntervalIndex(-1)
        sync.setHttpTripTime(0L)
        val manager = CircuitBreakManager(context)
        val uiIntervals = mutableListOf<Long>()
        manager.setCircuitBreakerUiListener { uiIntervals.add(it) }
        assertTrue(manager.isCircuitBreakerClosed)

        // The first trip sets index 0 and also blocks sensor-data upload.
        manager.openCircuitBreaker()
        assertEquals(0, sync.getHttpConnectionRetryIntervalIndex())
        assertTrue(manager.isUploadSensorDataBlocked)
        // These are the second and third trips while the circuit is open. After them the index is
        // 1, the two-hour step.
        manager.openCircuitBreaker()
        manager.openCircuitBreaker()
        assertEquals(1, sync.getHttpConnectionRetryIntervalIndex())
        // Only the first trip offers the short foreground retry.
        assertEquals(listOf(120000L), uiIntervals)

        manager.closeCircuitBreaker()
        assertEquals(-1, sync.getHttpConnectionRetryIntervalIndex())
        assertEquals(0L, sync.getHttpTripTime())
        assertTrue(manager.isCircuitBreakerClosed)
        // Closing leaves the sensor upload block until it is lifted on its own.
        assertTrue(manager.isUploadSensorDataBlocked)
        manager.unblockSensorDataUpload()
        assertFalse(manager.isUploadSensorDataBlocked)
    }

    @Test
    fun theStoredTripWindowDecidesWhetherTheCircuitIsOpen() {
        val manager = CircuitBreakManager(context)
        val now = System.currentTimeMillis()

        // With index 0, a trip one minute ago is inside the two-minute window, so the circuit is
        // open. A trip three minutes ago is past the window, so it is closed.
        sync.setHttpConnectionRetryIntervalIndex(0)
        sync.setHttpTripTime(now - 60_000L)
        assertFalse(manager.isCircuitBreakerClosed)
        sync.setHttpTripTime(now - 3 * 60_000L)
        assertTrue(manager.isCircuitBreakerClosed)

        // With index 1, the same three-minute-old trip is still open because the two-hour window
        // applies. A trip three hours ago closes it.
        sync.setHttpConnectionRetryIntervalIndex(1)
        assertFalse(manager.isCircuitBreakerClosed)
        sync.setHttpTripTime(now - 3 * 60 * 60_000L)
        assertTrue(manager.isCircuitBreakerClosed)

        // A restart reads the open window from storage.
        sync.setHttpTripTime(now - 60_000L)
        assertFalse(CircuitBreakManager(context).isCircuitBreakerClosed)
    }

    @Test
    fun aSuccessAfterARestartPastAnExpiredTripStartsAgainAtTwoMinutes() {
        // This is the state stored before the restart: index 0, with a window that ended a minute
        // ago.
        sync.setHttpConnectionRetryIntervalIndex(0)
        sync.setHttpTripTime(System.currentTimeMillis() - 3 * 60_000L)
        // The restart finds the two-minute window over and reads closed.
        val manager = CircuitBreakManager(context)
        val uiIntervals = mutableListOf<Long>()
        manager.setCircuitBreakerUiListener { uiIntervals.add(it) }

        // Closing after the expired window resets the index to -1. The next trip therefore starts
        // again at index 0 and offers 120000 ms, instead of escalating to the two-hour step.
        manager.closeCircuitBreaker()
        assertEquals(-1, sync.getHttpConnectionRetryIntervalIndex())
        manager.openCircuitBreaker()
        assertEquals(0, sync.getHttpConnectionRetryIntervalIndex())
        assertEquals(listOf(120000L), uiIntervals)
    }
}
