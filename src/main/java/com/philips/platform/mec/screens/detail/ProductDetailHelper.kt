package com.philips.platform.mec.screens.detail

import com.philips.platform.ecs.microService.model.product.ECSProduct
import com.philips.platform.uid.view.widget.Label

/**
 * The value of a product information row: the product's name as the catalogue gives it, else the
 * shop's title for it; nothing without a product.
 */
class ProductDetailHelper {
    companion object {

        @JvmStatic
        fun bindProduct(label: Label, product: ECSProduct?) {
            label.text = product?.summary?.productTitle ?: product?.attributes?.title ?: ""
        }
    }
}
