/*
 * The request manager is set up once per instance with the given context and the shared AppInfra,
 * and each fetchArticles call sends one ProductSupportRequest. Each outcome reaches one listener:
 * 3014 for a blank CTN, 3001 when the answer is unsuccessful or has no articles of this type, 3022
 * when PRX reports an error, otherwise the articles.
 */
package com.philips.platform.postpurchasecaresdk.microservice

import android.content.Context
import com.philips.cdp.prxclient.PRXDependencies
import com.philips.cdp.prxclient.PrxConstants
import com.philips.cdp.prxclient.RequestManager
import com.philips.cdp.prxclient.datamodels.support.PRXRichTextItem
import com.philips.cdp.prxclient.datamodels.support.SupportModel
import com.philips.cdp.prxclient.error.PrxError
import com.philips.cdp.prxclient.request.ProductSupportRequest
import com.philips.cdp.prxclient.response.ResponseData
import com.philips.cdp.prxclient.response.ResponseListener
import com.philips.platform.postpurchasecaresdk.error.PPCError
import gartavik.AppInfraHolder

/**
 * Fetches one kind of a product's support articles (FAQ, troubleshooting or instructions) from the
 * product's PRX support data.
 */
class PPCArticleMicroService(context: Context, private val supportItemType: SupportItemType) {

    enum class SupportItemType { FAQ, TROUBLESHOOT, INSTRUCTIONS }

    private val requestManager = RequestManager()

    init {
        requestManager.init(PRXDependencies(context, AppInfraHolder.getInstance().appInfra, "ppc"))
    }

    fun fetchArticles(sector: PrxConstants.Sector, catalog: PrxConstants.Catalog, productCTN: String,
                      successListener: (MutableList<PRXRichTextItem>) -> Unit, errorListener: (PPCError) -> Unit) {
        // A blank CTN fails with 3014 and no request is sent, as for the article details.
        if (productCTN.isBlank()) {
            errorListener.invoke(PPCError(3014, "Input parameter passed as arguments either empty or not valid"))
            return
        }
        requestManager.executeRequest(ProductSupportRequest(productCTN, sector, catalog, null), object : ResponseListener {
            override fun onResponseSuccess(responseData: ResponseData?) {
                // An answer of any other type is treated as empty and gives 3001.
                val support = responseData as? SupportModel
                // Groups are matched by the constant's name, e.g. type "FAQ" for FAQ, and the
                // items of all matching groups are joined in order.
                val articles = support?.data?.richText
                    ?.filter { it.type == supportItemType.name }
                    ?.flatMap { it.item.orEmpty() }
                    ?.toMutableList()
                // An explicit false flag fails even with articles; a null flag or model falls
                // through to the empty check.
                if (support?.isSuccess == false || articles.isNullOrEmpty()) {
                    errorListener.invoke(PPCError(3001, "API response contains empty data"))
                } else {
                    successListener.invoke(articles)
                }
            }

            override fun onResponseError(prxError: PrxError?) {
                // The PRX description, if any, becomes underlyingError; a null error still gives
                // 3022.
                errorListener.invoke(PPCError(3022, "Fetching articles request failed due to some error",
                        prxError?.description))
            }
        })
    }
}
