/*
 * Fills a tip card's views from a CardWithImageDataModel and passes taps on its done button to an
 * optional listener. bindView sends each text field through bindText or bindTextOrHide, sends each
 * image URL through bindGif, and wires the button to the listener that setOnDoneClickListener
 * stored. The click reads that field only at tap time, so the listener may be set before or after
 * binding.
 */
package ui.tips

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import card.CardWithImageDataModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.CardViewBinder
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.pririren.utils.loadImageUrl
import com.philips.cdp.ohc.pririren.utils.showView

/**
 * If data is of any other type, bindView does nothing and leaves the views as they were.
 */
class TipCardBinder(val data: Any) : CardViewBinder {

    private var doneClickListener: OnDoneClickListener? = null

    override fun bindView(context: Context, itemView: View, cardIndex: Int) {
        if (data is CardWithImageDataModel) {
            bindText(data.title, itemView.findViewById(R.id.twice_a_day_title))
            bindText(data.description1, itemView.findViewById(R.id.twice_a_day_desc))
            // Optional fields hide their view when null, so a card shows only the paragraphs its
            // model supplies.
            bindTextOrHide(data.description2, itemView.findViewById(R.id.twice_a_day_everyday_desc))
            bindTextOrHide(data.description3, itemView.findViewById(R.id.i_wash_my_face_desc))
            bindTextOrHide(data.description4, itemView.findViewById(R.id.positive_feeling_desc))
            bindTextOrHide(data.description5, itemView.findViewById(R.id.remember_note_desc))
            bindTextOrHide(data.description6, itemView.findViewById(R.id.everyday_stickers_desc))
            bindTextOrHide(data.shortDescription, itemView.findViewById(R.id.recognition_text))
            bindText(data.buttonCaption, itemView.findViewById(R.id.done_reading_button))

            bindGif(data.image1, context, itemView.findViewById(R.id.twice_a_day_gif))
            bindGif(data.image2, context, itemView.findViewById(R.id.i_wash_my_face_img))

            // A tap before any listener is set does nothing, because the call is null-safe.
            itemView.findViewById<View>(R.id.done_reading_button).setOnClickListener {
                doneClickListener?.onDoneClick()
            }
        }
    }

    fun setOnDoneClickListener(listener: OnDoneClickListener) {
        doneClickListener = listener
    }

    private fun bindGif(urlData: String?, context: Context, gifImage: ImageView) {
        if (urlData != null) {
            gifImage.showView()
            gifImage.loadImageUrl(context, urlData, R.drawable.wash_my_face,  true)
        } else {
            gifImage.hideView()
        }
    }

    private fun bindText(description: String?, textView: TextView) {
        // A null string leaves the view's existing text in place rather than clearing it.
        if (description != null) {
            textView.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

    private fun bindTextOrHide(description: String?, textView: TextView) {
        if (description != null) {
            // The view is shown before its text is set, so a view that an earlier bind hid with a
            // null value comes back.
            textView.showView()
            bindText(description, textView)
        } else {
            textView.hideView()
        }
    }

    fun interface OnDoneClickListener {
        fun onDoneClick()
    }
}
