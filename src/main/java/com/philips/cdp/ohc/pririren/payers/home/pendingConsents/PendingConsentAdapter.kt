/*
 * Shows pending consents in a RecyclerView. updateConsents replaces the backing list and redraws
 * it, onCreateViewHolder inflates a row and hands it the click listener, and bind fills the title,
 * description and image from each consent's notification. Taps report only the row position, so
 * setClickListener must run before rows are created.
 */
package com.philips.cdp.ohc.pririren.payers.home.pendingConsents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import insurance.loadAssetImage
import insurance.setTextOrHide
import com.philips.cdp.ohc.pririren.R
import consent.PendingConsent

class PendingConsentAdapter : RecyclerView.Adapter<PendingConsentAdapter.ConsentViewHolder>() {

    /**
     * Receives only the tapped row's adapter position, not the consent itself.
     */
    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private var consents: MutableList<PendingConsent> = mutableListOf()

    /**
     * Set through setClickListener; onCreateViewHolder reads it, and an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mListener: OnItemClickListener

    override fun onBindViewHolder(holder: ConsentViewHolder, position: Int) {
        holder.bind(consents[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsentViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.payers_consent_item, parent, false)
        // Each holder keeps the listener current at creation, so a later setClickListener does not
        // reach rows already created.
        return ConsentViewHolder(view, mListener)
    }

    inner class ConsentViewHolder(itemView: View, listener: OnItemClickListener) :
        RecyclerView.ViewHolder(itemView) {

        init {
            // A tap while an update is pending has no position (RecyclerView.NO_POSITION) and is dropped.
            itemView.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) listener.onItemClick(absoluteAdapterPosition)
            }
        }

        fun bind(consentModel: PendingConsent) {
            // Fields are filled only when the consent carries a notification.
            consentModel.pendingConsentNotification?.let { inAppNotification ->
                setTextOrHide(
                    inAppNotification.title,
                    itemView.findViewById<TextView>(R.id.consent_card_title)
                )
                setTextOrHide(
                    inAppNotification.message,
                    itemView.findViewById<TextView>(R.id.consent_card_desc)
                )
                val consentImage = itemView.findViewById<ImageView>(R.id.consent_image)
                loadAssetImage(consentImage.context, inAppNotification.icon, consentImage)
            }
        }
    }

    fun setClickListener(itemClickListener: OnItemClickListener) {
        mListener = itemClickListener
    }

    override fun getItemCount(): Int {
        return consents.size
    }

    fun updateConsents(newConsents: List<PendingConsent>) {
        // Copies into the adapter's own list, so later changes to newConsents do not alter the
        // rows; an empty list clears them.
        consents.clear()
        consents.addAll(newConsents)
        notifyDataSetChanged()
    }
}
