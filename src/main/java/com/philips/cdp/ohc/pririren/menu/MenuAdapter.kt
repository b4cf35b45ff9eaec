/*
 * Rows are plain TextViews built in code rather than inflated from a layout, so all sizing and
 * spacing lives in onCreateViewHolder, and setItems swaps in a whole new list and redraws every
 * row.
 */
package com.philips.cdp.ohc.pririren.menu

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One row per menu item: its icon and title. A tap hands the item to onSelect.
 */
class MenuAdapter(private val onSelect: (MenuItems) -> Unit) :
    RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setItems runs; the list passed in is held by
     * reference, so editing it without calling setItems leaves the rows stale.
     */
    private var items: List<MenuItems> = emptyList()

    class MenuViewHolder(val row: TextView) : RecyclerView.ViewHolder(row)

    fun setItems(items: ArrayList<MenuItems>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val row = TextView(parent.context)
        // Converts 16dp to pixels, e.g. 32 px at density 2.0, used on all four sides and as the
        // icon-to-title gap.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        row.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        row.setPadding(padding, padding, padding, padding)
        row.compoundDrawablePadding = padding
        row.gravity = Gravity.CENTER_VERTICAL
        return MenuViewHolder(row)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = items[position]
        holder.row.setText(item.title)
        // The icon goes at the start edge, so it sits left in left-to-right layouts and right in
        // right-to-left ones.
        holder.row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.imageRes, 0, 0, 0)
        // Set again on every bind, so a recycled row reports the item it now shows.
        holder.row.setOnClickListener { onSelect(item) }
    }

    override fun getItemCount(): Int = items.size
}
