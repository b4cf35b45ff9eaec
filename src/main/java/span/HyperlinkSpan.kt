package span

import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable stretch of text that hands the tap to [onLinkClicked].
 */
abstract class HyperlinkSpan : ClickableSpan() {

    abstract fun onLinkClicked(widget: View)

    override fun onClick(widget: View) {
        onLinkClicked(widget)
    }
}
