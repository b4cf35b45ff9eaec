/*
 * Builds the payment query string and order URL, and checks an order's payment method against the
 * expected one. Provider data is sorted by key and joined into key=value pairs separated by '&',
 * with values URL-encoded as UTF-8. The order URL adds a fixed parameter and the order id to a
 * base URL.
 */
package com.philips.platform.mec.screens.payment

import com.philips.platform.ecs.microService.model.payments.ECSOrderDetail
import com.philips.platform.ecs.microService.model.submitOrder.ProviderData
import mec.ui.helpers.AddressFieldKeys
import app.ecs.appendQueryParams
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class PaymentRequestHelper {
    private fun buildRequestParams(orderID: String): Map<String, String> {
        // A HashMap gives no fixed iteration order for these two parameters.
        val keyValuePairs = HashMap<String, String>()
        keyValuePairs[AddressFieldKeys.fixedParamKey()] = AddressFieldKeys.fixedParamValue()
        keyValuePairs[AddressFieldKeys.orderIdParamKey()] = orderID
        return keyValuePairs
    }

    /**
     * For example, [(b, "x y"), (a, null)] sorts to a then b and gives "a=&b=x+y". Keys are not
     * encoded, and a null or empty list gives an empty string.
     */
    fun buildQueryString(providerDataset: List<ProviderData>?): String {
        val providerDataList = sortProviderData(providerDataset)
        val queryString = StringBuilder()
        providerDataList?.forEach { providerData ->
            val key: String = providerData.key
            var value = ""
            try {
                value = when (providerData.value != null) {
                    true -> URLEncoder.encode(providerData.value, StandardCharsets.UTF_8.toString())
                    else -> ""
                }
            } catch (e: UnsupportedEncodingException) {
                // If encoding fails, the value stays empty and the pair is still appended.
                e.printStackTrace()
            }
            queryString.append("$key=$value")
            queryString.append("&")
        }
        // Drop the trailing "&" separator
        if (queryString.isNotEmpty()) {
            queryString.deleteCharAt(queryString.length - 1)
        }
        val queryStringTrimmed = queryString.toString()
        return queryStringTrimmed
    }

    fun buildOrderUrl(orderID: String): String {
        return AddressFieldKeys.orderBaseUrl().appendQueryParams(buildRequestParams(orderID))
    }

    fun isPaymentMethod(eCSOrderDetail: ECSOrderDetail): Boolean {
        // A missing data or attributes yields null, which matches only a null expected value.
        val paymentMethod = eCSOrderDetail.data?.attributes?.paymentMethod
        return paymentMethod == AddressFieldKeys.expectedPaymentMethod()
    }

    fun sortProviderData(providerDataset: List<ProviderData>?): List<ProviderData>? {
        return providerDataset?.sortedWith(ProviderKeyComparator())
    }

    internal class ProviderKeyComparator : Comparator<ProviderData> {
        override fun compare(providerData1: ProviderData, providerData2: ProviderData): Int {
            return compareValues(providerData1.key, providerData2.key)
        }
    }
}
