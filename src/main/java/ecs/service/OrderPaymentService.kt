/*
 * Submits orders and completes payment redirects. handleRedirection turns a gateway redirect URL
 * into a map of its query parameters and passes it to processRedirectParams. That method checks
 * state again and submits a ValidatePaymentRequest, while submitOrder checks the order input
 * before sending it. Any failed check throws an ECSException instead of reaching the callback.
 */
package ecs.service

import android.net.Uri
import com.philips.platform.ecs.microService.manager.APIType
import com.philips.platform.ecs.microService.model.payments.ECSOrderDetail
import com.philips.platform.ecs.microService.model.submitOrder.ECSOrder
import com.philips.platform.ecs.microService.request.SubmitOrderRequest
import com.philips.platform.ecs.microService.request.ValidatePaymentRequest
import ecs.discovery.EcsCallback
import error.ECSError
import model.EcsOrderInput

import java.util.HashMap

/**
 * Service to submit orders and validate payments.
 */
internal class OrderPaymentService {

    private val requestManager = RequestDispatcher()

    /**
     * validateOrderInput rejects an empty paymentMethodId, and it rejects a null billingAddress
     * unless useBillingAddress is set or the method is cod-multi.
     */
    fun submitOrder(
        ecsOrderInput: EcsOrderInput,
        ecsCallback: EcsCallback<ECSOrder, List<ECSError>>
    ) {
        (ECSValidator().validateForApi(APIType.LocaleHybrisAndAuth)
            ?: ECSValidator().validateOrderInput(ecsOrderInput))?.let { throw it }

        requestManager.submit(SubmitOrderRequest(ecsOrderInput, ecsCallback))
    }

    fun handleRedirection(
            redirectionUrl: String,
            ecsCallback: EcsCallback<ECSOrderDetail, ECSError>
    ) {
        val exception = ECSValidator().validateForApi(APIType.LocaleHybrisAndAuth)
                ?: ECSValidator().validateRedirectionUrl(redirectionUrl)
        // The URL is parsed before the pending exception is thrown. A URL without a query yields
        // an empty map, which processRedirectParams then rejects as an invalid request.
        val hashMap = parseQueryParams(redirectionUrl)

        exception?.let {
            throw it
        }
        processRedirectParams(hashMap, ecsCallback)
    }

    fun processRedirectParams(
            redirectionParams: HashMap<String, String>,
            ecsCallback: EcsCallback<ECSOrderDetail, ECSError>
    ) {
        (ECSValidator().validateForApi(APIType.LocaleHybrisAndAuth)
                ?: ECSValidator().validateAdditionalProps(redirectionParams))?.let {
                    throw it
                }

        requestManager.submit(ValidatePaymentRequest(redirectionParams, ecsCallback))
    }

    /**
     * Method to parse query params from url
     *
     * @param url : Url from which the query param needs to be parsed
     * @return HashMap: hashmap with key value pair from url
     */
    private fun parseQueryParams(url: String): HashMap<String, String> {
        // For a query of ?status=ok&ref=7 the map is {status=ok, ref=7}; for a repeated key,
        // getQueryParameter keeps the first decoded value.
        val uri = Uri.parse(url)
        val map = HashMap<String, String>()
        for (key in uri.queryParameterNames) {
            if (key != null) {
                val value = uri.getQueryParameter(key)
                if (value != null) {
                    map[key] = value
                }
            }
        }
        return map
    }

}
