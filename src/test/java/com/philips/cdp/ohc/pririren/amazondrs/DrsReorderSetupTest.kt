package com.philips.cdp.ohc.pririren.amazondrs

import android.app.Application
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.binding.BrushSessionBinding
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.DrsReorderHelper
import com.philips.cdp.ohc.pririren.bhm.DrsBhmFragment
import com.philips.cdp.ohc.pririren.home.HomeAppHost
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import databinding.ActivityInfoLayoutBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import com.philips.cdp.ohc.pririren.amazondart.SmartReorderUser
import s8.DrsTeaserBinding

/**
 * Reorder through Amazon Dash Replenishment, from the menu's "My brush head": its offer, the
 * teaser and its "how it works", the Amazon sign-in (Login with Amazon stand-in) and back with
 * reordering on; with reordering on, the count of heads at home.
 */
@RunWith(AppHostRunner::class)
class DrsReorderSetupTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val drs get() = SharedPreferencesHelper.getInstance(app).drsPreference
    private var home: ActivityController<HomeActivity>? = null

    @Before
    fun setUp() = MenuScreenHost.startKoin()

    /** Destroyed, not stopped, as HomeAppHost.closeHome does. */
    @After
    fun tearDown() {
        home?.destroy()
        MenuScreenHost.idle()
    }

    /** A US user, where Amazon reorders brush heads, opens the menu's "My brush head". */
    private fun myBrushHead(): DrsBhmFragment {
        HomeAppHost.onboardedUser()
        MenuScreenHost.productConfig("US", """"drs":{"enable":true}""")
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        MenuScreenHost.idle()
        SmartReorderUser.online()
        return SmartReorderUser.openMyBrushHead(home!!.get()) as DrsBhmFragment
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            MenuScreenHost.idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theUserReadsHowItWorksThenSignsInWithAmazonFromMyBrushHeadsOfferAndReorderingIsOn() {
        assertFalse(drs.isDRSOn)
        val views = BrushSessionBinding.bind(myBrushHead().requireView())
        // Sharing is offered in China only.
        assertEquals(View.GONE, views.btnShare.visibility)
        // The offer is shown once the screen has found the user's subscription state (none).
        val offer = views.notSubscribed.root.findViewById<View>(R.id.drs_order_container)
        idleUntil { offer.hasOnClickListeners() }
        assertTrue(offer.hasOnClickListeners())

        // The offer, which says what it sets up, opens the teaser; the user reads how it works and comes back.
        assertEquals(app.getString(R.string.DRS_SET_UP_REORDER), offer.findViewById<TextView>(R.id.more_about_link).text.toString())
        offer.performClick()
        MenuScreenHost.idle()
        val teaser = MenuScreenHost.navigation.currentFragment as DrsTeaserFragment
        DrsTeaserBinding.bind(teaser.requireView()).moreInfoButton.performClick()
        MenuScreenHost.idle()
        val howItWorks = MenuScreenHost.navigation.currentFragment as DrsHowItWorksInfoFragment
        ActivityInfoLayoutBinding.bind(howItWorks.requireView()).toolbar.backButton.performClick()
        MenuScreenHost.idle()
        assertTrue(MenuScreenHost.navigation.currentFragment is DrsTeaserFragment)

        // "Start now" opens Amazon's sign-in page; the user signs in and comes back to the teaser.
        DrsTeaserBinding.bind(teaser.requireView()).startNowButton.performClick()
        home!!.pause().resume()
        MenuScreenHost.idle()

        assertTrue(drs.isDRSOn)
        // The teaser tells that reordering is set up; OK leaves it for "My brush head".
        val done = teaser.parentFragmentManager.fragments.single { it is DrsExitDialogFragment } as DrsExitDialogFragment
        MenuScreenHost.clickText(done.requireDialog().window!!.decorView, app.getString(R.string.OK))
        assertTrue(MenuScreenHost.navigation.currentFragment is DrsBhmFragment)
        // On top again, "My brush head" reads reordering on and no longer offers to set it up.
        MenuScreenHost.idle()
        assertEquals(app.getString(R.string.on_text), views.txtIndicator.text.toString())
        assertEquals(View.GONE, offer.visibility)
    }

    @Test
    fun withReorderingOnTheUserTypesTheCountOfHeadsAtHome() {
        drs.isDRSOn = true
        drs.drsElviVikCount = 3
        val subscribed = BrushSessionBinding.bind(myBrushHead().requireView()).subscribed
        idleUntil { subscribed.btnEditCount.hasOnClickListeners() }
        assertEquals("3", subscribed.txtCount.text.toString())

        subscribed.btnEditCount.performClick()
        MenuScreenHost.idle()
        val bhm = MenuScreenHost.navigation.currentFragment as DrsBhmFragment
        val dialog = bhm.childFragmentManager.fragments.single { it is DrsBhCountDialogFragment } as DrsBhCountDialogFragment
        val number = dialog.requireDialog().findViewById<TextView>(R.id.numberText)
        assertEquals("3", number.text.toString())
        // The keyboard replaces the count.
        number.requestFocus()
        number.onCreateInputConnection(EditorInfo())!!.run {
            setSelection(0, number.length())
            commitText("6", 1)
        }
        dialog.requireDialog().findViewById<View>(R.id.btnUpdate).performClick()
        MenuScreenHost.idle()

        assertEquals(6, drs.drsElviVikCount)
        assertFalse(dialog.isAdded)
        assertEquals("6", subscribed.txtCount.text.toString())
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
