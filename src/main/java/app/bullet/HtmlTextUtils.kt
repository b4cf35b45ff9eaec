/*
 * Turns an HTML string into styled text for a TextView, then swaps the spans the HTML parser
 * produced for the app's own ones. normalizeHtml first renames list tags so they reach the custom
 * tag handler, and turns blank lines into breaks. setHtmlText then parses the result, replaces
 * bullet spans with BulletMarginSpan, rebuilds LeadingTextMarginSpan with pixel sizes, and rewraps
 * links around the caller's click handler before setting the text.
 */
package app.bullet

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.philips.cdp.ohc.pririren.utils.HtmlImageGetter
import com.philips.cdp.ohc.pririren.utils.html_textview.TagHandler

/**
 * Converts density-independent pixels to pixels for this view's screen, dropping any fraction: at
 * density 2.0, 3 dp gives 6.
 */
private fun TextView.dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    ).toInt()
}

/**
 * Renaming li, ol and ul, closing tags included, makes Html.fromHtml treat them as unknown tags
 * and pass them to its tag handler instead of using its own list handling.
 */
private fun normalizeHtml(htmlText: String): String {
    return htmlText
        .replace("li>", "lim>")
        .replace("ol>", "olm>")
        .replace(Regex("\\n\\n"), "<br>")
        .replace("ul>", "ulm>")
}

fun TextView.setHtmlText(htmlText: String, span: ClickableSpan? = null) {

    val spannedHtml = Html.fromHtml(
        normalizeHtml(htmlText),
        Html.FROM_HTML_MODE_COMPACT,
        HtmlImageGetter(this),
        TagHandler()
    )

    val spannableStringBuilder = SpannableStringBuilder(spannedHtml)

// remove the existing bullet span and add custom bullet span
    val spans =
        spannableStringBuilder.getSpans(0, spannableStringBuilder.length, BulletSpan::class.java)
    // Each replacement keeps the original range; at density 2.0 it reserves 2 * 6 + 50 = 62
    // pixels.
    for (bulletSpan in spans) {
        val start = spannableStringBuilder.getSpanStart(bulletSpan)
        val end = spannableStringBuilder.getSpanEnd(bulletSpan)
        spannableStringBuilder.removeSpan(bulletSpan)
        spannableStringBuilder.setSpan(
            BulletMarginSpan(dpToPx(3), gapWidth = dpToPx(25), padding = dpToPx(16)),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

// remove the existing LeadingTextMarginSpan and add custom LeadingTextMarginSpan
    val leadingTextSpans =
        spannableStringBuilder.getSpans(0, spannableStringBuilder.length, LeadingTextMarginSpan::class.java)
    for (leadingTextSpan in leadingTextSpans) {
        val start = spannableStringBuilder.getSpanStart(leadingTextSpan)
        val end = spannableStringBuilder.getSpanEnd(leadingTextSpan)
        spannableStringBuilder.removeSpan(leadingTextSpan)
        spannableStringBuilder.setSpan(
            LeadingTextMarginSpan(
                leadingText = leadingTextSpan.leadingText,
                width = dpToPx(30),
                bulletXPos = dpToPx(12).toFloat()
            ),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

// remove the existing Clickabletag and add custom Clickable tag
    val clickableSpans = spannableStringBuilder.getSpans(
        0,
        spannableStringBuilder.length, ClickableSpan::class.java)
    // Every link is removed. When span is null none is put back, so the text has no clickable
    // parts; otherwise each range gets the same handler regardless of its target.
    for (clickableSpan in clickableSpans) {
        val start = spannableStringBuilder.getSpanStart(clickableSpan)
        val end = spannableStringBuilder.getSpanEnd(clickableSpan)
        spannableStringBuilder.removeSpan(clickableSpan)
        span?.let {
            spannableStringBuilder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) = it.onClick(widget)
                    override fun updateDrawState(ds: TextPaint) = it.updateDrawState(ds)
                },
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }
    text = spannableStringBuilder
}
