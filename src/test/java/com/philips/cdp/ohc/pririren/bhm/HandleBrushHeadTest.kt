package com.philips.cdp.ohc.pririren.bhm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.BrushSessionBinding
import com.google.android.material.tabs.TabLayout
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.HandleUserTest
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.menu.MenuFragment
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.philips.cdp.ohc.pririren.AppHostRunner
import org.koin.java.KoinJavaComponent.get
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * "My brush head" shows the wear of the head on the user's handle: the app connects to the stand-in
 * handle, reads the head from its brush-head service, stores it as the user's head, and the menu's
 * "My brush head" shows the sessions it has left.
 */
@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HandleBrushHeadTest : HandleUserTest() {

    /** The user's heads the app keeps as in use (primary), as the brush-head screens load them. */
    private fun storedHeads(): List<ElviVik>? {
        var heads: List<ElviVik>? = null
        var answered = false
        UtilityAppContext.getTaskHandler().elviVikContainerHelper.getBHsBasedOnStatus("1",
            PririrenConstants.BRUSH_HEAD_STATUS.PRIMARY, { _, found ->
                @Suppress("UNCHECKED_CAST")
                heads = found as List<ElviVik>?
                answered = true
            }, ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver)
        await { answered }
        return heads
    }

    @Test
    fun myBrushHeadShowsTheWearOfTheHeadOnTheHandle() {
        // on the handle: a head with 80 of its 180 two-minute sessions used
        handle.attachBrushHead(byteArrayOf(0x0a, 0x1b, 0x2c, 0x3d, 0x4e), PririrenConstants.BRUSH_HEAD_TYPES.ADAPTIVE_CLEAN.ordinal,
            ringId = 1, lifetimeLimit = 180 * 120, lifetimeUsage = 80 * 120)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        // the app's scan found the handle, connected, and read and stored its head
        assertTrue(await { handle.connectionState == PlatformPeripheral.ConnectionState.Connected })
        assertTrue(await { storedHeads()?.singleOrNull()?.serialNumber == "0A1B2C3D4E" })

        // the menu tab's "My brush head"
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("f3") as MenuFragment
        val position = menu.getViewModel().getMenuItemsLiveData().value!!.indexOfFirst { it.title == R.string.HMBG_MY_BH }
        val list = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(position)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        val stack = get<HomeNavigation>(HomeNavigation::class.java)
        assertTrue(await { (stack.getTopFragment() as? SmartBhmFragment)?.viewModel?.getElviVik() != null })
        val views = BrushSessionBinding.bind(stack.getTopFragment()!!.requireView())
        assertTrue(await { views.bhmSessionLeftLabel.text.toString() == "100" })
        assertEquals(View.VISIBLE, views.rfSessionLayout.visibility)
        assertEquals(activity.getString(R.string.DART_BHM_EFFECTIVE_SESSION_MSG), views.prompt.text.toString())
        assertEquals(View.GONE, views.imgReplaceicon.visibility)
        // The info control shows an "i" in its circle.
        val icon = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)
        views.brushInfo.drawable.apply { setBounds(0, 0, 24, 24) }.draw(Canvas(icon))
        assertTrue(views.brushInfo.isShown && Color.alpha(icon.getPixel(12, 14)) == 0 && Color.alpha(icon.getPixel(7, 12)) == 255)
    }
}
