/*
 * Wraps one inflated order-item row. bind sets the binding's ecsItem variable, so the layout's
 * binding expressions draw the row.
 */
package ecs.orderui

import androidx.recyclerview.widget.RecyclerView

import app.mec.databinding.OrderDetailCartItemsBinding

import com.philips.platform.ecs.microService.model.cart.ECSItem
import com.philips.platform.mec.common.ItemClickListener

class OrderItemViewHolder(private val binding: OrderDetailCartItemsBinding,
                          private val itemClickListener: ItemClickListener) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ECSItem) {
        binding.ecsItem = item
    }
}
