/*
 * Runs the shop end to end inside the host app. setUp starts Koin, gives the network an internet
 * capability, sets the product config and signs in, and only then takes the host activity. Each
 * test walks screens found in the shop's main container. Every wait goes through idleUntil, which
 * pumps the host's loop until a condition holds or ten seconds pass. A screen counts as reached by
 * fragment type plus resumed state. A server answer counts as arrived when the cart or product
 * object is replaced by a new one, compared by identity.
 */
package com.philips.platform.mec.screens

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.binding.ProductCategoryBinding
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.coco.inapppurchase.ShopForProductsFragment
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.pririren.utils.UiUtils
import com.philips.platform.mec.screens.address.MECAddressCreateFragment
import com.philips.platform.mec.screens.address.MECDeliveryFragment
import com.philips.platform.mec.screens.catalog.MECProductCatalogFragment
import com.philips.platform.mec.screens.detail.MECProductDetailsFragment
import com.philips.platform.mec.screens.history.MECOrderHistoryFragment
import com.philips.platform.mec.screens.payment.MECPaymentConfirmationFragment
import com.philips.platform.mec.screens.shoppingCart.MECShoppingCartFragment
import com.philips.platform.pim.PIMLaunchFlow
import com.philips.platform.pim.PIMSettings
import com.philips.platform.pim.PIMUserManager
import mec.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The shop from the menu's "Shop" item on the real app, against the backend stand-in's commerce
 * routes: a brush-head category opens the catalogue; products go to the cart; checkout goes
 * through the address, the delivery mode and the order (left unpaid) to the order history.
 */
@RunWith(AppHostRunner::class)
class ShopFlowTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set in setUp, after sign-in.
     */
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // Koin must run first, because signIn looks up CoCoManager through KoinJavaComponent.
        MenuScreenHost.startKoin()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The active network gets an INTERNET capability, so connectivity checks see a connection.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // A US shop with one category holding two CTNs. openCatalogue relies on the single
        // category, and the catalogue tests rely on the two products in this order.
        MenuScreenHost.productConfig("US", """"ShopForProducts":{"ToothbrushHeads":["BH1001/10","BH2002/10"]}""")
        signIn()
        activity = MenuScreenHost.activity()
    }

    /** The user signs in as the registration screen does: the identity sign-in, then its token exchanged for a session. */
    private fun signIn() {
        PIMUserManager(PIMSettings(app)).login(PIMLaunchFlow.CREATE)
        // Stays null until a callback fires: true on success, or the failure value otherwise. A
        // failed exchange then shows its cause in the assertEquals message.
        var exchanged: Any? = null
        KoinJavaComponent.get<CoCoManager>(CoCoManager::class.java).exchangeToken({ exchanged = true }, { exchanged = it })
        idleUntil { exchanged != null }
        assertEquals(true, exchanged)
    }

    /**
     * Checks done, idles the host and sleeps 20 ms between tries, for up to 10 s. It idles once
     * more and asserts at the end, so a timeout fails with "timed out" instead of the test going
     * on with stale state.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            MenuScreenHost.idle()
            Thread.sleep(20)
        }
        MenuScreenHost.idle()
        assertTrue("timed out", done())
    }

    /**
     * Null until a fragment is placed in coco_main_container.
     */
    private fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.coco_main_container)

    private inline fun <reified T : Fragment> awaitScreen(): T {
        // Type alone is not enough, because a fragment can be attached before it resumes; the wait
        // also needs isResumed.
        idleUntil { screen() is T && screen()!!.isResumed }
        return screen() as T
    }

    /**
     * Only the direct children of mec_shop_rows, in view order.
     */
    private fun Fragment.rows(): List<View> {
        val rows = requireView().findViewById<android.view.ViewGroup>(R.id.mec_shop_rows)
        return (0 until rows.childCount).map { rows.getChildAt(it) }
    }

    private fun View.title() = findViewById<TextView>(R.id.mec_shop_row_title).text.toString()

    private fun Fragment.rowTitles() = rows().map { it.title() }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        MenuScreenHost.idle()
    }

    /**
     * Returns the error text only while the error view is visible; a hidden view counts as no
     * error, whatever text it holds.
     */
    private fun Fragment.error() = requireView().findViewById<TextView>(R.id.mec_shop_error)
        .takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    /** Menu "Shop", then the brush-head category: the shop's catalogue with the category's products. */
    private fun openCatalogue(): MECProductCatalogFragment {
        val shopScreen = MenuScreenHost.open<ShopForProductsFragment>(ShopForProductsFragment::class.java.name, activity)
        val list: ListView = ProductCategoryBinding.bind(shopScreen.requireView()).productCatagoryListview
        // The single category row is clicked at position 0 with id 0, through a view made fresh
        // from the adapter.
        assertEquals(1, list.adapter.count)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        return awaitCatalogue()
    }

    /** The catalogue once every product's name has come. */
    private fun awaitCatalogue(): MECProductCatalogFragment {
        val catalogue = awaitScreen<MECProductCatalogFragment>()
        // Ends on an error, or on a non-empty list with no title containing "/" (&& binds before
        // ||). A title with "/" is read as a CTN not yet replaced by its name.
        idleUntil { catalogue.error() != null || catalogue.rows().isNotEmpty() && catalogue.rows().none { it.title().contains("/") } }
        assertNull(catalogue.error())
        return catalogue
    }

    private fun addToCart(catalogue: MECProductCatalogFragment, title: String): MECShoppingCartFragment {
        // first throws if no row has that title, which fails the test at once.
        catalogue.rows().first { it.title() == title }.performClick()
        val details = awaitScreen<MECProductDetailsFragment>()
        // The summary must read in stock before the action is pressed.
        idleUntil { details.product != null }
        assertEquals(activity.getString(R.string.mec_shop_in_stock), details.text(R.id.mec_shop_summary))
        details.click(R.id.mec_shop_action)
        val cart = awaitScreen<MECShoppingCartFragment>()
        idleUntil { cart.cart != null }
        return cart
    }

    /** Two items in the cart, back to the catalogue between them as the user goes. */
    private fun cartWithTwoItems(): MECShoppingCartFragment {
        val catalogue = openCatalogue()
        addToCart(catalogue, "Standard brush heads, 4 pack")
        // Two backs: from the cart to the details, then to the catalogue, which is looked up again
        // rather than reusing the earlier reference.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        return addToCart(awaitCatalogue(), "Gum care brush heads, 2 pack")
    }

    @Test
    fun browsesTheCatalogueAddsTwoItemsAndChangesAQuantity() {
        val catalogue = openCatalogue()
        assertEquals(listOf("Standard brush heads, 4 pack", "Gum care brush heads, 2 pack"), catalogue.rowTitles())
        // The row detail holds the formatted price of the first product.
        assertEquals("USD 24.99", catalogue.rows()[0].findViewById<TextView>(R.id.mec_shop_row_detail).text.toString())

        val cart = cartWithTwoItems()
        assertEquals(listOf("Standard brush heads, 4 pack", "Gum care brush heads, 2 pack"), cart.rowTitles())
        // 44.98 = 24.99 + 19.99, so the gum care pack costs 19.99.
        assertTrue(cart.text(R.id.mec_shop_summary).contains("Subtotal: USD 44.98"))

        val before = cart.cart
        cart.rows()[0].findViewById<View>(R.id.mec_shop_row_plus).performClick()
        // Each server answer installs a new cart object, so a change of identity marks the update.
        idleUntil { cart.cart !== before }
        assertEquals(2, cart.cart!!.data!!.attributes!!.items!!.first { it.ctn == "BH1001/10" }.quantity)
        // 2 × 24.99 + 19.99 = 69.97.
        assertTrue(cart.text(R.id.mec_shop_summary).contains("Subtotal: USD 69.97"))

        // "-" on an item held once takes it out of the cart.
        val twoItems = cart.cart
        cart.rows()[1].findViewById<View>(R.id.mec_shop_row_minus).performClick()
        idleUntil { cart.cart !== twoItems }
        assertEquals(listOf("Standard brush heads, 4 pack"), cart.rowTitles())
    }

    @Test
    fun aVoucherLowersTheTotalAndAnUnknownOneIsRefused() {
        val cart = cartWithTwoItems()
        val input = cart.requireView().findViewById<EditText>(R.id.mec_shop_input)
        input.setText("NOSUCHCODE")
        // Kept by reference, so the refusal below can be shown to leave the cart untouched.
        val before = cart.cart
        cart.click(R.id.mec_shop_input_button)
        idleUntil { cart.error() != null }
        // The unknown code shows an error and the very same cart object remains.
        assertTrue(cart.cart === before)

        input.setText("WELCOME10")
        cart.click(R.id.mec_shop_input_button)
        idleUntil { cart.cart !== before }
        val pricing = cart.cart!!.data!!.attributes!!.pricing!!
        assertTrue(cart.rowTitles().any { it.startsWith("Voucher WELCOME10") })
        assertTrue(cart.text(R.id.mec_shop_summary).contains("Total: ${pricing.total!!.formattedValue}"))
        // Total equals subtotal minus discount to within a cent, and the summary shows the
        // server's formatted total.
        assertEquals(pricing.subTotal!!.value!! - pricing.discount!!.value!!, pricing.total!!.value!!, 0.01)
    }

    @Test
    fun checksOutToAnUnpaidOrderThatTheHistoryShows() {
        cartWithTwoItems().click(R.id.mec_shop_action)
        val form = awaitScreen<MECAddressCreateFragment>()
        // input(code) returns null until the form's fields exist, so this waits for them.
        idleUntil { form.input("firstName") != null }

        // A required field left empty is refused, and nothing is sent.
        form.input("line1")!!.setText("")
        // The empty line1 gets an error and the form stays on screen, so no request moved it on.
        form.click(R.id.mec_shop_action)
        assertNotNull(form.input("line1")!!.error)
        assertTrue(screen() === form)

        form.input("firstName")!!.setText("Ada")
        form.input("lastName")!!.setText("Lee")
        form.input("line1")!!.setText("Main Street 1")
        form.input("postalCode")!!.setText("10001")
        form.input("town")!!.setText("New York")
        form.input("phone")!!.setText("5550100")
        form.click(R.id.mec_shop_action)
        // A valid submit clears the earlier error on line1.
        assertNull(form.input("line1")!!.error)

        val delivery = awaitScreen<MECDeliveryFragment>()
        idleUntil { delivery.cart != null }
        assertEquals(listOf("Standard delivery", "Express delivery"), delivery.rowTitles())
        // The continue action is hidden while no mode is picked; picking row 1 must set the mode
        // id to express.
        assertEquals(View.GONE, delivery.requireView().findViewById<View>(R.id.mec_shop_action).visibility)
        val before = delivery.cart
        delivery.rows()[1].performClick()
        idleUntil { delivery.cart !== before }
        assertEquals("express", delivery.cart!!.data!!.attributes!!.deliveryMode!!.id)

        delivery.click(R.id.mec_shop_action)
        val confirmation = awaitScreen<MECPaymentConfirmationFragment>()
        // The first row holds the order; its title is the order number, which is reused to find
        // the order in history.
        val order = confirmation.rows().first()
        val orderNumber = order.title()
        assertEquals("Order state: payment pending", order.findViewById<TextView>(R.id.mec_shop_row_detail).text.toString())
        assertEquals("Payment: UNPAID", confirmation.text(R.id.mec_shop_summary))
        // The order's summary: the express shipping cost and the card payment.
        idleUntil { confirmation.rows().size == 3 }
        assertEquals(listOf(orderNumber, "Shipping cost", "Card"), confirmation.rowTitles())
        // Row 1 is the express shipping cost.
        assertEquals("USD 9.95", confirmation.rows()[1].findViewById<TextView>(R.id.mec_shop_row_detail).text.toString())

        confirmation.click(R.id.mec_shop_action)
        val history = awaitScreen<MECOrderHistoryFragment>()
        idleUntil { history.rows().isNotEmpty() }
        // The history lists exactly this one order.
        assertEquals(listOf(orderNumber), history.rowTitles())
    }

    @Test
    fun goingBackFromTheConfirmationStaysOnTheDeliveryScreen() {
        cartWithTwoItems().click(R.id.mec_shop_action)
        val form = awaitScreen<MECAddressCreateFragment>()
        idleUntil { form.input("firstName") != null }
        listOf("firstName" to "Ada", "lastName" to "Lee", "line1" to "Main Street 1", "postalCode" to "10001",
            "town" to "New York", "phone" to "5550100").forEach { (code, value) -> form.input(code)!!.setText(value) }
        form.click(R.id.mec_shop_action)
        val delivery = awaitScreen<MECDeliveryFragment>()
        idleUntil { delivery.cart != null }
        val before = delivery.cart
        delivery.rows()[0].performClick()
        idleUntil { delivery.cart !== before }
        delivery.click(R.id.mec_shop_action)
        awaitScreen<MECPaymentConfirmationFragment>()

        // Back from the confirmation. The test then idles for a fixed second rather than a
        // condition, since it waits for something not to happen.
        activity.onBackPressedDispatcher.onBackPressed()
        // A second long for anything the delivery screen would start again on its way back.
        val end = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < end) {
            MenuScreenHost.idle()
            Thread.sleep(20)
        }
        assertEquals(MECDeliveryFragment::class.java, screen()?.javaClass)
        // Same delivery instance, and still resumed.
        assertTrue(screen() === delivery && delivery.isResumed)
    }

    /** A "buy" link of one product (as the brush-head monitor opens it) lands on its details; one out of stock can't be added. */
    @Test
    fun oneProductOpensItsDetailsAndOneOutOfStockCannotBeAdded() {
        // Goes straight to the shop fragment for one CTN, skipping the menu and the catalogue.
        MenuScreenHost.navigation.navigateTo(UiUtils.createPlfMecFragment(-1, "TB3003/01"))
        val details = awaitScreen<MECProductDetailsFragment>()
        idleUntil { details.product != null }
        assertEquals(listOf("Rechargeable toothbrush"), details.rowTitles())
        assertEquals(activity.getString(R.string.mec_shop_out_of_stock), details.text(R.id.mec_shop_summary))
        // An out-of-stock product shows no add action at all.
        assertEquals(View.GONE, details.requireView().findViewById<View>(R.id.mec_shop_action).visibility)
    }

    @Test
    fun anAddressInTheWrongFormatIsMarkedAndNotSaved() {
        cartWithTwoItems().click(R.id.mec_shop_action)
        val form = awaitScreen<MECAddressCreateFragment>()
        idleUntil { form.input("postalCode") != null }
        listOf("firstName" to "Ada", "lastName" to "Lee", "line1" to "Main Street 1", "town" to "New York")
            .forEach { (code, value) -> form.input(code)!!.setText(value) }
        // Four-digit ZIP and two-digit phone, while the other required fields are valid.
        form.input("postalCode")!!.setText("1234")
        form.input("phone")!!.setText("12")
        form.click(R.id.mec_shop_action)
        assertEquals("ZIP code is not valid", form.input("postalCode")!!.error.toString())
        assertEquals("Phone is not valid", form.input("phone")!!.error.toString())
        // The optional line2 stays without error, and the form stays on screen.
        assertNull(form.input("line2")!!.error)
        assertTrue(screen() === form)
    }
}
