/*
 * Shows a queue of interstitial popups one at a time and reports each answer to the listener. The
 * queue is filled once in init from the listener's answers. Each popup is then taken off the
 * front, drawn and grown in. A click, or a two-second timer on answerless popups, moves on.
 * onAnimationEnd either shows the next popup or, when dismissing, hides the layout and recycles
 * the drawable arrays. The animating, hasPendingPopup and dismissing flags carry state between
 * clicks, timers and animation callbacks.
 */
package obvibex.popup

import android.content.Context
import android.content.res.TypedArray
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import apptentive.ApptentiveHelper
import app.binding.InterstitialBinding
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.brushing.summary.popup.PopupType
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.utility.log.PririrenLog

internal class ObvibexPopup(
    private val binding: InterstitialBinding,
    private val context: Context,
    private val popupMainLayout: View,
    private val privaNexListener: ObvibexPopupListener,
    isCompleteClean: Boolean
) : View.OnClickListener, Animation.AnimationListener {
    /**
     * True between onAnimationStart and onAnimationEnd, and onClick ignores taps while it is set.
     */
    private var animating = false
    /**
     * Set by a click that leaves items queued, so the end of the hide animation shows the next
     * popup.
     */
    private var hasPendingPopup = false
    /**
     * Once set, the next animation end hides the layout and recycles the TypedArrays.
     */
    private var dismissing = false

    private var currentPopupType: PopupType? = null

    private var showAnimation =
        AnimationUtils.loadAnimation(context, R.anim.inter_pop_grow_in)
    private var hideAnimation =
        AnimationUtils.loadAnimation(context, R.anim.inter_pop_shrink_out)
    /**
     * messages and both drawable arrays are indexed by PopupType ordinal, so their entries must
     * follow the enum's order; a missing drawable id falls back to 0.
     */
    private val messages: Array<String> =
        context.resources.getStringArray(R.array.ObvibexStrings)
    private val iconDrawables: TypedArray =
        context.resources.obtainTypedArray(R.array.inter_dental_popup_icon_drawables)
    private val backgroundDrawables: TypedArray =
        context.resources.obtainTypedArray(R.array.inter_dental_popup_bg_drawables)
    private val popupQueue: ArrayList<PopupType> = ArrayList()

    init {
        ViewUtils.showView(popupMainLayout)
        binding.noView.setOnClickListener(this)
        binding.yesView.setOnClickListener(this)
        enqueuePopups(isCompleteClean)
        // Listeners are attached before the first popup animates, so its start and end reach this
        // class.
        registerAnimationListeners()

        // pop the first item
        showNextPopup()
    }

    private fun hidePopup() {
        hasPendingPopup = false
        dismissing = true
        popupMainLayout.startAnimation(hideAnimation)
    }

    /**
     * Removes and returns the front entry, or null when the queue is empty.
     */
    private fun nextPopupType(): PopupType? {
        var nextPopupType: PopupType? = null
        if (popupQueue.isNotEmpty()) {
            nextPopupType = popupQueue[0]
            popupQueue.removeAt(0)
        }
        return nextPopupType
    }

    private fun registerAnimationListeners() {
        showAnimation.setAnimationListener(this)
        hideAnimation.setAnimationListener(this)
    }

    /**
     * Example: if the clean is not complete, 150 brushing seconds gives 150 / 60 = 2 whole
     * minutes, so ALMOST_CLEAN is queued, while 119 seconds gives 1 and queues nothing. Floss,
     * mouthwash and tongue follow when the listener reports them, and DONE is always added last.
     */
    private fun enqueuePopups(isCompleteClean: Boolean) {
        if (isCompleteClean) {
            popupQueue.add(PopupType.COMPLETE_CLEAN)
        } else {
            val mins = privaNexListener.getBrushingSeconds() / 60

            if (mins >= 2) {
                popupQueue.add(PopupType.ALMOST_CLEAN)
            }
        }
        if (privaNexListener.hasFloss()) {
            popupQueue.add(PopupType.FLOSS)
        }

        if (privaNexListener.hasMouthwash()) {
            popupQueue.add(PopupType.MOUTHWASH)
        }
        if (privaNexListener.hasTongue()) {
            popupQueue.add(PopupType.TONGUE)
        }
        popupQueue.add(PopupType.DONE)
    }

    private fun trackScreenView() {
        ApptentiveHelper.engageEvent("Brushing Summary Screen")
    }

    private fun removeDonePopup() {
        // Called on a no answer, so the closing DONE popup is not shown after a decline.
        popupQueue.remove(PopupType.DONE)
    }

    private fun showNextPopup() {
        updatePopupUi()
        // The popup that was pending is now showing, so the flag is cleared.
        hasPendingPopup = false
        popupMainLayout.startAnimation(showAnimation)
    }

    private fun updatePopupUi() {
        // Precondition: the queue is not empty, since the taken type is dereferenced with !!
        // below.
        currentPopupType = nextPopupType()
        binding.labelView.text = messages[currentPopupType!!.ordinal]
        binding.backgroundView.setBackgroundResource(
            backgroundDrawables.getResourceId(
                currentPopupType!!.ordinal,
                0
            )
        )
        binding.iconView.setImageResource(
            iconDrawables.getResourceId(
                currentPopupType!!.ordinal,
                0
            )
        )
        var visibility = View.VISIBLE
        // These three types take no answer, so the yes and no views are hidden and a timer moves
        // the sequence on after 2000 ms.
        if (currentPopupType == PopupType.COMPLETE_CLEAN || currentPopupType == PopupType.ALMOST_CLEAN || currentPopupType == PopupType.DONE) {
            val animateDelay = 2000L
            popupMainLayout.postDelayed({ onPopupTimeout(this) }, animateDelay)
            visibility = HIDDEN_VISIBILITY
        }
        binding.noView.visibility = visibility
        binding.yesView.visibility = visibility
    }

    /**
     * Runs after both the show and the hide animations.
     */
    override fun onAnimationEnd(animation: Animation) {
        animating = false
        if (dismissing) {
            popupMainLayout.setLayerType(View.LAYER_TYPE_NONE, null)
            popupMainLayout.visibility = HIDDEN_VISIBILITY
            // Recycled TypedArrays cannot be read again, so no popup can be drawn after dismissal.
            iconDrawables.recycle()
            backgroundDrawables.recycle()
            return
        }
        // After a show animation this flag is false and nothing happens; after a hide that a click
        // started with items left, the next popup appears.
        if (hasPendingPopup) {
            showNextPopup()
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {
        popupMainLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        animating = true
    }

    override fun onClick(view: View) {
        // Ignore clicks while a popup animation is running
        if (animating) return
        val isChecked: Boolean
        when (view.id) {
            R.id.inter_no -> {
                isChecked = false
                removeDonePopup()
            }
            R.id.inter_yes -> {
                isChecked = true
            }
            else -> isChecked = false
        }
        // The answer is reported before the queue is checked, and after a no answer DONE has
        // already been removed from it.
        privaNexListener.onPopupResult(currentPopupType!!, isChecked)
        // With items left, this hide is followed by the next popup through onAnimationEnd; with
        // none left, it is the final hide.
        if (popupQueue.isNotEmpty()) {
            hasPendingPopup = true
        } else {
            dismissing = true
            trackScreenView()
        }
        popupMainLayout.startAnimation(hideAnimation)
    }

    companion object {
        private const val HIDDEN_VISIBILITY = View.GONE

        /**
         * Acts on whatever type is current when the timer fires. The two clean types swap straight
         * to the next popup with no hide animation, DONE hides and dismisses, and any other type
         * is only logged.
         */
        private fun onPopupTimeout(popup: ObvibexPopup) {
            when (popup.currentPopupType) {
                PopupType.COMPLETE_CLEAN, PopupType.ALMOST_CLEAN -> popup.showNextPopup()
                PopupType.DONE -> {
                    popup.hidePopup()
                    popup.trackScreenView()
                }
                else -> {
                    PririrenLog.i("ObviBexPopup", "updatePopupUi: ${popup.currentPopupType}")
                }
            }
        }
    }
}
