package com.philips.cdp.prodreg.util

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.prodreg.adapter.GalriZoProductListAdapter
import com.philips.cdp.prodreg.register.RegisteredProduct

/**
 * Binding adapters of the model list's layouts.
 */
object PRGBindingAdapter {
    /** A group's products as a list whose taps go to the listener; no products, no list. */
    @JvmStatic
    @BindingAdapter("products", "itemClickListener")
    fun setCTNListAdapter(recyclerView: RecyclerView, products: List<RegisteredProduct>?, itemClickListener: ItemClickListener?) {
        if (products == null || itemClickListener == null) {
            recyclerView.adapter = null
            return
        }
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(recyclerView.context)
        }
        recyclerView.adapter = GalriZoProductListAdapter(products, itemClickListener)
    }
}
