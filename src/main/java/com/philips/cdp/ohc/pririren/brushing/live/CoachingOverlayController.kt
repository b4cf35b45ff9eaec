/*
 * Builds a coaching overlay for live brushing and places it over a segmented coaching view. The
 * layout is inflated lazily the first time the overlay is made visible. Once the coaching view
 * reports its resized width and height, every label and image in the overlay is scaled by the
 * view's scale. Each message is then pinned to numbered segment rectangles or the progress
 * indicator. The messages are shown only after the next global layout pass, so they appear at
 * their final positions.
 */
package com.philips.cdp.ohc.pririren.brushing.live

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.pririren.views.Label
import com.philips.cdp.ohc.pririren.views.pelverix.LiveBrushingCoachingView

class CoachingOverlayController(
    private val context: Context,
    private val rootView: View
) {

    /**
     * Stays null until the first VISIBLE request. If the view id is not found, no resize listener
     * is registered, so layoutCoachingViews never runs with a null view.
     */
    private var coachingView: LiveBrushingCoachingView? = null

    private fun inflateCoachingLayout() {
        // With a non-null root, this two-argument inflate attaches the layout into the holder,
        // which lets the next lookup find the coaching view.
        LayoutInflater.from(context).inflate(R.layout.live_brushing_coaching_layout, rootView.findViewById(R.id.coaching_guide_layout_holder))
        coachingView = rootView.findViewById(R.id.coaching_pelverix_view)
        // All positioning waits for this callback, and the reported size becomes the overlay's
        // size.
        coachingView?.setPelveRixResizeCompleteListener { width, height -> layoutCoachingViews(width, height) }
    }

    /**
     * Recurses through groups and scales only leaf labels and images. Each call multiplies the
     * current sizes, so running it twice compounds the scale.
     */
    private fun scaleViewTree(view: View, scale: Float) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                scaleViewTree(child, scale)
            }
        } else if (view is Label) {
            val label = view
            // For example, a 30px text size with a scale of 0.5 becomes 15px.
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, label.textSize * scale)
            // With the PX unit, applyDimension returns its input unchanged, and the multiplier of
            // 1 means only the extra spacing is scaled.
            label.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, label.lineSpacingExtra * scale, context.resources.displayMetrics), 1f)
        } else if (view is ImageView) {
            val layoutParams = view.getLayoutParams()
            // This reads the measured size, so it depends on an earlier measure pass; an
            // unmeasured image gets 0.
            layoutParams.width = (view.getMeasuredWidth() * scale).toInt()
            layoutParams.height = (view.getMeasuredHeight() * scale).toInt()
        }
    }

    private fun layoutCoachingViews(width: Int, height: Int) {
        val rootLayout = rootView.findViewById<View>(R.id.live_brushing_coaching_layout)
        val scale = coachingView!!.getScale()
        scaleViewTree(rootLayout, scale)
        rootLayout.layoutParams.width = width
        rootLayout.layoutParams.height = height

        var _abc_view = rootView.findViewById<View>(R.id.segment_indicate_coach_msg)
        val segmentRect = coachingView!!.getSegmentRect(4)
        // Uses the bottom minus a quarter of the height in integer math: a rect from 100 to 180
        // gives 180 - 20 = 160.
        val segmentIndicateHeight = segmentRect.bottom - segmentRect.height() / 2 / 2
        var lp = _abc_view.getLayoutParams() as RelativeLayout.LayoutParams
        // Subtracting from the overlay width keeps the message's right edge at segment 5's left
        // edge.
        lp.rightMargin = width - coachingView!!.getSegmentRect(5).left
        lp.height = segmentIndicateHeight
        lp.leftMargin = coachingView!!.getSegmentRect(12).left

        _abc_view = rootView.findViewById<View>(R.id.sub_segment_surface_coach_msg)
        val segmentSurfaceRect = coachingView!!.getSegmentRect(2)
        val subSegmentUpdateHeight = segmentSurfaceRect.bottom - segmentSurfaceRect.height() / 4
        lp = _abc_view.getLayoutParams() as RelativeLayout.LayoutParams
        lp.rightMargin = width - segmentSurfaceRect.right + segmentSurfaceRect.width() / 2
        // The message heights are chained, so each one spans from the previous anchor to its own:
        // 200 - 160 = 40.
        lp.height = subSegmentUpdateHeight - segmentIndicateHeight
        lp.leftMargin = coachingView!!.getSegmentRect(13).left


        _abc_view = rootView.findViewById(R.id.progress_indicate_coach_msg)
        val progressRect = coachingView!!.getProgressIndicatorRect()
        val progressIndicatorUpdateHeight = progressRect.top + progressRect.height() / 4
        lp = _abc_view.getLayoutParams() as RelativeLayout.LayoutParams
        lp.rightMargin = width - (progressRect.right - progressRect.height() / 5)
        lp.height = progressIndicatorUpdateHeight - subSegmentUpdateHeight
        lp.leftMargin = coachingView!!.getSegmentRect(14).left

        _abc_view = rootView.findViewById(R.id.time_coach_msg)
        lp = _abc_view.getLayoutParams() as RelativeLayout.LayoutParams
        // For odd heights this gives the larger half, so 9 - 4 = 5.
        lp.topMargin = progressRect.height() - progressRect.height() / 2
        lp.leftMargin = coachingView!!.getSegmentRect(17).left
        lp.rightMargin = width - coachingView!!.getSegmentRect(30).right

        //focus
        _abc_view = rootView.findViewById<View>(R.id.focus_area_coach_arrow3)
        val focusFirstOnDot = coachingView!!.getSegmentRect(1)
        // The arrow is placed with absolute x/y rather than margins.
        _abc_view.setX(focusFirstOnDot.left.toFloat())
        val txtAreaCoachHeight = focusFirstOnDot.bottom - focusFirstOnDot.height() / 4

        _abc_view.setY(txtAreaCoachHeight.toFloat())

        var _abc_view_txt = rootView.findViewById<View>(R.id.focus_area_coach_txt3)
        _abc_view_txt.setX(progressRect.right.toFloat())
        // The arrow's measured height is pre-scale, so it is multiplied here to match the scaled
        // arrow before the next layout.
        _abc_view_txt.setY(txtAreaCoachHeight + _abc_view.getMeasuredHeight() * scale)

        lp = _abc_view_txt.getLayoutParams() as RelativeLayout.LayoutParams
        // Stretches the text from the progress indicator's right edge to the overlay's right edge.
        lp.width = rootLayout.layoutParams.width - progressRect.right

        //turnOn handle
        _abc_view = rootView.findViewById<View>(R.id.turnon_handle_coach_msg)
        val powerOn = coachingView!!.getSegmentRect(23)
        lp = _abc_view.getLayoutParams() as RelativeLayout.LayoutParams
        lp.bottomMargin = height - powerOn.bottom + powerOn.height() / 2


        // The listener removes itself, so it reveals the messages once per layout call, after the
        // new params are applied.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this)

                ViewUtils.showView(rootView.rootView.findViewById(R.id.segment_indicate_coach_msg))
                ViewUtils.showView(rootView.rootView.findViewById(R.id.sub_segment_surface_coach_msg))
                ViewUtils.showView(rootView.rootView.findViewById(R.id.progress_indicate_coach_msg))
                ViewUtils.showView(rootView.rootView.findViewById(R.id.time_coach_msg))
                ViewUtils.showView(rootView.rootView.findViewById(R.id.focus_area_coach_arrow3))
                ViewUtils.showView(rootView.rootView.findViewById(R.id.focus_area_coach_txt3))
                ViewUtils.showView(rootView.rootView.findViewById(R.id.turnon_handle_coach_msg))
            }
        })

        // This applies all the param changes and triggers the listener above.
        rootLayout.requestLayout()

    }

    /**
     * Hiding before any inflation is a no-op, because the root lookup returns null and the `?.`
     * skips it.
     */
    fun setCoachingVisibility(visibility: Int) {
        if (visibility == View.VISIBLE && coachingView == null) {
            inflateCoachingLayout()
        }

        val coachingRootLayout = rootView.findViewById<View>(R.id.coaching_root_layout)
        coachingRootLayout?.visibility = visibility
    }
}
