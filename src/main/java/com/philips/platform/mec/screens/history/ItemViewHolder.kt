/*
 * Binds one order line item into an OrderDetailItemBinding row.
 */
package com.philips.platform.mec.screens.history

import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import app.mec.databinding.OrderDetailItemBinding
import com.philips.platform.ecs.microService.model.cart.ECSItem

class ItemViewHolder(private val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The cast throws ClassCastException if the holder was built with any other binding type.
     */
    fun bind(item: ECSItem) {
        (binding as OrderDetailItemBinding).item = item
    }
}
