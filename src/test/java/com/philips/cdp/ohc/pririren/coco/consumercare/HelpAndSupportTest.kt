package com.philips.cdp.ohc.pririren.coco.consumercare

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.philips.cdp.digitalcare.contactus.ContactUsFragment
import com.philips.cdp.digitalcare.faq.fragments.FaqDetailsFragment
import com.philips.cdp.digitalcare.faq.fragments.FaqListFragment
import com.philips.cdp.digitalcare.homefragment.SupportHomeFragment
import com.philips.cdp.digitalcare.productdetails.moredetails.MoreProductDetailsFragment
import com.philips.cdp.digitalcare.productdetails.moredetails.ProductReviewsFragment
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.menu.MenuFragmentViewModel
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import factory.MenuItemFragmentFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * The menu's "Help & support" (outside Japan), in the app as it starts: the support home for the
 * onboarded handle's product, its FAQ list and an answer, the product's details and reviews, and
 * the contact options, with the product data from the backend stand-in.
 */
@RunWith(AppHostRunner::class)
class HelpAndSupportTest {

    @Before
    fun setUp() {
        MenuScreenHost.startKoin()
        // The onboarded handle (Shanghai) and its country's product CTN.
        SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext()).onboardingPreference.devicesOnboarded = 4
        MenuScreenHost.productConfig("US", """"ProductCTN":{"Shanghai":{"Default":"TB1000/01"}}""")
    }

    @Test
    fun readsTheFaqAndProductInfoAndReachesTheContacts() {
        val activity = openHelpFromTheMenu()
        val home = shown<SupportHomeFragment>(activity) { it.requireView().findViewById<View>(R.id.support_faq_button).isEnabled }
        assertEquals("Sonic toothbrush TB1000", home.requireView().findViewById<TextView>(R.id.support_product_name).text.toString())

        home.requireView().findViewById<View>(R.id.support_faq_button).performClick()
        val list = shown<FaqListFragment>(activity) { it.requireView().findViewById<RecyclerView>(R.id.faq_list_item_recycle_view).adapter != null }
            .requireView().findViewById<RecyclerView>(R.id.faq_list_item_recycle_view)
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val answer = shown<FaqDetailsFragment>(activity) {
            it.requireView().findViewById<TextView>(R.id.lbl_detail_answer).text.isNotEmpty()
        }.requireView()
        assertEquals("How do I charge my toothbrush?", answer.findViewById<TextView>(R.id.lbl_title).text.toString())
        assertTrue(answer.findViewById<TextView>(R.id.lbl_detail_answer).text.contains("A full charge takes about 24 hours."))

        back(activity, 2)
        home.requireView().findViewById<View>(R.id.support_product_info_button).performClick()
        val details = shown<MoreProductDetailsFragment>(activity) {
            it.requireView().findViewById<TextView>(R.id.cc_rating_label).text.isNotEmpty()
        }
        assertEquals("TB1000/01", details.requireView().findViewById<TextView>(R.id.cc_retailerItem_ctn_label).text.toString())
        details.requireView().findViewById<ViewPager>(R.id.viewpager_main).currentItem = 3
        idleUntil(activity) { details.childFragmentManager.fragments.any { it is ProductReviewsFragment } }
        val reviews = details.childFragmentManager.fragments.filterIsInstance<ProductReviewsFragment>().single().requireView()
        idleUntil(activity) { reviews.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 2 }
        assertEquals(View.GONE, reviews.findViewById<View>(R.id.cc_productReview_empty_label).visibility)

        back(activity, 1)
        home.requireView().findViewById<View>(R.id.support_contact_button).performClick()
        val call = shown<ContactUsFragment>(activity) { it.requireView().findViewById<View>(R.id.contact_call_button).isEnabled }
            .requireView().findViewById<View>(R.id.contact_call_button)
        call.performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+1 555 0100", dial.data.toString())
    }

    @Test
    fun aProductTheServiceDoesNotKnowLeavesTheSupportMenuClosed() {
        MenuScreenHost.productConfig("GB", """"ProductCTN":{"Shanghai":{"Default":"XX9999/99"}}""")
        val activity = openHelpFromTheMenu()
        val home = shown<SupportHomeFragment>(activity)
        // The service's answer (not found) shows the care library's notice.
        idleUntil(activity) { activity.supportFragmentManager.findFragmentByTag("AlertDialog") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("AlertDialog") != null)
        assertFalse(home.requireView().findViewById<View>(R.id.support_faq_button).isEnabled)
        assertFalse(home.requireView().findViewById<View>(R.id.support_product_info_button).isEnabled)
    }

    /** As the menu opens its "Help & support" item. */
    private fun openHelpFromTheMenu(): FragmentActivity {
        val activity = MenuScreenHost.activity()
        val help = GlobalContext.get().get<MenuFragmentViewModel>().getMenuItemsLiveData().value!!
            .single { it.title == R.string.HELP_AND_SUPPORT }
        assertEquals(DigitalCareHostFragment::class.java.name, help.classname)
        MenuScreenHost.navigation.navigateTo(MenuItemFragmentFactory.createFragment(activity, help.classname!!)!!)
        MenuScreenHost.idle()
        return activity
    }

    private fun back(activity: FragmentActivity, times: Int) = repeat(times) {
        activity.supportFragmentManager.popBackStackImmediate()
        MenuScreenHost.idle()
    }

    /** The care screen in the host's container, once [ready] (its data comes from the backend stand-in). */
    private inline fun <reified T : Fragment> shown(activity: FragmentActivity, crossinline ready: (T) -> Boolean = { true }): T {
        idleUntil(activity) { (activity.supportFragmentManager.findFragmentById(R.id.coco_main_container) as? T)?.let(ready) == true }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.coco_main_container)
        assertTrue("shown: $fragment", fragment is T)
        return fragment as T
    }

    private fun idleUntil(activity: FragmentActivity, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            MenuScreenHost.idle()
            activity.window.decorView.let { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }
            Thread.sleep(20)
        }
    }
}
