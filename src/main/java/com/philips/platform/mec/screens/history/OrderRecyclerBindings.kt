/*
 * Data binding adapters that attach adapters to RecyclerViews from layout attributes. One shows a
 * list of orders and the other shows the items of one order, and each passes the click listener
 * down to its adapter.
 */
package com.philips.platform.mec.screens.history

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.philips.platform.mec.common.ItemClickListener
import com.philips.platform.mec.model.MECOrder

class OrderRecyclerBindings {
    companion object {

        @BindingAdapter(value = ["bind:orders", "bind:order_item_click_listener"])
        @JvmStatic
        fun bindOrders(
            recyclerView: RecyclerView,
            mecOrdersList: List<MECOrder>,
            itemClickListener: ItemClickListener

        ) {
            // On an empty list the view keeps whatever adapter it had before, so old rows stay
            // visible.
            if (mecOrdersList.isNotEmpty()) {
                recyclerView.adapter =
                    OrdersAdapter(
                        mecOrdersList,
                        itemClickListener
                    )
            }
        }

        @BindingAdapter(value = ["bind:order", "bind:order_item_click_listener"])
        @JvmStatic
        fun bindOrderItems(
            recyclerView: RecyclerView,
            order: MECOrder?,
            itemClickListener: ItemClickListener,

            ) {
            // Sets a new adapter only when the order has at least one item, and otherwise leaves
            // the current adapter in place.
            if (order != null && !order.orderDetail?.data?.attributes?.items.isNullOrEmpty()) {
                recyclerView.adapter =
                    OrderItemsAdapter(
                        order,
                        itemClickListener
                    )
            }
        }

    }
}
