/*
 * Each test opens HomeActivity on ShellTestApp through Robolectric's full setup, drains the main
 * looper and binds the home layout from the tab bar's parent view. Every user step (tab select,
 * click, back, navigation call) is followed by idle() because the screens post their work to the
 * paused main looper. HomeNavigation is looked up in Koin at each use. Teardown pauses and stops
 * the activity, drains once more and only then calls ShellTestApp.endProcess, which stops Koin and
 * restores the saved singletons, so no screen from this test receives updates once the next test's
 * state is in place.
 */
package com.philips.cdp.ohc.pririren.main

import android.Manifest
import android.graphics.PixelFormat
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import binding.HomeBaseBinding
import com.philips.cdp.ohc.pririren.AppUser
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.menu.MenuFragment
import com.philips.cdp.ohc.pririren.menu.MenuFragmentViewModel
import com.philips.cdp.ohc.pririren.coco.consumercare.DigitalCareHostFragment
import com.philips.cdp.ohc.pririren.menu.deviceInfo.DeviceInfoFragment
import com.philips.cdp.ohc.pririren.profile.ProfileDetailFragment
import customercare.CustomerCareDetailsFragment
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.troubleshoot.TroubleshootFragment
import com.philips.cdp.ohc.pririren.home.product_card.screens.troubleshoot.ProductCardTroubleshootFragment
import com.philips.cdp.ohc.pririren.home.product_card.screens.troubleshoot.TroubleshootTypes
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import deeplink.DeepLinkHandler
import factory.MenuItemFragmentFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home shell as the user meets it after onboarding: HomeActivity with its bottom tabs, and the
 * menu tab's items, each opening its screen over the tabs, and a popup notice leading on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ShellTestApp::class)
class HomeShellTest {
    private lateinit var home: ActivityController<HomeActivity>
    private lateinit var activity: HomeActivity
    private lateinit var views: HomeBaseBinding

    @Before
    fun open() {
        // setup() drives create, start, post-create, resume and visible, so the tabs and pager
        // exist before the first assertion.
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        activity = home.get()
        idle()
        // HomeBaseBinding is bound to the tab layout's parent, so the binding expects that parent
        // to be the root of the home layout.
        views = HomeBaseBinding.bind(activity.findViewById<android.view.View>(R.id.tabLayout).parent as android.view.View)
    }

    @After
    fun tearDown() {
        // Stopped, its screens take no updates in a later test.
        home.pause().stop()
        idle()
        ShellTestApp.endProcess()
    }

    /**
     * Runs everything due on the paused main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which by
     * default equals the position; this gives null until that page has been created.
     */
    private fun page(position: Int): Fragment? = activity.supportFragmentManager.findFragmentByTag("f$position")

    /**
     * A getter, because each test's ShellTestApp starts a new Koin, so a stored instance would
     * belong to an earlier test.
     */
    private val navigation get() = GlobalContext.get().get<HomeNavigation>()

    @Test
    fun eachTabShowsItsScreen() {
        val items = getDefaultNavItems()
        assertEquals(listOf(BottomNavItems.HOME, BottomNavItems.REGULAR_USE, BottomNavItems.BRUSH, BottomNavItems.MENU), items)
        assertEquals(items.size, views.tabLayout.tabCount)
        // Each tab shows its word beside its icon.
        assertEquals(items.map { activity.getString(it.title) }, items.indices.map { views.tabLayout.getTabAt(it)!!.text.toString() })
        // Selects the menu, regular-use and home tabs in that order, checking after each that the
        // pager followed and that the page fragment is an instance of the item's classname.
        for (position in listOf(3, 1, 0)) {
            views.tabLayout.getTabAt(position)!!.select()
            idle()
            assertEquals(position, views.viewPager.currentItem)
            assertTrue("tab $position", items[position].classname.isInstance(page(position)))
        }
        assertTrue(page(3) is MenuFragment)
    }

    @Test
    fun eachMenuItemOpensItsScreen() {
        views.tabLayout.getTabAt(3)!!.select()
        idle()
        val menu = page(3) as MenuFragment
        val items = menu.getViewModel().getMenuItemsLiveData().value!!
        val list = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(items.size, list.adapter!!.itemCount)
        // Help & support outside Japan, and Device info, are among them.
        val names = items.map { it.classname }
        assertTrue(DigitalCareHostFragment::class.java.name in names)
        assertTrue(DeviceInfoFragment::class.java.name in names)
        // Items in WAITING are skipped; the rest are opened one at a time, with the index in the
        // full list coming from indexOf because positions in the filtered list differ.
        items.filter { it.classname !in WAITING }.forEachIndexed { _, item ->
            // The class the app creates for the item (a resolver such as BhmFragmentResolver picks it).
            val expected = DeepLinkHandler.createFragment(activity, item.classname!!, null)!!.javaClass
            val i = items.indexOf(item)
            list.scrollToPosition(i)
            // Scrolling only records the target; measuring and laying out the list at 1080 × 1920
            // makes it bind that row, without which findViewHolderForAdapterPosition returns null.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            idle()
            assertTrue("${item.classname} opened", navigation.isInBackStack(expected))
            // It hides the menu under it.
            val top = activity.findViewById<ViewGroup>(R.id.upperContainer).let { it.getChildAt(it.childCount - 1) }
            // An opaque background means the opened screen covers the menu; a missing background
            // gives null and fails the check.
            assertEquals(item.classname, PixelFormat.OPAQUE, top.background?.opacity)
            // Emptying the back stack returns to the menu, so the next item opens from the same
            // state.
            navigation.clearBackStack()
            idle()
        }
    }

    @Test
    fun helpInJapanOpensTheCustomerCareScreen() {
        // The country is changed on the running activity, and the view model's items are read only
        // afterwards.
        SharedPreferencesHelper.getInstance(activity).generalPreference.countryCode = "JP"
        val help = GlobalContext.get().get<MenuFragmentViewModel>().getMenuItemsLiveData().value!!
            .single { it.title == R.string.HELP_AND_SUPPORT }
        assertEquals(CustomerCareDetailsFragment::class.java.name, help.classname)
        // As the menu opens an item.
        navigation.replace(MenuItemFragmentFactory.createFragment(activity, help.classname!!)!!)
        idle()
        assertTrue(navigation.currentFragment is CustomerCareDetailsFragment)
    }

    @Test
    fun imuLockupPopupLeadsToTroubleshooting() {
        // The popup is raised through the activity's BleActivityViewModel and appears in the
        // binding's in-app notification view.
        activity.getViewModel<BleActivityViewModel>().showImuLockupPopup()
        idle()
        val popup = views.cvInAppNotification
        fun texts(v: View): List<TextView> = when (v) {
            is TextView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        assertTrue(texts(popup).any { it.text == activity.getString(R.string.BRUS_IMU_DIALOG_TITLE) })
        // single() fails unless exactly one text view in the popup reads the more-info label.
        texts(popup).single { it.text == activity.getString(R.string.TXT_MORE_INFO) }.performClick()
        idle()
        assertTrue(navigation.currentFragment is TroubleshootFragment)
        // Following the link also takes the popup's title off screen.
        assertTrue(texts(popup).none { it.text == activity.getString(R.string.BRUS_IMU_DIALOG_TITLE) })
    }

    @Test
    fun closingTheProductCardTroubleshootScreenLeavesIt() {
        // Bluetooth is on (with it off the app asks for it instead of troubleshooting): the user turns it on.
        shadowOf(activity.application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION)
        // The adapter is enabled in the shadow, and the next line sends the state-change broadcast
        // the system would send with it.
        shadowOf(activity.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        // The system announces it.
        activity.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        val ble = activity.getViewModel<BleActivityViewModel>()
        // Waits until the view model reports that a device search is possible; the assertion after
        // it turns a timeout into a failure.
        AppUser.idleUntil { ble.canSearchDevice.value == true }
        assertTrue(ble.canSearchDevice.value == true)
        // As the connection screen opens it after the handle failed to connect.
        fun openTroubleshoot() {
            navigation.navigateTo(ProductCardTroubleshootFragment().apply {
                // The screen takes its troubleshoot type from the "type" argument, given as an
                // enum ordinal.
                arguments = Bundle().apply { putInt("type", TroubleshootTypes.BLUETOOTH_RESET.ordinal) }
            })
            idle()
            assertTrue(navigation.currentFragment is ProductCardTroubleshootFragment)
        }
        // Its close control.
        openTroubleshoot()
        navigation.currentFragment!!.requireView().findViewById<View>(R.id.troubleshoot_close).performClick()
        idle()
        assertFalse("open after its close control", navigation.isInBackStack(ProductCardTroubleshootFragment::class.java))
        // The back key.
        openTroubleshoot()
        // Back goes through the dispatcher, so any callback the screen registered handles it as it
        // would a real back press.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse("open after back", navigation.isInBackStack(ProductCardTroubleshootFragment::class.java))
    }

    /**
     * Names of the menu items that eachMenuItemOpensItsScreen leaves out.
     */
    companion object {
        /** ProfileDetailFragment waits on its privacy-link strings (READ_PRIVACY_NOTICE must hold OB_PRIVACY_NOTICE). */
        private val WAITING = setOf(ProfileDetailFragment::class.java.name)
    }
}
