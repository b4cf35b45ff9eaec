package com.philips.cdp.ohc.pririren.amazondrs

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.DrsReorderHelper
import com.philips.cdp.ohc.pririren.bhm.DrsBhmFragment
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.philips.cdp.ohc.pririren.amazondart.SmartReorderUser
import s8.DrsTeaserBinding

/**
 * Reorder through Amazon Dash Replenishment: from the brush head screen's offer, through the
 * teaser, to the Amazon sign-in (Login with Amazon stand-in) and back with reordering on.
 */
@RunWith(AppHostRunner::class)
class DrsReorderSetupTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val drs get() = SharedPreferencesHelper.getInstance(app).drsPreference

    @Before
    fun setUp() {
        MenuScreenHost.startKoin()
        SmartReorderUser.online()
        MenuScreenHost.productConfig("US", """"drs":{"enable":true}""")
        UtilityAppContext.getApplicationCache().device = Device().apply {
            modelNumber = "HX9991"
            serialNumber = "a1b2c3"
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            MenuScreenHost.idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theUserSignsInWithAmazonFromTheBrushHeadScreensOfferAndReorderingIsOn() {
        val controller = Robolectric.buildActivity(MenuScreenHost.HostActivity::class.java).setup()
        val activity = controller.get()
        MenuScreenHost.navigation.initialize(activity.supportFragmentManager, { 0 }, { 0 }, {}, {}, android.R.id.content)
        assertFalse(drs.isDRSOn)

        val bhm = MenuScreenHost.open<DrsBhmFragment>(DrsBhmFragment::class.java.name, activity)
        // The offer is shown once the screen has found the user's subscription state (none).
        val offer = bhm.requireView().findViewById<View>(R.id.not_subscribed).findViewById<View>(R.id.drs_order_container)
        idleUntil { offer.hasOnClickListeners() }
        assertTrue(offer.hasOnClickListeners())

        // The offer opens the teaser; its "start now" opens Amazon's sign-in page.
        offer.performClick()
        MenuScreenHost.idle()
        val teaser = MenuScreenHost.navigation.currentFragment
        assertTrue("$teaser", teaser is DrsTeaserFragment)
        DrsTeaserBinding.bind(teaser!!.requireView()).startNowButton.performClick()
        // Amazon's sign-in page covers the app; the user signs in and comes back to the screen.
        controller.pause().resume()
        idleUntil { drs.isDRSOn }

        assertTrue(drs.isDRSOn)
    }

    @Test
    fun anOrderCancelledAtAmazonWaitsItsDaysBeforeTheNextReorder() {
        val helper = DrsReorderHelper.getInstance() as DrsReorderHelper
        val day = 24 * 60 * 60 * 1000L
        // Never cancelled (or long ago): counted from now.
        drs.drsSnsOrderCancelledDate = 0
        val fromNow = helper.getLastCancelledTime(app, 7 * day) - System.currentTimeMillis()
        assertTrue(fromNow in 7 * day - 1000..7 * day)
        // Cancelled yesterday: counted from the cancellation.
        val yesterday = System.currentTimeMillis() - day
        drs.drsSnsOrderCancelledDate = yesterday
        assertEquals(yesterday + 7 * day, helper.getLastCancelledTime(app, 7 * day))
    }
}
