package com.philips.platform.mec.screens.payment

import androidx.core.os.bundleOf
import com.philips.platform.ecs.microService.model.orderDetail.ECSOrderHistoryDetail
import com.philips.platform.mec.screens.shoppingCart.CartSummary
import ecs.orderui.CartSummaryBuilder
import com.philips.platform.mec.common.MecBaseFragment
import com.philips.platform.mec.screens.history.MECOrderHistoryFragment
import mec.R

/**
 * The placed order: its number, its state and its payment's (the payment stand-in leaves it
 * unpaid), then its vouchers, shipping cost and payment method; and the way to the order history.
 */
class MECPaymentConfirmationFragment : MecBaseFragment() {

    override fun getTitle() = R.string.mec_shop_confirmation_title

    override fun onShopReady() {
        val arguments = requireArguments()
        addRow(getString(R.string.mec_order_number_msg, arguments.getString(ORDER_ID)),
            getString(R.string.mec_order_state, arguments.getString(ORDER_STATE)))
        setSummary(getString(R.string.mec_shop_payment_state, arguments.getString(PAYMENT_STATE)))
        action(R.id.mec_shop_action, R.string.mec_shop_view_orders) { onConfirmed() }
        call { shop.fetchOrderDetail(arguments.getString(ORDER_ID)!!, answer(::showSummary)) }
    }

    /** The confirmation's button (the binding's submit button calls it too): on to the order history. */
    fun onConfirmed() {
        showFragment(MECOrderHistoryFragment())
    }

    /** The order's vouchers, shipping cost and payment method, as the order summary lists them. */
    private fun showSummary(orderDetail: ECSOrderHistoryDetail) {
        val builder = CartSummaryBuilder()
        val summary = mutableListOf<CartSummary>()
        builder.addVouchers(orderDetail, summary)
        builder.addShippingCost(requireContext(), orderDetail, summary)
        summary.forEach { addRow(it.name, it.price) }
        builder.getPaymentMethodName(orderDetail.data?.attributes?.paymentMethod)?.let { addRow(it, null) }
    }

    companion object {
        private const val ORDER_ID = "orderId"
        private const val ORDER_STATE = "orderState"
        private const val PAYMENT_STATE = "paymentState"

        fun newInstance(orderId: String, orderState: String, paymentState: String) = MECPaymentConfirmationFragment().apply {
            arguments = bundleOf(ORDER_ID to orderId, ORDER_STATE to orderState, PAYMENT_STATE to paymentState)
        }
    }
}
