/*
 * Connects a ZalvoriaDevice to the test's own handle through the app's CBT central and places it
 * in the application cache. It then drives the toothbrush settings screens and checks what the
 * handle receives. setUp runs in a fixed order: Koin first so TalviRix resolves, then
 * BluetoothSharedInstance on the test radio before the scan, then the connection and the cached
 * device. tearDown undoes these steps in reverse. Each UI test seeds a characteristic, taps a
 * control and ends the overlay's enter animation by hand. It then waits for the written bytes and
 * the stored preference.
 */
package com.philips.cdp.ohc.pririren.handle_controls

import android.os.Looper
import android.view.View
import app.binding.ModeSelectBinding
import bluetooth.BluetoothSharedInstance
import com.philips.cdp.ohc.cbt.scanner.CBTCentralWrapper
import com.philips.cdp.ohc.cbt.scanner.TalviRix
import com.philips.cdp.ohc.pririren.AppHostRunner
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.get
import java.util.concurrent.Executors
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.brushing.live.advance.ToothbrushSettingsFragment
import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity
import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity2
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode
import com.philips.cdp.ohc.pririren.handle_controls.settings.ModeChange
import com.philips.cdp.ohc.pririren.handle_controls.settings.Status
import com.philips.cdp.ohc.pririren.handle_controls.ui.IntensityTab
import com.philips.cdp.ohc.pririren.handle_controls.ui.SettingsExpandedView
import com.philips.cdp.ohc.pririren.handle_controls.ui.StatusOverlay
import com.philips.cdp.ohc.pririren.handle_controls.ui.ModeSelectionFragment
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import standin.handle.StandInHandle
import standin.handle.StandInCentral
import app.ble.gatt.AdvertisementData
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.CentralManager
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import zalvoria.ble.BleError
import zalvoria.ble.DeviceListener
import zalvoria.ble.ZalvoriaDevice

/**
 * The menu's "App controls" with the handle connected (the stand-in, reached through the app's CBT
 * device and its service handlers, as the connection hands the device to the application cache):
 * the user picks a brushing mode and an intensity, and the handle runs them.
 */
@RunWith(AppHostRunner::class)
class HandleControlsTest {

    /** A handle of this test's own, in range of a radio of its own (the shared stand-in radio is left as it is). */
    private val handle = StandInHandle.toothbrush("C0:FF:EE:00:00:07", "Acme OHC")
    /**
     * The handle is put in range when the radio is built, so the scan in setUp can find it.
     */
    private val radio = StandInCentral().also { it.bringIntoRange(handle) }

    private fun scan(): Peripheral {
        // Completed by the first discovered peripheral, or exceptionally on a scan error. get then
        // throws in that case, and throws a TimeoutException after five seconds without either.
        val found = CompletableFuture<Peripheral>()
        val central = BluetoothSharedInstance.getCentral()
        val listener = object : CentralManager.CentralManagerListener {
            override fun onPeripheralDiscovered(peripheral: Peripheral, advertisementData: AdvertisementData) { found.complete(peripheral) }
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

    /** The overlay over a setting ends its enter animation (Robolectric draws no frames to end it). */
    private fun entered(overlay: StatusOverlay) {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        // The !! fails the test if the overlay has no listener yet. Calling onEnterEnd directly
        // lets the steps that wait on the enter animation go on.
        overlay.animListener!!.onEnterEnd()
    }

    private fun await(what: String, condition: () -> Boolean) {
        // The limit is ten seconds of wall-clock time; check throws IllegalStateException naming
        // what was awaited.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // Each pass advances the main looper 100 ms and sleeps briefly, so work on the
            // callback executor's thread can land between checks.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    @Before
    fun setUp() {
        MenuScreenHost.startKoin()
        // the phone's radio with the handle in range is the one the app's central takes
        BluetoothSharedInstance.initialize(radio, callbackDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher())
        // get resolves TalviRix from the Koin context started above.
        val central = CBTCentralWrapper.getOrCreateInstance(UtilityAppContext.getAppContext(), get(TalviRix::class.java))
        val peripheral = scan()
        val device = central.getOrCreateDevice(peripheral)
        var connected = false
        // connected is set from the device's callback, which may run on another thread; the await
        // below polls it.
        device.listener = object : DeviceListener {
            override fun onConnected(device: ZalvoriaDevice) { connected = true }
            override fun onDisconnected(device: ZalvoriaDevice) {}
            override fun onFailedToConnect(device: ZalvoriaDevice, error: BleError) {}
            override fun onConnecting(device: ZalvoriaDevice) {}
        }
        device.setTimeout(10_000)
        await("the handle to connect") { connected }
        // The class documentation says the connection hands the device to this cache, the same
        // place the screens opened by the tests take it from.
        UtilityAppContext.getApplicationCache().zalvoriaDevice = device
        this.device = device
    }

    private lateinit var device: ZalvoriaDevice

    @After
    fun tearDown() {
        UtilityAppContext.getApplicationCache().zalvoriaDevice = null
        device.disconnect2()
        // The test waits until the handle itself reports Disconnected before Koin stops.
        await("the handle to disconnect") { handle.connectionState == PlatformPeripheral.ConnectionState.Disconnected }
        stopKoin()
    }

    @Test
    fun theUserPicksABrushingModeAndTheHandleRunsIt() {
        // Routine id 0 reads as clean, as routineIdsMapToModes shows, so the mode screen opens
        // with clean as the handle's mode.
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.ROUTINE_IDS, byteArrayOf(0))
        val activity = MenuScreenHost.activity(withBle = true)
        val card = MenuScreenHost.open<ToothbrushSettingsFragment>(ToothbrushSettingsFragment::class.java.name, activity)
            .requireView().findViewById<View>(R.id.lyt_mode_select)
        // the mode card the user taps is on the screen, with a size
        assertTrue(card.isShown && card.width > 0 && card.height > 0)
        card.performClick()
        MenuScreenHost.idle()
        val screen = MenuScreenHost.top(activity) as ModeSelectionFragment
        val list = ModeSelectBinding.bind(screen.requireView()).modeSelectList
        // the handle's mode (clean) is read and shown as picked
        await("the handle's mode") { list.findViewHolderForAdapterPosition(0) != null && screen.viewModel.mode.stateLiveData.value?.data == Mode.ModeClean() }

        // The row at adapter position 1 is white; picking it writes routine id 1, because toValue
        // maps ModeWhite to 1.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        row.performClick()
        entered(row.findViewById(R.id.status_ovelay))
        await("the mode to be written") { handle.value(StandInHandle.HANDLE_SERVICE, StandInHandle.ROUTINE_IDS)?.contentEquals(byteArrayOf(1)) == true }
        await("the written mode") { screen.viewModel.mode.stateLiveData.value?.data == Mode.ModeWhite() }
        // The picked id is also kept in device preferences, read here at index 0.
        assertEquals(1, SharedPreferencesHelper.getInstance(activity).devicePreference.getXianHandleRoutineId(0))
    }

    @Test
    fun theUserPicksAnIntensityAndTheHandleRunsIt() {
        // Byte 2 is the handle's high intensity, as the comment below says; selecting tab 1
        // (medium) should write byte 1.
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.INTENSITY, byteArrayOf(2))
        val activity = MenuScreenHost.activity(withBle = true)
        val screen = MenuScreenHost.open<ToothbrushSettingsFragment>(ToothbrushSettingsFragment::class.java.name, activity)
        val tabs = screen.requireView().findViewById<IntensityTab>(R.id.tabLayout)
        // the handle runs high; the user picks medium
        await("the settings to be shown") { tabs.tabSelectedListener != null }
        tabs.getTabAt(1)!!.select()
        // Walks up from the tab layout to the nearest SettingsExpandedView and ends the enter
        // animation of its batteryStatusOverlay.
        entered(generateSequence(tabs.parent) { it.parent }.filterIsInstance<SettingsExpandedView>().first().binding.batteryStatusOverlay)
        await("the intensity to be written") { handle.value(StandInHandle.ROUTINE_SERVICE, StandInHandle.INTENSITY)?.contentEquals(byteArrayOf(1)) == true }
        // Checks the last INTENSITY write, not only the current value, so the byte comes from this
        // selection.
        assertArrayEquals(byteArrayOf(1), handle.writes.last { it.first == StandInHandle.INTENSITY }.second)
        await("the stored intensity") { SharedPreferencesHelper.getInstance(activity).devicePreference.intensityValue == 1 }
    }

    @Test
    fun theUserTurnsScrubbingFeedbackOnAndTheHandleKeepsItsOtherSettings() {
        // the handle's settings word: two other feature bits on, feedback (bit 11) off
        handle.setValue(StandInHandle.EXTENDED_SERVICE, StandInHandle.HANDLE_SETTINGS, byteArrayOf(3, 0, 0, 0))
        val activity = MenuScreenHost.activity(withBle = true)
        val screen = MenuScreenHost.open<ToothbrushSettingsFragment>(ToothbrushSettingsFragment::class.java.name, activity)
        val tabs = screen.requireView().findViewById<IntensityTab>(R.id.tabLayout)
        await("the settings to be shown") { tabs.tabSelectedListener != null }
        val settings = generateSequence(tabs.parent) { it.parent }.filterIsInstance<SettingsExpandedView>().first().binding
        // The switch lies below the window's height: the settings scroll to it.
        MenuScreenHost.tapText(settings.root, screen.getString(R.string.HC_SWITCH_SCRUBBING_FEEDBACK))
        entered(settings.intensityOverlay)
        await("the settings to be written") { handle.writes.any { it.first == StandInHandle.HANDLE_SETTINGS } }
        // The first byte's 3 is kept, and bit 11 lands in the second byte as 1 shl 3 = 8. Turning
        // feedback on therefore changes only that bit.
        assertArrayEquals(byteArrayOf(3, 8, 0, 0), handle.writes.last { it.first == StandInHandle.HANDLE_SETTINGS }.second)
    }

    @Test
    fun adaptiveIntensityIsNotWrittenOverASettingsWordTheHandleCouldNotRead() {
        // an empty settings characteristic: the read of the handle's word fails
        handle.setValue(StandInHandle.EXTENDED_SERVICE, StandInHandle.HANDLE_SETTINGS, byteArrayOf())
        // writeSettingsToHandle suspends, so runBlocking waits for its result. The failed read
        // must end in Status.ERROR with no HANDLE_SETTINGS write.
        val result = runBlocking { AdaptiveIntensity(UtilityAppContext.getAppContext()).writeSettingsToHandle(AdaptiveIntensity2.AdaptiveState()) }
        assertEquals(Status.ERROR, result!!.status)
        assertTrue(handle.writes.none { it.first == StandInHandle.HANDLE_SETTINGS })
    }

    /** The handle's routine ids and the modes the app knows: an id it does not know reads as deep clean. */
    @Test
    fun routineIdsMapToModes() {
        val modes = ModeChange(UtilityAppContext.getAppContext())
        // Ids 3 and 4 both read as deep clean, while writing deep clean gives 4, so id 3 does not
        // round-trip.
        assertEquals(listOf(Mode.ModeClean(), Mode.ModeWhite(), Mode.ModeGumHealth(), Mode.ModeDeepClean(), Mode.ModeDeepClean(), Mode.ModeSensitive()),
            (0..5).map { modes.toSetting(it) })
        // toValue is checked for the five modes only, each giving its own id.
        assertTrue(listOf(0, 1, 2, 4, 5) == listOf(Mode.ModeClean(), Mode.ModeWhite(), Mode.ModeGumHealth(), Mode.ModeDeepClean(), Mode.ModeSensitive()).map { modes.toValue(it) })
    }
}
