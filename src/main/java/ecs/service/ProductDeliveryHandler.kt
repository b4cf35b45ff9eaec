package ecs.service

import com.philips.platform.ecs.microService.model.product.ECSProduct
import ecs.discovery.EcsCallback
import error.ECSError
import error.EcsErrorFactory

/**
 * Hands a fetched product to the caller; a missing product is reported as a failure.
 */
internal class ProductDeliveryHandler {

    fun deliver(product: ECSProduct?, callback: EcsCallback<ECSProduct, ECSError>) {
        if (product != null) {
            callback.onResponse(product)
        } else {
            callback.onFailure(EcsErrorFactory().createError(null))
        }
    }
}
