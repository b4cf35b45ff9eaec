/*
 * Turns PRX search callbacks into the SDK's lambdas. Transport errors map to code 3011, and
 * responses flagged as unsuccessful map to code 3004.
 */
package com.philips.platform.postpurchasecaresdk.microservice

import com.philips.cdp.prxclient.datamodels.search.PRXSearchResponseData
import com.philips.cdp.prxclient.error.PrxError
import com.philips.cdp.prxclient.response.ResponseData
import com.philips.cdp.prxclient.response.ResponseListener
import com.philips.platform.postpurchasecaresdk.error.PPCError

class SearchResponseListener(private val errorListener: (error: PPCError) -> Unit, private val successListener: (searchResponseData: PRXSearchResponseData) -> Unit) : ResponseListener {
    override fun onResponseError(prxError: PrxError?) {
        // The detail text is the status code, with " : description" appended only when the
        // description is non-blank.
        var additionalError = prxError?.statusCode?.toString()
        if (prxError?.description != null && !prxError.description.isBlank()) {
            additionalError += " : " + prxError.description
        }
        errorListener.invoke(PPCError(3011,
                "Search API request failed due to some error", additionalError))
    }

    override fun onResponseSuccess(responseData: ResponseData?) {
        val searchResponseData = responseData as PRXSearchResponseData
        // Only an explicit false counts as failure. Unlike the article-details listener, the
        // response is passed on without checking its data.
        if (searchResponseData.success == false) {
            errorListener.invoke(PPCError(3004,
                    "Invalid search response received from server"))
            return
        }
        successListener.invoke(searchResponseData)
    }
}
