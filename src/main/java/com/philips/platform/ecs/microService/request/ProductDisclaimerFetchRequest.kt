/*
 * Loads a product's disclaimers through the prx client, sets them on the given ECSProduct and then
 * returns that product to the callback. requestDisclaimers sends a B2C, CONSUMER disclaimer
 * request for the ctn, with '/' replaced by '_', and registers this object as the listener. A null
 * response, or an isSuccess other than true, reports NOT_FOUND with the enum's ordinal as code.
 */
package com.philips.platform.ecs.microService.request

import com.philips.cdp.prxclient.PrxConstants
import com.philips.cdp.prxclient.datamodels.Disclaimer.DisclaimerModel
import com.philips.cdp.prxclient.error.PrxError
import com.philips.cdp.prxclient.request.ProductDisclaimerRequest
import com.philips.cdp.prxclient.response.ResponseData
import ecs.discovery.EcsCallback
import error.ECSError
import com.philips.platform.ecs.microService.model.product.ECSProduct

internal class ProductDisclaimerFetchRequest(private val product: ECSProduct, ecsCallback: EcsCallback<ECSProduct, ECSError>) : PrxEcsRequest(ecsCallback) {
    private val callback: EcsCallback<ECSProduct, ECSError>
    fun requestDisclaimers() {
        requestManager.executeRequest(createDisclaimerRequest(product.ctn.replace('/', '_')), this)
    }

    override fun getCallback(): EcsCallback<ECSProduct, ECSError> {
        return callback
    }

    override fun onResponseSuccess(response: ResponseData?) {
        if (response != null) {
            val assetModel = response as DisclaimerModel
            val success = assetModel.isSuccess == true
            if (success) {
                val disclaimers = assetModel.data?.disclaimers
                // Overwrites any earlier disclaimers, setting null when the data or its
                // disclaimers list is missing.
                product.disclaimers = disclaimers
                getCallback().onResponse(product)
            } else {
                val ecsError = ECSError(PrxError.PrxErrorType.NOT_FOUND.name, PrxError.PrxErrorType.NOT_FOUND.ordinal, null)
                getCallback().onFailure(ecsError)
            }
        } else {
            val ecsError = ECSError(PrxError.PrxErrorType.NOT_FOUND.name, PrxError.PrxErrorType.NOT_FOUND.ordinal, null)
            getCallback().onFailure(ecsError)
        }
    }

    private fun createDisclaimerRequest(ctn: String): ProductDisclaimerRequest {
        return ProductDisclaimerRequest(ctn, PrxConstants.Sector.B2C, PrxConstants.Catalog.CONSUMER, null)
    }

    /**
     * getCallback returns this field on both the success and failure paths.
     */
    init {
        callback = ecsCallback
    }
}
