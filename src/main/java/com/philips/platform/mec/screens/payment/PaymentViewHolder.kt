/*
 * Holds a data binding for a RecyclerView item, using its root view.
 */
package com.philips.platform.mec.screens.payment

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class PaymentViewHolder(
    private val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root)
