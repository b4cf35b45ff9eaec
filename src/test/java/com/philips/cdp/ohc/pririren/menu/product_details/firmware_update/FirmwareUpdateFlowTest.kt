package com.philips.cdp.ohc.pririren.menu.product_details.firmware_update

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.core.view.allViews
import androidx.test.core.app.ApplicationProvider
import app.binding.DeviceInfoBinding
import app.binding.FirmwareUpdateBinding
import app.brushing.SessionManager2
import app.ids.ViewIds
import com.philips.cdp.ohc.pririren.AppUser
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.blehome.HandleUserTest
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.menu.product_details.ProductDetailFragment
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.ble.DeviceSessionFacade
import com.philips.cdp.ohc.pririren.utils.FirmwareUpgradeNotifier
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.philips.cdp.ohc.pririren.AppHostRunner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.get
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.handle.StandInHandle
import java.util.concurrent.TimeUnit

/**
 * The handle's firmware update from the home activity, with the app connected to the stand-in handle
 * (running 0.9) and the firmware the app ships (1.0.0, in its assets): the update the app makes
 * mandatory on connecting and the update the user starts from My products, each until the handle runs
 * the new firmware and, once it has restarted with it and the app has connected again, the screen tells
 * the update is done (also when the user leaves the app while it runs); and one the handle refuses, which
 * shows its troubleshooting screen.
 */
@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirmwareUpdateFlowTest : HandleUserTest() {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val prefs get() = SharedPreferencesHelper.getInstance(app)

    @Before
    fun setUp() {
        // a user with a session stored before (the first-brushing intro does not open on connecting)
        prefs.syncPreference.incrementOnlineStoredSessionsCount()
        // the handle runs an older firmware than the one the app ships
        handle.setValue(StandInHandle.DEVICE_INFORMATION, StandInHandle.FIRMWARE_REVISION, "0.9".toByteArray())
        UtilityAppContext.getApplicationCache().device!!.version = "0.9"
    }

    @After
    fun tearDown() {
        // the app stops looking for the handle and lets it go, as its shutdown does (switching only its reconnect off, it
        // answered the dropped link with a new connection: the handle was let go for a moment, missed on a loaded machine)
        DeviceSessionFacade(get<SessionManager2>(SessionManager2::class.java)).shutdown()
        await("the handle to be let go") { handle.connectionState == PlatformPeripheral.ConnectionState.Disconnected }
    }

    /** Runs the main looper (its clock stays) until the app is in the state the condition asks for. */
    private fun await(what: String, millis: Long = 20_000, condition: () -> Boolean) {
        AppUser.idleUntil(millis, condition)
        check(condition()) { "timed out waiting for $what: handle ${handle.connectionState}, top ${runCatching { navigation.getTopFragment() }.getOrNull()}, device ${UtilityAppContext.getApplicationCache().zalvoriaDevice}" }
    }

    private fun runningFirmware() = handle.value(StandInHandle.DEVICE_INFORMATION, StandInHandle.FIRMWARE_REVISION)?.let { String(it) }

    private val navigation get() = get<HomeNavigation>(HomeNavigation::class.java)

    /** The home activity as the user has it: leaving the app stops it, returning starts it again. */
    private lateinit var home: ActivityController<HomeActivity>

    private fun dialogs(fragment: Fragment) = fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>()

    /** A dialog over the screen shows [words]. */
    private fun shows(screen: Fragment, words: String) = dialogs(screen).any { dialog ->
        dialog.dialog?.isShowing == true && dialog.view?.allViews?.any { (it as? TextView)?.text == words } == true
    }

    /** The dialog that tells the update is done: its one button goes on. */
    private fun isDone(screen: Fragment) = dialogs(screen).any { dialog ->
        dialog.view?.findViewById<TextView>(ViewIds.uid_dialog_positive_button)?.text == screen.getString(R.string.TXT_CONTINUE)
    }

    /**
     * The home activity connects to the handle (the mandatory update has had its tries, so the app
     * no longer starts it on connecting); the user opens the update from My products.
     */
    private fun openFromMyProducts(): FirmwareUpdateFragment {
        prefs.firmwarePreference.setMandatoryFirmwareRetryCount(handle.address, 3)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = home.get()
        await("the handle to connect") { activity.getViewModel<BleActivityViewModel>().handleConnectedLiveData.value == true }
        navigation.navigateTo(ProductDetailFragment())
        await("My products") { navigation.getTopFragment() is ProductDetailFragment }
        DeviceInfoBinding.bind(navigation.getTopFragment()!!.requireView()).firmwareLayout.performClick()
        await("the firmware update screen") { navigation.getTopFragment() is FirmwareUpdateFragment }
        val screen = navigation.getTopFragment() as FirmwareUpdateFragment
        val update = FirmwareUpdateBinding.bind(screen.requireView()).updateButton
        await("the update to be offered") { update.isEnabled }
        update.performClick()
        return screen
    }

    @Test
    fun aMandatoryUpdateStartsOnConnectingAndRunsToDone() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        await("the mandatory update screen") { (navigation.getTopFragment() as? MandatoryFirmwareUpdateFragment)?.isResumed == true }
        val screen = navigation.getTopFragment() as MandatoryFirmwareUpdateFragment
        // the screen starts the update by itself a second after it shows, if by then home has marked it required
        await("the update to be marked required") { FirmwareUpgradeNotifier.isFirmwareUpdateRequired(app) }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        await("the handle to run the new firmware", 60_000) { runningFirmware() == "1.0.0" }
        await("the update to be done", 60_000) { isDone(screen) }
        assertEquals("1.0.0", handle.firmware.version)
        // past the reconnect, no troubleshooting opens over it, and the screen and My products read the new version
        await("the app to see the handle again") { activity.getViewModel<BleActivityViewModel>().handleConnectedLiveData.value == true }
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        assertTrue(isDone(screen))
        assertFalse(dialogs(screen).any { it is FirmwareTroubleshootFragment })
        assertEquals("${screen.getString(R.string.FW_VERSION)} 1.0.0", FirmwareUpdateBinding.bind(screen.requireView()).versionLabel.text.toString())
        navigation.navigateTo(ProductDetailFragment())
        await("My products") { navigation.getTopFragment() is ProductDetailFragment }
        assertFalse(DeviceInfoBinding.bind(navigation.getTopFragment()!!.requireView()).firmwareUpdateTimeText.text == screen.getString(R.string.FIRMWARE_UPDATE_AVAILABLE))
        assertEquals("1.0.0", UtilityAppContext.getApplicationCache().device!!.version)
    }

    @Test
    fun theUserUpdatesFromMyProductsAndTheUpdateRunsToDone() {
        val screen = openFromMyProducts()
        await("the handle to run the new firmware", 60_000) { runningFirmware() == "1.0.0" }
        // the handle restarts with it; the app connects again, reads the new version and tells the update is done
        await("the update to be done", 60_000) { isDone(screen) }
        assertEquals("1.0.0", handle.firmware.version)
        // the screen behind the dialog reads the new version
        assertEquals("${screen.getString(R.string.FW_VERSION)} 1.0.0", FirmwareUpdateBinding.bind(screen.requireView()).versionLabel.text.toString())
    }

    @Test
    fun anUpdateTheUserLeavesRunsToDone() {
        val screen = openFromMyProducts()
        // the download has begun: the shipped image is small enough to be on the handle between two looks
        await("the download to the handle") { handle.firmware.state != "idle" || runningFirmware() == "1.0.0" }
        // the user turns to another app while the update runs: the app keeps the link, the update goes on
        home.pause().stop()
        await("the handle to run the new firmware", 60_000) { runningFirmware() == "1.0.0" }
        // back in the app, the screen tells the update is done
        home.restart().resume()
        await("the update to be done", 60_000) { isDone(screen) }
        assertEquals("1.0.0", handle.firmware.version)
    }

    @Test
    fun anUpdateTheUserReturnsToAfterItFinishedShowsItsEnd() {
        val screen = openFromMyProducts()
        await("the download to the handle") { handle.firmware.state != "idle" || runningFirmware() == "1.0.0" }
        home.pause().stop()
        // the update ends while the user is away: the app has read the new version from the handle
        await("the app to read the new firmware", 60_000) { UtilityAppContext.getApplicationCache().device!!.version == "1.0.0" }
        home.restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        // no progress dialog stays over the screen, which reads up to date and the new version
        assertFalse(dialogs(screen).any { it.dialog?.isShowing == true })
        val binding = FirmwareUpdateBinding.bind(screen.requireView())
        assertEquals(screen.getString(R.string.BRUS_FW_UPTO_DATE), binding.statusLabel.text.toString())
        assertEquals("${screen.getString(R.string.FW_VERSION)} 1.0.0", binding.versionLabel.text.toString())
    }

    /** The user switches the handle on while the image goes over: the update stops, and its dialog says it was interrupted. */
    @Test
    fun anUpdateTheHandleIsSwitchedOnDuringSaysItWasInterrupted() {
        val screen = openFromMyProducts()
        // the app's steps one at a time until the upload has begun (its progress dialog shows), long before the image is over
        val main = shadowOf(Looper.getMainLooper())
        val updating = screen.getString(R.string.FWUP_VERSION_UPDATE, "1.0.0")
        val until = System.currentTimeMillis() + 20_000
        while (!shows(screen, updating) && System.currentTimeMillis() < until) if (main.isIdle) Thread.sleep(1) else main.runOneTask()
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(2))
        val interrupted = screen.getString(R.string.FWUP_INTERRUPTED)
        await("the interrupted update's dialog") { shows(screen, interrupted) }
        // it stays, over the old firmware
        main.idleFor(3, TimeUnit.SECONDS)
        assertTrue(shows(screen, interrupted))
        assertEquals("0.9", runningFirmware())
    }

    @Test
    fun anUpdateTheHandleRefusesShowsItsTroubleshooting() {
        handle.firmware.canDownload = false
        val screen = openFromMyProducts()
        await("the troubleshooting screen") { dialogs(screen).any { it is FirmwareTroubleshootFragment } }
        val troubleshoot = dialogs(screen).filterIsInstance<FirmwareTroubleshootFragment>().single()
        assertEquals(screen.getString(R.string.try_again_text), troubleshoot.requireView().findViewById<TextView>(R.id.btnTryAgain).text.toString())
        assertEquals("0.9", runningFirmware())
        assertFalse(isDone(screen))
    }
}
