/*
 * Loads a product's assets through the prx client and stores them on the given ECSProduct, then
 * returns that same product to the callback. requestAssets starts the call with the product's ctn,
 * with '/' replaced by '_', and passes this object as the listener, so onResponseSuccess receives
 * the result. A null response, or one whose isSuccess is not true, reports NOT_FOUND with the
 * enum's ordinal as code.
 */
package com.philips.platform.ecs.microService.request

import com.philips.cdp.prxclient.PrxConstants
import com.philips.cdp.prxclient.datamodels.assets.AssetModel
import com.philips.cdp.prxclient.error.PrxError
import com.philips.cdp.prxclient.request.ProductAssetRequest
import com.philips.cdp.prxclient.response.ResponseData
import app.ecs.AssetFilter
import ecs.discovery.EcsCallback
import error.ECSError
import com.philips.platform.ecs.microService.model.product.ECSProduct

internal class ProductAssetsRequest(private val product: ECSProduct, ecsCallback: EcsCallback<ECSProduct, ECSError>) : PrxEcsRequest(ecsCallback) {
    private val callback: EcsCallback<ECSProduct, ECSError>
    fun requestAssets() {
        requestManager.executeRequest(createAssetRequest(product.ctn.replace('/', '_')), this)
    }

    override fun getCallback(): EcsCallback<ECSProduct, ECSError> {
        return callback
    }

    override fun onResponseSuccess(response: ResponseData?) {
        if (response != null) {
            val assetModel = response as AssetModel
            // A null isSuccess counts as failure, since only true passes.
            val success = assetModel.isSuccess == true
            if (success) {
                val assetList = assetModel.data?.assets
                // A null asset list sets assets to null rather than to an empty list.
                product.assets = assetList?.let { AssetFilter().filterAssets(it) }
                getCallback().onResponse(product)
            } else {
                val ecsError = ECSError(PrxError.PrxErrorType.NOT_FOUND.name, PrxError.PrxErrorType.NOT_FOUND.ordinal, null)
                getCallback().onFailure(ecsError)
            }
        } else {
            getCallback().onFailure(ECSError(PrxError.PrxErrorType.NOT_FOUND.name, PrxError.PrxErrorType.NOT_FOUND.ordinal, null))
        }
    }

    private fun createAssetRequest(ctn: String): ProductAssetRequest {
        return ProductAssetRequest(ctn, PrxConstants.Sector.B2C, PrxConstants.Catalog.CONSUMER, null)
    }

    init {
        callback = ecsCallback
    }
}
