package com.philips.cdp.ohc.pririren.content_ful_expanded_view

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.AppUser
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.HomeAppHost
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.platform.pim.PIMSettings
import com.philips.platform.pim.PIMUserManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * G5: the notices home queues as blocking tasks once the content has synced open their expanded
 * views: the MET notice (the country's product configuration names it, MET_SUNSET) and, for a user
 * who takes marketing e-mail, the Black Friday promotion (the promotion configuration,
 * BLACK_FRIDAY_SALE_PROMOTION). The notices' texts come from the content service.
 */
@RunWith(AppHostRunner::class)
class PromotionNoticeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun freshContentStore() = HomeAppHost.freshContentStore()

        private const val NOTICE = """{"feature":"MET","appVersion":"10.17.2","startDate":"2020-01-01","endDate":"2099-12-31","contentID":"Important_Notice_MET"}"""
        private const val PROMOTION = """{"feature":"Promotion","startDate":"2020-01-01","endDate":"2099-12-31","contentID":"Black_Friday_Sale_Promotion_Early","serviceID":"brushheads.shop"}"""
    }

    @Before
    fun setUp() {
        HomeAppHost.onboardedUser()
        // The user is online, signed in and takes marketing e-mail.
        AppUser.setOnline()
        val user = PIMUserManager(PIMSettings(HomeAppHost.context))
        AppUser.signIn(user)
        user.update(PIMUserManager.RECEIVE_MARKETING_EMAIL, true)
        // The country's remote configuration names the notice and the promotion.
        val remote = FirebaseRemoteConfig.getInstance()
        val config = JSONObject(remote.getString("Config_US"))
        config.getJSONObject("PRODUCT_CONFIG").put("Notifications", JSONObject("{\"n\":[$NOTICE]}").getJSONArray("n"))
        config.put("PROMOTIONS_CONFIG", JSONObject("{\"Notifications\":[$PROMOTION]}"))
        remote.setDefaultsAsync(mapOf("Config_US" to config.toString()))
        assertTrue(HomeAppHost.await { remote.getString("Config_US").contains("PROMOTIONS_CONFIG") })
        // The app's start syncs the content space.
        assertTrue(HomeAppHost.await { HomeAppHost.preferences.contentfulPreference.lastContentFulSync > 0 })
    }

    @After
    fun tearDown() = HomeAppHost.closeHome()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shownDialog(activity: HomeActivity): View? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .firstOrNull { it.dialog?.isShowing == true }?.dialog?.window?.decorView

    /** The texts of every row the list's adapter makes, bound as the list binds them. */
    private fun rows(list: RecyclerView): List<String> {
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).flatMap { position ->
            texts(adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView)
        }
    }

    @Test
    fun theNoticeAndThePromotionOpenTheirExpandedViews() {
        val activity = HomeAppHost.openHome()

        // The MET notice's dialog, with the content service's texts; "learn more" opens its page.
        assertTrue(HomeAppHost.await { shownDialog(activity)?.let { "Important notice" in texts(it) } == true })
        val dialog = texts(shownDialog(activity)!!)
        assertTrue(dialog.toString(), "Brushing data sync is changing with this app version." in dialog)
        MenuScreenHost.clickText(shownDialog(activity)!!, activity.getString(R.string.GOAL_LEARN_MORE))
        val notice = MenuScreenHost.navigation.currentFragment as METSunsetExpandedFragment
        assertTrue(HomeAppHost.await { rows(notice.getBinding().expandedList).any { "Sync them before you change phones" in it } })
        notice.getBinding().confirmButton.performClick()
        HomeAppHost.idle()

        // Then the promotion, a page of its own with its shop and dismiss buttons.
        assertTrue(HomeAppHost.await { MenuScreenHost.navigation.currentFragment is BlackFridayExpandedFragment })
        val promotion = MenuScreenHost.navigation.currentFragment as BlackFridayExpandedFragment
        assertTrue(HomeAppHost.await { rows(promotion.getBinding().expandedList).any { "Save on smart brush heads" in it } })
        assertEquals(listOf("Shop brush heads", "Not now"), rows(promotion.getBinding().footerList).filter { it.isNotBlank() })

        // A tap on "Shop brush heads" opens the shop the promotion names (its service, brushheads.shop).
        MenuScreenHost.tapText(promotion.requireView(), "Shop brush heads")
        assertTrue(HomeAppHost.await { shadowOf(activity).peekNextStartedActivity() != null })
        val shop = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, shop.action)
        assertTrue(shop.dataString, shop.data!!.path!!.endsWith("/brushheads/shop"))
    }

    @Test
    fun notNowClosesThePromotion() {
        val activity = HomeAppHost.openHome()
        assertTrue(HomeAppHost.await { shownDialog(activity)?.let { "Important notice" in texts(it) } == true })
        MenuScreenHost.tapText(shownDialog(activity)!!, activity.getString(R.string.DATA_SYNC_INFO_ACTION_TEXT))

        assertTrue(HomeAppHost.await { MenuScreenHost.navigation.currentFragment is BlackFridayExpandedFragment })
        val promotion = MenuScreenHost.navigation.currentFragment as BlackFridayExpandedFragment
        assertTrue(HomeAppHost.await { rows(promotion.getBinding().footerList).any { "Not now" in it } })
        MenuScreenHost.tapText(promotion.requireView(), "Not now")
        assertTrue(HomeAppHost.await { MenuScreenHost.navigation.currentFragment !is BlackFridayExpandedFragment })
        assertTrue(HomeAppHost.preferences.dynamicStreamPreference.getDialogSeenTime("Promotion") > 0)
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }
}
