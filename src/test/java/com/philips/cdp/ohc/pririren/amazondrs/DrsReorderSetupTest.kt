package com.philips.cdp.ohc.pririren.amazondrs

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.binding.BrushSessionBinding
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.AmazonDrs
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.AmazonDrsInfo
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.AmazonDrsSettingsHelper
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.DrsClient
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.DrsConstants
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.DrsReorderHelper
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.OrderInfoData
import com.philips.cdp.ohc.pririren.bhm.DrsBhmFragment
import com.philips.cdp.ohc.pririren.home.HomeAppHost
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import databinding.ActivityInfoLayoutBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.philips.cdp.ohc.pririren.amazondart.SmartReorderUser
import s8.DrsTeaserBinding

/**
 * Reorder through Amazon Dash Replenishment, from the menu's "My brush head": its offer, the
 * teaser and its "how it works", the Amazon sign-in (Login with Amazon stand-in) and back with
 * reordering on; with reordering on, the count of heads at home, "Reorder now", Amazon's reorder
 * preferences and turning reordering off, against Amazon's replenishment service (the backend
 * stand-in).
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

    /**
     * The user sets up reordering from My brush head's offer (teaser, Start now, Amazon's sign-in,
     * OK), and My brush head has Amazon's answer to its status lookup.
     */
    private fun setUpReordering(): BrushSessionBinding {
        val views = BrushSessionBinding.bind(myBrushHead().requireView())
        val offer = views.notSubscribed.root.findViewById<View>(R.id.drs_order_container)
        idleUntil { offer.hasOnClickListeners() }
        offer.performClick()
        MenuScreenHost.idle()
        val teaser = MenuScreenHost.navigation.currentFragment as DrsTeaserFragment
        DrsTeaserBinding.bind(teaser.requireView()).startNowButton.performClick()
        home!!.pause().resume()
        MenuScreenHost.idle()
        val done = teaser.parentFragmentManager.fragments.single { it is DrsExitDialogFragment } as DrsExitDialogFragment
        MenuScreenHost.clickText(done.requireDialog().window!!.decorView, app.getString(R.string.OK))
        awaitStatusLookup()
        return views
    }

    /** A status lookup answered by Amazon, which (only) then notes its time as the last sync. */
    private fun awaitStatusLookup() {
        idleUntil { drs.drsLastSync != null }
        assertNotNull(drs.drsLastSync)
    }

    private fun assertReadsOn(views: BrushSessionBinding) {
        assertEquals(app.getString(R.string.on_text), views.txtIndicator.text.toString())
        assertEquals(View.VISIBLE, views.txtIndicator.visibility)
    }

    /** The dialog that My brush head's screen on top shows. */
    private fun dialogView() = (MenuScreenHost.navigation.currentFragment!!.childFragmentManager.fragments
        .filterIsInstance<DialogFragment>().last()).requireDialog().window!!.decorView

    private fun dialogShows(text: String): Boolean {
        fun find(view: View): Boolean = view is TextView && view.text.toString() == text ||
            view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) }
        return find(dialogView())
    }

    /** The tokens the app keeps for Amazon. */
    private fun storedDrsInfo(): AmazonDrsInfo? {
        var info: Any? = null
        var read = false
        AmazonDrsSettingsHelper.getAmazonDrsInfo({ _, obj -> info = obj; read = true }, app.contentResolver)
        idleUntil { read }
        return info as AmazonDrsInfo?
    }

    /** The answer code of Amazon's subscription info to the token. */
    private fun subscriptionInfoCode(token: String?) = DrsClient.getDrsSubscriptionInfoClient().subscription("Bearer $token",
        DrsConstants.SUBSCRIPTION_INFO_RESULT_AMAZON_ACCEPT, DrsConstants.SUBSCRIPTION_INFO_RESULT_AMAZON_VERSION).execute().code()

    @Test
    fun afterSetUpMyBrushHeadKeepsReadingOnAfterTheCountDialogAndWhenOpenedAgain() {
        val views = setUpReordering()
        assertReadsOn(views)

        // The count dialog closes and My brush head asks Amazon again.
        drs.drsLastSync = null
        views.subscribed.btnEditCount.performClick()
        MenuScreenHost.idle()
        MenuScreenHost.clickText(dialogView(), app.getString(R.string.cancel))
        awaitStatusLookup()
        assertReadsOn(views)

        // Left and opened again.
        views.shBhmBack.performClick()
        MenuScreenHost.idle()
        drs.drsLastSync = null
        val again = BrushSessionBinding.bind(SmartReorderUser.openMyBrushHead(home!!.get())!!.requireView())
        awaitStatusLookup()
        assertReadsOn(again)
    }

    @Test
    fun reorderNowPlacesAnOrderAtAmazonAndTellsItsSuccess() {
        val views = setUpReordering()
        views.btnRedorderNow.performClick()
        MenuScreenHost.idle()
        MenuScreenHost.clickText(dialogView(), app.getString(R.string.OK))
        val success = app.getString(R.string.DRS_REQUEST_SUCCESS)
        idleUntil { dialogShows(success) }

        assertTrue(dialogShows(success))
        // Amazon holds the order: its order info answers it.
        var order: OrderInfoData? = null
        AmazonDrs.getInstance().orderInfo { _, data -> order = data }
        idleUntil { order != null }
        assertEquals(drs.drsOrderEventInstanceId, order!!.instanceId)
    }

    @Test
    fun managingReorderPreferencesOpensAmazonsPageWithAmazonsToken() {
        val views = setUpReordering()
        views.subscribed.btnManagePreferences.performClick()

        val page = shadowOf(home!!.get()).nextStartedActivity.data!!
        assertEquals("drs-web.amazon.com", page.host)
        assertEquals(200, subscriptionInfoCode(page.getQueryParameter("access_token")))
    }

    @Test
    fun stoppingReorderingDeregistersAtAmazonAndMyBrushHeadOffersTheSetUpAgain() {
        val views = setUpReordering()
        val token = storedDrsInfo()!!.accessToken
        // Reordering's settings after set-up, in "How it works" as the teaser opens it.
        MenuScreenHost.navigation.navigateTo(DrsHowItWorksInfoFragment())
        MenuScreenHost.idle()
        val howItWorks = ActivityInfoLayoutBinding.bind(MenuScreenHost.navigation.currentFragment!!.requireView())
        howItWorks.cancelDrs.performClick()
        MenuScreenHost.idle()
        MenuScreenHost.clickText(dialogView(), app.getString(R.string.OK))
        idleUntil { !drs.isDRSOn }

        assertFalse(drs.isDRSOn)
        assertEquals(400, subscriptionInfoCode(token))
        howItWorks.toolbar.backButton.performClick()
        MenuScreenHost.idle()
        val offer = views.notSubscribed.root.findViewById<View>(R.id.drs_order_container)
        assertEquals(View.VISIBLE, offer.visibility)
        assertTrue(offer.hasOnClickListeners())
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
