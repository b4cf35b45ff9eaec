/*
 * Tests the Scanner base class's start, stop, delayed-finish and error paths through two
 * subclasses: one that reports each stop back as the scan's end, and one whose stop is not
 * reported. The main looper is advanced by hand, so posted delays run at chosen virtual times. An
 * Events callback records each callback as a string, so order and counts can be compared as lists.
 */
package scan

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zalvoria.ble.ZalvoriaDevice
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScannerTest {

    /**
     * Records callbacks in call order; discovery and Bluetooth on/off callbacks would add entries
     * too, so the expected lists show that none fired.
     */
    private class Events : ScanCallback {
        val seen = mutableListOf<String>()
        override fun onDeviceDiscovered(device: ZalvoriaDevice) { seen += "found" }
        override fun onScanCompleted() { seen += "completed" }
        override fun onScanFailed(errorCode: Int, errorMessage: String?) { seen += "failed $errorCode $errorMessage" }
        override fun onBluetoothEnabled() { seen += "on" }
        override fun onBluetoothDisabled() { seen += "off" }
    }

    /** Stops like a platform scanner: the stop is reported back as the scan's end. */
    private class FakeScanner(var bluetoothOn: Boolean) : Scanner() {
        /**
         * Counts stopScan calls, so a test can check that disabling a running scan stops it
         * exactly once.
         */
        var stops = 0
        override fun findDevice(address: String?, manufacturerId: String?): ZalvoriaDevice? = null
        override fun isEnabled() = bluetoothOn
        override fun stopScan() {
            stops++
            super.stopScan()
            setScanningState(false)
            resetScanState()
        }
        /**
         * Lets the tests trigger the base class's error report.
         */
        fun fail(code: Int, message: String?) = reportError(code, message)
    }

    @Test
    fun aScanStartsOnlyWhileEnabledAndBluetoothIsOn() {
        val scanner = FakeScanner(bluetoothOn = false)
        // With Bluetooth off the start is refused, even though scanning was never disabled.
        assertFalse(scanner.startScan(10000L))

        scanner.bluetoothOn = true
        scanner.setScanEnabled(false)
        assertFalse(scanner.startScan(10000L))
        assertFalse(scanner.isScanning)

        scanner.setScanEnabled(true)
        assertTrue(scanner.startScan(10000L))
        assertTrue(scanner.isScanning)
        assertTrue(scanner.isScanActive)
    }

    @Test
    fun finishScanInEndsTheScanAfterTheDelayAndTellsTheCallback() {
        val events = Events()
        val scanner = FakeScanner(bluetoothOn = true)
        scanner.setCallback(events)
        scanner.startScan(10000L)

        scanner.finishScanIn(1000L)
        // After 500 ms of the 1000 ms delay the scan is still active; the next 600 ms passes the
        // 1000 ms mark and ends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(scanner.isScanActive)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        assertFalse(scanner.isScanActive)
        assertFalse(scanner.isScanning)
        // One completed entry and nothing else: finishing through the fake's stop reports no
        // failure and completes only once.
        assertEquals(listOf("completed"), events.seen)
    }

    @Test
    fun disablingStopsARunningScanAndAnErrorEndsIt() {
        val events = Events()
        val scanner = FakeScanner(bluetoothOn = true)
        scanner.setCallback(events)
        scanner.startScan(10000L)
        scanner.setScanEnabled(false)
        // Disabling while a scan runs calls stopScan once.
        assertEquals(1, scanner.stops)

        scanner.setScanEnabled(true)
        scanner.startScan(10000L)
        // Re-enabling was needed before this second startScan, since a disabled scanner refuses to
        // start, as the first test shows.
        scanner.fail(2, "too frequent")
        assertFalse(scanner.isScanActive)
        assertEquals(listOf("completed", "failed 2 too frequent"), events.seen)
    }

    /** Stops like the CBT central while the adapter is on: the stop is not reported back. */
    private class QuietScanner : Scanner() {
        override fun findDevice(address: String?, manufacturerId: String?): ZalvoriaDevice? = null
        override fun isEnabled() = true
    }

    @Test
    fun aScanWhoseStopIsNotReportedEndsAtItsTimeoutOrWhenFinishedAndCompletesOnce() {
        val events = Events()
        val scanner = QuietScanner()
        scanner.setCallback(events)
        scanner.startScan(10000L)
        // 9900 ms is just under the 10000 ms timeout given to startScan, so the scan still runs;
        // the next 200 ms passes the timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900))
        assertTrue(scanner.isScanning)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertFalse(scanner.isScanning)
        assertEquals(listOf("completed"), events.seen)

        // a handle found early: the connector finishes the scan at once
        scanner.startScan(10000L)
        // A zero delay finishes the scan at once. Idling 20 s, past the 10 s timeout, adds exactly
        // one completed entry, so the timeout does not complete the scan a second time.
        scanner.finishScanIn(0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20000))
        assertFalse(scanner.isScanActive)
        assertEquals(listOf("completed", "completed"), events.seen)

        // a scan the connector stops is over: the next scan tick can start one
        scanner.startScan(10000L)
        // A stop that is not reported back still clears isScanning, so startScan can succeed
        // straight after it.
        scanner.stopScan()
        assertFalse(scanner.isScanning)
        assertTrue(scanner.startScan(10000L))
    }
}
