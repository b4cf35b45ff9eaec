/*
 * Fetches PRX article details for one article code. The constructor sets up a RequestManager with
 * the app infra and the "ppc" identifier. Each fetch checks the code, builds a
 * PRXArticleDetailsRequest and lets ArticleDetailsResponseListener pass the result to the caller's
 * lambdas.
 */
package com.philips.platform.postpurchasecaresdk.microservice

import android.content.Context
import gartavik.AppInfraHolder
import com.philips.cdp.prxclient.PRXDependencies
import com.philips.cdp.prxclient.PrxConstants
import com.philips.cdp.prxclient.RequestManager
import com.philips.cdp.prxclient.datamodels.articledetails.PRXArticleDetailsData
import com.philips.cdp.prxclient.request.PRXArticleDetailsRequest
import com.philips.platform.postpurchasecaresdk.error.PPCError

class ArticleDetailsService(context: Context) {

    private val requestManager = RequestManager()

    /**
     * The manager has to be initialised before executeRequest runs, and doing it at construction
     * ensures that.
     */
    init {
        val prxDependencies = PRXDependencies(context, AppInfraHolder.getInstance().appInfra, "ppc")
        requestManager.init(prxDependencies)
    }

    fun fetchArticleDetails(articleCode: String, sector: PrxConstants.Sector, successListener: (responseData: PRXArticleDetailsData) -> Unit, errorListener: (error: PPCError) -> Unit) {
        // A blank code, including one made only of whitespace, fails at once with 3014 and sends
        // no request.
        if (articleCode.isBlank()) {
            errorListener.invoke(PPCError(3014,
                    "Input parameter passed as arguments either empty or not valid"))
            return
        }
        val articleDetailsReq = PRXArticleDetailsRequest(sector, articleCode)
        requestManager.executeRequest(articleDetailsReq, ArticleDetailsResponseListener(errorListener, successListener))
    }
}
