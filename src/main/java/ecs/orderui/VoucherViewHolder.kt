/*
 * Wraps one voucher row; bind gives the Voucher to the binding's voucher variable for the layout
 * to render.
 */
package ecs.orderui

import androidx.recyclerview.widget.RecyclerView

import app.mec.databinding.OrderDetailVoucherItemBinding

import com.philips.platform.ecs.microService.model.cart.Voucher

class VoucherViewHolder(private val binding: OrderDetailVoucherItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(voucher: Voucher) {
        binding.voucher = voucher
    }
}
