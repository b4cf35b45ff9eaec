/*
 * Turns the custom ulm, olm and lim tags that Html.fromHtml passes to its TagHandler into bullet
 * or numbered list spans. An opening or closing list tag sets listType and resets itemIndex. Each
 * opening lim drops a zero-length marker span at the end of the text. The closing lim appends a
 * newline, finds the latest marker of the current kind and replaces it with a BulletSpan or a
 * numbered LeadingTextMarginSpan covering the item. The list state lives in the instance across
 * handleTag calls, so it depends on tags arriving in document order.
 */
package com.philips.cdp.ohc.pririren.utils.html_textview

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.BulletSpan
import app.bullet.LeadingTextMarginSpan
import org.xml.sax.XMLReader

class TagHandler : Html.TagHandler {

    /**
     * Kind of list now open; any closing ulm or olm sets it back to TYPE_NONE.
     */
    private var listType: ListType = ListType.TYPE_NONE
    /**
     * Number the next ordered item will show, starting again at 1 for each list.
     */
    private var itemIndex: Int = 1


    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {


        when (tag) {
            "ulm" -> {
                setListType(opening, ListType.TYPE_UL)
            }
            "olm" -> {
                setListType(opening, ListType.TYPE_OL)
            }
            "lim" -> {
                if (opening) {
                    openListItem(output)
                } else {
                    closeListItem(output)
                }
            }
        }
    }

    private fun setListType(opening: Boolean, type: ListType) {
        // With TYPE_NONE, a lim outside any list takes the ordered branch in both openListItem and
        // closeListItem.
        listType = if (opening) type else ListType.TYPE_NONE
        itemIndex = 1
    }

    private fun openListItem(editable: Editable) {

        val markerSpan = if (listType == ListType.TYPE_UL) UlMarkerSpan() else OlMarkerSpan()
        // SPAN_MARK_MARK keeps the zero-length marker at the item's start while more text is
        // appended after it.
        editable.setSpan(markerSpan, editable.length, editable.length, Spannable.SPAN_MARK_MARK)
    }

    private fun closeListItem(editable: Editable) {
        val kind: Class<*>
        val marker: Any
        if (listType == ListType.TYPE_UL) {
            kind = UlMarkerSpan::class.java
            marker = BulletSpan()
        } else {
            kind = OlMarkerSpan::class.java
            marker = LeadingTextMarginSpan("$itemIndex.")
        }

        // Appending the newline first makes the final span cover the item text plus its line
        // break.
        editable.append("\n")

        // lastOrNull takes the most recently opened marker of this kind, which is the item being
        // closed.
        editable.getSpans(0, editable.length, kind)
                .lastOrNull()?.let {
                    val start = editable.getSpanStart(it)
                    editable.removeSpan(it)

                    if (start != editable.length) {
                        // For the second ordered item the leading text is "2.", and itemIndex then
                        // becomes 3.
                        editable.setSpan(marker, start, editable.length, Spannable.SPAN_MARK_MARK)

                        if (listType == ListType.TYPE_OL) {
                            itemIndex++;
                        }
                    }
                }
    }

    // Zero-length markers recording where an unordered list item starts
    class UlMarkerSpan

    // Zero-length markers recording where an ordered list item starts
    class OlMarkerSpan

    enum class ListType {
        TYPE_NONE, TYPE_OL, TYPE_UL
    }

    companion object {
        const val BULLET_GAP_WIDTH: Int = 8
    }

}
