/*
 * Shows a fixed list of MECOrder rows, using an OrderItemBinding for each one. Every view holder
 * is given the click listener when it is created, and binding only hands it an order.
 */
package com.philips.platform.mec.screens.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mec.databinding.OrderItemBinding
import app.resources4.LayoutIds
import com.philips.platform.mec.common.ItemClickListener
import com.philips.platform.mec.model.MECOrder

class OrdersAdapter(private val items: List<MECOrder>, private val itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<OrdersViewHolder>() {
    override fun onBindViewHolder(viewHolder: OrdersViewHolder, i: Int) {
        // Index i comes from RecyclerView and is always below getItemCount, so items[i] stays in
        // range.
        viewHolder.bind(items[i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): OrdersViewHolder {
        val binding = DataBindingUtil.inflate<OrderItemBinding>(
            LayoutInflater.from(parent.context), LayoutIds.mec_item_orders_recycler, parent, false
        )
        // Every holder gets the same listener once, because holders are reused across positions.
        return OrdersViewHolder(
            binding,
            itemClickListener
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
