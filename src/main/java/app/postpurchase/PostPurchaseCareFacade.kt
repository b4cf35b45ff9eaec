/*
 * Implements PostPurchaseCareApi by handing each call to a newly built service object and passing
 * the caller's success and error callbacks through unchanged. Each time a facade is constructed,
 * it stores the given AppInfra on AppInfraHolder and then asks the holder to create logging. The
 * Context held here goes to the article, article-detail, metadata and search services, while the
 * registration and product-list calls use the supplied user data interface instead. Only the
 * barcode search checks its input itself before delegating.
 */
package app.postpurchase

import android.content.Context
import gartavik.AppInfraHolder
import app.postpurchase.api.PostPurchaseCareApi
import com.philips.cdp.prxclient.PrxConstants
import com.philips.cdp.prxclient.datamodels.articledetails.PRXArticleDetailsData
import com.philips.cdp.prxclient.datamodels.search.PRXSearchResponseData
import com.philips.cdp.prxclient.datamodels.support.PRXRichTextItem
import com.philips.platform.appinfra.AppInfraInterface
import com.philips.platform.pif.DataInterface.USR.UserDataInterface
import com.philips.platform.postpurchasecaresdk.error.PPCError
import com.philips.platform.postpurchasecaresdk.microservice.ArticleDetailsService
import com.philips.platform.postpurchasecaresdk.microservice.PPCArticleMicroService
import com.philips.platform.postpurchasecaresdk.microservice.PPCFetchURXMetaDataMicroService
import com.philips.platform.postpurchasecaresdk.microservice.PPCPRGMicroServices
import com.philips.platform.postpurchasecaresdk.microservice.SearchService
import com.philips.platform.postpurchasecaresdk.microservice.ShareReviewUrlService
import com.philips.platform.postpurchasecaresdk.model.request.PPCRegistrationConfiguration
import com.philips.platform.postpurchasecaresdk.model.response.PPCProductMetaData
import com.philips.platform.postpurchasecaresdk.model.response.PPCProductslistModel
import com.philips.platform.postpurchasecaresdk.model.response.PPCRegistrationResponse
import com.philips.platform.postpurchasecaresdk.model.response.PPCShareReviewUrl

class PostPurchaseCareFacade(private val context: Context, appInfraInterface: AppInfraInterface) : PostPurchaseCareApi {

    /**
     * Runs on every construction and sets the AppInfra before createLogging is called.
     */
    init {
        AppInfraHolder.getInstance().appInfra = appInfraInterface
        AppInfraHolder.getInstance().createLogging()
    }

    /**
     * No Context is needed here, and the product CTN and locale are passed on as given, nulls
     * included.
     */
    override fun fetchShareReviewUrl(productCTN: String?, locale: String?,successListener: (PPCShareReviewUrl) -> Unit, errorListener: (PPCError) -> Unit) {
        ShareReviewUrlService().fetchShareReviewUrl(productCTN, locale, successListener, errorListener)
    }

    override fun getTroubleshootArticles(
        sector: PrxConstants.Sector,
        catalog: PrxConstants.Catalog,
        productCTN: String,
        successListener: (MutableList<PRXRichTextItem>) -> Unit,
        errorListener: (PPCError) -> Unit
    ) {
        // The TROUBLESHOOT item type is what separates this from the FAQ and instruction lookups,
        // which pass the same arguments.
        val troubleshootService =
            PPCArticleMicroService(context, PPCArticleMicroService.SupportItemType.TROUBLESHOOT)
        troubleshootService.fetchArticles(
            sector,
            catalog,
            productCTN,
            successListener,
            errorListener
        )
    }

    /**
     * Looks up one article by code and sector only; no catalog is passed.
     */
    override fun getArticleDetails(
        articleCode: String,
        sector: PrxConstants.Sector,
        successListener: (PRXArticleDetailsData) -> Unit,
        errorListener: (PPCError) -> Unit
    ) {
        val articleDetailsService = ArticleDetailsService(context)
        articleDetailsService.fetchArticleDetails(articleCode,sector, successListener, errorListener)
    }

    /**
     * A new registration service is built around the given user data for each call.
     */
    override fun getProductsList(userDataInterface: UserDataInterface, successListener: (PPCProductslistModel) -> Unit, errorListener: (PPCError) -> Unit) {
        PPCPRGMicroServices(userDataInterface)
            .fetchRegisteredProductsList(successListener, errorListener)
    }

    /**
     * Catalog comes before sector here, unlike in the article lookups, and is passed on in that
     * same order.
     */
    override fun getProductMetaData(
        catalog: PrxConstants.Catalog,
        sector: PrxConstants.Sector,
        productCTN: String,
        successListener: (PPCProductMetaData) -> Unit,
        errorListener: (PPCError) -> Unit
    ) {
        val productMetaDataService = PPCFetchURXMetaDataMicroService(context)
        productMetaDataService.fetchProductMetaData(
            catalog,
            sector,
            productCTN,
            successListener,
            errorListener
        )
    }

    /**
     * Uses the same service type as getProductsList, again with a fresh instance per call.
     */
    override fun registerProduct(
        userDataInterface: UserDataInterface,
        product: PPCRegistrationConfiguration,
        successListener: (PPCRegistrationResponse) -> Unit,
        errorListener: (PPCError) -> Unit
    ) {
        PPCPRGMicroServices(userDataInterface).registerProduct(product, successListener, errorListener)
    }

    /**
     * FAQ variant of the article lookup, with the same argument order as the troubleshooting call.
     */
    override fun getFaqArticles(
        sector: PrxConstants.Sector,
        catalog: PrxConstants.Catalog,
        productCTN: String,
        successListener: (MutableList<PRXRichTextItem>) -> Unit,
        errorListener: (PPCError) -> Unit
    ) {
        PPCArticleMicroService(context, PPCArticleMicroService.SupportItemType.FAQ).fetchArticles(
            sector,
            catalog,
            productCTN,
            successListener,
            errorListener
        )
    }

    /**
     * Sector and catalog may be null here and are handed to the search service as they are.
     */
    override fun searchByEanBarcode(
        sector: PrxConstants.Sector?,
        catalog: PrxConstants.Catalog?,
        EANBarCode: String,
        successListener: (PRXSearchResponseData) -> Unit,
        errorListener: (PPCError) -> Unit
    ) {
        // Codes shorter than 8 characters never reach the service, so "1234567" gets error 3032
        // through the callback while "12345678" is searched.
        if (EANBarCode.length < 8) {
            // %S upper-cases its argument, which for the number 8 leaves the text "8".
            errorListener.invoke(PPCError(3032, String.format("Bar Code should contain minimum of %S characters", 8)))
        } else {
            // Barcode lookups always pass exactMatch as false.
            SearchService(context).searchProducts(sector, catalog, EANBarCode ,false, successListener, errorListener)
        }
    }

    override fun searchProducts(
        sector: PrxConstants.Sector?,
        catalog: PrxConstants.Catalog?,
        searchQuery: String,
        exactMatch : Boolean,
        successListener: (PRXSearchResponseData) -> Unit,
        errorListener: (PPCError) -> Unit
    ) {
        // Unlike the barcode search, the query is not length-checked and the caller chooses
        // exactMatch.
        SearchService(context).searchProducts(sector, catalog, searchQuery , exactMatch, successListener, errorListener)
    }

    override fun getInstructionArticles(
        sector: PrxConstants.Sector,
        catalog: PrxConstants.Catalog,
        productCTN: String,
        successListener: (MutableList<PRXRichTextItem>) -> Unit,
        errorListener: (PPCError) -> Unit
    ) {
        // Uses the INSTRUCTIONS item type; otherwise this is identical to the FAQ and
        // troubleshooting lookups.
        val articleService =
            PPCArticleMicroService(context, PPCArticleMicroService.SupportItemType.INSTRUCTIONS)
        articleService.fetchArticles(sector, catalog, productCTN, successListener, errorListener)
    }
}
