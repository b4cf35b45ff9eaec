/*
 * Turns one phrase inside a formatted sentence into a colored, underlined link. setHyperlink fills
 * baseString with spanString and hands the result to createLinkSpannable. That method builds a
 * ClickableSpan which calls onInit on tap and applies the color. applySpans finds each phrase in
 * the message and attaches an underline span and the matching click span. setHyperlink also
 * installs LinkMovementMethod, without which the spans would not receive taps.
 */
package com.philips.cdp.ohc.pririren.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.philips.cdp.ohc.utility.UtilityAppContext
import java.util.Locale

class HyperLink {

    private fun createLinkSpannable(
        spanString: String,
        baseString: String,
        color: Int,
        onInit: () -> Unit,
    ): Spannable {
        val underlinedStringList = ArrayList<String>()
        val clickableSpanList: ArrayList<ClickableSpan> =
            ArrayList<ClickableSpan>()
        // baseString is a format pattern; for example "Read %s" with "terms" gives "Read terms".
        val baseText = String.format(baseString, spanString)
        underlinedStringList.add(spanString)
        clickableSpanList.add(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onInit()
            }

            override fun updateDrawState(textPaint: TextPaint) {
                // color is treated as a color resource id and resolved through the application
                // context each time the span is drawn.
                textPaint.color =
                    ContextCompat.getColor(UtilityAppContext.getAppContext(), color)
                textPaint.isUnderlineText = false
            }
        })
        return applySpans(baseText, underlinedStringList, clickableSpanList)
    }

    fun setHyperlink(
        textView: TextView,
        baseString: String,
        spanString: String,
        color: Int,
        onInit: () -> Unit,
    ) {
        // ClickableSpan taps are only delivered when LinkMovementMethod is the view's movement
        // method.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(
            createLinkSpannable(
                spanString,
                baseString,
                color,
                {
                    onInit()
                })
        )
        // A transparent highlight keeps the tapped link from showing a colored background.
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * items and clickableSpans are paired by index, so clickableSpans needs at least as many
     * entries as items.
     */
    fun applySpans(
        message: String,
        items: ArrayList<String>,
        clickableSpans: ArrayList<ClickableSpan>,
    ): Spannable {
        val ss: Spannable = SpannableString(message)
        for (i in items.indices) {
            val underlinedString = items[i]
            // The search ignores case under the default locale and takes the first match; "Read
            // Terms" with "terms" gives 5. A phrase not in the message gives -1, which setSpan
            // rejects with an exception.
            val headerStart: Int =
                message.lowercase(Locale.getDefault()).indexOf(
                    underlinedString.lowercase(Locale.getDefault()),
                    0,
                    false
                )
            ss.setSpan(
                UnderlineSpan(), headerStart, headerStart + underlinedString.length,
                0
            )
            ss.setSpan(
                clickableSpans[i], headerStart, headerStart + underlinedString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return ss
    }
}
