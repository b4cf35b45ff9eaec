/*
 * Each test starts from a fresh backend and a freshly configured service with no session id or
 * locale. The service answers through callbacks, so await and awaitList turn each call into a
 * plain return by running the main looper until an answer arrives or ten seconds pass. Most tests
 * sign in first, which stores the access token in EcsSettings. The checks test shows that several
 * calls throw ECSException instead of answering. Two tests build request objects directly to check
 * how answers are parsed and how the history URL is built.
 */
package services

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ecs.EcsSettings
import backend.server.LocalBackend
import com.philips.platform.appinfra.AppInfra
import com.philips.platform.ecs.microService.error.ECSException
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import com.philips.platform.ecs.microService.model.common.Address
import com.philips.platform.ecs.microService.model.common.Country
import com.philips.platform.ecs.microService.model.config.ECSConfig
import com.philips.platform.ecs.microService.model.config.ECSPILConfig
import com.philips.platform.ecs.microService.model.oauth.ECSOAuthData
import com.philips.platform.ecs.microService.model.orderHistory.OrderHistory
import com.philips.platform.ecs.microService.model.product.ECSProduct
import com.philips.platform.ecs.microService.model.submitOrder.ECSOrder
import com.philips.platform.ecs.integration.OrderSortType
import com.philips.platform.ecs.microService.request.FetchAddressRequest
import com.philips.platform.ecs.microService.request.OrderHistoryRequest
import ecs.discovery.EcsCallback
import com.philips.platform.mec.screens.address.FormatValidator
import model.EcsOrderInput
import model.OAuthData
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The shop's jobs through the e-commerce service as the shop screens call it, against the local
 * backend's commerce routes: catalogue, cart, voucher, address, delivery mode, order and history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EcsServicesTest {
    /**
     * Set in setUp from a new EcsServices for each test, so only the static EcsSettings could
     * carry state between tests, and setUp clears those.
     */
    private lateinit var shop: EcsServices.MicroServices

    @Before
    fun setUp() {
        LocalBackend.start()
        // Clearing these static settings first keeps a session id left by an earlier test from
        // counting as signed in.
        EcsSettings.sessionId = null
        EcsSettings.locale = null
        shop = EcsServices(AppInfra(ApplicationProvider.getApplicationContext())).microServices
        // Configuration completes before any other call, and the test expects isHybris to be true
        // for the configured shop.
        val config = await<ECSConfig> { shop.configureECS(it) }
        assertTrue(config.isHybris())
    }

    @After
    fun tearDown() {
        LocalBackend.stop()
    }

    @Test
    fun buysTwoItemsAndFindsTheUnpaidOrderInTheHistory() {
        signIn()
        val product = await<ECSProduct> { shop.fetchProduct("BH1001/10", it) }
        assertEquals(24.99, product.attributes!!.price!!.value!!, 0.001)

        await<ECSShoppingCart> { shop.addProductToShoppingCart("BH1001/10", 1, it) }
        // The second add answers with the cart holding both products, so the first add's answer is
        // not kept.
        var cart = await<ECSShoppingCart> { shop.addProductToShoppingCart("BH2002/10", 1, it) }
        assertEquals(2, cart.data!!.attributes!!.items!!.size)

        val entry = cart.data!!.attributes!!.items!!.first { it.ctn == "BH1001/10" }
        // Looks up the BH1001/10 entry by its ctn and changes it by entry number. The quantity
        // becomes 3, not 1 + 3, so the call sets the quantity rather than adding to it.
        cart = await { shop.updateShoppingCart(entry.entryNumber, 3, it) }
        assertEquals(3, cart.data!!.attributes!!.items!!.first { it.ctn == "BH1001/10" }.quantity)

        // Address creation reports failure as a list of errors, hence awaitList; its answer is the
        // cart with the new address as its delivery address.
        cart = awaitList { shop.createAndUpdateAddress(address(), it) }
        assertEquals("Main Street 1", cart.data!!.attributes!!.deliveryAddress!!.line1)

        // The delivery mode is taken from the modes offered by the cart that came back after the
        // address was set.
        val express = cart.data!!.attributes!!.deliveryModes!!.first { it.id == "express" }
        cart = await { shop.setDeliveryMode(express, it) }
        assertEquals("express", cart.data!!.attributes!!.deliveryMode!!.id)

        // Submits with payment method "card" and a billing address. The order comes back pending
        // payment, and the history then lists only that order.
        val order = awaitList<ECSOrder> { shop.submitOrder(EcsOrderInput("card", address(), null, true), it) }
        assertEquals("PAYMENT_PENDING", order.data!!.attributes!!.orderStatus)

        val history = await<OrderHistory> { shop.fetchOrderHistory(0, 10, it) }
        val orders = history.data!!.attributes!!.orders!!
        assertEquals(listOf(order.data!!.id), orders.map { it.id })
        assertEquals("payment pending", orders.single().statusDisplay)
    }

    @Test
    fun cartTotalsFollowQuantityDeliveryAndVoucher() {
        signIn()
        await<ECSShoppingCart> { shop.addProductToShoppingCart("BH1001/10", 2, it) }
        var cart = await<ECSShoppingCart> { shop.addProductToShoppingCart("BH2002/10", 1, it) }
        // 69.97 is 2 × 24.99 = 49.98 for the first product plus 19.99, which the subtotal implies
        // for the second.
        assertEquals(69.97, cart.data!!.attributes!!.pricing!!.subTotal!!.value!!, 0.001)

        // The total is checked as subtotal minus discount plus delivery, with delivery counted as
        // 0.0 when the cart has none.
        cart = await { shop.applyVoucher("WELCOME10", it) }
        val pricing = cart.data!!.attributes!!.pricing!!
        assertEquals("WELCOME10", cart.data!!.attributes!!.appliedVouchers!!.single().voucherCode)
        assertEquals(7.0, pricing.discount!!.value!!, 0.01)
        assertEquals(pricing.subTotal!!.value!! - pricing.discount!!.value!! + (pricing.delivery?.value ?: 0.0),
            pricing.total!!.value!!, 0.01)

        // Removal takes the applied voucher object rather than its code; afterwards the voucher
        // list may be null or empty.
        cart = await { shop.removeVoucher(cart.data!!.attributes!!.appliedVouchers!!.single(), it) }
        assertTrue(cart.data!!.attributes!!.appliedVouchers.isNullOrEmpty())
    }

    @Test
    fun addressFieldsFollowTheShopsConfiguration() {
        // Reads the address field rules from the shop configuration, keyed by field code, so each
        // validator gets the rule for one field.
        val fields = await<ECSPILConfig> { shop.fetchConfiguration(it) }.deliveryAddressFields!!.associateBy { it.code }
        val postalCode = FormatValidator(fields["postalCode"])
        // For postal code, blanks and a four-digit code are expected to fail and five digits to
        // pass; an empty first name should fail, while an empty second line should pass.
        assertFalse(postalCode.validate("  "))
        assertFalse(postalCode.validate("1234"))
        assertTrue(postalCode.validate("10001"))
        assertFalse(FormatValidator(fields["firstName"]).validate(""))
        assertTrue(FormatValidator(fields["line2"]).validate(""))
    }

    @Test
    fun inputAndSessionChecksComeBeforeAnyCall() {
        // Without a session the cart is refused before anything is sent.
        assertThrows { shop.fetchShoppingCart(ignore()) }
        signIn()
        // A quantity of 0, a product code with a space, an empty voucher and an empty payment
        // method are each expected to throw; ignore() fails the test if any callback runs instead.
        assertThrows { shop.addProductToShoppingCart("BH1001/10", 0, ignore()) }
        assertThrows { shop.addProductToShoppingCart("BH 1001", 1, ignore()) }
        assertThrows { shop.applyVoucher("", ignore()) }
        assertThrows { shop.submitOrder(EcsOrderInput("", address(), null, true), ignore()) }
        // Only cash on delivery may go without a billing address.
        assertThrows { shop.submitOrder(EcsOrderInput("card", null, address(), false), ignore()) }
    }

    @Test
    fun anAddressAnswerWithoutItsListIsAFailure() {
        var failures = 0
        // Built without the shop, so raw answers can be fed straight to its onResponse.
        val request = FetchAddressRequest(object : EcsCallback<List<Address>, error.ECSError> {
            override fun onResponse(result: List<Address>) = fail("the answer holds no addresses")
            override fun onFailure(ecsError: error.ECSError) { failures++ }
        })
        // An empty JSON object and a null answer each count as one failure, giving 2.
        request.onResponse(JSONObject())
        request.onResponse(null)
        assertEquals(2, failures)
    }

    @Test
    fun theOrderHistoryAsksForItsSortOrder() {
        // Page size 10, page 0, sorted by date; the URL should end with those three query
        // parameters in that order.
        val url = OrderHistoryRequest(10, 0, OrderSortType.DATE, ignore()).getUrl()
        assertTrue(url, url.endsWith("pageSize=10&currentPage=0&sort=byDate"))
    }

    private fun signIn() {
        // Authenticating should store the returned access token as the session id, which the
        // session check requires.
        val session = await<ECSOAuthData> { shop.authenticate(OAuthData("user-token"), it) }
        assertNotNull(session.accessToken)
        assertEquals(session.accessToken, EcsSettings.sessionId)
    }

    private fun address() = Address(
        firstName = "Ada", lastName = "Lee", line1 = "Main Street 1", postalCode = "10001", town = "New York",
        country = Country("US", "United States"), phone = "5550100"
    )

    /**
     * Passes only when the call throws ECSException; any other exception propagates, and a normal
     * return fails the test.
     */
    private fun assertThrows(call: () -> Unit) {
        try {
            call()
        } catch (expected: ECSException) {
            return
        }
        fail("the call was not refused")
    }

    /**
     * A callback for calls that are expected to throw first: any answer fails the test.
     */
    private fun <R, E> ignore() = object : EcsCallback<R, E> {
        override fun onResponse(result: R) = fail("no answer expected")
        override fun onFailure(ecsError: E) = fail("no answer expected")
    }

    /**
     * Captures success or failure from the callback, then waits for one of them. result!! cannot
     * fail here, because loop asserts that one of the two is set and the next line has ruled out a
     * failure.
     */
    private fun <T> await(call: (EcsCallback<T, error.ECSError>) -> Unit): T {
        var result: T? = null
        var failure: error.ECSError? = null
        call(object : EcsCallback<T, error.ECSError> {
            override fun onResponse(result1: T) { result = result1 }
            override fun onFailure(ecsError: error.ECSError) { failure = ecsError }
        })
        loop { result != null || failure != null }
        assertNull("failed: $failure", failure)
        return result!!
    }

    /**
     * Works like await, for calls whose failure callback carries a list of errors.
     */
    private fun <T> awaitList(call: (EcsCallback<T, List<error.ECSError>>) -> Unit): T {
        var result: T? = null
        var failure: List<error.ECSError>? = null
        call(object : EcsCallback<T, List<error.ECSError>> {
            override fun onResponse(result1: T) { result = result1 }
            override fun onFailure(ecsError: List<error.ECSError>) { failure = ecsError }
        })
        loop { result != null || failure != null }
        assertNull("failed: $failure", failure)
        return result!!
    }

    /**
     * Polls for up to 10,000 ms, running queued main-looper tasks and sleeping 10 ms between
     * checks, so callbacks posted to the main thread get delivered. A final check fails the test
     * on timeout.
     */
    private fun loop(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer in time", done())
    }
}
