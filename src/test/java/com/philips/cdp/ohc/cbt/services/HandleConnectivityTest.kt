/*
 * Robolectric tests that connect to the handle through StandInRadio, set characteristic values on
 * Radio.handle, and check what the CBT service handlers read, write or report back. Each test
 * calls connected() first and then takes the one handler of the type it needs from the
 * peripheral's service handlers. The handlers answer through callbacks, so the tests turn those
 * answers into blocking waits: result(), CompletableFutures, or LinkedBlockingQueues, with 5 or 10
 * s timeouts. Radio.handle is shared between tests, so a test that changes a value other tests
 * rely on sets it back in a finally block.
 */
package com.philips.cdp.ohc.cbt.services

import android.app.Application
import app.handle2.HandleCallback
import com.philips.cdp.ohc.cbt.services.storage.CBTStorageService
import com.philips.cdp.ohc.cbt.services.storage.CbtSessionStorageContext
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataCallback
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataType
import com.philips.cdp.ohc.connectivity.services.storage.SessionPayload
import com.philips.cdp.ohc.connectivity.services.storage.SessionTypeFlags
import com.philips.cdp.ohc.connectivity.services.storage.SessionTypes
import callbacks.ResultCallback
import callbacks.StatusCallback
import com.philips.connectivity.bluetooth.api.Peripheral
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.handle.StandInRadio
import standin.handle.StandInHandle
import java.util.concurrent.CompletableFuture
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The handle jobs through the connectivity library and the handle's service handlers, against the
 * stand-in handle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HandleConnectivityTest {

    private object Radio {
        /**
         * A getter, so every use of Radio.handle asks StandInRadio again instead of keeping a copy
         * made when the object was created.
         */
        val handle get() = StandInRadio.handle
    }

    private fun connected(): Peripheral = StandInRadio.connected()

    /**
     * single() throws if the peripheral has no handler of type T or more than one, so a test fails
     * at once when setup produced none or duplicates.
     */
    private inline fun <reified T> Peripheral.handler(): T = serviceHandlers.filterIsInstance<T>().single()

    /**
     * Turns a callback call into a return value. onResult completes the future, and onError fails
     * it with an AssertionError whose message is "code message".
     */
    private fun <T> result(call: (ResultCallback<T>) -> Unit): T {
        val future = CompletableFuture<T>()
        call(object : ResultCallback<T> {
            override fun onResult(value: T) { future.complete(value) }
            override fun onError(code: Int, message: String) { future.completeExceptionally(AssertionError("$code $message")) }
        })
        // Waits at most 5 s. A timeout throws TimeoutException, and an error arrives wrapped in
        // ExecutionException, so either one fails the calling test.
        return future.get(5, TimeUnit.SECONDS)
    }

    @Test
    fun scanFindsTheHandleAndConnectSetsUpItsServices() {
        val peripheral = connected()

        assertEquals(Radio.handle.address, peripheral.address)
        assertEquals(Peripheral.State.SetupComplete, peripheral.state)
        // the battery handler's setup subscribed to level changes
        assertTrue(Radio.handle.isSubscribed(StandInHandle.BATTERY_SERVICE, StandInHandle.BATTERY_LEVEL))
    }

    @Test
    fun batteryLevelIsReadFromTheHandle() {
        val battery = connected().handler<CBTBatteryServiceHandler>()
        // A single byte, 73, which readBatteryLevel must hand back as the Int 73.
        Radio.handle.setValue(StandInHandle.BATTERY_SERVICE, StandInHandle.BATTERY_LEVEL, byteArrayOf(73))

        assertEquals(73, result<Int> { battery.readBatteryLevel(it) })
    }

    @Test
    fun aHighInvalidChargerCountIsReadAsItsUnsignedValue() {
        val diagnostics = connected().handler<CBTDeviceDiagnosticServicesHandler>()
        // 0x90 is -112 as a signed Kotlin Byte, so the expected 144 checks that the handler reads
        // the count as unsigned.
        Radio.handle.setValue(StandInHandle.DIAGNOSTICS_SERVICE, StandInHandle.INVALID_CHARGER, byteArrayOf(0, 0, 0x90.toByte()))

        assertEquals(144, result<Int> { diagnostics.readInvalidChargerCount(it) })
    }

    @Test
    fun handleSettingIsWrittenToTheHandleAndReadBack() {
        val settings = connected().handler<CBTExtendedServiceHandler>()
        val written = CompletableFuture<Unit>()
        settings.writeHandleSettings(0x0102, object : StatusCallback {
            override fun onSuccess() { written.complete(Unit) }
            override fun onError(code: Int, message: String) { written.completeExceptionally(AssertionError(message)) }
        })
        written.get(5, TimeUnit.SECONDS)

        assertArrayEquals(byteArrayOf(2, 1, 0, 0), Radio.handle.value(StandInHandle.EXTENDED_SERVICE, StandInHandle.HANDLE_SETTINGS))
        // Reading the same four bytes back must decode to 0x0102 again, so the write and the read
        // use one byte order.
        assertEquals(0x0102, result<Int> { settings.readHandleSettings(it) })
    }

    @Test
    fun liveSessionDataArrivesFromTheHandle() {
        val routine = connected().handler<CBTRoutineServiceHandler>()
        val brushingTimes = LinkedBlockingQueue<Int>()
        routine.setHandleCallback(object : HandleCallback {
            override fun onHandleStateChanged(handleState: HandleState) {}
            override fun onBrushingSessionId(sessionId: Int) {}
            override fun onFlossingSessionId(sessionId: Int) {}
            // the routine handler reports the brushing time here
            override fun onTongueCleaningSessionId(sessionId: Int) { brushingTimes.add(sessionId) }
            override fun onMouthRinseSessionId(sessionId: Int) {}
            override fun onSessionCount(availableSessionCount: Int) {}
            override fun onGyroDataReceived(gyroData: ByteArray) {}
        })
        // Polls every 10 ms, for up to 5 s, until the routine handler has subscribed to
        // BRUSHING_TIME, so the values below are set only after it listens. If the deadline
        // passes, the loop just ends and the polls below fail.
        val deadline = System.currentTimeMillis() + 5000
        while (!Radio.handle.isSubscribed(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }

        // the handle brushes for a minute and a half: 1 s, then 90 s
        Radio.handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(1, 0))
        // Each value is two bytes with the low byte first: (1, 0) is 1 and (90, 0) is 90. The
        // queue keeps arrival order, so the asserts check both the values and their order.
        Radio.handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(90, 0))

        assertEquals(1, brushingTimes.poll(5, TimeUnit.SECONDS))
        assertEquals(90, brushingTimes.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun startGoesOnWhenTheRoutineLengthDoesNotDecode() {
        val routine = connected().handler<CBTRoutineServiceHandler>()
        // one byte where the routine length takes two
        Radio.handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.ROUTINE_LENGTH, byteArrayOf(5))
        val started = CompletableFuture<Unit>()
        // The trailing lambda is start's completion action. The test passes only if it runs within
        // 5 s even though the routine length can't be decoded.
        routine.start(object : HandleCallback {
            override fun onHandleStateChanged(handleState: HandleState) {}
            override fun onBrushingSessionId(sessionId: Int) {}
            override fun onFlossingSessionId(sessionId: Int) {}
            override fun onTongueCleaningSessionId(sessionId: Int) {}
            override fun onMouthRinseSessionId(sessionId: Int) {}
            override fun onSessionCount(availableSessionCount: Int) {}
            override fun onGyroDataReceived(gyroData: ByteArray) {}
        }) { started.complete(Unit) }

        // The finally block restores the length even when start times out, because (120, 0)
        // decodes to 120 for the tests that follow.
        try {
            started.get(5, TimeUnit.SECONDS)
        } finally {
            // the shared handle's two-minute routine again
            Radio.handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.ROUTINE_LENGTH, byteArrayOf(120, 0))
        }
    }

    @Test
    fun anOfflineSessionIsDownloadedFromTheHandle() {
        val peripheral = connected()
        // These exact bytes must come back unchanged in the downloaded payload's rawSessionData.
        val routine = byteArrayOf(7, 0, 120, 0, 2)
        // Stores session 7 on the handle, with one routine-session data block.
        Radio.handle.storage.record(7, mapOf(SessionDataType.ROUTINE_SESSION.id to listOf(routine)))
        val downloaded = LinkedBlockingQueue<Pair<Int, SessionPayload>>()
        val typesDone = LinkedBlockingQueue<SessionDataType>()
        val asked = CompletableFuture<List<Int>>()
        val storage = CbtSessionStorageContext(peripheral.handler<CBTStorageService>())
        // as the app's offline syncer: sessions after the last stored one, with their routine data
        storage.setSessionDataCallback(object : SessionDataCallback {
            override fun listSessions(
                sessionType: SessionDataType, lastStoredSessionId: Int, latestSessionId: Int, availableSessionCount: Int,
            ): List<SessionTypeFlags> {
                asked.complete(listOf(lastStoredSessionId, latestSessionId, availableSessionCount))
                // Asks for every session after the last stored one, up to the latest. With 6 and 7
                // that is only session 7, and the range is empty when the last stored id is not
                // below the latest.
                return (lastStoredSessionId + 1..latestSessionId).map { SessionTypeFlags(it).addSessionType(SessionDataType.ROUTINE_SESSION) }
            }
            override fun onSessionDataReceived(sessionTypeFlags: SessionTypeFlags, payload: SessionPayload) {
                downloaded.add(sessionTypeFlags.sessionId to payload)
            }
            override fun onSessionCompleted(sessionId: Int) {}
            override fun onRawDataReceived(data: ByteArray) {}
            override fun onSessionTypeRequested(sessionType: SessionDataType) { typesDone.add(sessionType) }
        })
        // Storage events in this order: session types, IMU status, storage ready, progress,
        // brushing state. The assert below expects listSessions to be asked with last stored 6,
        // latest 7 and one available session.
        storage.onSessionTypesChanged(listOf(SessionTypes.SESSION_BRUSHING))
        storage.onImuStatusChanged(true)
        storage.onStorageReady()
        storage.onSessionProgress(0, 6)
        storage.onBrushingStateChanged(true)

        assertEquals(listOf(6, 7, 1), asked.get(10, TimeUnit.SECONDS))
        // poll returns null after 10 s, and the !! then throws, failing the test instead of making
        // it hang.
        val (sessionId, payload) = downloaded.poll(10, TimeUnit.SECONDS)!!
        assertEquals(7, sessionId)
        assertArrayEquals(routine, payload.rawSessionData)
        // Once session 7 is delivered, the context must also report that the routine-session type
        // was requested.
        assertEquals(SessionDataType.ROUTINE_SESSION, typesDone.poll(10, TimeUnit.SECONDS))
    }
}
