package sparkle

import android.view.ViewGroup
import android.widget.ImageView
import com.philips.cdp.ohc.pririren.R

/**
 * Draws one short-lived sparkle into a layout.
 */
object SparkleDrawer {

    private const val DURATION = 400L

    /**
     * Adds a sparkle of [size] pixels centred on (x, y). It grows until its rays span [spread]
     * pixels, shrinks away again and is then removed from the layout.
     */
    fun drawSparkle(layout: ViewGroup, x: Float, y: Float, size: Int, spread: Int) {
        if (size <= 0) return
        val sparkle = ImageView(layout.context)
        sparkle.setImageResource(R.drawable.sparkle)
        sparkle.x = x - size / 2f
        sparkle.y = y - size / 2f
        sparkle.scaleX = 0f
        sparkle.scaleY = 0f
        layout.addView(sparkle, ViewGroup.LayoutParams(size, size))
        val peak = spread.toFloat() / size
        sparkle.animate().scaleX(peak).scaleY(peak).rotation(45f).setDuration(DURATION / 2)
            .withEndAction {
                sparkle.animate().scaleX(0f).scaleY(0f).rotation(90f).setDuration(DURATION / 2)
                    .withEndAction { layout.removeView(sparkle) }
                    .start()
            }
            .start()
    }
}
