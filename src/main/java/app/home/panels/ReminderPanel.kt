/*
 * Binds an InsuranceViewItem to a card with two questions, each answered through its own yes/no
 * radio group, and a continue button. Any change in either group runs updateContinueState. That
 * method enables continue once both questions have an answer and reports both yes states to the
 * ReminderListener. A click on continue calls onContinue.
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

class ReminderPanel(val data: Any?) : CardViewBinder {

    /**
     * Null until setReminderListener is called, and events are dropped while it is null.
     */
    private var listener: ReminderListener? = null

    interface ReminderListener {
        fun onContinue()
        fun onAnswersChanged(answerOne: Boolean, answerTwo: Boolean)
    }

    /**
     * True only when each group has yes or no checked; for example, yes on question one and no on
     * question two gives true.
     */
    private fun areAllAnswered(view: View) =
        (view.findViewById<RadioButton>(R.id.dp_answer_1_yes).isChecked || view.findViewById<RadioButton>(R.id.dp_answer_1_no).isChecked) &&
                (view.findViewById<RadioButton>(R.id.dp_answer_2_yes).isChecked || view.findViewById<RadioButton>(R.id.dp_answer_2_no).isChecked)

    private fun updateContinueState(view: View) {
        if (areAllAnswered(view)) {
            view.findViewById<View>(R.id.dp_reminder_continue_btn).isEnabled = true
        }
        // This runs on every change, even before both questions are answered, so an unanswered
        // question reports false, the same as a no answer.
        listener?.onAnswersChanged(
            view.findViewById<RadioButton>(R.id.dp_answer_1_yes).isChecked,
            view.findViewById<RadioButton>(R.id.dp_answer_2_yes).isChecked)
    }

    override fun bindView(context: Context, itemView: View, aPosition: Int) {
        // The data is nullable, and null also fails this check and returns early.
        if (data !is InsuranceViewItem) {
            return
        }

        loadAssetImage(context, data.image, itemView.findViewById(R.id.dp_reminder_panel_image))

        setTextOrHide(data.title, itemView.findViewById(R.id.dp_question_title))

        setTextOrHide(data.description, itemView.findViewById(R.id.dp_panel_question_1))

        setTextOrHide(data.secondaryDescription, itemView.findViewById(R.id.dp_panel_question_2))

        setTextOrHide(data.buttonCaption, itemView.findViewById(R.id.dp_reminder_continue_btn))

        itemView.findViewById<View>(R.id.dp_reminder_continue_btn).setOnClickListener {
            listener?.onContinue()
        }

        itemView.findViewById<RadioGroup>(R.id.radio_group_1).setOnCheckedChangeListener { _, _ ->
            updateContinueState(itemView)
        }

        itemView.findViewById<RadioGroup>(R.id.radio_group_2).setOnCheckedChangeListener { _, _ ->
            updateContinueState(itemView)
        }
    }


    fun setReminderListener(onContinueButtonClickListener: ReminderListener) {
        listener = onContinueButtonClickListener
    }
}
