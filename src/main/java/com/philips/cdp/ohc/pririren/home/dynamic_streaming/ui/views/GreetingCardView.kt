/*
 * Shows a greeting and a welcome message from a GreetingViewDataModel, hiding each text view whose
 * text is null or empty. The welcome line is always hidden during the first online brushing
 * session, and a payload of any other type leaves the view as it is.
 */
package com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views

import android.content.Context
import android.view.View
import android.widget.TextView

import app.models.GreetingViewDataModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.CardViewBinder
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.pririren.utils.showView

class GreetingCardView(val data: Any, private val isFirstOnlineBrushingSession : Boolean): CardViewBinder {

    /**
     * Null and "" both hide the view. Otherwise the view is shown before the text is set, so a
     * view hidden on an earlier bind comes back.
     */
    private fun setTextOrHide(text: String?, textView: TextView) {
        if (text.isNullOrEmpty()) {
            textView.hideView()
        } else {
            textView.showView()
            textView.text = text
        }
    }

    override fun bindView(context: Context, itemView: View, position: Int) {
        if (data !is GreetingViewDataModel) {
            return
        }
        val greetingMessage = data.greetingMessage
        setTextOrHide(greetingMessage, itemView.findViewById(R.id.greeting_message))

        // Forcing null here reuses the hide path in setTextOrHide.
        val welcomeMessage = if (isFirstOnlineBrushingSession) null else data.welcomeMessage
        setTextOrHide(welcomeMessage, itemView.findViewById(R.id.welcome_message))
    }
}
