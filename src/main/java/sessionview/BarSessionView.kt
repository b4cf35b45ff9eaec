package sessionview

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.SessionType
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2

/**
 * A week row of type Bars: one column per day, holding one bar per session whose height is the
 * session's share of the target (SessionBar.height, in percent) and whose colour is its rating.
 */
class BarSessionView(private val context: Context, itemView: View) {

    private fun dp(value: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics
    ).toInt()

    private fun colorOf(type: SessionType): Int = when (type) {
        SessionType.GREEN -> R.color.progressGreen
        SessionType.ORANGE -> R.color.progressAmber
        SessionType.GREY -> R.color.textSecondaryColor
        SessionType.TRANSPARENT -> android.R.color.transparent
    }

    fun bind(itemView: View, model: WeekViewModel2) {
        bindRowHeader(itemView, model)
        val days = itemView.findViewById<LinearLayout>(R.id.session_bars) ?: return
        // A recycled row keeps the columns of the week it showed before.
        days.removeAllViews()
        model.sessions.values.forEach { bars ->
            val column = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(0, dp(MAX_BAR_DP), 1f)
            }
            bars.forEach { bar ->
                column.addView(View(context).apply {
                    setBackgroundColor(context.getColor(colorOf(bar.sessionType)))
                    // Heights above 100 percent are drawn at the full column height.
                    val height = dp(MAX_BAR_DP) * bar.height.coerceIn(0, 100) / 100
                    layoutParams = LinearLayout.LayoutParams(dp(BAR_WIDTH_DP), height).apply {
                        marginStart = dp(1)
                        marginEnd = dp(1)
                    }
                })
            }
            days.addView(column)
        }
    }

    private companion object {
        const val MAX_BAR_DP = 48
        const val BAR_WIDTH_DP = 4
    }
}
