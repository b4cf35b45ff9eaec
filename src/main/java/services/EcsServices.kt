/*
 * Creating EcsServices stores the given AppInfra and its logging in the shared EcsSettings. The
 * shop screens then go through microServices. Its MicroServices object owns one instance of each
 * service class, so all calls through it reach the same service objects. Most of its methods pass
 * their arguments and callback unchanged to one service method. authenticate and fetchProduct
 * instead check their input here and submit a request through a new RequestDispatcher. Results and
 * service errors arrive only through the callback; input rejected here is thrown to the caller
 * instead.
 */
package services

import app.ecs.EcsSettings
import com.philips.platform.appinfra.AppInfra
import com.philips.platform.ecs.integration.OrderSortType
import com.philips.platform.ecs.microService.model.cart.DeliveryMode
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import com.philips.platform.ecs.microService.model.cart.Voucher
import com.philips.platform.ecs.microService.model.common.Address
import com.philips.platform.ecs.microService.model.config.ECSConfig
import com.philips.platform.ecs.microService.model.config.ECSPILConfig
import com.philips.platform.ecs.microService.model.oauth.ECSOAuthData
import com.philips.platform.ecs.microService.model.orderDetail.ECSOrderHistoryDetail
import com.philips.platform.ecs.microService.model.orderHistory.OrderHistory
import com.philips.platform.ecs.microService.model.payments.ECSOrderDetail
import com.philips.platform.ecs.microService.model.product.ECSProduct
import com.philips.platform.ecs.microService.model.submitOrder.ECSOrder
import com.philips.platform.ecs.microService.request.OAuthTokenRequest
import com.philips.platform.ecs.microService.request.ProductDetailsRequest
import ecs.discovery.EcsCallback
import ecs.service.AddressService
import ecs.service.CartService
import ecs.service.CollectionPointService
import ecs.service.ECSConfigService
import ecs.service.ECSValidator
import ecs.service.OrderHistoryService
import ecs.service.OrderPaymentService
import ecs.service.RequestDispatcher
import error.ECSError
import model.EcsOrderInput
import model.OAuthData

/**
 * Entry to the e-commerce service for the shop screens. Set up with the app's AppInfra, whose
 * service discovery names the service's URLs. The calls check their input and the shop's set-up
 * first and throw an ECSException when a check fails; otherwise the answer reaches the callback.
 */
class EcsServices(appInfra: AppInfra) {

    /**
     * Property initializers and init blocks run in the order they are written. MicroServices and
     * its services are therefore constructed before EcsSettings receives this AppInfra.
     */
    val microServices = MicroServices()

    /**
     * EcsSettings is shared, so the most recently created EcsServices decides which AppInfra and
     * logger every service uses.
     */
    init {
        EcsSettings.appInfra = appInfra
        EcsSettings.logger = appInfra.logging
    }

    /**
     * The internal constructor means only code in this module can create a MicroServices.
     * Elsewhere it is obtained through EcsServices.microServices.
     */
    class MicroServices internal constructor() {
        private val configService = ECSConfigService()
        private val cartService = CartService()
        private val addressService = AddressService()
        private val deliveryService = CollectionPointService()
        private val orderService = OrderPaymentService()
        private val historyService = OrderHistoryService()

        /** Finds the shop's site and locale in service discovery. */
        fun configureECS(callback: EcsCallback<ECSConfig, ECSError>) = configService.fetchServiceConfig(callback)

        /** The shop's configuration: address fields, payment methods, switches. */
        fun fetchConfiguration(callback: EcsCallback<ECSPILConfig, ECSError>) = configService.fetchPilConfig(callback)

        /** Opens a shop session for the signed-in user's token. */
        fun authenticate(oAuthData: OAuthData, callback: EcsCallback<ECSOAuthData, ECSError>) {
            // The validator returns an error instead of throwing it. A non-null error is thrown
            // here before any request exists, so the callback is never called for rejected OAuth
            // data.
            ECSValidator().validateOAuthData(oAuthData)?.let { throw it }
            // A new dispatcher is used for each call. The request carries the callback that
            // receives the token answer or the error.
            RequestDispatcher().submit(OAuthTokenRequest(oAuthData, callback))
        }

        fun fetchProduct(ctn: String, callback: EcsCallback<ECSProduct, ECSError>) {
            // Works like authenticate: an invalid ctn is thrown before a product request is built.
            ECSValidator().validateCtn(ctn)?.let { throw it }
            RequestDispatcher().submit(ProductDetailsRequest(ctn, callback))
        }

        /**
         * Every cart method below goes to this same CartService instance.
         */
        fun fetchShoppingCart(callback: EcsCallback<ECSShoppingCart, ECSError>) = cartService.loadCart(callback)

        fun addProductToShoppingCart(ctn: String, quantity: Int, callback: EcsCallback<ECSShoppingCart, ECSError>) =
            cartService.addToCart(ctn, quantity, callback)

        /**
         * createShoppingCart forwards to updateCartEntry with the same ctn and quantity;
         * CartService has no separate create call here.
         */
        fun createShoppingCart(ctn: String, quantity: Int, callback: EcsCallback<ECSShoppingCart, ECSError>) =
            cartService.updateCartEntry(ctn, quantity, callback)

        fun updateShoppingCart(entryNumber: String?, quantity: Int, callback: EcsCallback<ECSShoppingCart, ECSError>) =
            cartService.setCartEntryQuantity(entryNumber, quantity, callback)

        fun applyVoucher(voucherCode: String, callback: EcsCallback<ECSShoppingCart, ECSError>) =
            cartService.applyVoucher(voucherCode, callback)

        fun removeVoucher(voucher: Voucher, callback: EcsCallback<ECSShoppingCart, ECSError>) =
            cartService.removeVoucher(voucher, callback)

        fun fetchSavedAddresses(callback: EcsCallback<List<Address>, ECSError>) = addressService.fetchDeliveryAddresses(callback)

        /** Saves the address and makes it the cart's delivery address. */
        fun createAndUpdateAddress(address: Address, callback: EcsCallback<ECSShoppingCart, List<ECSError>>) =
            addressService.addDeliveryAddress(address, callback)

        fun setDeliveryMode(deliveryMode: DeliveryMode, callback: EcsCallback<ECSShoppingCart, ECSError>) =
            deliveryService.setDeliveryMode(deliveryMode, callback)

        /**
         * Like createAndUpdateAddress, this reports failure as a list of ECSError, not as a single
         * error.
         */
        fun submitOrder(orderInput: EcsOrderInput, callback: EcsCallback<ECSOrder, List<ECSError>>) =
            orderService.submitOrder(orderInput, callback)

        /** Asks the service for the order's payment state, with the parameters of the return URL. */
        fun validatePayment(redirectionUrl: String, callback: EcsCallback<ECSOrderDetail, ECSError>) =
            orderService.handleRedirection(redirectionUrl, callback)

        /**
         * The sort order is fixed to date here. currentPage and pageSize are passed through
         * unchanged, so the paging rules are the history service's.
         */
        fun fetchOrderHistory(currentPage: Int, pageSize: Int, callback: EcsCallback<OrderHistory, ECSError>) =
            historyService.fetchOrderHistory(currentPage, pageSize, OrderSortType.DATE, callback)

        /**
         * The orderId is passed as given, with no check at this level.
         */
        fun fetchOrderDetail(orderId: String, callback: EcsCallback<ECSOrderHistoryDetail, ECSError>) =
            historyService.fetchOrderDetail(orderId, callback)
    }
}
