/*
 * Shows weekly summaries as donut cards in a RecyclerView. setCards replaces the adapter's own
 * list and redraws every card, and each bind copies one WeekViewModel2 into a DonutProgressView
 * and its subtitle. FREQUENCY cards format their numbers for the locale, while other types show
 * the raw strings. Tapping any donut runs the optional constructor action, and nothing happens if
 * that action is null.
 */
package summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.DonutType
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2
import com.philips.cdp.ohc.pririren.utils.NumberLocaleUtils
import com.philips.cdp.ohc.pririren.views.DonutProgressView
import com.philips.cdp.ohc.pririren.views.Label
import java.text.NumberFormat
import java.util.Locale

class DonutCardAdapter(private val action: (() -> Unit)?) : RecyclerView.Adapter<DonutCardAdapter.CardViewHolder>() {
    companion object {}
    private var cards: ArrayList<WeekViewModel2> = arrayListOf()

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(cards[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val cardView = LayoutInflater.from(parent.context).inflate(R.layout.card_item_donut, parent, false)
        return CardViewHolder(cardView)
    }

    /**
     * The caller's items are copied into a separate list, so later changes to the caller's list
     * are not seen until setCards is called again. notifyDataSetChanged then rebinds every card.
     */
    fun setCards(cardList: ArrayList<WeekViewModel2>) {
        cards.clear()
        cards.addAll(cardList)
        notifyDataSetChanged()
    }

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(model: WeekViewModel2): Label {
            val donutProgress: DonutProgressView = itemView.findViewById(R.id.donut_progress)
            donutProgress.setProgressPercentageAndColor(model.currentPercentage, model.colors.color)
            donutProgress.setCenterText2(model.unitResId?.let { donutProgress.context.getString(it) })
            model.donutType?.also {
                when (it) {
                    DonutType.FREQUENCY -> {
                        donutProgress.setTargetText(formatValue(model.value!!))
                        donutProgress.setCenterText1(formatValue(model.summary!!))
                    }
                    else -> {
                        donutProgress.setTargetText(model.value)
                        donutProgress.setCenterText1(model.summary)
                    }
                }
                // This is set only when donutType is non-null: 70 for FREQUENCY and 60 for any
                // other type.
                donutProgress.setTargetPercentage(getTargetPercentage(it))
            }
            donutProgress.setOnClickListener { action?.invoke() }

            // The subtitle is always made visible, but its text is set only for FREQUENCY and
            // TIME. Other types keep the text already on the view, which for a reused holder may
            // come from an earlier card.
            return itemView.findViewById<Label>(R.id.donut_sub_title).apply {
                visibility = View.VISIBLE
                if (model.donutType == DonutType.FREQUENCY)
                    text = context.getString(R.string.GOAL_FREQUENCY)
                else if (model.donutType == DonutType.TIME)
                    text = context.getString(R.string.PROGRESS_SNIPPET_DURATION)
            }
        }
    }

    /**
     * Right-to-left layouts go through NumberLocaleUtils. Otherwise the string is parsed as a
     * Double and formatted for the default locale, so "1234.5" becomes "1,234.5" in an English
     * locale.
     */
    private fun formatValue(value: String) : String {
        return if (NumberLocaleUtils.isRightToLeftLayout()) {
            NumberLocaleUtils.formatDecimalWithComma(value)
        } else{
            NumberFormat.getNumberInstance(Locale.getDefault()).format(value.toDouble())
        }
    }

    private fun getTargetPercentage(donutType: DonutType): Float {
        return if (donutType == DonutType.FREQUENCY) 70f else 60f
    }
}
