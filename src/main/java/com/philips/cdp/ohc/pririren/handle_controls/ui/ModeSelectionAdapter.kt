/*
 * Lists mode items with at most one checked row and uses each row's StatusOverlay to animate a
 * choice. A row click clears the old choice with the listener, records the new position, turns
 * selectable off and rebinds every row. The rebind checks the new row's box, and its listener
 * starts the overlay's enter animation. When the animation ends, the listener gets onModeSelected
 * with that row's position.
 */
package com.philips.cdp.ohc.pririren.handle_controls.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.handle_controls.settings.Status
import com.philips.cdp.ohc.utility.log.PririrenLog

class ModeSelectionAdapter : RecyclerView.Adapter<ModeSelectionAdapter.ModeViewHolder>() {
    /**
     * Until this is assigned, getItemCount returns 0. Assigning it does not notify the view, so
     * the caller must trigger a refresh.
     */
    lateinit var modeItems: List<ModeItem>
    /**
     * NO_POSITION (-1) means no row is checked.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION
    /**
     * Nothing in this class sets it back to true. While it is true, a box that becomes checked
     * only resets its overlay and starts no animation.
     */
    var selectable: Boolean = true
    var selectionListener: ModeSelectionListener? = null

    override fun onBindViewHolder(holder: ModeViewHolder, position: Int) {
        PririrenLog.v("ModeSelectionAdapter", "ModeSelectionAdapter curent state $position $selectedPosition")
        holder.let {
            it.titleView.text = modeItems[position].title
            it.durationView.text = modeItems[position].duration
            it.descView.text = modeItems[position].description
            // Rebinding recomputes every box. Setting isChecked fires the checkbox listener only
            // when the value changes, so only the old and new rows react.
            it.checkBox.isChecked = selectedPosition == position
            it.statusOverlay.tag = modeItems[position].title
        }
    }

    override fun getItemCount(): Int {
        return if (::modeItems.isInitialized) modeItems.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModeViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.hc_mode_selection_item, parent, false)
        return ModeViewHolder(view)
    }

    inner class ModeViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val titleView: TextView = itemLayoutView.findViewById<TextView>(R.id.tv_title)
        val durationView: TextView = itemLayoutView.findViewById<TextView>(R.id.tv_duration)
        val descView: TextView = itemLayoutView.findViewById<TextView>(R.id.tv_desc)
        val checkBox: CheckBox = itemLayoutView.findViewById<View>(R.id.rd_mode) as CheckBox
        val statusOverlay: StatusOverlay = itemLayoutView.findViewById<StatusOverlay>(R.id.status_ovelay)

        init {
            itemLayoutView.setOnClickListener {
                // A click on the row that is already checked is ignored, so it repeats no callback
                // or animation.
                if (absoluteAdapterPosition == selectedPosition) return@setOnClickListener
                selectionListener?.onSelectionCleared()
                selectedPosition = absoluteAdapterPosition
                // Cleared before the rebind so the checkbox listener plays the animation. For
                // example, with row 0 selected and a click on row 2: onSelectionCleared fires,
                // selectedPosition becomes 2, row 0 unchecks and resets its overlay, and row 2
                // checks and sets its overlay to START.
                selectable = false
                notifyDataSetChanged()
            }
            checkBox.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                if (isChecked && !selectable) {
                    statusOverlay.animListener = object : StatusOverlay.AnimListener {
                        override fun onEnterEnd() {
                            // The position is read when the animation ends, so it reflects the
                            // row's adapter position at that moment.
                            selectionListener?.onModeSelected(absoluteAdapterPosition)
                        }

                        override fun onExitEnd() {
                            // Hides the overlay after the exit animation, which also makes the
                            // overlay's previous status RESET.
                            statusOverlay.setStatus(Status.RESET)
                        }
                    }
                    statusOverlay.setStatus(Status.START)
                } else {
                    statusOverlay.setStatus(Status.RESET)
                }
            }
        }
    }

    interface ModeSelectionListener {
        fun onModeSelected(position: Int)
        fun onSelectionCleared()
    }
}
