/*
 * Binds a section title: position 0 shows the active-item string, and every other position shows
 * the not-in-use string.
 */
package elvivik.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.ohc.pririren.R

class InUseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindInUseTitle(position: Int) {
        itemView.findViewById<TextView>(R.id.bh_in_use_title).setText(
            if (position == 0) R.string.BHM_ACTIVE_ELVIVIK else R.string.BHM_BH_NOT_IN_USE
        )
    }
}
