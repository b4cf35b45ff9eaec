/*
 * Lays out one flat list: a header row, the primary brush heads, a second header row, then the
 * secondary brush heads. setBrushHeads stores both lists and the start index of the secondary
 * section. getItemViewType picks a header or item layout for each position. ElviVikViewHolder.bind
 * maps a position back to its list entry through resolveElviVik.
 */
package com.philips.cdp.ohc.pririren.bhm.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import elvivik.ui.ElviVikViewHolder as ElviVikItemViewHolder
import elvivik.ui.InUseViewHolder
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik

/**
 * Dashboard adapter for brush head cards plus in-use and secondary headers.
 */
class ElviVikDashboardAdapter(
    val clickListener: ElviVikListener,
    val shDrsDashboardViewModel: DashboardViewModel,
) : RecyclerView.Adapter<ElviVikDashboardAdapter.ElviVikViewHolder>() {

    private var brushHeads: ArrayList<ElviVik>? = null

    private var secondaryBrushHeads: ArrayList<ElviVik>? = null

    /**
     * Index of the first secondary item: one header, the primary items, then the second header.
     * Example: 3 primary items give 5.
     */
    private var sectionOffset = 0

    override fun onBindViewHolder(
        holder: ElviVikViewHolder,
        position: Int,
    ) {
        holder.bind()
    }

    /**
     * Both header rows are always counted, even when the lists are null or empty. Example: 3
     * primary and 2 secondary give 7 rows.
     */
    override fun getItemCount(): Int {
        var count = 2
        brushHeads?.let {
            count += it.size
        }
        secondaryBrushHeads?.let {
            count += it.size
        }
        return count
    }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder inflates it directly. Example:
     * with 3 primary items, positions 0 and 4 are headers.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> R.layout.dashboard_header
            brushHeads == null -> R.layout.dashboard_header
            position == brushHeads!!.size + 1 -> R.layout.dashboard_header
            else -> R.layout.bh_dashboard_item
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ElviVikViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ElviVikViewHolder(view)
    }

    fun setBrushHeads(
        brushHeads: ArrayList<ElviVik>?,
        secondaryBrushHeads: ArrayList<ElviVik>?,
    ) {
        this.brushHeads = brushHeads
        this.secondaryBrushHeads = secondaryBrushHeads
        sectionOffset = 2 + (brushHeads?.size ?: 0)
        // Rebinds every row, so each call fully replaces both lists.
        notifyDataSetChanged()
    }

    inner class ElviVikViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            when (itemViewType) {
                R.layout.dashboard_header ->
                    InUseViewHolder(
                        itemView,
                    ).bindInUseTitle(absoluteAdapterPosition)

                else -> {
                    // A fresh item holder wrapping the same view is built on every bind.
                    val viewHolder =
                        ElviVikItemViewHolder(
                            itemView = itemView,
                            context = itemView.context,
                            clickListener = clickListener,
                            viewModel = shDrsDashboardViewModel,
                        )
                    // Header positions never reach this lookup, so position 4 in the example is
                    // never read from the primary list even though it lies in 1..<5. A null result
                    // leaves the row unbound.
                    val elviVik = resolveElviVik(absoluteAdapterPosition) ?: return
                    viewHolder.bind(elviVik)
                }
            }
        }
    }

    private fun resolveElviVik(adapterPosition: Int): ElviVik? {
        when {
            brushHeads != null && adapterPosition in 1..<sectionOffset -> return brushHeads!![adapterPosition - 1]
            secondaryBrushHeads != null && adapterPosition >= sectionOffset -> return secondaryBrushHeads!![adapterPosition - sectionOffset]
        }
        return null
    }
}
