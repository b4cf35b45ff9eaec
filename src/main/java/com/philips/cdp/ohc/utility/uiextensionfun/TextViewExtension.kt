/*
 * Extension that underlines a TextView's text.
 */
package com.philips.cdp.ohc.utility.uiextensionfun

import android.graphics.Paint
import android.widget.TextView

fun TextView.doUnderline() {
    // OR preserves flags already set.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
