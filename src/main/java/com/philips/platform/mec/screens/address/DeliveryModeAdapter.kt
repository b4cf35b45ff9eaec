/*
 * Lists delivery modes as radio-button rows, checking the one whose id matches the mode set
 * through setSelectedDeliveryMode. Tapping a row or its button reports the mode to the
 * ItemClickListener only when it differs from that selection. The adapter never changes its own
 * selection, so the checked row moves only after setSelectedDeliveryMode and a rebind.
 */
package com.philips.platform.mec.screens.address

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.mec.databinding.DeliveryModeItemBinding

import app.resources4.ViewIds

import com.philips.platform.ecs.microService.model.cart.DeliveryMode
import com.philips.platform.mec.common.ItemClickListener
import com.philips.platform.uid.view.widget.RadioButton

class DeliveryModeAdapter(private val deliveryModes: List<DeliveryMode>,
                          private val itemClickListener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selectedDeliveryMode: DeliveryMode? = null

    fun setSelectedDeliveryMode(deliveryMode: DeliveryMode) {
        selectedDeliveryMode = deliveryMode
    }

    override fun getItemCount(): Int {
        return deliveryModes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val deliveryMode = deliveryModes[position]
        (holder as DeliveryModeViewHolder).bind(deliveryMode)
        val deliveryModeRadioButton = holder.itemView.findViewById<RadioButton>(ViewIds.mec_delivery_mode_radio_button)
        // The checked state comes only from the id comparison, which also resets recycled rows;
        // with no selection set, no row is checked.
        deliveryModeRadioButton.isChecked = (deliveryMode.id == selectedDeliveryMode?.id)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflator = LayoutInflater.from(parent.context)
        val binding = DeliveryModeItemBinding.inflate(inflator)
        return DeliveryModeViewHolder(binding)
    }

    inner class DeliveryModeViewHolder(private val binding: DeliveryModeItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(deliveryMode: DeliveryMode) {
            binding.deliveryMode = deliveryMode
            binding.rootLayout.setOnClickListener {
                selectMode(binding.deliveryModeRadioButton)
            }

            binding.deliveryModeRadioButton.setOnClickListener {
                selectMode(binding.deliveryModeRadioButton)
            }
        }

        private fun selectMode(button: RadioButton) {
            // A holder without an adapter position is ignored, avoiding an index lookup with -1.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val selectedDeliverMode = deliveryModes[adapterPosition]
            if (selectedDeliveryMode?.id != selectedDeliverMode.id) {
                // Unchecked here so the visible check stays tied to the stored selection, which
                // bind applies.
                button.isChecked = false
                itemClickListener.onItemClick(selectedDeliverMode)
            }
        }
    }
}
