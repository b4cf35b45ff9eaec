/*
 * Draws sparkles at random points along two curved tracks, one arching over the upper half of the
 * layout and one dipping through the lower half. setSize fixes the layout size, the sparkle size
 * and both tracks; startAnimation runs a 400 ms animator that repeats forever. On each repeat, if
 * sparkling is on, one sparkle is drawn on each track through SparkleDrawer. stopAnimation hides
 * the layout and discards the animator, so a later start builds a new one.
 */
package com.philips.cdp.ohc.pririren.brushing.summary

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.view.ViewGroup

import com.philips.cdp.ohc.pririren.utils.GeometryUtil
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.utility.log.PririrenLog

import java.util.Random

import sparkle.SparkleDrawer

class SparkleAnimator(private val sparkleLayout: ViewGroup) : Animator.AnimatorListener {

    /**
     * The lower track starts at the top-left, bends toward the bottom corners and ends at the
     * top-right, a U shape; the rect is first shifted down by 12% of its height.
     */
    private fun createLowerPath(lr: Rect): Path {
        GeometryUtil.insetRect(lr, 0.7f)
        lr.offset(0, (lr.height() * 0.12f).toInt())
        val path = Path()
        path.moveTo(lr.left.toFloat(), lr.top.toFloat())
        path.cubicTo(
            lr.left.toFloat(), lr.bottom.toFloat(),
            lr.right.toFloat(), lr.bottom.toFloat(),
            lr.right.toFloat(), lr.top.toFloat()
        )
        return path
    }

    /**
     * The upper track mirrors the lower one: it goes from bottom-left to bottom-right, bending
     * toward the top corners, after the rect is shifted up by 11% of its height.
     */
    private fun createUpperPath(ur: Rect): Path {
        GeometryUtil.insetRect(ur, 0.7f)
        ur.offset(0, (-ur.height() * 0.11f).toInt())
        val path = Path()
        path.moveTo(ur.left.toFloat(), ur.bottom.toFloat())
        path.cubicTo(
            ur.left.toFloat(), ur.top.toFloat(),
            ur.right.toFloat(), ur.top.toFloat(),
            ur.right.toFloat(), ur.bottom.toFloat()
        )

        return path
    }

    /**
     * Listeners are removed before cancel, so the cancel and end log messages do not appear for
     * this stop.
     */
    fun stopAnimation() {
        ViewUtils.hideView(sparkleLayout)
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    private var animator: ValueAnimator? = null
    private var upperPath: Path? = null
    private var lowerPath: Path? = null
    private var sparkleSize = 0
    private var sparkleSpread = 0

    /**
     * Sparkle size is 9% of the height and spread about 83% of that; with height 400 the size is
     * 36 and the spread 29. The height is split in half, one half for each track.
     */
    fun setSize(width: Int, height: Int) {
        sparkleLayout.layoutParams.width = width
        sparkleLayout.layoutParams.height = height
        sparkleSize = (height * 0.09f).toInt()
        sparkleSpread = (sparkleSize * 0.82978f).toInt()
        val upperHalfHeight = height / 2
        upperPath = createUpperPath(Rect(0, 0, width, upperHalfHeight))
        lowerPath = createLowerPath(Rect(0, upperHalfHeight, width, height))
    }

    private var isSparkling = false
    /**
     * Showing the layout is separate from starting the animator; a hidden layout or a false flag
     * suppresses drawing.
     */
    fun setSparkling(sparkling: Boolean) {
        if (sparkling)
            ViewUtils.showView(sparkleLayout)
        else
            ViewUtils.hideView(sparkleLayout)
        isSparkling = sparkling
    }

    fun startAnimation() {
        ViewUtils.showView(sparkleLayout)
        // A second start while the animator exists only shows the layout and does not restart it.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(400)
            animator?.repeatCount = ValueAnimator.INFINITE
            animator?.repeatMode = ValueAnimator.RESTART
            animator?.addListener(this)
            animator?.start()
        }
    }

    override fun onAnimationStart(animation: Animator) {
        PririrenLog.i("Sparkling Animator", "Animation Start")
    }

    override fun onAnimationEnd(animation: Animator) {
        PririrenLog.i("Sparkling Animator", "Animation End")
    }

    override fun onAnimationCancel(animation: Animator) {
        PririrenLog.i("Sparkling Animator", "Animation Cancel")
    }

    /**
     * Relies on setSize having built both paths. Each repeat picks a random fraction of each
     * track's length and draws one sparkle at that point.
     */
    override fun onAnimationRepeat(animation: Animator) {
        if (!isSparkling) return
        val rand = Random()
        val upperPoint = floatArrayOf(0f, 0f)
        val lowerPoint = floatArrayOf(0f, 0f)

        var pathMeasure = PathMeasure(upperPath, false)
        pathMeasure.getPosTan(pathMeasure.length * rand.nextFloat(), upperPoint, null)

        pathMeasure = PathMeasure(lowerPath, false)
        pathMeasure.getPosTan(pathMeasure.length * rand.nextFloat(), lowerPoint, null)

        SparkleDrawer.drawSparkle(sparkleLayout, upperPoint[0], upperPoint[1], sparkleSize, sparkleSpread)
        SparkleDrawer.drawSparkle(sparkleLayout, lowerPoint[0], lowerPoint[1], sparkleSize, sparkleSpread)
    }

    companion object

}
