/*
 * Shows a nullable list of vouchers in a RecyclerView, one data-bound row per voucher.
 */
package ecs.orderui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.mec.databinding.OrderDetailVoucherItemBinding
import app.resources4.LayoutIds

import com.philips.platform.ecs.microService.model.cart.Voucher

class VoucherAdapter(private val vouchers: List<Voucher>?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return vouchers?.size?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = vouchers?.get(position)
        // The cast holds because onCreateViewHolder only ever returns VoucherViewHolder.
        val voucherViewHolder = holder as VoucherViewHolder
        item?.let { voucherViewHolder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val voucherBinding = DataBindingUtil.inflate<OrderDetailVoucherItemBinding>(
            LayoutInflater.from(parent.context), LayoutIds.mec_order_detail_voucher_item, parent, false
        )
        return VoucherViewHolder(voucherBinding)
    }
}
