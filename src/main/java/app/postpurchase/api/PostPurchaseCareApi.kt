/*
 * Declares the contract the app uses for post-purchase product care. No method returns a value:
 * each one reports back through a pair of Kotlin function listeners, so callers handle results and
 * errors inside those lambdas. Products are named by CTN strings and scoped by PRX sector and
 * catalog values. Registration and the product list both need the signed-in user's
 * UserDataInterface.
 */
package app.postpurchase.api

import com.philips.cdp.prxclient.PrxConstants
import com.philips.cdp.prxclient.datamodels.articledetails.PRXArticleDetailsData
import com.philips.cdp.prxclient.datamodels.search.PRXSearchResponseData
import com.philips.cdp.prxclient.datamodels.support.PRXRichTextItem
import com.philips.platform.pif.DataInterface.USR.UserDataInterface
import com.philips.platform.postpurchasecaresdk.error.PPCError
import com.philips.platform.postpurchasecaresdk.model.request.PPCRegistrationConfiguration
import com.philips.platform.postpurchasecaresdk.model.response.PPCProductMetaData
import com.philips.platform.postpurchasecaresdk.model.response.PPCProductslistModel
import com.philips.platform.postpurchasecaresdk.model.response.PPCRegistrationResponse
import com.philips.platform.postpurchasecaresdk.model.response.PPCShareReviewUrl

/**
 * Post-purchase care: support articles, product search, review links and product registration.
 * Every call answers through exactly one of its two listeners.
 */
interface PostPurchaseCareApi {
    /**
     * This is the only method that takes a locale, and the only one whose product code may be
     * null.
     */
    fun fetchShareReviewUrl(productCTN: String?, locale: String?, successListener: (PPCShareReviewUrl) -> Unit, errorListener: (PPCError) -> Unit)

    /**
     * Takes the same parameters and returns the same MutableList of PRXRichTextItem as
     * getFaqArticles and getInstructionArticles, so one caller can reach all three with the same
     * arguments.
     */
    fun getTroubleshootArticles(sector: PrxConstants.Sector, catalog: PrxConstants.Catalog, productCTN: String,
                                successListener: (MutableList<PRXRichTextItem>) -> Unit, errorListener: (PPCError) -> Unit)

    /**
     * Needs only a sector next to the article code; unlike the list calls, no catalog is passed.
     */
    fun getArticleDetails(articleCode: String, sector: PrxConstants.Sector,
                          successListener: (PRXArticleDetailsData) -> Unit, errorListener: (PPCError) -> Unit)

    /**
     * Takes only the user's data, with no product code or catalog.
     */
    fun getProductsList(userDataInterface: UserDataInterface, successListener: (PPCProductslistModel) -> Unit, errorListener: (PPCError) -> Unit)

    fun getProductMetaData(catalog: PrxConstants.Catalog, sector: PrxConstants.Sector, productCTN: String,
                           successListener: (PPCProductMetaData) -> Unit, errorListener: (PPCError) -> Unit)

    /**
     * Takes the same UserDataInterface as getProductsList.
     */
    fun registerProduct(userDataInterface: UserDataInterface, product: PPCRegistrationConfiguration,
                        successListener: (PPCRegistrationResponse) -> Unit, errorListener: (PPCError) -> Unit)

    fun getFaqArticles(sector: PrxConstants.Sector, catalog: PrxConstants.Catalog, productCTN: String,
                       successListener: (MutableList<PRXRichTextItem>) -> Unit, errorListener: (PPCError) -> Unit)

    /**
     * Sector and catalog are nullable here and in searchProducts, unlike every other method that
     * takes them.
     */
    fun searchByEanBarcode(sector: PrxConstants.Sector?, catalog: PrxConstants.Catalog?, EANBarCode: String,
                           successListener: (PRXSearchResponseData) -> Unit, errorListener: (PPCError) -> Unit)

    /**
     * Delivers the same PRXSearchResponseData type as searchByEanBarcode, so one success handler
     * can serve both searches.
     */
    fun searchProducts(sector: PrxConstants.Sector?, catalog: PrxConstants.Catalog?, searchQuery: String, exactMatch: Boolean,
                       successListener: (PRXSearchResponseData) -> Unit, errorListener: (PPCError) -> Unit)

    fun getInstructionArticles(sector: PrxConstants.Sector, catalog: PrxConstants.Catalog, productCTN: String,
                               successListener: (MutableList<PRXRichTextItem>) -> Unit, errorListener: (PPCError) -> Unit)
}
