/*
 * Passes support-article requests for a product, named by sector, catalog and ctn, to a
 * PostPurchaseCareFacade, which answers through the success or error callback; nothing is cached
 * or changed on the way. Each instance is built by create, on a new facade that holds the
 * context's application context.
 */
package support

import android.content.Context
import app.postpurchase.PostPurchaseCareFacade
import com.philips.cdp.prxclient.PrxConstants
import com.philips.cdp.prxclient.datamodels.articledetails.PRXArticleDetailsData
import com.philips.cdp.prxclient.datamodels.support.PRXRichTextItem
import com.philips.platform.appinfra.AppInfraInterface
import com.philips.platform.postpurchasecaresdk.error.PPCError

/**
 * The consumer care screens' access to support articles: the FAQ, tutorial and troubleshooting
 * lists of a product and one article's details, through post-purchase care.
 */
class FaqService private constructor(private val postPurchaseCare: PostPurchaseCareFacade) {

    /**
     * The three list calls differ only in the facade method they reach: FAQ, instruction or
     * troubleshooting articles.
     */
    fun fetchFaqList(sector: PrxConstants.Sector, catalog: PrxConstants.Catalog, ctn: String,
                     successListener: (MutableList<PRXRichTextItem>) -> Unit, errorListener: (PPCError) -> Unit) {
        postPurchaseCare.getFaqArticles(sector, catalog, ctn, successListener, errorListener)
    }

    fun fetchTutorialList(sector: PrxConstants.Sector, catalog: PrxConstants.Catalog, ctn: String,
                          successListener: (MutableList<PRXRichTextItem>) -> Unit, errorListener: (PPCError) -> Unit) {
        postPurchaseCare.getInstructionArticles(sector, catalog, ctn, successListener, errorListener)
    }

    fun fetchTroubleshootList(sector: PrxConstants.Sector, catalog: PrxConstants.Catalog, ctn: String,
                              successListener: (MutableList<PRXRichTextItem>) -> Unit, errorListener: (PPCError) -> Unit) {
        postPurchaseCare.getTroubleshootArticles(sector, catalog, ctn, successListener, errorListener)
    }

    /** A null sector is asked as B2C. */
    fun fetchArticleDetails(articleCode: String?, sector: PrxConstants.Sector?,
                            successListener: (PRXArticleDetailsData?) -> Unit, errorListener: (PPCError) -> Unit) {
        // A null article code is passed on as an empty string, so the facade always gets non-null
        // arguments.
        postPurchaseCare.getArticleDetails(articleCode ?: "", sector ?: PrxConstants.Sector.B2C, successListener, errorListener)
    }

    companion object {
        /**
         * A null context fails here with IllegalArgumentException, and the facade gets the
         * application context rather than the context passed in.
         */
        @JvmStatic
        fun create(context: Context?, appInfra: AppInfraInterface): FaqService =
            FaqService(PostPurchaseCareFacade(requireNotNull(context).applicationContext, appInfra))

        /**
         * This is not a cached singleton, because each call builds a new service and facade
         * through create.
         */
        @JvmStatic
        fun getInstance(context: Context?, appInfra: AppInfraInterface): FaqService = create(context, appInfra)
    }
}
