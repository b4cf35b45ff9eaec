/*
 * Turns an order-history detail into label/value rows appended to a caller-supplied CartSummary
 * list. It adds one row per applied promotion and one per applied voucher, each value prefixed
 * with a minus sign, plus a shipping row when a formatted delivery price exists. The add methods
 * only append and never clear the list, so the order in which the caller invokes them sets the row
 * order. A separate lookup maps a payment method code to its display name using the shared
 * MECDataHolder config.
 */
package ecs.orderui

import android.content.Context

import com.philips.platform.ecs.microService.model.orderDetail.ECSOrderHistoryDetail
import com.philips.platform.mec.screens.shoppingCart.CartSummary
import com.philips.platform.mec.utils.MECDataHolder

import app.resources4.R

class CartSummaryBuilder {

    fun addPromotions(orderDetail: ECSOrderHistoryDetail, cartSummaryList: MutableList<CartSummary>) {
        // A null detail, attributes, promotions or applied list adds nothing; otherwise each list
        // entry yields exactly one row.
        val appliedPromotions = orderDetail.data?.attributes?.promotions?.appliedPromotions
        appliedPromotions?.forEach { promotion ->
            val code = promotion?.code ?: " "
            val discount = promotion?.promotionDiscount?.formattedValue
            cartSummaryList.add(CartSummary(code, "-$discount"))
        }
    }

    fun addVouchers(orderDetail: ECSOrderHistoryDetail, cartSummaryList: MutableList<CartSummary>) {
        val appliedVouchers = orderDetail.data?.attributes?.appliedVouchers
        appliedVouchers?.forEach { voucher ->
            val code = voucher?.name ?: ""
            val discount = "-${voucher?.voucherDiscount?.formattedValue}"
            cartSummaryList.add(CartSummary(code, discount))
        }

    }

    fun addShippingCost(context: Context, orderDetail: ECSOrderHistoryDetail, cartSummaryList: MutableList<CartSummary>) {
        val shippingAmount = context.getString(R.string.mec_shipping_cost)
        // The row is skipped entirely when any link down to the formatted delivery value is null.
        orderDetail.data?.attributes?.pricing?.delivery?.formattedValue?.let {
            cartSummaryList.add(CartSummary(shippingAmount, it))
        }
    }

    fun getPaymentMethodName(paymentMethodCode: String?): String? {
        val mecConfig = MECDataHolder.config
        val mPaymentList = mecConfig?.paymentMethods

        // Returns the displayName of the first configured method whose paymentId equals the code,
        // and null when the code, config or list is missing, the list is empty, or nothing
        // matches.
        if (paymentMethodCode != null && mPaymentList != null && mPaymentList.isNotEmpty()) {
            for (paymentMethod in mPaymentList) {
                if (paymentMethodCode == paymentMethod.paymentId) {
                    return paymentMethod.displayName
                }
            }
        }
        return null
    }
}
