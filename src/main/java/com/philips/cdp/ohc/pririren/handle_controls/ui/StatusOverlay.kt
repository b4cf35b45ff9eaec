/*
 * Draws a status strip over a row, driven by setStatus. START scales the strip in from the left,
 * and PROCESS shows the progress views. SUCCESS, only straight after PROCESS, shows an updated
 * message and then scales the strip out. IDLE, RESET and ERROR hide it at once. Both animations
 * report through onAnimationEnd, which calls onEnterEnd or onExitEnd on animListener depending on
 * currentStatus at that moment.
 */
package com.philips.cdp.ohc.pririren.handle_controls.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.handle_controls.settings.Status
import com.philips.cdp.ohc.pririren.views.Label
import com.philips.cdp.ohc.utility.log.PririrenLog

class StatusOverlay(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    var animListener: AnimListener? = null
    private var currentStatus: Status? = null
    private var previousStatus: Status? = null
    /**
     * Inflating with attachToRoot set to true returns this overlay itself, so lookups through
     * rootView search its inflated children.
     */
    private val rootView: View =
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.hc_status_overlay_lyt, this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // While visible, the overlay takes clicks that land on it instead of letting them reach
        // the row beneath.
        isClickable = true
    }

    private fun isSuccessAfterProcess(): Boolean =
        currentStatus == Status.SUCCESS && previousStatus == Status.PROCESS

    private fun hideUpdatingViews() {
        rootView.findViewById<ProgressBar>(R.id.progress_bar_updating).visibility = View.GONE
        rootView.findViewById<Label>(R.id.tv_updating).visibility = View.GONE
        rootView.findViewById<Label>(R.id.tv_updated).visibility = View.GONE
    }

    private fun showEnterAnimation() {
        PririrenLog.v("StatusOverlay", "StatusOverlay showEnterAnim")
        visibility = VISIBLE
        setBackgroundColor(ContextCompat.getColor(context, R.color.statusUpdating))
        // X scales from 0 to 1 and Y stays at 1, with the pivot at the parent's left edge, so over
        // 300 ms the strip grows rightward from the left.
        val animation = ScaleAnimation(0f,1f,1f,1f, Animation.RELATIVE_TO_PARENT,0f,Animation.RELATIVE_TO_PARENT,0f)
        animation.duration = 300
        startAnimation(animation)
    }

    private fun showExitAnimation() {
        PririrenLog.v("StatusOverlay", "StatusOverlay showExitAnim")
        hideUpdatingViews()
        // X shrinks from 1 to 0 around a pivot at the parent's full width, so the strip collapses
        // toward the right. The Y pivot has no effect because Y stays at 1.
        val animation = ScaleAnimation(1f,0f,1f,1f, Animation.RELATIVE_TO_PARENT,1f,Animation.ABSOLUTE,0f)
        animation.duration = 300
        startAnimation(animation)
    }

    private fun showUpdated() {
        PririrenLog.v("StatusOverlay", "StatusOverlay showUpdated")
        setBackgroundColor(ContextCompat.getColor(context, R.color.statusUpdated))
        rootView.findViewById<ProgressBar>(R.id.progress_bar_updating).visibility = View.GONE
        rootView.findViewById<Label>(R.id.tv_updating).visibility = View.GONE
        rootView.findViewById<Label>(R.id.tv_updated).visibility = View.VISIBLE
        rootView.findViewById<Label>(R.id.tv_updated).apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate().alpha(1f).setDuration(200).setListener(null)
        }
        // The exit is posted 500 ms later, after the 200 ms fade-in of the updated label has
        // finished.
        rootView.findViewById<Label>(R.id.tv_updated).postDelayed({ showExitAnimation() }, 500)
    }

    private fun showUpdating() {
        PririrenLog.v("StatusOverlay", "StatusOverlay showUpdating")
        rootView.findViewById<ProgressBar>(R.id.progress_bar_updating).visibility = View.VISIBLE
        rootView.findViewById<Label>(R.id.tv_updating).visibility = View.VISIBLE
        rootView.findViewById<Label>(R.id.tv_updated).visibility = View.GONE
    }

    fun hide() {
        visibility = View.GONE
    }

    override fun onAnimationEnd() {
        super.onAnimationEnd()
        // The check reads the status at the end of the animation, not the start. If PROCESS
        // arrives before the enter animation ends, the listener gets onExitEnd and not onEnterEnd.
        if (currentStatus == Status.START) animListener?.onEnterEnd() else animListener?.onExitEnd()
    }

    override fun onAnimationStart() {
        super.onAnimationStart()
        // Makes the overlay visible for any animation, including the exit one.
        visibility = VISIBLE
    }

    fun setStatus(c: Status?) {
        // Shifting the statuses before the switch lets SUCCESS check what came just before it.
        previousStatus = currentStatus
        currentStatus = c
        PririrenLog.i("StatusOverlay", "previous state: $previousStatus current state: $currentStatus")
        when (currentStatus) {
            Status.START -> showEnterAnimation()
            Status.PROCESS -> showUpdating()
            Status.IDLE, Status.RESET, Status.ERROR -> hide()
            // Given START, PROCESS, SUCCESS, the overlay enters, shows progress and then shows
            // updated and exits. Given START, SUCCESS, the previous status is START and nothing
            // changes.
            Status.SUCCESS -> if (isSuccessAfterProcess()) showUpdated()
            else -> PririrenLog.i("StatusOverlay", "setStatus: $c")
        }
    }

    interface AnimListener{
        fun onEnterEnd()
        fun onExitEnd()
    }

    companion object
}
