package com.philips.cdp.ohc.cbt.services

import android.app.Application
import app.ble.gatt.AdvertisementData
import app.ble.gatt.Uuid
import app.handle2.HandleCallback
import com.philips.cdp.ohc.cbt.services.storage.CBTStorageService
import com.philips.cdp.ohc.cbt.services.storage.CbtSessionStorageContext
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataCallback
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataType
import com.philips.cdp.ohc.connectivity.services.storage.SessionPayload
import com.philips.cdp.ohc.connectivity.services.storage.SessionTypeFlags
import com.philips.cdp.ohc.connectivity.services.storage.SessionTypes
import bluetooth.BluetoothSharedInstance
import bluetooth.scan.ScanSpec
import callbacks.ResultCallback
import callbacks.StatusCallback
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.CentralManager
import com.philips.connectivity.bluetooth.api.KeyValueStore
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.api.ServiceHandler
import kotlinx.coroutines.asCoroutineDispatcher
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.handle.StandInCentral
import standin.handle.StandInHandle
import java.util.concurrent.CompletableFuture
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The handle jobs through the connectivity library and the handle's service handlers, against the
 * stand-in handle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HandleConnectivityTest {

    private class MemoryStore : KeyValueStore {
        private val map = HashMap<String, String>()
        override fun get(key: String, defaultValue: String?) = map[key] ?: defaultValue
        override fun put(key: String, value: String) { map[key] = value }
        override fun remove(key: String) { map.remove(key) }
        override val keys: List<String> get() = map.keys.toList()
    }

    /** The handle's services as the app registers them for a toothbrush. */
    private object ToothbrushSpec : ScanSpec {
        override val displayName = "Toothbrush"
        override val serviceUuid: Uuid = Uuid.fromString("10000000-0000-0000-0000-0002a5d50001")
        override val serviceUuids: Uuid = StandInHandle.HANDLE_SERVICE
        override val scanMode = 10
        override val deviceName = ""
        override fun getServiceHandlers(peripheral: Peripheral): List<ServiceHandler> =
            listOf(
                CBTBatteryServiceHandler(peripheral), CBTExtendedServiceHandler(peripheral),
                CBTRoutineServiceHandler(peripheral), CBTStorageService(peripheral),
            )
    }

    /** One radio for the whole process: the library's shared instance can be set up only once. */
    private object Radio {
        val central = StandInCentral()
        val handle = StandInHandle.toothbrush("C0:FF:EE:00:00:01", "Acme OHC")

        init {
            central.bringIntoRange(handle)
            BluetoothSharedInstance.initialize(
                central, MemoryStore(), Executors.newSingleThreadExecutor().asCoroutineDispatcher()
            )
            BluetoothSharedInstance.getCentral().restorePeripherals(listOf(ToothbrushSpec))
        }
    }

    private fun scan(): Peripheral {
        val found = CompletableFuture<Peripheral>()
        val central = BluetoothSharedInstance.getCentral()
        val listener = object : CentralManager.CentralManagerListener {
            override fun onPeripheralDiscovered(peripheral: Peripheral, advertisementData: AdvertisementData) {
                found.complete(peripheral)
            }
            override fun onScanStarted() {}
            override fun onScanStopped() {}
            override fun onError(error: BLEError, description: String?) { found.completeExceptionally(error) }
        }
        central.addListener(listener)
        try {
            central.startScan()
            return found.get(5, TimeUnit.SECONDS)
        } finally {
            central.stopScan()
            central.removeListener(listener)
        }
    }

    private fun connected(): Peripheral {
        Radio.central
        val peripheral = scan()
        if (peripheral.state == Peripheral.State.SetupComplete) return peripheral
        val setUp = CompletableFuture<Unit>()
        peripheral.addListener(object : Peripheral.PeripheralListener {
            override fun onServicesDiscovered(peripheral: Peripheral) {}
            override fun onSetupComplete(peripheral: Peripheral) { setUp.complete(Unit) }
            override fun onError(peripheral: Peripheral, error: BLEError) {}
        })
        peripheral.connect()
        setUp.get(5, TimeUnit.SECONDS)
        return peripheral
    }

    private inline fun <reified T> Peripheral.handler(): T = serviceHandlers.filterIsInstance<T>().single()

    private fun <T> result(call: (ResultCallback<T>) -> Unit): T {
        val future = CompletableFuture<T>()
        call(object : ResultCallback<T> {
            override fun onResult(value: T) { future.complete(value) }
            override fun onError(code: Int, message: String) { future.completeExceptionally(AssertionError("$code $message")) }
        })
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
        Radio.handle.setValue(StandInHandle.BATTERY_SERVICE, StandInHandle.BATTERY_LEVEL, byteArrayOf(73))

        assertEquals(73, result<Int> { battery.readBatteryLevel(it) })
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
        val deadline = System.currentTimeMillis() + 5000
        while (!Radio.handle.isSubscribed(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }

        // the handle brushes for a minute and a half: 1 s, then 90 s
        Radio.handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(1, 0))
        Radio.handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(90, 0))

        assertEquals(1, brushingTimes.poll(5, TimeUnit.SECONDS))
        assertEquals(90, brushingTimes.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun anOfflineSessionIsDownloadedFromTheHandle() {
        val peripheral = connected()
        val routine = byteArrayOf(7, 0, 120, 0, 2)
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
                return (lastStoredSessionId + 1..latestSessionId).map { SessionTypeFlags(it).addSessionType(SessionDataType.ROUTINE_SESSION) }
            }
            override fun onSessionDataReceived(sessionTypeFlags: SessionTypeFlags, payload: SessionPayload) {
                downloaded.add(sessionTypeFlags.sessionId to payload)
            }
            override fun onSessionCompleted(sessionId: Int) {}
            override fun onRawDataReceived(data: ByteArray) {}
            override fun onSessionTypeRequested(sessionType: SessionDataType) { typesDone.add(sessionType) }
        })
        storage.onSessionTypesChanged(listOf(SessionTypes.SESSION_BRUSHING))
        storage.onImuStatusChanged(true)
        storage.onStorageReady()
        storage.onSessionProgress(0, 6)
        storage.onBrushingStateChanged(true)

        assertEquals(listOf(6, 7, 1), asked.get(10, TimeUnit.SECONDS))
        val (sessionId, payload) = downloaded.poll(10, TimeUnit.SECONDS)!!
        assertEquals(7, sessionId)
        assertArrayEquals(routine, payload.rawSessionData)
        assertEquals(SessionDataType.ROUTINE_SESSION, typesDone.poll(10, TimeUnit.SECONDS))
    }
}
