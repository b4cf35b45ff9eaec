package com.philips.platform.mec.screens.history

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.philips.platform.mec.common.ItemClickListener
import com.philips.platform.mec.model.MECOrder
import app.mec.databinding.OrderItemBinding

/**
 * The type Orders view holder.
 *
 * An OrdersViewHolder binds MECOrder data to the order item binding
 */
class OrdersViewHolder(
    private val binding: ViewDataBinding, private val itemClickListener: ItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MECOrder) {
        (binding as OrderItemBinding).apply {
            // Layout manager with vertical scrolling disabled
            val mLayoutManager = object : LinearLayoutManager(this.root.context) {
                // Returning false stops this inner list from scrolling, so vertical drags go to
                // the list holding the order cards.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            orderList.layoutManager = mLayoutManager
            order = item
            orderHistoryListener = OrderHistoryHandler()
            // Inside apply, the bare name means the binding's variable, so the holder's listener
            // is reached through this@OrdersViewHolder.
            this.itemClickListener = this@OrdersViewHolder.itemClickListener
            // Sends the click on the order card to the registered click listener
            titleLabel.setOnClickListener {
                this@OrdersViewHolder.itemClickListener.onItemClick(item)
            }
        }
    }
}
