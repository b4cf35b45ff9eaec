/*
 * Lists the line items of a single MECOrder, read from its order detail attributes. Any tap on a
 * row reports the whole order to the listener.
 */
package com.philips.platform.mec.screens.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mec.databinding.OrderDetailItemBinding
import app.resources4.LayoutIds
import com.philips.platform.mec.common.ItemClickListener
import com.philips.platform.mec.model.MECOrder

class OrderItemsAdapter(private val order: MECOrder, private val itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<ItemViewHolder>() {
    override fun onBindViewHolder(viewHolder: ItemViewHolder, i: Int) {

        // The chain stops at the first null link, and a null item leaves the recycled row with its
        // earlier binding and listener.
        val item = order.orderDetail?.data?.attributes?.items?.get(i)

        if (item != null) {
            viewHolder.bind(item)
            viewHolder.itemView.setOnClickListener {
                // Passes the order, not the tapped item, so the listener cannot tell which line
                // was clicked.
                itemClickListener.onItemClick(order)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ItemViewHolder {
        val binding = DataBindingUtil.inflate<OrderDetailItemBinding>(
            LayoutInflater.from(parent.context), LayoutIds.mec_item_order_detail_recycler, parent, false
        )
        return ItemViewHolder(
            binding
        )
    }

    override fun getItemCount(): Int {
        // Stays 0 when the detail, data, attributes or items are null, so an incomplete order
        // shows no rows.
        var itemCount = 0
        order.orderDetail?.data?.attributes?.items?.let {
            itemCount = it.size
        }
        return itemCount
    }
}
