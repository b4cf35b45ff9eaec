/*
 * Runs PaymentViewModel over EcsPaymentService against LocalBackend, the local server that setUp
 * starts and tearDown stops. Each test builds fresh services and clears the process-wide
 * EcsSettings first. It then configures ECS and authenticates, strictly in that order, because
 * each await blocks until its callback answers. Tests call the view model and then poll its
 * LiveData through loop, which keeps idling the Robolectric main looper so that posted results get
 * delivered. await turns the callback-style microservice calls into plain return values and fails
 * the test on any ECSError.
 */
package com.philips.platform.mec.screens.payment

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ecs.EcsSettings
import backend.server.LocalBackend
import com.philips.platform.appinfra.AppInfra
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import com.philips.platform.ecs.microService.model.common.Address
import com.philips.platform.ecs.microService.model.common.Country
import com.philips.platform.ecs.microService.model.config.ECSConfig
import com.philips.platform.ecs.microService.model.oauth.ECSOAuthData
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
 * Placing the order and checking its payment through PaymentViewModel, against the local
 * backend: the order stays unpaid; a lost shop session is retried once, then reported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentViewModelTest {
    /**
     * Shared by setUp and the tests; placedOrderStaysUnpaid fills the cart through it directly
     * rather than through the view model.
     */
    private lateinit var services: EcsServices
    private lateinit var viewModel: PaymentViewModel

    @Before
    fun setUp() {
        // Started before EcsServices is built, so no service call runs without a backend to answer
        // it.
        LocalBackend.start()
        // EcsSettings is static, so the "expired" session set by
        // lostSessionIsRetriedOnceThenReported would otherwise carry into the next test.
        EcsSettings.sessionId = null
        EcsSettings.locale = null
        services = EcsServices(AppInfra(ApplicationProvider.getApplicationContext()))
        viewModel = PaymentViewModel(EcsPaymentService(services))
        // The OAuth call in the next line only runs once this await has returned a config.
        await<ECSConfig> { services.microServices.configureECS(it) }
        await<ECSOAuthData> { services.microServices.authenticate(OAuthData("user-token"), it) }
    }

    @After
    fun tearDown() {
        LocalBackend.stop()
    }

    @Test
    fun placedOrderStaysUnpaid() {
        // submitOrder is preceded by one cart item, added here.
        await<ECSShoppingCart> { services.microServices.addProductToShoppingCart("BH1001/10", 1, it) }
        viewModel.submitOrder(EcsOrderInput("card", address(), null, true))
        // Waits for either outcome, so a failure ends the wait at once instead of running into the
        // 10 s limit; the next assert then tells the two apart.
        loop { viewModel.orderLiveData.value != null || viewModel.eventLiveData.value != null }
        assertNull(viewModel.eventLiveData.value)
        // Each !! throws if the order response lacks data or an id, which fails the test as
        // clearly as an assert would.
        val orderId = viewModel.orderLiveData.value!!.data!!.id!!

        val helper = PaymentRequestHelper()
        // validatePayment is given an order URL, not a bare id, so the helper turns the new id
        // into one.
        viewModel.validatePayment(helper.buildOrderUrl(orderId))
        loop { viewModel.orderDetailLiveData.value != null || viewModel.eventLiveData.value != null }
        val detail = viewModel.orderDetailLiveData.value!!
        assertEquals(orderId, detail.data!!.id)
        assertEquals("UNPAID", detail.data!!.attributes!!.paymentStatus)
        assertTrue(helper.isPaymentMethod(detail))
    }

    @Test
    fun lostSessionIsRetriedOnceThenReported() {
        EcsSettings.sessionId = "expired"
        // Only the session differs from unknownOrderIsReportedWithoutRetry; the same order id is
        // used in both.
        viewModel.validatePayment(PaymentRequestHelper().buildOrderUrl("00000001"))
        loop { viewModel.eventLiveData.value != null }
        // The repeated call failed too: reported as the call itself, with no service error shown.
        assertEquals("validatePayment", viewModel.eventLiveData.value!!.message)
        assertNull(viewModel.eventLiveData.value!!.error)
    }

    @Test
    fun unknownOrderIsReportedWithoutRetry() {
        // With the session from setUp left in place, the same unknown id comes back as a service
        // error with code 404.
        viewModel.validatePayment(PaymentRequestHelper().buildOrderUrl("00000001"))
        loop { viewModel.eventLiveData.value != null }
        assertEquals(404, viewModel.eventLiveData.value!!.error!!.errorCode)
    }

    private fun address() = Address(
        firstName = "Ada", lastName = "Lee", line1 = "Main Street 1", postalCode = "10001", town = "New York",
        country = Country("US", "United States"), phone = "5550100"
    )

    /**
     * The anonymous callback writes into the two captured locals, and loop polls them. The assert
     * message includes the failure, so a broken setup step shows its ECSError.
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
     * Each round idles the main looper, so LiveData posts and main-thread callbacks run, then
     * sleeps 10 ms so backend threads can progress; it gives up after 10 s.
     */
    private fun loop(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // done is checked again after the loop, so a condition that became true in the last round
        // still passes.
        assertTrue("no answer in time", done())
    }
}
