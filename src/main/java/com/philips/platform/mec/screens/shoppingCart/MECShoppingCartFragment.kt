/*
 * onShopReady shows the voucher field and loads the cart. Every answer the shop sends back, for
 * the fetch, the voucher and each quantity change, goes through showCart, which rebuilds all rows,
 * the summary and the action button from that cart. voucherCode holds the trimmed text as typed
 * and is what the apply button sends.
 */
package com.philips.platform.mec.screens.shoppingCart

import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import com.philips.platform.mec.common.MecBaseFragment
import com.philips.platform.mec.screens.address.MECAddressCreateFragment
import mec.R

/**
 * The cart: each item with its quantity (- and + change it; - on the last one takes the item
 * out), a voucher line, the totals, and "Checkout" to the delivery address.
 */
class MECShoppingCartFragment : MecBaseFragment() {

    /**
     * The cart last shown; readable from outside, set only by showCart.
     */
    var cart: ECSShoppingCart? = null
        private set

    private var voucherCode = ""

    override fun getTitle() = R.string.mec_shop_cart_title

    override fun onShopReady() {
        requireView().findViewById<View>(R.id.mec_shop_input_layout).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.mec_shop_input).apply {
            setHint(R.string.mec_shop_voucher_hint)
            doAfterTextChanged { onVoucherTextChanged(it) }
        }
        action(R.id.mec_shop_input_button, R.string.mec_shop_apply_voucher) { onApplyVoucherClicked() }
        call { shop.fetchShoppingCart(answer(::showCart)) }
    }

    private fun showCart(cart: ECSShoppingCart) {
        this.cart = cart
        // Clearing first makes each answer replace the list instead of adding to it.
        rows.removeAllViews()
        val attributes = cart.data?.attributes
        val items = attributes?.items.orEmpty()
        if (items.isEmpty()) {
            addRow(getString(R.string.mec_shop_empty_cart), null)
        }
        items.forEach { item ->
            val quantity = item.quantity ?: 0
            val row = addRow(item.title, getString(R.string.mec_quantity) + ": " + quantity + "  " + item.totalPrice.display())
            row.findViewById<View>(R.id.mec_shop_row_minus).apply {
                visibility = View.VISIBLE
                // The value comes from the quantity this row was built with, e.g. 3 sends 2, until
                // the next answer rebuilds the row.
                setOnClickListener { setQuantity(item.entryNumber, quantity - 1) }
            }
            row.findViewById<View>(R.id.mec_shop_row_plus).apply {
                visibility = View.VISIBLE
                setOnClickListener { setQuantity(item.entryNumber, quantity + 1) }
            }
        }
        attributes?.appliedVouchers.orEmpty().forEach { voucher ->
            addRow(getString(R.string.mec_shop_voucher_applied, voucher.voucherCode, voucher.voucherDiscount.display()), null)
        }
        val pricing = attributes?.pricing
        // listOfNotNull drops the discount line when pricing has none, so the summary has two or
        // three lines.
        setSummary(listOfNotNull(
            getString(R.string.mec_shop_subtotal, pricing?.subTotal.display()),
            pricing?.discount?.let { getString(R.string.mec_discount) + ": " + it.display() },
            getString(R.string.mec_shop_total, pricing?.total.display())
        ).joinToString("\n"))
        // An empty cart hides the action button, so checkout starts only from a cart with items.
        if (items.isNotEmpty()) {
            action(R.id.mec_shop_action, R.string.mec_shop_checkout) { onCheckoutClicked() }
        } else {
            requireView().findViewById<View>(R.id.mec_shop_action).visibility = View.GONE
        }
    }

    fun onVoucherTextChanged(text: Editable?) {
        // Null becomes empty and outer spaces go, so "  ABC " is sent as "ABC".
        voucherCode = text?.toString().orEmpty().trim()
    }

    fun onApplyVoucherClicked() {
        call { shop.applyVoucher(voucherCode, answer(::showCart)) }
    }

    fun onCheckoutClicked() {
        showFragment(MECAddressCreateFragment())
    }

    /** Back to the product the cart was opened from. */
    fun onContinueShoppingClicked() {
        parentFragmentManager.popBackStack()
    }

    private fun setQuantity(entryNumber: String?, quantity: Int) {
        call { shop.updateShoppingCart(entryNumber, quantity, answer(::showCart)) }
    }
}
