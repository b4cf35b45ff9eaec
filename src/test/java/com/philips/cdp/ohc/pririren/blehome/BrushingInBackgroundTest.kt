package com.philips.cdp.ohc.pririren.blehome

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.brushing.live.BrushingForegroundService
import com.philips.cdp.ohc.pririren.brushing.live.BrushingFragment
import com.philips.cdp.ohc.pririren.brushing.summary.PrivaNexFragment2
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.koin.java.KoinJavaComponent.get
import standin.handle.StandInHandle
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.philips.cdp.ohc.pririren.AppHostRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Live sessions the user leaves: with none running the app lets the handle go when the user turns to another app
 * (no firmware update runs), then, switching to its direct connection, connects to it again, and a session the user
 * starts while away goes on when the user returns 97 s into it; a session running when the user leaves keeps the
 * link and goes on while the user is away. Each, when the handle stops after the routine, ends in the summary and is
 * stored with the routine's whole length.
 */
@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrushingInBackgroundTest : HandleUserTest() {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val stack get() = get<HomeNavigation>(HomeNavigation::class.java)

    /** The state the app's session manager is in. */
    private fun sessionState(): String? = AppServices.getAppRepository(ApplicationProvider.getApplicationContext()).let {
        it.javaClass.getDeclaredField("currentState").apply { isAccessible = true }.get(it)?.javaClass?.simpleName
    }

    /**
     * A user with a session stored before opens the app: the live screen opens (not the first-brushing intro), and the
     * system binds the service the live screen asks for while the app is away.
     */
    private fun openLiveScreen(): ActivityController<HomeActivity> {
        SharedPreferencesHelper.getInstance(app).syncPreference.incrementOnlineStoredSessionsCount()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        awaitFollowingTheHandle()
        assertTrue(await { stack.getTopFragment() is BrushingFragment && stack.getTopFragment()!!.isResumed })
        val serviceIntent = Intent(app, BrushingForegroundService::class.java)
        val service = Robolectric.buildService(BrushingForegroundService::class.java, serviceIntent).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(serviceIntent,
            ComponentName(app, BrushingForegroundService::class.java), service.get().onBind(serviceIntent))
        return home
    }

    /** The app has taken the handle through its connection checks (its first state reads the battery level). */
    private fun awaitConnectionChecks() = assertTrue(await { sessionState() != "MandatoryFirmwareUpdateState" })

    /** The user takes the brush for a routine of [length] s. */
    private fun brush(length: Int) {
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.ROUTINE_LENGTH, byteArrayOf(length.toByte(), 0))
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(2))
        assertTrue(await { stack.getTopFragment() is BrushingFragment && sessionState() == "BrushingState" })
    }

    /** The routine's [length] s are done and the handle stops: the summary, and the session stored with them. */
    private fun finishRoutine(length: Int) {
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(length.toByte(), 0))
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(1))
        assertTrue(await { stack.getTopFragment() is PrivaNexFragment2 && stack.getTopFragment()!!.isResumed })
        var last: Session? = null
        assertTrue("stored: ${last?.duration} s", await {
            UtilityAppContext.getTaskHandler().sessionContainerHelper.getLastSession("1", { _, data -> last = data as Session? },
                app.contentResolver)
            last?.duration == length
        })
    }

    @Test
    fun aSessionTheUserReturnsToGoesOnToItsFullLength() {
        val home = openLiveScreen()

        // the user turns to another app: no update runs, so the app lets the handle go, and then connects again
        home.pause().stop()
        assertTrue(await { handle.connectionState == PlatformPeripheral.ConnectionState.Disconnected })
        assertTrue(await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); handle.connectionState == PlatformPeripheral.ConnectionState.Connected })
        awaitFollowingTheHandle()
        awaitConnectionChecks()

        // the user brushes a routine of 140 s; 97 s into it the user returns: the session goes on
        brush(140)
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(97, 0))
        home.restart().resume()
        assertTrue(await { stack.getTopFragment() is BrushingFragment && stack.getTopFragment()!!.isResumed })
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(120, 0))
        assertEquals(PlatformPeripheral.ConnectionState.Connected, handle.connectionState)
        finishRoutine(140)
    }

    @Test
    fun aSessionTheUserLeavesGoesOnWhileAway() {
        val home = openLiveScreen()
        awaitConnectionChecks()
        brush(150)

        // 30 s into the routine the user turns to another app: "Brushing in progress" keeps the session, and the link
        var drops = 0
        handle.addListener(object : PlatformPeripheral.PeripheralListener {
            override fun onServicesDiscoveryFailed(platformPeripheral: PlatformPeripheral, error: BLEError?) { drops++ }
        })
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(30, 0))
        home.pause().stop()
        assertTrue(shadowOf(app).allStartedServices.any { it.component?.className == BrushingForegroundService::class.java.name })
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(20) }
        assertEquals(0, drops)

        // the user brushes on and returns 100 s into the routine: the session goes on to its end
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(100, 0))
        home.restart().resume()
        assertTrue(await { stack.getTopFragment() is BrushingFragment && stack.getTopFragment()!!.isResumed })
        assertEquals("BrushingState", sessionState())
        finishRoutine(150)
    }
}
