/*
 * Each adapter accepts a null item and then blanks its view (the discount label is hidden), so a
 * row can be bound before its item is known.
 */
package com.philips.platform.mec.screens.shoppingCart

import android.view.View
import androidx.lifecycle.ViewModel
import com.philips.platform.ecs.microService.model.cart.ECSItem
import com.philips.platform.uid.view.widget.Label
import com.philips.platform.uid.view.widget.ValidationEditText
import mec.R

/**
 * The cart's view model. Its binding adapters fill a cart row: the quantity, the price the item
 * sells at, its discount in percent, and its stock.
 */
class EcsShoppingCartViewModel : ViewModel() {

    companion object {
        private const val OUT_OF_STOCK = "OUT_OF_STOCK"

        @JvmStatic
        fun setQuantity(editText: ValidationEditText, item: ECSItem?) {
            editText.setText(item?.quantity?.toString() ?: "")
        }

        @JvmStatic
        fun setPrice(label: Label, item: ECSItem?) {
            // The discounted price wins when present; a missing formatted value leaves the label
            // empty.
            label.text = (item?.discountPrice ?: item?.price)?.formattedValue ?: ""
        }

        @JvmStatic
        fun setDiscount(label: Label, item: ECSItem?) {
            val price = item?.price?.value
            val discountPrice = item?.discountPrice?.value
            // A missing value, a price of zero or less (which would divide by zero) or a discount
            // that does not lower the price hides the label.
            if (price == null || discountPrice == null || price <= 0.0 || discountPrice >= price) {
                label.visibility = View.GONE
                return
            }
            // Math.round rounds halves up: 100.00 down to 66.50 is 33.5, shown as -34%.
            label.visibility = View.VISIBLE
            // For example 100.00 down to 80.00 gives "-20%".
            label.text = "-" + Math.round((price - discountPrice) * 100 / price) + "%"
        }

        @JvmStatic
        fun setStockStatus(label: Label, item: ECSItem?) {
            if (item == null) {
                label.text = ""
                return
            }
            // Only the exact status OUT_OF_STOCK counts; a missing availability or status shows in
            // stock.
            val inStock = item.availability?.status != OUT_OF_STOCK
            label.setText(if (inStock) R.string.mec_shop_in_stock else R.string.mec_shop_out_of_stock)
        }
    }
}
