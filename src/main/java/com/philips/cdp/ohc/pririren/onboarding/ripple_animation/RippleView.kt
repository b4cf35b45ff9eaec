/*
 * Builds a pulsing ripple effect around a centre image inside a RelativeLayout. During
 * construction it reads the attributes and adds one circular Ripple child for each step of
 * rippleCount, and each child gets scale and alpha ObjectAnimators that are collected in
 * animators. The centre image is then inflated and, in one mode, animated as an extra ring, after
 * which every collected animator is handed to a single AnimatorSet that plays them together.
 * start() and stop() toggle that set, and the running flag makes repeated calls do nothing. The
 * boolean read at attribute index 1 chooses between endlessly repeating ripples and a one-shot
 * expansion that leaves the rings partly visible.
 */
package com.philips.cdp.ohc.pririren.onboarding.ripple_animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.StyleableAttrs

class RippleView : RelativeLayout{
    private var duration: Int = 0
    private var scale: Float = 0.toFloat()
    private var paint: Paint? = null
    private var running: Boolean = false
    private var animatorSet: AnimatorSet? = null
    private var animators: ArrayList<Animator>? = null
    /**
     * Shared square size, twice the radius attribute, centred in the parent. It is applied to
     * every Ripple and, in the one-shot mode, to the centre image; with the default radius of 0
     * the rings measure 0×0.
     */
    private var layoutParams: LayoutParams? = null
    private lateinit var centreImgView: ImageView
    private var rippleCount: Int = 2
    /**
     * Base gap in ms between successive animators' start times. addRing lowers it, so it must run
     * after setRippleAnimations has used the original value.
     */
    private var delay: Int = 300
    /**
     * Every view here is reset by start() to transparent and visible before animating.
     */
    private val rippleViews = ArrayList<View>()

    constructor(context: Context?, attrSet: AttributeSet?) : super(context, attrSet) {
        readAttributes(context!!, attrSet)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context!!, attrs)
    }

    /**
     * Inflates the layout into this view and keeps the centre image. When setLayout is true, the
     * image also becomes an extra animated ring with index rippleCount.
     */
    private fun setupCentreImage(centreImage: Int, setLayout: Boolean) {
        val childView = LayoutInflater.from(context).inflate(R.layout.ripple_lyt, this, true)
        centreImgView = childView.findViewById<View>(R.id.centerImage) as ImageView

        if (setLayout)
            centreImgView.layoutParams = layoutParams
        centreImgView.setImageResource(centreImage)
        if (setLayout) {
            addRing(centreImgView, rippleCount)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.RippleView)

        // Index 2 gives the duration in ms (default 1000), index 4 the base scale (default 1),
        // index 3 the radius and index 0 the centre image resource.
        duration = array.getInt(2, 1000)
        scale = array.getFloat(4, 1f)
        val radius = array.getDimension(3, 0f)
        val centreImage = array.getResourceId(0, 0)

        val rippleColor = ContextCompat.getColor(this.context, R.color.rippleColor)
        val setLayout = array.getBoolean(1, false)

        array.recycle()

        paint = Paint()
        paint?.isAntiAlias = true
        paint?.style = Paint.Style.FILL
        paint?.color = rippleColor

        val params = (2 * radius).toInt()
        layoutParams = LayoutParams(params, params)
        layoutParams?.addRule(CENTER_IN_PARENT, TRUE)

        // Order matters here. The ripples are built first with the original scale and delay, then
        // setupCentreImage, which receives the inverted flag, may append the centre image's
        // animators. Only after that is the whole list passed to playTogether, so the centre
        // image's animators are included too.
        setRippleAnimations(setLayout)
        setupCentreImage(centreImage, !setLayout)

        animatorSet?.playTogether(animators)
    }

    private fun alphaAnimation(view: View, i: Int, setLayout: Boolean, startValue: Float, endValue: Float) {
        val alphaAnim = ObjectAnimator.ofFloat(view, "Alpha", startValue, endValue)
        addAnimator(alphaAnim!!, setLayout, i)
    }

    private fun addAnimator(animator: ObjectAnimator, setLayout: Boolean, i: Int) {
        if (setLayout) {
            // Animators repeat only in the looping mode; otherwise each runs once and keeps its
            // end value.
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.repeatMode = ObjectAnimator.RESTART
        }
        // Staggering: with delay 300, the ripple at index 1 starts 300 ms after the one at index
        // 0.
        animator.startDelay = i * delay.toLong()
        animator.duration = duration.toLong()
        animators!!.add(animator)
    }

    private fun addRing(centreImgView: View, i: Int) {
        rippleViews.add(centreImgView)
        // Worked example with the default scale of 1: after the ripple loop, scale is 0.6, so the
        // centre image grows from 0 to 1.2. delay drops to 100, which gives i = 2 a start delay of
        // 2 × 100 = 200 ms.
        scale += 0.6f
        delay -= 200
        scaleAnimation(centreImgView, i, false, "ScaleX")
        scaleAnimation(centreImgView, i, false, "ScaleY")
        alphaAnimation(centreImgView, i, false, 0f, 1f)
    }

    private fun scaleAnimation(view: View, i: Int, setLayout: Boolean, scale: String) {
        // The end value is read from this.scale at call time, so later changes to scale do not
        // affect animators that are already built.
        val scaleAnim = ObjectAnimator.ofFloat(view, scale, 0f, this.scale)
        addAnimator(scaleAnim!!, setLayout, i)
    }

    private fun setRippleAnimations(setLayout: Boolean) {
        animatorSet = AnimatorSet()
        animatorSet!!.interpolator = AccelerateDecelerateInterpolator()
        animators = ArrayList()

        for (i in 0 until rippleCount) {
            // Every second ripple is 0.4 smaller than the first; with scale 1 the two ripples end
            // at 1 and 0.6.
            if ((i + 1) % 2 == 0) {
                scale -= .4f
            }
            val rippleView = Ripple(context)
            this.addView(rippleView, layoutParams)

            rippleViews.add(rippleView)

            scaleAnimation(rippleView, i, setLayout, "ScaleX")
            scaleAnimation(rippleView, i, setLayout, "ScaleY")
            // Looping ripples fade out fully, while one-shot ripples stop at 30% opacity.
            alphaAnimation(rippleView, i, setLayout, 1f, if (setLayout) 0f else .3f)
        }
    }

    fun start() {
        if (!running) {
            for (r in rippleViews) {
                // Views stay transparent until their own delayed animation begins.
                r.alpha = 0f
                r.visibility = View.VISIBLE
            }

            animatorSet!!.start()
            running = true
        }
    }

    fun stop() {
        if (running) {
            // Cancelling leaves each view at whatever scale and alpha it had reached.
            animatorSet!!.cancel()
            clearAnimation()
            running = false
        }
    }

    inner class Ripple(context: Context) : View(context) {

        init {
            // Hidden until start() makes it visible.
            this.visibility = View.INVISIBLE
        }

        override fun onDraw(canvas: Canvas) {
            // Largest circle that fits inside the view
            val radius = (width.coerceAtMost(height) / 2).toFloat()
            // Drawn with the outer view's paint at (radius, radius), so on a non-square view the
            // circle sits against the top-left corner.
            canvas.drawCircle(radius, radius, radius, paint!!)
        }
    }

    /**
     * Only swaps the drawable; size, layout and animations stay as they were set up during
     * construction.
     */
    fun setCentreImage(imgRes: Int) {
        centreImgView.setImageResource(imgRes)
    }
    companion object
}
