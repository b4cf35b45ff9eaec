package com.philips.cdp.ohc.pririren.brushing.live.advance

import android.bluetooth.BluetoothManager
import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.HandleUserTest
import com.philips.cdp.ohc.pririren.brushing.nurturing.NurturingContentFragment
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.philips.cdp.ohc.pririren.AppHostRunner
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.handle.StandInHandle

/**
 * A live session with handle controls: for a handle whose features include handle controls, the brush tab
 * opens the searching screen with the handle-controls sheet (the content shown while searching over it
 * first), and the sheet shows the connected handle's battery.
 */
@RunWith(AppHostRunner::class)
class HandleControlSessionTest : HandleUserTest() {
    private val preferences get() = SharedPreferencesHelper.getInstance(ApplicationProvider.getApplicationContext())

    @Test
    fun theBrushTabOpensTheSessionWithHandleControls() {
        preferences.syncPreference.incrementOnlineStoredSessionsCount()
        // the user's handle is of the kind with handle controls (a Cairo, its feature set in handle_feature.json),
        // paired with the phone as that kind is
        handle.setValue(StandInHandle.DEVICE_INFORMATION, StandInHandle.MODEL_NUMBER, "HX741X".toByteArray())
        UtilityAppContext.getApplicationCache().device!!.modelNumber = "HX741X"
        preferences.onboardingPreference.devicesOnboarded = 64
        val adapter = (ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.BLUETOOTH_SERVICE)
            as BluetoothManager).adapter
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice(handle.address)))
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val stack = get<HomeNavigation>(HomeNavigation::class.java)
        assertTrue(await { handle.isSubscribed(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE) })

        // the user opens the brush tab: the searching screen with handle controls opens, with the content shown
        // while searching over it, which the user closes
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        assertTrue(await { stack.getTopFragment() is NurturingContentFragment })
        assertTrue(stack.isInBackStack(AdvDeviceSearchingHandleControlFragment::class.java))
        activity.onBackPressedDispatcher.onBackPressed()
        val opened = await {
            stack.getTopFragment() is AdvDeviceSearchingHandleControlFragment && stack.getTopFragment()!!.isResumed
        }
        assertTrue("on top: ${stack.getTopFragment()}", opened)
        val battery = stack.getTopFragment()!!.requireView().findViewById<TextView>(R.id.tv_battery_level)
        val shown = await { battery.text.toString() == "100%" }
        assertTrue("battery: ${battery.text}", shown)
    }
}
