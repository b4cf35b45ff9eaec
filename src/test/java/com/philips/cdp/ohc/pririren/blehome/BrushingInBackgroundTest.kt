package com.philips.cdp.ohc.pririren.blehome

import android.Manifest
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import backend.server.LocalBackend
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.brushing.live.BrushingForegroundService
import com.philips.cdp.ohc.pririren.brushing.live.BrushingFragment
import com.philips.cdp.ohc.pririren.brushing.summary.PrivaNexFragment2
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.koin.java.KoinJavaComponent.get
import standin.handle.StandInHandle
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile
import java.security.Security
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.philips.cdp.ohc.pririren.AppHostRunner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.handle.StandInRadio

/**
 * A live session kept in the background: the user turns to another app while brushing; the foreground
 * service keeps the session with its notification while the user brushes the routine to its end, and back
 * in the app the summary shows the whole session and the service has ended.
 */
@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrushingInBackgroundTest : HandleUserTest() {
    @Test
    fun theForegroundServiceKeepsTheSessionWhileTheAppIsInTheBackground() {
        // a user with a session stored before: the live screen opens, not the first-brushing intro
        SharedPreferencesHelper.getInstance(ApplicationProvider.getApplicationContext()).syncPreference
            .incrementOnlineStoredSessionsCount()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = home.get()
        val stack = get<HomeNavigation>(HomeNavigation::class.java)
        awaitFollowingTheHandle()
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.ROUTINE_LENGTH, byteArrayOf(120, 0))
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(2))
        assertTrue(await { stack.getTopFragment() is BrushingFragment })
        // the session under way (the screen kept on, as the live screen does once the handle reports its mode)
        assertTrue(await { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0 })
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(30, 0))

        // the system starts and binds the service the live screen asks for
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val serviceIntent = Intent(app, BrushingForegroundService::class.java)
        val service = Robolectric.buildService(BrushingForegroundService::class.java, serviceIntent).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(serviceIntent,
            ComponentName(app, BrushingForegroundService::class.java), service.get().onBind(serviceIntent))
        home.pause().stop()
        assertEquals(BrushingForegroundService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
        service.startCommand(0, 1)
        assertEquals(activity.getString(R.string.BRUSHING_IN_PROGRESS),
            shadowOf(service.get()).lastForegroundNotification?.extras?.getString(Notification.EXTRA_TITLE))

        // the handle goes on to the routine's end and stops while the app is away
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(120, 0))
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(1))
        assertTrue(await { shadowOf(service.get()).isStoppedBySelf })

        // back in the app: the summary of the whole two minutes (the detail shown for a full session)
        home.restart().resume()
        assertTrue(await { stack.getTopFragment() is PrivaNexFragment2 && stack.getTopFragment()!!.isResumed })
        assertTrue(stack.getTopFragment()!!.requireView().findViewById<View>(R.id.summary_detail).isShown)
    }
}
