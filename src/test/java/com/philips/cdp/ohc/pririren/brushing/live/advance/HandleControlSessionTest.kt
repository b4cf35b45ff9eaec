package com.philips.cdp.ohc.pririren.brushing.live.advance

import android.bluetooth.BluetoothManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.HandleUserTest
import com.philips.cdp.ohc.pririren.brushing.nurturing.NurturingContentFragment
import com.philips.cdp.ohc.pririren.brushing.summary.AdvPrivaNexFragment
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.philips.cdp.ohc.pririren.AppHostRunner
import org.koin.java.KoinJavaComponent.get
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.handle.StandInHandle

/**
 * A live session with handle controls: for a handle whose features include handle controls (the advanced
 * kind), the advanced live screen opens when the handle connects; the brush tab opens the searching screen with
 * the handle-controls sheet while the handle is connected (the content shown while searching over it first), and
 * the sheet shows the handle's battery and its expand control an arrow; when the handle runs a routine the
 * advanced live screen opens over it and follows the routine, and when the handle stops the advanced summary opens.
 */
@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HandleControlSessionTest : HandleUserTest() {
    private val preferences get() = SharedPreferencesHelper.getInstance(ApplicationProvider.getApplicationContext())

    /** Where the arrow that [view] shows points: its tip filled and the space behind it empty. */
    private fun pointing(view: ImageView): String {
        val bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)
        view.drawable.apply { setBounds(0, 0, 24, 24) }.draw(Canvas(bitmap))
        val upper = Color.alpha(bitmap.getPixel(12, 8)) > 0
        val lower = Color.alpha(bitmap.getPixel(12, 16)) > 0
        return if (upper && !lower) "up" else if (lower && !upper) "down" else "no arrow"
    }

    @Test
    fun theBrushTabShowsTheHandleControlsAndTheHandlesSessionItsLiveScreenAndSummary() {
        preferences.syncPreference.incrementOnlineStoredSessionsCount()
        ownsACairo("HX741X", 64)
        val adapter = (ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.BLUETOOTH_SERVICE)
            as BluetoothManager).adapter
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice(handle.address)))
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val stack = get<HomeNavigation>(HomeNavigation::class.java)
        assertTrue(await { handle.isSubscribed(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE) })

        // the handle connected: its live screen opens, waiting for a session; the user closes it
        assertTrue(await { stack.getTopFragment() is AdvancedBrushingFragment && stack.getTopFragment()!!.isResumed })
        stack.getTopFragment()!!.requireView().findViewById<View>(R.id.brushtab_cancel).performClick()
        assertTrue(await { !stack.isInBackStack(AdvancedBrushingFragment::class.java) })

        // the user opens the brush tab: the searching screen with handle controls opens, with the content shown
        // while searching over it, which the user closes; the sheet shows the connected handle's battery
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        assertTrue(await { stack.getTopFragment() is NurturingContentFragment })
        assertTrue(stack.isInBackStack(AdvDeviceSearchingHandleControlFragment::class.java))
        activity.onBackPressedDispatcher.onBackPressed()
        val controls = await {
            stack.getTopFragment() is AdvDeviceSearchingHandleControlFragment && stack.getTopFragment()!!.isResumed
        }
        assertTrue("on top: ${stack.getTopFragment()}", controls)
        val battery = stack.getTopFragment()!!.requireView().findViewById<TextView>(R.id.tv_battery_level)
        assertTrue("battery: ${battery.text}", await { battery.text.toString() == "100%" })
        // the sheet's expand control shows an arrow up; tapped, the sheet opens and the arrow points down
        val arrow = stack.getTopFragment()!!.requireView().findViewById<ImageView>(R.id.btn_arrow_expand)
        assertEquals("up", pointing(arrow))
        arrow.performClick()
        assertTrue(await { pointing(arrow) == "down" })
        arrow.performClick()
        assertTrue(await { pointing(arrow) == "up" })

        // the handle runs a two-minute routine: the advanced live screen opens over the controls and follows it
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.ROUTINE_LENGTH, byteArrayOf(120, 0))
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(2))
        val opened = await { stack.getTopFragment() is AdvancedBrushingFragment && stack.getTopFragment()!!.isResumed }
        assertTrue("on top: ${stack.getTopFragment()}", opened)
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(30, 0))
        val description = stack.getTopFragment()!!.requireView().findViewById<TextView>(R.id.description)
        assertTrue(await { description.text == activity.getString(R.string.BRUS_KEEP_BRUSHING) })

        // the routine is done and the handle stops: the advanced summary opens
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(120, 0))
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(1))
        assertTrue(await { stack.getTopFragment() is AdvPrivaNexFragment && stack.getTopFragment()!!.isResumed })
        // its tabs name the summary types the user switches between
        val tabs = stack.getTopFragment()!!.requireView().findViewById<TabLayout>(R.id.xian_brushing_summary_tabs)
        assertEquals(activity.getString(R.string.SCRUBBING), tabs.getTabAt(1)?.text)
    }
}
