/*
 * Binds one product row and styles it by its selection state. On bind it sets the product on the
 * layout and installs a click handler that marks the product selected before notifying the
 * listener. It colors the ctn label and the row background from theme attributes.
 */
package com.philips.cdp.prodreg.adapter

import android.content.Context
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.style.IdRes
import app.style.PrgAttrResources
import app.style.PrgDrawableResources
import com.philips.cdp.prodreg.register.RegisteredProduct
import com.philips.cdp.prodreg.util.ItemClickListener
import com.philips.platform.uid.view.widget.Label
import galrizo.databinding.GalrizoCtnItemBinding

class ProductHolder(private val binding: GalrizoCtnItemBinding, val itemClickListener: ItemClickListener) : RecyclerView.ViewHolder(binding.root) {

    private fun getAttributeColor(context: Context, id: Int): Int {
        // Resolves a theme attribute to a color, or 0 when the theme lacks it; the TypedArray is
        // recycled so it goes back to the system pool.
        val typedArray = context.obtainStyledAttributes(intArrayOf(id))
        val attributeResourceId = typedArray.getColor(0, 0)
        typedArray.recycle()
        return attributeResourceId
    }

    fun bind(item: RegisteredProduct) {
        binding.registeredProduct = item
        binding.root.setOnClickListener {
            // Sets the flag on this item only; the row's colors change only after it is bound
            // again.
            item.isSelected = true
            itemClickListener.onItemClick(item)
        }

        if (item.isSelected) {
            binding.root.findViewById<Label>(IdRes.tv_ctn)
                .setTextColor(getAttributeColor(binding.root.context, PrgAttrResources.uidTextBoxDefaultValidatedTextColor))
            binding.root.findViewById<RelativeLayout>(IdRes.rl_item_ctn).setBackgroundResource(PrgDrawableResources.product_selector)
        } else {
            binding.root.findViewById<Label>(IdRes.tv_ctn)
                .setTextColor(getAttributeColor(binding.root.context, PrgAttrResources.uidContentItemPrimaryNormalTextColor))
            binding.root.findViewById<RelativeLayout>(IdRes.rl_item_ctn).setBackgroundResource(PrgDrawableResources.product_deselector)
        }
    }
}
