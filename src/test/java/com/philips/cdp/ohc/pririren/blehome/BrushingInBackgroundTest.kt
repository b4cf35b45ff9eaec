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

/**
 * A live session the user returns to: the user turns to another app (with no firmware update running the app
 * lets the handle go, then, switching to its direct connection, connects to it again); the user brushes, and
 * 97 s into the routine returns to the app: the handle stays connected, the session goes on and, when the
 * handle stops after the routine, the summary shows and the session is stored with the routine's whole length.
 */
@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrushingInBackgroundTest : HandleUserTest() {
    /** The state the app's session manager is in. */
    private fun sessionState(): String? = AppServices.getAppRepository(ApplicationProvider.getApplicationContext()).let {
        it.javaClass.getDeclaredField("currentState").apply { isAccessible = true }.get(it)?.javaClass?.simpleName
    }

    @Test
    fun aSessionTheUserReturnsToGoesOnToItsFullLength() {
        // a user with a session stored before: the live screen opens, not the first-brushing intro
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        SharedPreferencesHelper.getInstance(app).syncPreference.incrementOnlineStoredSessionsCount()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val stack = get<HomeNavigation>(HomeNavigation::class.java)
        awaitFollowingTheHandle()
        assertTrue(await { stack.getTopFragment() is BrushingFragment && stack.getTopFragment()!!.isResumed })

        // the system binds the service the live screen asks for while the app is away
        val serviceIntent = Intent(app, BrushingForegroundService::class.java)
        val service = Robolectric.buildService(BrushingForegroundService::class.java, serviceIntent).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(serviceIntent,
            ComponentName(app, BrushingForegroundService::class.java), service.get().onBind(serviceIntent))

        // the user turns to another app: no update runs, so the app lets the handle go, and then connects again
        home.pause().stop()
        assertTrue(await { handle.connectionState == PlatformPeripheral.ConnectionState.Disconnected })
        assertTrue(await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); handle.connectionState == PlatformPeripheral.ConnectionState.Connected })
        awaitFollowingTheHandle()
        // the app takes the handle through its connection checks (its first state reads the battery level) before
        // the user takes the brush
        assertTrue(await { sessionState() != "MandatoryFirmwareUpdateState" })

        // the user brushes a routine of 140 s; 97 s into it the user returns: the session goes on
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.ROUTINE_LENGTH, byteArrayOf(140.toByte(), 0))
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(2))
        assertTrue(await { stack.getTopFragment() is BrushingFragment })
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(97, 0))
        home.restart().resume()
        assertTrue(await { stack.getTopFragment() is BrushingFragment && stack.getTopFragment()!!.isResumed })
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(120, 0))
        assertEquals(PlatformPeripheral.ConnectionState.Connected, handle.connectionState)

        // the routine's 140 s are done and the handle stops: the summary, and the session stored with them
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(140.toByte(), 0))
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(1))
        assertTrue(await { stack.getTopFragment() is PrivaNexFragment2 && stack.getTopFragment()!!.isResumed })
        var last: Session? = null
        assertTrue("stored: ${last?.duration} s", await {
            UtilityAppContext.getTaskHandler().sessionContainerHelper.getLastSession("1", { _, data -> last = data as Session? },
                app.contentResolver)
            last?.duration == 140
        })
    }
}
