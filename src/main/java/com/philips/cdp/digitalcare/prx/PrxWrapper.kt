/*
 * Runs the five product data requests one after another, each started from the previous one's
 * callback, so they never overlap and the listener is called from the end of the chain or from its
 * first dead end. The CTN is the stored shown product's, falling back to the selection's first
 * CTN; sector and catalog default to B2C and CARE. Disclaimers, specifications, features and
 * assets are taken out of their models, and the features and assets go through the image filters
 * before delivery.
 */
package com.philips.cdp.digitalcare.prx

import android.content.Context
import com.philips.cdp.digitalcare.DigitalCareConfigManager
import com.philips.cdp.digitalcare.listeners.PrxProductDetailsViewListener
import com.philips.cdp.digitalcare.productdetails.moredetails.PRXImageAssetFilter
import com.philips.cdp.digitalcare.productdetails.moredetails.ProductFeaturesImagesFilter
import com.philips.cdp.prxclient.PRXDependencies
import com.philips.cdp.prxclient.PrxConstants
import com.philips.cdp.prxclient.RequestManager
import com.philips.cdp.prxclient.datamodels.Disclaimer.DisclaimerModel
import com.philips.cdp.prxclient.datamodels.assets.AssetModel
import com.philips.cdp.prxclient.datamodels.features.FeaturesModel
import com.philips.cdp.prxclient.datamodels.specification.SpecificationModel
import com.philips.cdp.prxclient.datamodels.summary.SummaryModel
import com.philips.cdp.prxclient.error.PrxError
import com.philips.cdp.prxclient.request.PrxRequest
import com.philips.cdp.prxclient.request.ProductAssetRequest
import com.philips.cdp.prxclient.request.ProductDisclaimerRequest
import com.philips.cdp.prxclient.request.ProductFeaturesRequest
import com.philips.cdp.prxclient.request.ProductSpecificationRequest
import com.philips.cdp.prxclient.request.ProductSummaryRequest
import com.philips.cdp.prxclient.response.ResponseData
import com.philips.cdp.prxclient.response.ResponseListener

/**
 * Fetches everything the product details screen shows for the product consumer care is about:
 * its summary, disclaimers, specifications, features and images. The listener is told once, when
 * all have answered; a part that fails is left out, and without a summary there is no product.
 */
class PrxWrapper(context: Context?, private val listener: PrxProductDetailsViewListener) {

    /**
     * Without a context the manager is not initialised here; the requests below are still sent
     * through it.
     */
    private val requestManager = RequestManager().apply {
        if (context != null) init(PRXDependencies(context, DigitalCareConfigManager.getInstance().appInfraInstance, "dcc"))
    }

    fun executeProductDetailsRequests() {
        val config = DigitalCareConfigManager.getInstance()
        // Prefers the product the home screen stored and falls back to the selection's first CTN
        // before that exists: with nothing stored and a selection of A and B, the requests ask
        // about A.
        val ctn = config.viewProductDetailsData?.ctnName ?: config.productModelSelectionType?.hardCodedProductList?.firstOrNull()
        if (ctn == null) {
            // Having no CTN at all is reported straight away in the same shape as a missing
            // summary.
            listener.onResponseReceived(null, null, null, null, null)
            return
        }
        val sector = config.productModelSelectionType?.mSector ?: PrxConstants.Sector.B2C
        val catalog = config.productModelSelectionType?.mCatalog ?: PrxConstants.Catalog.CARE
        execute(ProductSummaryRequest(ctn, sector, catalog, null)) { summary ->
            val data = (summary as? SummaryModel)?.data
            // A failed or empty summary stops the chain here, so none of the other four requests
            // are sent.
            if (data == null) {
                listener.onResponseReceived(null, null, null, null, null)
                return@execute
            }
            // The remaining requests ignore each other's failures: a failed one becomes a null
            // part and the chain goes on.
            execute(ProductDisclaimerRequest(ctn, sector, catalog, null)) { disclaimers ->
                execute(ProductSpecificationRequest(ctn, sector, catalog, null)) { specification ->
                    execute(ProductFeaturesRequest(ctn, sector, catalog, null)) { features ->
                        execute(ProductAssetRequest(ctn, sector, catalog, null)) { assets ->
                            val featureData = (features as? FeaturesModel)?.data
                            // The asset filter runs only when the model has an asset list;
                            // otherwise the images argument is null.
                            val assetList = (assets as? AssetModel)?.data?.assets
                            listener.onResponseReceived(
                                data,
                                (disclaimers as? DisclaimerModel)?.data?.disclaimers,
                                (specification as? SpecificationModel)?.data?.csChapter,
                                ProductFeaturesImagesFilter.getFeatureImages(featureData?.keyBenefitArea, featureData?.code),
                                assetList?.asset?.let { PRXImageAssetFilter().getRequiredValidAssets(assetList).asset }
                            )
                        }
                    }
                }
            }
        }
    }

    /** Runs one request; its answer, or null when it failed, goes to next. */
    private fun execute(request: PrxRequest, next: (ResponseData?) -> Unit) {
        requestManager.executeRequest(request, object : ResponseListener {
            // Both outcomes call next, so every step of the chain moves on whether its request
            // succeeded or failed.
            override fun onResponseSuccess(responseData: ResponseData?) = next(responseData)

            override fun onResponseError(prxError: PrxError?) = next(null)
        })
    }
}
