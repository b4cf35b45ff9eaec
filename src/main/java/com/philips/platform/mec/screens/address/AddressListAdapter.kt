/*
 * Shows the saved addresses in a RecyclerView as selectable cards followed by one extra
 * add-address row. The adapter tracks one selected position: setSelectedAddress sets it from
 * outside, a tap on a card sets it from inside, and every bind colors, elevates and backs each
 * card by comparing its position with it. Taps on the add row and on a card's edit icon go out
 * through the ItemClickListener; a card tap itself only changes the selection.
 */
package com.philips.platform.mec.screens.address

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.mec.databinding.BillingAddressCardBinding
import app.mec.databinding.BillingAddressCreateBinding

import app.resources4.ColorResources
import app.resources4.DrawableIds
import app.resources4.ViewIds

import com.philips.platform.ecs.microService.model.common.Address
import com.philips.platform.mec.common.ItemClickListener
import com.philips.platform.mec.screens.payment.PaymentViewHolder
import com.philips.platform.uid.view.widget.Label

import mec.ui.helpers.AddressFieldKeys
import mec.ui.helpers.ErrorUtils

class AddressListAdapter(private val items: MutableList<Address>,
                         private val itemClickListener: ItemClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted card; -1 means none, which matches no real position.
     */
    private var selectedPosition : Int = 0
    var selectedAddress: Address? = null
        private set
    private val addButtonViewType = 1
    /**
     * Fixed at construction as the address count plus one for the add row, so later changes to
     * items do not change how many rows are shown.
     */
    private var itemCount = items.size + 1
    /**
     * Holds the binding inflated most recently; onBindViewHolder reads its context for the theme
     * colors.
     */
    lateinit var binding : ViewDataBinding

    override fun getItemViewType(position: Int): Int {
        // The last position is always the add row; every other position uses the default type 0.
        return if (position == itemCount - 1) {
            addButtonViewType
        } else super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflator = LayoutInflater.from(parent.context)
        return if(viewType == addButtonViewType) {
            binding = BillingAddressCreateBinding.inflate(inflator)
            binding.root.setOnClickListener { itemClickListener.onItemClick(AddressFieldKeys.addNewAddress) }
            PaymentViewHolder(binding)
        } else {
            binding = BillingAddressCardBinding.inflate(inflator)
            AddressViewHolder(binding)
        }
    }

    /**
     * A null address clears the selection by forcing the position to -1, whatever position was
     * passed.
     */
    fun setSelectedAddress(address: Address?, position : Int) {
        selectedPosition = position
        selectedAddress = address
        if(null == address) {
            selectedPosition = -1
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is AddressViewHolder) {
            val address = items[position]
            viewHolder.bind(address)

            // The selected card gets the validated text color, the selector background and
            // elevation 30; the others get the primary text color, the deselector background and
            // elevation 15. Each bind therefore fully resets a recycled view.
            if(position == selectedPosition){
                val color = ErrorUtils.getAttributeColor(binding.root.context, ColorResources.uidTextBoxDefaultValidatedTextColor)
                viewHolder.binding.root.findViewById<Label>(ViewIds.tv_name).setTextColor(color)
                viewHolder.binding.root.findViewById<Label>(ViewIds.tv_address_text).setTextColor(color)
                viewHolder.binding.root.findViewById<RelativeLayout>(ViewIds.ll_rl_address).setBackgroundResource(DrawableIds.address_selector)
                viewHolder.binding.root.findViewById<CardView>(ViewIds.mec_address_card_view).setCardElevation(30F)
            } else {
                val color = ErrorUtils.getAttributeColor(binding.root.context, ColorResources.uidContentItemPrimaryNormalTextColor)
                viewHolder.binding.root.findViewById<Label>(ViewIds.tv_name).setTextColor(color)
                viewHolder.binding.root.findViewById<Label>(ViewIds.tv_address_text).setTextColor(color)
                viewHolder.binding.root.findViewById<RelativeLayout>(ViewIds.ll_rl_address).setBackgroundResource(DrawableIds.address_deselector)
                viewHolder.binding.root.findViewById<CardView>(ViewIds.mec_address_card_view).setCardElevation(15F)
            }
            viewHolder.binding.root.findViewById<Label>(ViewIds.mec_address_edit_icon).setOnClickListener {
                itemClickListener.onItemClick(AddressClickEvent(billingAddress = address, clickableView = CLICKABLE_VIEW.EDIT))
            }
            // notifyDataSetChanged rebinds all cards so the previously selected one loses its
            // highlight; the stored position is the one captured at this bind.
            viewHolder.binding.root.setOnClickListener { 
                selectedAddress = address
                selectedPosition = position
                notifyDataSetChanged()
            }
        }
    }
}
