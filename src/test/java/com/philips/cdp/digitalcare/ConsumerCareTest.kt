/*
 * Launches the help and support component into a bare FragmentActivity and drives its screens
 * against the local backend. launchConsumerCare builds and themes the activity around one
 * FrameLayout container, initialises CcInterface, and launches it for a single hardcoded product
 * with listener attached. Each test waits for a screen with shown, acts on its views, and pumps
 * the main looper with idle. until polls for replies that arrive later. listener records main-menu
 * clicks and answers with hostTakesMenu, which one test switches on.
 */
package com.philips.cdp.digitalcare

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.server.LocalBackend
import com.bazaarvoice.bvandroidsdk.BulkRatingsResponse
import com.google.gson.Gson
import com.philips.cdp.digitalcare.contactus.ContactUsFragment
import com.philips.cdp.digitalcare.faq.fragments.FaqDetailsFragment
import com.philips.cdp.digitalcare.faq.fragments.FaqListFragment
import com.philips.cdp.digitalcare.homefragment.SupportHomeFragment
import com.philips.cdp.digitalcare.listeners.CcListener
import com.philips.cdp.digitalcare.productdetails.moredetails.MoreProductDetailsFragment
import com.philips.cdp.digitalcare.productdetails.moredetails.ProductReviewsFragment
import com.philips.cdp.digitalcare.productselectiontype.HardcodedProductList
import com.philips.cdp.digitalcare.search.SearchDetailsFragment
import com.philips.cdp.digitalcare.search.SearchProductSelectionCallback
import com.philips.cdp.digitalcare.troubleshooting.TroubleshootingListFragment
import com.philips.cdp.digitalcare.view.ProgressAlertDialog
import com.philips.cdp.prxclient.PrxConstants
import com.philips.cdp.prxclient.datamodels.search.PRXSearchProduct
import com.philips.platform.appinfra.AppInfra
import com.philips.platform.uappframework.launcher.FragmentLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Help and support as the app launches it (CcInterface into the host's container): the FAQ list
 * and an answer, product details with ratings and reviews, and the contact options, with the
 * product data from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsumerCareTest {
    private lateinit var activity: FragmentActivity
    /**
     * The main-menu items the component reported, in click order.
     */
    private val menuItems = mutableListOf<String>()
    /**
     * Returned from onMainMenuItemClicked. While false, the component handles the item itself;
     * when true, the host takes it and nothing opens.
     */
    private var hostTakesMenu = false

    private val listener = object : CcListener {
        override fun onMainMenuItemClicked(mainMenuItem: String): Boolean {
            menuItems.add(mainMenuItem)
            return hostTakesMenu
        }

        // Product and social items are always left to the component.
        override fun onProductMenuItemClicked(productMenuItem: String) = false

        override fun onSocialProviderItemClicked(socialProviderItem: String) = false
    }

    @Before
    fun launchConsumerCare() {
        // The backend is started before the launch, so the component's first requests find it
        // running.
        LocalBackend.start()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        activity = controller.get()
        // The theme is applied before any view is inflated, since Android reads theme attributes
        // at inflation time.
        activity.setTheme(R.style.Theme_DLS)
        activity.setContentView(FrameLayout(activity).apply { id = CONTAINER })
        // Brings the activity to resumed and visible, so the launch's fragment transactions can
        // commit.
        controller.start().resume().visible()

        val ccInterface = CcInterface()
        ccInterface.init(CcDependencies(AppInfra(activity.applicationContext)), CcSettings(activity))
        ccInterface.launch(FragmentLauncher(activity, CONTAINER, null), CcLaunchInput().apply {
            // One product code, with sector and catalog set, makes up the product the component
            // loads its data for.
            productModelSelectionType = HardcodedProductList(arrayOf("TB1000/01")).apply {
                setSector(PrxConstants.Sector.B2C)
                setCatalog(PrxConstants.Catalog.CARE)
            }
            consumerCareListener = listener
        })
        // Lets the launch's fragment transactions run before the first test looks for a screen.
        idle()
    }

    @Test
    fun readsTheFaqListAndAnAnswer() {
        // The FAQ button is enabled only once the product data has arrived, so waiting for it also
        // waits for the backend.
        val home = shown<SupportHomeFragment> { it.requireView().findViewById<View>(R.id.support_faq_button).isEnabled }
        assertEquals("Sonic toothbrush TB1000", home.requireView().findViewById<TextView>(R.id.support_product_name).text.toString())
        home.requireView().findViewById<View>(R.id.support_faq_button).performClick()
        idle()

        val list = shown<FaqListFragment> { it.requireView().findViewById<RecyclerView>(R.id.faq_list_item_recycle_view).adapter != null }.requireView().findViewById<RecyclerView>(R.id.faq_list_item_recycle_view)
        assertEquals(2, list.adapter!!.itemCount)
        // A view holder exists only after the list has been laid out, which idle does with its
        // measure and layout pass.
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("How do I charge my toothbrush?", first.findViewById<TextView>(R.id.icon_button_text1).text.toString())
        first.performClick()
        idle()

        val answer = shown<FaqDetailsFragment> { it.requireView().findViewById<TextView>(R.id.lbl_detail_answer).text.isNotEmpty() }.requireView()
        assertEquals("How do I charge my toothbrush?", answer.findViewById<TextView>(R.id.lbl_title).text.toString())
        assertTrue(answer.findViewById<TextView>(R.id.lbl_detail_answer).text.contains("A full charge takes about 24 hours."))
        // Only the home screen's FAQ button reached the listener; the click inside the list did
        // not add an item.
        assertEquals(listOf("FAQ"), menuItems)
    }

    @Test
    fun theSystemRecreatesTheArticleScreens() {
        shown<SupportHomeFragment> { it.requireView().findViewById<View>(R.id.support_faq_button).isEnabled }
        val manager = activity.supportFragmentManager
        // After a rotation or a process restore the fragment manager builds each screen through its
        // no-argument constructor and hands it the arguments it had.
        val tutorials = manager.fragmentFactory.instantiate(activity.classLoader, FaqListFragment::class.java.name)
        // The arguments come from a fragment built with TUTORIALS, so the recreated screen gets
        // the same bundle it would have kept.
        tutorials.arguments = FaqListFragment(FaqListFragment.ArticleSupportType.TUTORIALS).arguments
        manager.beginTransaction().replace(CONTAINER, tutorials).commitNow()
        // ":tutorial" shows that the recreated list read its type from those arguments and not
        // from its constructor.
        assertEquals(":tutorial", (tutorials as FaqListFragment).setPreviousPageName())
        // The details screen also has to build through the fragment factory, which needs its
        // no-argument constructor.
        assertTrue(manager.fragmentFactory.instantiate(activity.classLoader, FaqDetailsFragment::class.java.name) is FaqDetailsFragment)
    }

    @Test
    fun theSystemRecreatesTheSearchedProducts() {
        shown<SupportHomeFragment> { it.requireView().findViewById<View>(R.id.support_faq_button).isEnabled }
        val manager = activity.supportFragmentManager
        // As above: the no-argument constructor, then the arguments the screen had.
        val search = manager.fragmentFactory.instantiate(activity.classLoader, SearchDetailsFragment::class.java.name)
        search.arguments = SearchDetailsFragment(listOf(PRXSearchProduct()), object : SearchProductSelectionCallback {
            override fun onResponseReceived(product: PRXSearchProduct) {}
        }).arguments
        manager.beginTransaction().replace(CONTAINER, search).commitNow()
        // One row shows that the recreated screen got its product list back from the arguments.
        assertEquals(1, search.requireView().findViewById<RecyclerView>(R.id.search_details_recyclerview).adapter!!.itemCount)
    }

    @Test
    fun aTroubleshootingListLeftBeforeItsReplyStaysQuiet() {
        shown<SupportHomeFragment> { it.requireView().findViewById<View>(R.id.support_faq_button).isEnabled }
        val manager = activity.supportFragmentManager
        val list = TroubleshootingListFragment()
        manager.beginTransaction().replace(CONTAINER, list).commitNow()
        val progress = ShadowDialog.getLatestDialog()
        // Adding the list shows a progress dialog at once, before any reply arrives.
        assertTrue(progress is ProgressAlertDialog && progress.isShowing)

        // The user leaves before the backend stand-in answers with the product's troubleshooting
        // article; its reply closes the progress dialog.
        manager.beginTransaction().remove(list).commitNow()
        // until gives up quietly after 10 s, so the asserts that follow are what fail the test.
        until { !progress.isShowing }
        assertFalse(progress.isShowing)
        assertFalse(list.isAdded)
    }

    @Test
    fun opensProductInfoAndReviews() {
        shown<SupportHomeFragment> { it.requireView().findViewById<View>(R.id.support_product_info_button).isEnabled }
            .requireView().findViewById<View>(R.id.support_product_info_button).performClick()
        idle()

        // Waits until the rating label is filled, which happens only after the ratings reply.
        val details = shown<MoreProductDetailsFragment> { it.requireView().findViewById<TextView>(R.id.cc_rating_label).text.isNotEmpty() }
        val view = details.requireView()
        assertEquals("TB1000/01", view.findViewById<TextView>(R.id.cc_retailerItem_ctn_label).text.toString())
        // The expected text is built with the same String.format call, so the check matches
        // whatever the default locale prints for 4.5.
        assertEquals(String.format("%.01f", 4.5f), view.findViewById<TextView>(R.id.cc_rating_label).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.cc_visit_product_site).visibility)

        // The page at index 3 is expected to hold the reviews fragment. idle lets the pager create
        // it.
        view.findViewById<ViewPager>(R.id.viewpager_main).currentItem = 3
        idle()
        // single() fails if the child manager holds no reviews fragment or more than one.
        val reviews = details.childFragmentManager.fragments.filterIsInstance<ProductReviewsFragment>().single()
        until { reviews.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 2 }
        assertEquals(2, reviews.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        assertEquals(View.GONE, reviews.requireView().findViewById<View>(R.id.cc_productReview_empty_label).visibility)
    }

    @Test
    fun aProductWithoutRatingsKeepsItsDetailsOpen() {
        shown<SupportHomeFragment> { it.requireView().findViewById<View>(R.id.support_product_info_button).isEnabled }
            .requireView().findViewById<View>(R.id.support_product_info_button).performClick()
        idle()
        val details = shown<MoreProductDetailsFragment> { it.requireView().findViewById<TextView>(R.id.cc_rating_label).text.isNotEmpty() }

        // The reviews service answers a product nobody has rated with no results.
        details.onBazaarVoiceSuccess(Gson().fromJson("""{"results":[]}""", BulkRatingsResponse::class.java))
        // An empty result list leaves the rating already shown, 4.5, in place.
        assertEquals(String.format("%.01f", 4.5f), details.requireView().findViewById<TextView>(R.id.cc_rating_label).text.toString())
    }

    @Test
    fun reachesTheContactOptionsAndDials() {
        // With the default ready check, the home screen is taken as soon as it is in the
        // container.
        shown<SupportHomeFragment>().requireView().findViewById<View>(R.id.support_contact_button).performClick()
        idle()

        val contact = shown<ContactUsFragment> { it.requireView().findViewById<View>(R.id.contact_call_button).isEnabled }.requireView()
        assertTrue(contact.findViewById<TextView>(R.id.contact_opening_hours).text.contains("Monday - Friday"))
        val call = contact.findViewById<TextView>(R.id.contact_call_button)
        assertTrue(call.isEnabled)
        call.performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent carries the number from the backend's contact data.
        assertEquals("tel:+1 555 0100", dial.data.toString())
    }

    @Test
    fun aMenuItemTheHostTakesOverOpensNothing() {
        hostTakesMenu = true
        shown<SupportHomeFragment> { it.requireView().findViewById<View>(R.id.support_faq_button).isEnabled }.requireView().findViewById<View>(R.id.support_contact_button).performClick()
        idle()
        assertEquals(listOf("contact_us"), menuItems)
        // The listener got "contact_us" and returned true, so the container still shows the home
        // screen.
        assertTrue(activity.supportFragmentManager.findFragmentById(CONTAINER) is SupportHomeFragment)
    }

    @Test
    fun aProductWithoutDataLeavesTheMenuClosed() {
        // A second launch into the same container, for a product code with no sector or catalog
        // set.
        CcInterface().launch(FragmentLauncher(activity, CONTAINER, null), CcLaunchInput().apply {
            productModelSelectionType = HardcodedProductList(arrayOf("XX9999/99"))
        })
        idle()
        val home = shown<SupportHomeFragment>().requireView()
        // Waits for the alert dialog fragment, which comes only after the product's lookup has
        // failed. Both menu buttons then stay disabled.
        until { activity.supportFragmentManager.findFragmentByTag("AlertDialog") != null }
        assertFalse(home.findViewById<View>(R.id.support_faq_button).isEnabled)
        assertFalse(home.findViewById<View>(R.id.support_product_info_button).isEnabled)
    }

    /** The care screen in the container, once [ready] (its data comes from the backend stand-in). */
    private inline fun <reified T : Fragment> shown(crossinline ready: (T) -> Boolean = { true }): T {
        // The safe cast with reified T also waits while another screen is in the container.
        // Because until can time out, the fragment is checked again with an assert.
        until { (activity.supportFragmentManager.findFragmentById(CONTAINER) as? T)?.let(ready) == true }
        val fragment = activity.supportFragmentManager.findFragmentById(CONTAINER)
        assertTrue("shown: $fragment", fragment is T)
        return fragment as T
    }

    /**
     * Waits up to 10 s, idling the main looper and sleeping 20 ms between checks so replies from
     * other threads can post to it. A timeout does not fail the test here.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    private fun idle() {
        // Three passes run work that each pass posts for the next, such as chained transactions.
        // Each pass also lays out the decor view at 1080 by 1920, so lists and pagers create their
        // children.
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.window.decorView.let { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }
        }
    }

    private companion object {
        /**
         * The container's view id, shared by the layout, the launcher and every fragment
         * transaction in these tests.
         */
        const val CONTAINER = 0x7f0a7e01
    }
}
