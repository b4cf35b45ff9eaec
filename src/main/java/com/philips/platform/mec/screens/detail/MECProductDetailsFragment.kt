/*
 * Shows one product. Once the shop is ready, it fetches the product whose CTN newInstance put in
 * the arguments. The product's title and price appear as a row, and its stock as the summary. The
 * add action is offered only when the availability status is not OUT_OF_STOCK; it adds one unit
 * and opens the shopping cart once the shop answers.
 */
package com.philips.platform.mec.screens.detail

import androidx.core.os.bundleOf
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import com.philips.platform.ecs.microService.model.product.ECSProduct
import com.philips.platform.mec.common.MecBaseFragment
import com.philips.platform.mec.screens.shoppingCart.MECShoppingCartFragment
import mec.R

/**
 * One product: its name, price and stock. "Add to cart" puts one of it in the cart and opens the
 * cart; a product out of stock can't be added.
 */
class MECProductDetailsFragment : MecBaseFragment() {

    /**
     * Null until the fetch answers; readable from outside but set only by showProduct.
     */
    var product: ECSProduct? = null
        private set

    override fun getTitle() = R.string.mec_product_title

    override fun onShopReady() {
        // The CTN argument comes from newInstance; a fragment created without it fails here.
        call { shop.fetchProduct(requireArguments().getString(CTN)!!, answer(::showProduct)) }
    }

    private fun showProduct(product: ECSProduct) {
        this.product = product
        val inStock = product.attributes?.availability?.status != OUT_OF_STOCK
        addRow(product.attributes?.title, product.attributes?.price.display())
        setSummary(getString(if (inStock) R.string.mec_shop_in_stock else R.string.mec_shop_out_of_stock))
        if (inStock) {
            action(R.id.mec_shop_action, R.string.mec_add_to_cart) {
                call {
                    shop.addProductToShoppingCart(product.ctn, 1, answer<ECSShoppingCart> {
                        showFragment(MECShoppingCartFragment())
                    })
                }
            }
        }
    }

    companion object {
        private const val CTN = "ctn"
        private const val OUT_OF_STOCK = "OUT_OF_STOCK"

        fun newInstance(ctn: String) = MECProductDetailsFragment().apply { arguments = bundleOf(CTN to ctn) }
    }
}
