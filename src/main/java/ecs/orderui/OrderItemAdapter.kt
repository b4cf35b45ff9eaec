/*
 * Shows the items of one order-history detail in a RecyclerView. Each row is inflated from the
 * order-detail cart item layout with data binding and gets its ECSItem through
 * OrderItemViewHolder.
 */
package ecs.orderui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.mec.databinding.OrderDetailCartItemsBinding
import app.resources4.LayoutIds

import com.philips.platform.ecs.microService.model.orderDetail.ECSOrderHistoryDetail
import com.philips.platform.mec.common.ItemClickListener

class OrderItemAdapter(private val orderDetail: ECSOrderHistoryDetail,
                       private val itemClickListener: ItemClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        // Gives zero rows when the detail, its data, attributes or item list is null.
        return orderDetail.data?.attributes?.items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = orderDetail.data?.attributes?.items?.get(position)
        // The cast holds because onCreateViewHolder only ever creates OrderItemViewHolder.
        val orderItemViewHolder = holder as OrderItemViewHolder
        item?.let { orderItemViewHolder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val orderItemBinding = DataBindingUtil.inflate<OrderDetailCartItemsBinding>(
            LayoutInflater.from(parent.context), LayoutIds.mec_order_detail_cart_items, parent, false
        )
        // Every row shares the same click listener passed into the adapter.
        return OrderItemViewHolder(orderItemBinding, itemClickListener)
    }
}
