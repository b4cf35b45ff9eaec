package com.philips.platform.mec.screens.catalog

import androidx.core.os.bundleOf
import com.philips.platform.ecs.microService.model.product.ECSProduct
import com.philips.platform.mec.common.MecBaseFragment
import com.philips.platform.mec.screens.detail.MECProductDetailsFragment
import mec.R

/** The products of one shop category: each row shows the product's name and price and opens its details. */
class MECProductCatalogFragment : MecBaseFragment() {

    override fun getTitle() = R.string.mec_shop_catalog_title

    override fun onShopReady() {
        val ctns = requireArguments().getStringArrayList(CTNS).orEmpty()
        // Rows keep the category's order, whatever order the answers come in.
        val rowsByCtn = ctns.associateWith { addRow(it, null) }
        ctns.forEach { ctn ->
            call {
                shop.fetchProduct(ctn, answer<ECSProduct> { product -> showProduct(rowsByCtn.getValue(ctn), product) })
            }
        }
    }

    private fun showProduct(row: android.view.View, product: ECSProduct) {
        row.findViewById<android.widget.TextView>(R.id.mec_shop_row_title).text = product.attributes?.title
        row.findViewById<android.widget.TextView>(R.id.mec_shop_row_detail).text = product.attributes?.price.display()
        row.setOnClickListener { showFragment(MECProductDetailsFragment.newInstance(product.ctn)) }
    }

    companion object {
        private const val CTNS = "ctns"

        fun newInstance(ctns: ArrayList<String>) = MECProductCatalogFragment().apply {
            arguments = bundleOf(CTNS to ctns)
        }
    }
}
