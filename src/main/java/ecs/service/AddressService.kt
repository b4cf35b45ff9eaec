/*
 * Validates SDK state and forwards address requests. Each public method runs the
 * LocaleHybrisAndAuth check and throws the first ECSException it gets. Only after that does it
 * wrap its arguments and callback in a request and hand it to this instance's own
 * RequestDispatcher. Results reach the caller only through the callback.
 */
package ecs.service

import com.philips.platform.ecs.microService.manager.APIType
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import com.philips.platform.ecs.microService.model.common.Address
import com.philips.platform.ecs.microService.request.CreateAndUpdateAddressRequest
import com.philips.platform.ecs.microService.request.FetchAddressRequest
import ecs.discovery.EcsCallback
import error.ECSError

internal class AddressService {

    private val requestManager = RequestDispatcher()

    fun addDeliveryAddress(
        address: Address?,
        ecsCallback: EcsCallback<ECSShoppingCart,
        List<ECSError>>
    ) {
        // Throws before anything is submitted when locale, site, API key or session is missing; a
        // null address is not checked here.
        ECSValidator().validateForApi(APIType.LocaleHybrisAndAuth)?.let {
            throw it
        }

        val request = CreateAndUpdateAddressRequest(address, ecsCallback)
        requestManager.submit(request)
    }

    fun fetchDeliveryAddresses(ecsCallback: EcsCallback<List<Address>, ECSError>) {
        ECSValidator().validateForApi(APIType.LocaleHybrisAndAuth)?.let {
            throw it
        }
        val request = FetchAddressRequest(ecsCallback)
        requestManager.submit(request)
    }

}
