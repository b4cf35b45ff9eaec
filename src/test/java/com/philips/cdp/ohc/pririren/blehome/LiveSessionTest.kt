package com.philips.cdp.ohc.pririren.blehome

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import backend.server.LocalBackend
import android.widget.TextView
import com.philips.cdp.ohc.pririren.R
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
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import java.security.Security
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.AfterClass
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
 * A live session on the stand-in handle, from the home activity as the user has it: the app's scan finds
 * the onboarded handle and connects; the user turns the handle on, the live brushing screen opens and shows
 * the mouth map, its timer and the prompts inside the window while it counts the brushing time down, and when
 * the handle stops after the routine (150 s, which does not fill whole 20 s segments) the summary shows the
 * mouth map.
 */
@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveSessionTest : HandleUserTest() {
    /** Where the window shows the mouth map's time: its dark pixels within the map's part of the window. */
    private fun timeOnScreen(activity: Activity, map: View): Set<Int> {
        val window = activity.window.decorView
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val part = Rect().also { map.getGlobalVisibleRect(it) }
        return (part.top until part.bottom).flatMap { y ->
            (part.left until part.right).filter { x -> drawn.getPixel(x, y).let { Color.red(it) < 64 && Color.green(it) < 64 && Color.blue(it) < 64 } }
                .map { x -> y * window.width + x }
        }.toSet()
    }

    @Test
    fun aLiveSessionShowsTheTimerAndEndsOnTheSummary() {
        // a user with a session stored before: the live screen opens, not the first-brushing intro
        SharedPreferencesHelper.getInstance(ApplicationProvider.getApplicationContext()).syncPreference
            .incrementOnlineStoredSessionsCount()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val viewModel = activity.getViewModel<BleActivityViewModel>()
        val stack = get<HomeNavigation>(HomeNavigation::class.java)

        // the app's scan found the handle and connected to it
        assertTrue(await { handle.connectionState == PlatformPeripheral.ConnectionState.Connected })
        assertTrue(await { viewModel.handleConnectedLiveData.value == true })
        assertTrue(UtilityAppContext.getApplicationCache().zalvoriaDevice?.address == handle.address)
        awaitFollowingTheHandle()

        // the handle runs a routine of two and a half minutes: the live brushing screen opens
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.ROUTINE_LENGTH, byteArrayOf(150.toByte(), 0))
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(2))
        assertTrue(await { stack.getTopFragment() is BrushingFragment })
        val brushing = stack.getTopFragment() as BrushingFragment

        // 30 s brushed of the routine: the timer runs, and the user sees the mouth map and the prompt
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(30, 0))
        val description = brushing.requireView().findViewById<TextView>(R.id.description)
        assertTrue(await { description.text == activity.getString(R.string.BRUS_KEEP_BRUSHING) })
        assertTrue(description.isShown && brushing.requireView().findViewById<View>(R.id.pelveRixView).isShown)
        // the timer on the mouth map shows inside the window, and counts on with the handle
        val map = brushing.requireView().findViewById<View>(R.id.pelveRixView)
        val at30 = timeOnScreen(activity, map)
        assertTrue(at30.isNotEmpty())
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(60, 0))
        assertTrue(await { timeOnScreen(activity, map).let { it.isNotEmpty() && it != at30 } })
        // the analysis finds scrubbing: the prompt shows inside the window, its words whole within it
        analysisReports(1, scrubbing = true)
        val prompt = brushing.requireView().findViewById<TextView>(R.id.prompt_view)
        assertTrue(await { prompt.isShown && prompt.text == activity.getString(R.string.BRUS_USELESS_MOTION) })
        val inside = Rect()
        assertTrue("prompt ${prompt.width}x${prompt.height}", await {
            val words = prompt.layout
            prompt.getGlobalVisibleRect(inside) && inside.width() == prompt.width && inside.height() == prompt.height &&
                words.height <= prompt.height - prompt.totalPaddingTop - prompt.totalPaddingBottom &&
                (0 until words.lineCount).all { words.getLineWidth(it) <= prompt.width - prompt.totalPaddingLeft - prompt.totalPaddingRight }
        })

        // the routine is done and the handle stops: the summary shows the mouth map
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(150.toByte(), 0))
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(1))
        // (the summary for a handle without motion sensing, as BrushingFragmentFactory picks it)
        assertTrue(await { stack.getTopFragment() is PrivaNexFragment2 && stack.getTopFragment()!!.isResumed })
        assertTrue(stack.getTopFragment()!!.requireView().findViewById<View>(R.id.pelveRixView).isShown)
    }

    @Test
    fun stoppingTheDeviceSearchStopsTheScan() {
        // the handle is linked elsewhere and does not advertise: the app's scan for it runs on
        handle.connect()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertTrue(await { phone.central.scanning })
        activity.getViewModel<BleActivityViewModel>().stopDeviceSearch()
        assertTrue(await { !phone.central.scanning })
    }
}
