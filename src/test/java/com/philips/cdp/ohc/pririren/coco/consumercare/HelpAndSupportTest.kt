/*
 * Starts the menu host with country US and product TB1000/01 before each test, opens Help &
 * support through the menu, and walks the care library's screens. CareScreens.shown waits on each
 * screen until its own readiness condition holds. The first test goes from home to the FAQ list
 * and an answer, back to home, to the product details and reviews, back again, and then to
 * contact, ending on the dial intent. The second test switches country and product before opening,
 * so the product lookup fails and the home buttons stay disabled.
 */
package com.philips.cdp.ohc.pririren.coco.consumercare

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import com.philips.cdp.ohc.pririren.home.HomeAppHost
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The menu's "Help & support" (outside Japan), in the app as it starts: the support home for the
 * onboarded handle's product, its FAQ list and an answer, the product's details and reviews, and
 * the contact options, with the product data from the backend stand-in.
 */
@RunWith(AppHostRunner::class)
class HelpAndSupportTest {

    @Before
    fun setUp() = CareScreens.startIn("US", "TB1000/01")

    @Test
    fun readsTheFaqAndProductInfoAndReachesTheContacts() {
        val activity = openHelpFromTheMenu()
        // The wait ends only once the FAQ button is enabled, so the product name is read after
        // that point.
        val home = CareScreens.shown<SupportHomeFragment>(activity) { it.requireView().findViewById<View>(R.id.support_faq_button).isEnabled }
        assertEquals("Sonic toothbrush TB1000", home.requireView().findViewById<TextView>(R.id.support_product_name).text.toString())

        home.requireView().findViewById<View>(R.id.support_faq_button).performClick()
        val list = CareScreens.shown<FaqListFragment>(activity) { it.requireView().findViewById<RecyclerView>(R.id.faq_list_item_recycle_view).adapter != null }
            .requireView().findViewById<RecyclerView>(R.id.faq_list_item_recycle_view)
        // The product's picture, from the address its summary gives on the backend stand-in.
        val picture = list.rootView.findViewById<ImageView>(R.id.faq_product_image)
        assertTrue(HomeAppHost.await { picture.drawable is BitmapDrawable })
        // The served data gives two FAQ entries. Position 0 is the one whose answer is titled
        // below.
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val answer = CareScreens.shown<FaqDetailsFragment>(activity) {
            it.requireView().findViewById<TextView>(R.id.lbl_detail_answer).text.isNotEmpty()
        }.requireView()
        assertEquals("How do I charge my toothbrush?", answer.findViewById<TextView>(R.id.lbl_title).text.toString())
        assertTrue(answer.findViewById<TextView>(R.id.lbl_detail_answer).text.contains("A full charge takes about 24 hours."))

        // Two pops remove the answer and the list, leaving the support home on top. Its buttons
        // are then clicked through the same home reference.
        back(activity, 2)
        home.requireView().findViewById<View>(R.id.support_product_info_button).performClick()
        val details = CareScreens.shown<MoreProductDetailsFragment>(activity) {
            it.requireView().findViewById<TextView>(R.id.cc_rating_label).text.isNotEmpty()
        }
        assertEquals("TB1000/01", details.requireView().findViewById<TextView>(R.id.cc_retailerItem_ctn_label).text.toString())
        // The image pager's pictures, from the addresses the product's assets give on the backend stand-in.
        val pager = details.requireView().findViewById<ViewPager>(R.id.pager)
        assertTrue(HomeAppHost.await { (pager.getChildAt(0)?.findViewById<ImageView>(R.id.network_image)?.drawable) is BitmapDrawable })
        // The test selects index 3 of the main pager and then waits until a ProductReviewsFragment
        // is among the details screen's child fragments.
        details.requireView().findViewById<ViewPager>(R.id.viewpager_main).currentItem = 3
        CareScreens.idleUntil(activity) { details.childFragmentManager.fragments.any { it is ProductReviewsFragment } }
        val reviews = details.childFragmentManager.fragments.filterIsInstance<ProductReviewsFragment>().single().requireView()
        // The wait is for the reviews list to hold two items. After that, the empty-state label
        // must be hidden.
        CareScreens.idleUntil(activity) { reviews.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 2 }
        assertEquals(View.GONE, reviews.findViewById<View>(R.id.cc_productReview_empty_label).visibility)

        // One pop removes the details screen and returns to the support home.
        back(activity, 1)
        home.requireView().findViewById<View>(R.id.support_contact_button).performClick()
        val call = CareScreens.shown<ContactUsFragment>(activity) { it.requireView().findViewById<View>(R.id.contact_call_button).isEnabled }
            .requireView().findViewById<View>(R.id.contact_call_button)
        call.performClick()
        // Robolectric records the started activity instead of launching it, so the dial intent's
        // action and number can be read here.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+1 555 0100", dial.data.toString())
    }

    @Test
    fun aProductTheServiceDoesNotKnowLeavesTheSupportMenuClosed() {
        // This overrides the country and product from setUp before the menu opens. The product the
        // care screens look up is then one the service does not know.
        CareScreens.country("GB", "XX9999/99")
        val activity = openHelpFromTheMenu()
        val home = CareScreens.shown<SupportHomeFragment>(activity)
        // The service's answer (not found) shows the care library's notice.
        CareScreens.idleUntil(activity) { activity.supportFragmentManager.findFragmentByTag("AlertDialog") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("AlertDialog") != null)
        assertFalse(home.requireView().findViewById<View>(R.id.support_faq_button).isEnabled)
        assertFalse(home.requireView().findViewById<View>(R.id.support_product_info_button).isEnabled)
    }

    private fun openHelpFromTheMenu(): FragmentActivity {
        val activity = MenuScreenHost.activity()
        // The helper returns the class name carried by the menu item, which must be
        // DigitalCareHostFragment.
        assertEquals(DigitalCareHostFragment::class.java.name, CareScreens.openHelpFromTheMenu(activity))
        return activity
    }

    /**
     * Each pop runs synchronously. The idle after it lets the screen underneath settle before the
     * next pop or click.
     */
    private fun back(activity: FragmentActivity, times: Int) = repeat(times) {
        activity.supportFragmentManager.popBackStackImmediate()
        MenuScreenHost.idle()
    }
}
