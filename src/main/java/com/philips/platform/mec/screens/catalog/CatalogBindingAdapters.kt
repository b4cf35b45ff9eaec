package com.philips.platform.mec.screens.catalog

import android.graphics.Paint
import android.view.View
import com.philips.platform.ecs.microService.model.product.ECSProduct
import com.philips.platform.uid.view.widget.Label
import mec.R

/**
 * Binding adapters of a catalogue row: the price the product sells at, its stock, and, for a
 * discounted product, its former price (struck through) and the discount in percent.
 */
class CatalogBindingAdapters {

    companion object {
        private const val OUT_OF_STOCK = "OUT_OF_STOCK"

        @JvmStatic
        fun setPrice(label: Label, product: ECSProduct?) {
            val attributes = product?.attributes
            label.text = (attributes?.discountPrice ?: attributes?.price)?.formattedValue ?: ""
        }

        @JvmStatic
        fun setAvailability(label: Label, product: ECSProduct?) {
            if (product == null) {
                label.text = ""
                return
            }
            val inStock = product.attributes?.availability?.status != OUT_OF_STOCK
            label.setText(if (inStock) R.string.mec_shop_in_stock else R.string.mec_shop_out_of_stock)
        }

        @JvmStatic
        fun setPriceText(label: Label, product: ECSProduct?) {
            val price = product?.attributes?.price
            if (discount(product) == null) {
                label.visibility = View.GONE
                return
            }
            label.visibility = View.VISIBLE
            label.text = price?.formattedValue
            label.paintFlags = label.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        @JvmStatic
        fun setDiscountText(label: Label, product: ECSProduct?) {
            val discount = discount(product)
            if (discount == null) {
                label.visibility = View.GONE
                return
            }
            label.visibility = View.VISIBLE
            // For example 100.00 down to 80.00 gives "-20%".
            label.text = "-$discount%"
        }

        /** The discount in whole percent, or null when the product sells at its price. */
        private fun discount(product: ECSProduct?): Int? {
            val price = product?.attributes?.price?.value ?: return null
            val discountPrice = product.attributes?.discountPrice?.value ?: return null
            if (price <= 0.0 || discountPrice >= price) return null
            return Math.round((price - discountPrice) * 100 / price).toInt()
        }
    }
}
