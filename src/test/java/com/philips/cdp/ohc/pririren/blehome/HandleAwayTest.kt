package com.philips.cdp.ohc.pririren.blehome

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.BluetoothLocationBinding
import app.home.cards.CardAdapter
import app.ids.ViewIds
import com.google.android.material.tabs.TabLayout
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.SmartReorderUser
import com.philips.cdp.ohc.pririren.brushing.error.BleTroubleShootFragment
import com.philips.cdp.ohc.pririren.handleasset.AssetProvider
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.menu.product_details.ProductDetailFragment
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The user's handle is away (the handle in range is another one): the home product card and My products each
 * name the handle and say one thing about its connection; the brush tab finds no handle and its troubleshoot
 * screen shows the phone's Bluetooth and location, each with the button that opens its settings.
 */
@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HandleAwayTest : HandleUserTest() {
    private val preferences get() = SharedPreferencesHelper.getInstance(ApplicationProvider.getApplicationContext())

    /** The texts the user sees in [view]. */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theProductCardAndMyProductsShowOneConnectionStatus() {
        UtilityAppContext.getApplicationCache().device!!.id = "C0:FF:EE:00:00:09"
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val name = activity.getString(AssetProvider.getCurrentAsset().name)
        // the texts that tell the handle's connection
        val statuses = { view: View -> shownTexts(view).filter { it.contains(Regex("(?i)connect(ed|ing)")) } }

        // the home product card: the app looks for the handle
        val cards = activity.findViewById<RecyclerView>(R.id.homeRecyclerView)
        val adapter = cards.adapter as CardAdapter
        assertTrue(await { adapter.cardTypes.any { it.name == "productCard" } })
        cards.scrollToPosition(adapter.cardTypes.indexOfFirst { it.name == "productCard" })
        val status = { cards.findViewById<TextView>(R.id.deviceStatusText) }
        assertTrue(await { status()?.text?.toString() == activity.getString(R.string.CONNECTING) })
        // (the card holds the status row)
        val card = (status().parent as View).parent as View
        assertTrue(name in shownTexts(card))
        assertEquals(listOf(activity.getString(R.string.CONNECTING)), statuses(card))

        // My products, from the menu: the handle is not connected
        SmartReorderUser.openMenuItem(activity, R.string.MY_PRODUCTS)
        val stack = get<HomeNavigation>(HomeNavigation::class.java)
        assertTrue(await { stack.getTopFragment() is ProductDetailFragment && stack.getTopFragment()!!.isResumed })
        val products = stack.getTopFragment()!!.requireView()
        assertTrue(name in shownTexts(products))
        assertEquals(listOf(activity.getString(R.string.TXT_NOT_CONNECTED)), statuses(products))
    }

    @Test
    fun theBrushTabsTroubleshootShowsBluetoothAndLocationWithTheirSettings() {
        UtilityAppContext.getApplicationCache().device!!.id = "C0:FF:EE:00:00:09"
        preferences.syncPreference.incrementOnlineStoredSessionsCount()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val stack = get<HomeNavigation>(HomeNavigation::class.java)

        // the brush tab searches; after 20 s "No handle found" offers Troubleshoot
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        repeat(25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        dialog.findViewById<TextView>(ViewIds.uid_dialog_positive_button).performClick()
        assertTrue(await { stack.getTopFragment() is BleTroubleShootFragment && stack.getTopFragment()!!.isResumed })
        // the "No handle found" dialog has gone with it
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        val screen = BluetoothLocationBinding.bind(stack.getTopFragment()!!.requireView())
        val top = { view: View -> IntArray(2).also(view::getLocationInWindow)[1] }

        // the title bar is on top; each row names its subject beside its status, its button under it
        assertTrue(top(screen.toolbar.root) < top(screen.bluetoothTitle))
        for ((title, status, button) in listOf(
            Triple(screen.bluetoothTitle, screen.bluetoothStatus, screen.enableBleConnection),
            Triple(screen.locationTitle, screen.locationStatus, screen.enableLocationConnection))) {
            assertTrue(title.text.isNotBlank() && top(title) == top(status) && status.left >= title.right)
            assertEquals(" : " + activity.getString(R.string.on_text), status.text.toString())
            assertTrue(button.text.isNotBlank() && top(button) > top(title))
        }
        assertTrue(top(screen.locationTitle) > top(screen.enableBleConnection))
        // each button opens its own settings
        screen.enableBleConnection.performClick()
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        screen.enableLocationConnection.performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
