package sessionview

import android.content.Context
import android.view.View
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2
import com.philips.cdp.ohc.pririren.views.pelverix.RegularUsePelveRix

/**
 * A week row of type PelveRix: the mouth map coloured by the week's average score per segment
 * (the presenter leaves those scores in the model's payload).
 */
class MouthMapSessionView(private val context: Context) {

    fun bind(itemView: View, model: WeekViewModel2) {
        bindRowHeader(itemView, model)
        itemView.findViewById<RegularUsePelveRix>(R.id.session_mouth_map)?.setBrushingData(model.payload)
    }
}
