/*
 * Binds an InsuranceViewItem to a calendar booking card with an image, title, description,
 * continue button caption and a yes/no radio choice. Checking either radio option runs
 * updateContinueState, which enables the continue button. A click on that button then reports to
 * the listener whether the yes option is checked. The listener is read only when a click happens,
 * so setBookClickListener may be called before or after bindView.
 */
package app.home.panels

import android.content.Context
import android.view.View
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.CardViewBinder
import com.philips.platform.uid.view.widget.RadioButton
import com.philips.platform.uid.view.widget.RadioGroup
import content.InsuranceViewItem
import insurance.loadAssetImage
import insurance.setTextOrHide

class CalendarPanel(val data: Any) : CardViewBinder {

    /**
     * Stays null until setBookClickListener is called, and clicks are ignored while it is null.
     */
    private var listener: BookClickListener? = null

    fun interface BookClickListener {
        fun onChecked(isAppointmentChecked: Boolean)
    }

    /**
     * This only ever enables the button and never disables it, so with neither option checked the
     * button keeps whatever state it already had.
     */
    private fun updateContinueState(view: View) {
        if(view.findViewById<RadioButton>(R.id.dp_book_yes).isChecked || view.findViewById<RadioButton>(R.id.dp_book_no).isChecked){
            view.findViewById<View>(R.id.dp_calendar_continue_btn).isEnabled = true
        }
    }

    override fun bindView(context: Context, itemView: View, aPosition: Int) {
        // Data of any other type leaves the view untouched and attaches no click or radio
        // listeners.
        if (data !is InsuranceViewItem) {
            return
        }

        loadAssetImage(context, data.image, itemView.findViewById(R.id.dp_calendar_panel_image))

        setTextOrHide(data.title, itemView.findViewById(R.id.dp_calendar_panel_title))

        setTextOrHide(data.description, itemView.findViewById(R.id.dp_calendar_description_1))

        setTextOrHide(data.buttonCaption, itemView.findViewById(R.id.dp_calendar_continue_btn))

        itemView.findViewById<View>(R.id.dp_calendar_continue_btn).setOnClickListener {
            // Passes true only when yes is checked, and false otherwise.
            listener?.onChecked(itemView.findViewById<RadioButton>(R.id.dp_book_yes).isChecked)
        }

        itemView.findViewById<RadioGroup>(R.id.radio_group_1).setOnCheckedChangeListener { _, _ ->
            updateContinueState(itemView)
        }
    }

    fun setBookClickListener(onBookButtonClickListener: BookClickListener) {
        listener = onBookButtonClickListener
    }
}
