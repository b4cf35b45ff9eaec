package sessionview

import android.view.View
import android.widget.TextView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2

/**
 * Fills the header every week row shares: the title, the week's value with its unit, and the
 * label under it (hidden when there is none).
 */
internal fun bindRowHeader(itemView: View, model: WeekViewModel2) {
    val context = itemView.context
    itemView.findViewById<TextView>(R.id.session_title)?.text =
        model.titleResId?.let { context.getString(it) }
    itemView.findViewById<TextView>(R.id.session_value)?.text = listOfNotNull(
        model.summary,
        model.unitResId?.let { context.getString(it) }
    ).joinToString(" ")
    itemView.findViewById<TextView>(R.id.session_label)?.apply {
        text = model.label
        visibility = if (model.label.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
