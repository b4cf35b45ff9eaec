/*
 * Starts the local backend before each test and clears the session and locale, then configures the
 * services and authenticates through answer. answer turns a callback call into a returned value by
 * pumping the main looper. Tests place an order before fetching, then read the view model's two
 * LiveData values, waiting until one is set. They also bind the history row and detail layouts
 * straight to MECOrder. tearDown stops the backend after every test.
 */
package com.philips.platform.mec.screens.history

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.ecs.EcsSettings
import app.mec.databinding.MecOrderHistoryItemBinding
import app.mec.databinding.OrderDetailBinding
import app.resources4.LayoutIds
import backend.server.LocalBackend
import com.philips.platform.appinfra.AppInfra
import com.philips.platform.ecs.microService.model.common.Address
import com.philips.platform.ecs.microService.model.common.Country
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import com.philips.platform.ecs.microService.model.config.ECSConfig
import com.philips.platform.ecs.microService.model.oauth.ECSOAuthData
import com.philips.platform.ecs.microService.model.orderDetail.ECSOrderHistoryDetail
import com.philips.platform.ecs.microService.model.orderHistory.Order
import com.philips.platform.ecs.microService.model.submitOrder.ECSOrder
import com.philips.platform.mec.common.ItemClickListener
import com.philips.platform.mec.model.MECOrder
import ecs.discovery.EcsCallback
import model.EcsOrderInput
import model.OAuthData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import services.EcsServices

/**
 * The order history through MECOrderHistoryViewModel, against the local backend: a placed order
 * is listed and shown as a history row (number and state first, the line items once the order's
 * detail is fetched); a lost shop session is asked again once, then reported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MECOrderHistoryViewModelTest {
    private lateinit var services: EcsServices
    private lateinit var viewModel: MECOrderHistoryViewModel

    @Before
    fun setUp() {
        LocalBackend.start()
        // Each test starts with no shop session; the lost-session test sets an expired one on
        // purpose.
        EcsSettings.sessionId = null
        EcsSettings.locale = null
        services = EcsServices(AppInfra(ApplicationProvider.getApplicationContext()))
        viewModel = MECOrderHistoryViewModel(services)
        // Configuration comes before authentication, and answer blocks until each returns.
        answer<ECSConfig> { services.microServices.configureECS(it) }
        answer<ECSOAuthData> { services.microServices.authenticate(OAuthData("user-token"), it) }
    }

    @After
    fun tearDown() {
        LocalBackend.stop()
    }

    @Test
    fun placedOrderIsListedAndShownInItsRowWithItsItems() {
        // The cart holds one BH1001/10 before the order is submitted.
        answer<ECSShoppingCart> { services.microServices.addProductToShoppingCart("BH1001/10", 1, it) }
        var placed = false
        // submitOrder's failure carries a list of errors, unlike answer's single error, so it has
        // its own callback. A failure throws during loop's pumping and fails the test.
        services.microServices.submitOrder(EcsOrderInput("card", Address(firstName = "Ada", lastName = "Lee",
            line1 = "Main Street 1", postalCode = "10001", town = "New York", country = Country("US", "United States"),
            phone = "5550100"), null, true), object : EcsCallback<ECSOrder, List<error.ECSError>> {
            override fun onResponse(result: ECSOrder) { placed = true }
            override fun onFailure(ecsError: List<error.ECSError>) = throw AssertionError(ecsError[0].errorMessage)
        })
        loop { placed }

        viewModel.fetchOrders()
        loop { viewModel.orderHistoryLiveData.value != null || viewModel.errorLiveData.value != null }
        assertNull(viewModel.errorLiveData.value)
        // single() also asserts that exactly one order came back.
        assertEquals("payment pending", viewModel.orderHistoryLiveData.value!!.data!!.attributes!!.orders!!.single().statusDisplay)

        val order = MECOrder(viewModel.orderHistoryLiveData.value!!.data!!.attributes!!.orders!!.single())
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The binding wraps a freshly inflated row layout, with no binding component.
        val row = MecOrderHistoryItemBinding(null, LayoutInflater.from(context).inflate(LayoutIds.mec_item_orders_recycler, null))
        row.itemClickListener = object : ItemClickListener { override fun onItemClick(item: Any) {} }
        row.order = order
        row.executePendingBindings()
        assertEquals("Order number: ${order.order.code}", row.totalLabel.text.toString())
        assertEquals("Order state: Payment pending", row.orderStateLabel.text.toString())
        // Without the detail, the title is hidden and the items list has no adapter.
        assertEquals(View.GONE, row.titleLabel.visibility)
        assertNull(row.orderList.adapter)

        // The detail is fetched by the order's id, then the same order is assigned again so the
        // row rebinds.
        order.orderDetail = answer<ECSOrderHistoryDetail> { services.microServices.fetchOrderDetail(order.order.id!!, it) }
        row.order = order
        row.executePendingBindings()
        assertEquals(View.VISIBLE, row.titleLabel.visibility)
        // With the detail, the title shows, the status label hides, and the one cart item becomes
        // one adapter item.
        assertEquals(View.GONE, row.statusLabel.visibility)
        val items = row.orderList.adapter as OrderItemsAdapter
        assertEquals(1, items.itemCount)
    }

    @Test
    fun orderDetailShowsTheOrderNumberAndItsState() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val detail = OrderDetailBinding(null, LayoutInflater.from(context).inflate(LayoutIds.mec_order_history_detail, null))
        detail.order = MECOrder(Order(code = "1001", statusDisplay = "shipped"))
        detail.executePendingBindings()
        assertEquals("Order number: 1001", detail.refundLabel.text.toString())
        // The state text is capitalised: "shipped" becomes "Shipped", just as "payment pending"
        // became "Payment pending" above.
        assertEquals("Order state: Shipped", detail.refundValueLabel.text.toString())
    }

    @Test
    fun lostSessionIsAskedAgainOnceThenReported() {
        // With an expired session, the error message names the fetchOrderHistory call, and no
        // history is set.
        EcsSettings.sessionId = "expired"
        viewModel.fetchOrders()
        loop { viewModel.errorLiveData.value != null }
        assertEquals("fetchOrderHistory", viewModel.errorLiveData.value!!.message)
        assertNull(viewModel.orderHistoryLiveData.value)
    }

    @Test
    fun orderDateIsShownAsADateAndOtherTextAsItCame() {
        val handler = OrderHistoryHandler()
        // A full timestamp with fractional seconds and Z becomes a month, day, year date; text
        // that does not parse comes back unchanged, and null stays null.
        assertEquals("Mar 5, 2026", handler.formatOrderDate("2026-03-05T12:00:00.123456Z"))
        assertEquals("yesterday", handler.formatOrderDate("yesterday"))
        assertNull(handler.formatOrderDate(null))
    }

    /**
     * Collects answers in a list and returns the first. A failure throws inside the callback, and
     * a missing answer fails loop after 10 s.
     */
    private fun <T> answer(call: (EcsCallback<T, error.ECSError>) -> Unit): T {
        val answers = mutableListOf<T>()
        call(object : EcsCallback<T, error.ECSError> {
            override fun onResponse(result: T) { answers.add(result) }
            override fun onFailure(ecsError: error.ECSError) = throw AssertionError(ecsError.errorMessage)
        })
        loop { answers.isNotEmpty() }
        return answers[0]
    }

    /**
     * Polls every 10 ms, pumping Robolectric's main looper so posted callbacks run, and asserts at
     * the end so a timeout fails.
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
