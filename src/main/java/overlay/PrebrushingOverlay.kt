package overlay

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A dimmed full-screen layer with a centred message, laid over the activity's content before
 * brushing starts. A tap on it closes it.
 */
class PrebrushingOverlay(private val context: Context) {

    private var overlay: FrameLayout? = null

    val isShowing: Boolean get() = overlay != null

    /**
     * Shows [message], replacing the text of an overlay already on screen. Does nothing when the
     * context is not an activity.
     */
    fun show(message: String) {
        overlay?.let {
            (it.getChildAt(0) as TextView).text = message
            return
        }
        val content = (context as? Activity)?.findViewById<ViewGroup>(android.R.id.content) ?: return
        val text = TextView(context).apply {
            this.text = message
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }
        val layer = FrameLayout(context).apply {
            setBackgroundColor(Color.argb(0xB3, 0, 0, 0))
            isClickable = true
            setOnClickListener { hide() }
            addView(text, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        content.addView(layer, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay = layer
    }

    fun hide() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }
}
