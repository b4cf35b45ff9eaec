/*
 * Holds one address card; bind pushes the Address into the layout's data binding, which must be a
 * BillingAddressCardBinding or the cast fails.
 */
package com.philips.platform.mec.screens.address

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.mec.databinding.BillingAddressCardBinding

import com.philips.platform.ecs.microService.model.common.Address

class AddressViewHolder (val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(address: Address)   {
        (binding as BillingAddressCardBinding).setAddress(address)
    }
}
