package app.textstyle

import android.widget.TextView

/**
 * Underlines the text of this TextView.
 */
fun TextView.underline() {
    // OR keeps any flags already set, so calling this twice changes nothing.
    this.paintFlags = this.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG

}
