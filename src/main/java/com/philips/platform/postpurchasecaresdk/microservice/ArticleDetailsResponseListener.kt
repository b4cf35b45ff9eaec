/*
 * Turns PRX article-detail callbacks into the SDK's two lambdas. Every PRX error becomes a
 * PPCError with code 3023, and a successful response is passed on only when it carries data.
 */
package com.philips.platform.postpurchasecaresdk.microservice

import com.philips.cdp.prxclient.datamodels.articledetails.PRXArticleDetailsData
import com.philips.cdp.prxclient.datamodels.articledetails.PRXArticleDetailsResponse
import com.philips.cdp.prxclient.error.PrxError
import com.philips.cdp.prxclient.response.ResponseData
import com.philips.cdp.prxclient.response.ResponseListener
import com.philips.platform.postpurchasecaresdk.error.PPCError

class ArticleDetailsResponseListener(private val errorListener: (error: PPCError) -> Unit, private val successListener: (responseData: PRXArticleDetailsData) -> Unit) : ResponseListener {
    override fun onResponseError(prxError: PrxError?) {
        // The detail text starts as the status code, for example 404, and becomes "404 : Not
        // found" only when the description is non-blank.
        var additionalError = prxError?.statusCode?.toString()
        if (prxError?.description != null && !prxError.description.isBlank()) {
            additionalError += " : " + prxError.description
        }
        errorListener.invoke(PPCError(3023,
                "Fetching article details request failed due to some error", additionalError))
    }

    override fun onResponseSuccess(responseData: ResponseData?) {
        // The cast expects the request manager to return a PRXArticleDetailsResponse, and any
        // other type throws ClassCastException here.
        val articleDetailsResponse = responseData as PRXArticleDetailsResponse
        // A false success flag and missing data both end as error 3001, so successListener never
        // receives null.
        if (articleDetailsResponse.success == false || articleDetailsResponse.data == null) {
            errorListener.invoke(PPCError(3001, "API response contains empty data"))
            return
        }

        articleDetailsResponse.data?.let { successListener.invoke(it) }
    }
}
