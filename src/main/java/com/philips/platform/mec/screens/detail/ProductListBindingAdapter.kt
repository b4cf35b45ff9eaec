/*
 * A binding adapter that gives a RecyclerView a list of at most one product; a null product gives
 * an empty list. Each call replaces the adapter. A layout manager is created only when the view
 * has none, so one set in the layout is kept.
 */
package com.philips.platform.mec.screens.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mec.databinding.ProductInfoItemBinding
import com.philips.platform.ecs.microService.model.product.ECSProduct

/**
 * Fills the product information list: one row for the product (its catalogue header and name),
 * none without a product.
 */
class ProductListBindingAdapter {
    companion object {

        @JvmStatic
        fun setProductList(recyclerView: RecyclerView, product: ECSProduct?) {
            if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = ProductInfoAdapter(listOfNotNull(product))
        }
    }

    private class ProductInfoAdapter(private val products: List<ECSProduct>) : RecyclerView.Adapter<ProductInfoAdapter.Holder>() {

        class Holder(val binding: ProductInfoItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ProductInfoItemBinding.inflate(LayoutInflater.from(parent.context)))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            /**
             * Binding now rather than at the next frame means a recycled row never briefly shows
             * the previous product.
             */
            holder.binding.setProduct(products[position])
            holder.binding.executePendingBindings()
        }

        override fun getItemCount() = products.size
    }
}
