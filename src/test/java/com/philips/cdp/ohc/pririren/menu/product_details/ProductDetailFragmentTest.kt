package com.philips.cdp.ohc.pririren.menu.product_details

import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import app.dfu.DfuFragment
import app.dfu.DfuPagerFragment
import app.binding.DfuVideoBinding
import app.binding.DfuPagerBinding
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import philips.ohc.charger.WrongChargerWarningFragment
import app.binding.DeviceInfoBinding
import app.binding.HelpHeaderBinding
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import com.philips.cdp.ohc.pririren.AppHostRunner
import org.robolectric.Shadows.shadowOf

/**
 * The menu's "My products" item: the handle's details, its directions for use, removing it, and its
 * wrong-charger warning, in the app as it starts (the screen takes the session manager from the
 * application, ZalvoriaApplication).
 */
@RunWith(AppHostRunner::class)
class ProductDetailFragmentTest {

    private val cache get() = UtilityAppContext.getApplicationCache()

    @Before
    fun setUp() {
        MenuScreenHost.startKoin()
        MenuScreenHost.productConfig("US")
    }

    @After
    fun tearDown() {
        cache.device = null
        stopKoin()
    }

    @Test
    fun showsTheHandleOpensItsDirectionsAndRemovesIt() {
        cache.device = Device().apply { id = "dev-7"; modelNumber = "HX991X"; serialNumber = "S-7" }
        val prefs = SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext())
        prefs.onboardingPreference.devicesOnboarded = 2
        val activity = MenuScreenHost.activity(withBle = true)
        val screen = MenuScreenHost.open<ProductDetailFragment>(ProductDetailFragment::class.java.name, activity)
        val view = DeviceInfoBinding.bind(screen.requireView())
        assertEquals(screen.getString(R.string.MY_PRODUCTS), view.titleBar.title.text.toString())
        assertEquals("HX991X", view.modelText.text.toString())
        assertEquals(screen.getString(R.string.TXT_NOT_CONNECTED), view.bluetoothText.text.toString())
        assertEquals(View.VISIBLE, view.deviceInfoContainer.visibility)
        // The handle's rows say what each shows.
        mapOf(R.id.battery_layout to R.string.PRODUCT_BATTERY, R.id.mode_layout to R.string.HC_MODE_TITLE,
            R.id.intensity_layout to R.string.HC_INTENSITY_TITLE, R.id.brush_head_layout to R.string.PRODUCT_BRUSH_HEAD)
            .forEach { (id, label) -> assertTrue(view.root.findViewById<View>(id).allViews.any { it.isShown && (it as? TextView)?.text.toString() == screen.getString(label) }) }

        view.dfuInfoImage.performClick()
        MenuScreenHost.idle()
        val dfu = MenuScreenHost.top(activity) as DfuFragment
        assertTrue(DfuPagerBinding.bind(dfu.requireView()).dfuPager.adapter!!.count > 1)
        activity.supportFragmentManager.popBackStackImmediate()

        // Not connected: a tap on "connect a new handle" asks first; Cancel keeps the handle, yes removes it and starts onboarding.
        MenuScreenHost.tapText(view.root, screen.getString(R.string.PRODUCT_CONNECT_NEW_HANDLE))
        MenuScreenHost.clickText(screen.childFragmentManager.fragments.single().requireView(), "Cancel")
        assertEquals("dev-7", cache.device?.id)
        MenuScreenHost.tapText(view.root, screen.getString(R.string.PRODUCT_CONNECT_NEW_HANDLE))
        val dialog = screen.childFragmentManager.fragments.single()
        MenuScreenHost.clickText(dialog.requireView(), screen.getString(R.string.BRUS_YES_CONTINUE))
        // The device table answers on its own thread; removal then starts onboarding.
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(activity.application).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            MenuScreenHost.idle()
            Thread.sleep(20)
        }
        assertNull(cache.device)
        assertEquals(0, prefs.onboardingPreference.devicesOnboarded)
        val next = shadowOf(activity.application).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun showsWrongChargerErrorsAndOpensTheWarning() {
        cache.device = Device().apply { id = "dev-8"; modelNumber = "HX991X" }
        SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext()).devicePreference.apply {
            setInvalidChargerErrorPersistent(true)
            setInvalidChargerCountHandle(3)
        }
        val activity = MenuScreenHost.activity(withBle = true)
        val screen = MenuScreenHost.open<ProductDetailFragment>(ProductDetailFragment::class.java.name, activity)
        val view = DeviceInfoBinding.bind(screen.requireView())
        // Until the handle has paired in this session its stored count is not shown.
        assertEquals(screen.getString(R.string.WRONGCHARGER_MYHANDLE_NO_ERROR), view.invalidChargerCountText.text.toString())
        assertFalse(view.invalidChargerLayout.isClickable)

        // The connected handle reports the charger (the BLE view model's event, after pairing).
        val ble = activity.getViewModel<BleActivityViewModel>()
        ble.onDeviceAssociated()
        ble.invalidChargerNotification.value = Pair(true, false)
        assertEquals(screen.getString(R.string.WRONGCHARGER_MYHANDLE_ERROR_MESSAGE, 3), view.invalidChargerCountText.text.toString())

        // The row at the bottom says what happened; the screen scrolls to it.
        MenuScreenHost.tapText(view.root, "Charged on a wrong charger 3 times")
        assertTrue(MenuScreenHost.top(activity) is WrongChargerWarningFragment)
    }

    @Test
    fun theWrongChargerWarningFromMyProductsKeepsItsBackButtonWhenRecreated() {
        cache.device = Device().apply { id = "dev-8"; modelNumber = "HX991X" }
        val host = Robolectric.buildActivity(MenuScreenHost.HostActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, WrongChargerWarningFragment.createInstance(true)).commitNow()
        // a rotation: the system re-creates the warning through its no-argument constructor
        host.recreate()
        MenuScreenHost.idle()
        val view = HelpHeaderBinding.bind(MenuScreenHost.top(host.get())!!.requireView())
        assertEquals(View.VISIBLE, view.backButton.visibility)
        assertTrue(view.closeButton.visibility != View.VISIBLE)
    }

    @Test
    fun theDirectionsKeepTheirHandleWhenRecreated() {
        val host = Robolectric.buildActivity(MenuScreenHost.HostActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, DfuFragment.newInstance(16)).commitNow()
        // a rotation: the system re-creates the directions through their no-argument constructor
        host.recreate()
        MenuScreenHost.idle()
        val dfu = MenuScreenHost.top(host.get()) as DfuFragment
        // the Osaka handle's five pages, not the default handle's three
        assertEquals(5, DfuPagerBinding.bind(dfu.requireView()).dfuPager.adapter!!.count)
        // a page as the system re-creates it: built through the no-argument constructor, with its saved arguments
        val page = DfuPagerFragment().apply { arguments = DfuPagerFragment.newInstance("Choose a mode", "", 0, false).arguments }
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertEquals("Choose a mode", DfuVideoBinding.bind(page.requireView()).dfuTitle.text.toString())
    }
}
