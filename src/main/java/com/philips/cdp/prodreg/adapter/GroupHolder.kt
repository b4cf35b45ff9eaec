/*
 * Holds one group row and passes the group data and the shared click listener into its
 * data-binding layout on each bind.
 */
package com.philips.cdp.prodreg.adapter

import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.prodreg.register.ProductsWithGroupName
import com.philips.cdp.prodreg.util.ItemClickListener
import galrizo.databinding.GalrizoCtnGroupItemBinding

class GroupHolder(val binding: GalrizoCtnGroupItemBinding, val itemClickListener: ItemClickListener) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ProductsWithGroupName) {
        binding.productsWithGroupName = item
        binding.itemClickListener = itemClickListener
    }
}
