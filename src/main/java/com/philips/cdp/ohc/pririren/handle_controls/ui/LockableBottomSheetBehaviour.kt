/*
 * A BottomSheetBehavior subclass whose sheet changes state only through code, because every touch,
 * drag and nested-scroll hook is disabled. Call show before anything else: it stores the sheet as
 * container, builds the collapsed and expanded settings views, sets or measures the peek height,
 * applies the current state and then registers sheetCallback. When the sheet settles expanded or
 * collapsed, that callback swaps the displayed settings view, refreshes it, reports to listener
 * and restyles the background. toggleState, wired to the arrow button, is the user-facing way to
 * switch. release unregisters the callback and layout listener and drops the views.
 */
package com.philips.cdp.ohc.pririren.handle_controls.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.analytics2.AppAnalytics
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.pririren.views.Label
import com.philips.cdp.ohc.utility.log.PririrenLog

class LockableBottomSheetBehaviour<V : View> : BottomSheetBehavior<V> {

    private var container: ViewGroup? = null
    private var collapsedView: SettingsViewAction? = null
    private var expandedView: SettingsViewAction? = null
    private var currentView: SettingsViewAction? = null
    private var arrowButton: AppCompatImageButton? = null
    private var doneButton: Label? = null

    /**
     * Registered only when show gets a peek height of 0, so it runs once after the next layout
     * pass and removes itself first. It sets the peek height to the first child's measured height
     * plus the collapsed view's measured height plus 200, for example 300 + 400 + 200 = 900.
     * listener is told the sheet changed even when there is no collapsed view.
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            container?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            if (collapsedView != null) {
                // Peek height covers the first child of the sheet, the collapsed view and a fixed offset
                val offset = 200
                val lastCardTopHeight = container?.getChildAt(0)?.measuredHeight
                val realPeekHeight: Int? = (lastCardTopHeight?.plus(collapsedView?.measuredHeight!!))

                setPeekHeight(realPeekHeight!! + offset)
            }
            listener?.onSheetUpdated()
        }
    }

    /**
     * Only settled expanded and collapsed states swap views. Dragging, settling and other states
     * are just logged. updateBackground runs for every state but changes nothing for the
     * intermediate ones.
     */
    private val sheetCallback = object : BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            PririrenLog.i(TAG,"onSlide")
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    showExpanded()
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    showCollapsed()
                }
                else -> PririrenLog.i(TAG,"onStateChanged")
            }

            updateBackground(newState)
        }
    }


    /**
     * toggleState calls onStateChanged2 and onExpanded when a switch is requested. onRequestState
     * fires once the sheet has settled. onSheetUpdated follows a collapse or a measured peek
     * height, and onDone comes from the done button.
     */
    interface BottomSheetListener {
        fun onSheetUpdated()
        fun onStateChanged2(newState: Int)
        fun onDone()
        fun onExpanded()
        fun onRequestState(newState: Int)
    }

    var listener: BottomSheetListener? = null

    companion object {
        private const val TAG: String = "LockableBottomSheetBehaviour"

        /**
         * Fails with IllegalArgumentException unless the view sits in a CoordinatorLayout and
         * already has a BottomSheetBehavior. That behaviour is replaced by a fresh instance, and
         * none of its settings are copied here.
         */
        fun <V : View> attachTo(
            view: V
        ): LockableBottomSheetBehaviour<V> {
            val params: ViewGroup.LayoutParams? = view.layoutParams
            require(params is CoordinatorLayout.LayoutParams) { "The view is not a child of CoordinatorLayout" }
            val behaviour = params.behavior
            require(behaviour is BottomSheetBehavior<*>) { "The view is not associated with BottomSheetBehavior" }
            val lockableBehaviour =
                LockableBottomSheetBehaviour<V>()
            params.behavior = lockableBehaviour
            return lockableBehaviour
        }
    }

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    private fun notifyDone() {
        listener?.onDone()
    }

    /**
     * container must already be set, since both buttons are looked up inside it. Both settings
     * views report to the same HandleControls.
     */
    private fun initViews(context: Context, handleControls: HandleControls) {
        collapsedView = SettingsCollapsedView(context)
        collapsedView?.setHandleControlListener(handleControls)

        expandedView = SettingsExpandedView(context)

        expandedView?.setHandleControlListener(handleControls)

        arrowButton = container?.findViewById(R.id.btn_arrow_expand)
        doneButton = container?.findViewById(R.id.btn_done)

        arrowButton?.setOnClickListener { toggleState() }
        doneButton?.setOnClickListener { notifyDone() }
    }

    /**
     * Unlike showExpanded, this also calls onSheetUpdated, because the collapsed content affects
     * the visible peek area.
     */
    private fun showCollapsed() {
        arrowButton?.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
        showSettingsView(collapsedView!!)
        AppAnalytics.trackPage("Before Brushing")
        refreshCurrentView()
        listener?.onRequestState(BottomSheetBehavior.STATE_COLLAPSED)
        listener?.onSheetUpdated()
    }

    private fun showExpanded() {
        arrowButton?.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
        showSettingsView(expandedView!!)
        AppAnalytics.trackPage("Toothbrush Settings")
        refreshCurrentView()
        listener?.onRequestState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * A peek height of 0 means measure it from the laid-out content via layoutListener instead of
     * using a fixed value.
     */
    private fun setupPeekHeight(peekHeight: Int) {
        if (peekHeight == 0) {
            container?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        } else {
            setPeekHeight(peekHeight)
        }
    }

    /**
     * The branch uses getState() after setState, and every state other than collapsed is treated
     * as expanded. With showDone the done button replaces the arrow.
     */
    private fun applyState(state: Int, showDone: Boolean) {
        setState(state)
        when (getState()) {
            STATE_COLLAPSED -> {
                arrowButton?.let { ViewUtils.showView(it) }
                doneButton?.let { ViewUtils.hideView(it) }
                arrowButton?.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                showSettingsView(collapsedView!!)
            }
            else -> {
                if (showDone) {
                    arrowButton?.let { ViewUtils.hideView(it) }
                    doneButton?.let { ViewUtils.showView(it) }
                } else {
                    arrowButton?.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                    arrowButton?.let { ViewUtils.showView(it) }
                    doneButton?.let { ViewUtils.hideView(it) }
                }

                showSettingsView(expandedView!!)
                container?.setBackgroundColor(Color.WHITE)
            }
        }

        updateBackground(getState())
    }

    /**
     * The view is added to container on every call and is not removed here. Switching it from GONE
     * to VISIBLE inside the delayed transition is what makes the 200 ms Fade play.
     */
    fun showSettingsView(view: SettingsViewAction) {
        currentView = view
        container?.addView(view)
        view.setVisibility(View.GONE)
        val fade = Fade()
        fade.duration = 200
        fade.addTarget(view)
        container?.let { TransitionManager.beginDelayedTransition(it, fade) }
        view.setVisibility(View.VISIBLE)
        currentView?.onHidden()
    }

    /**
     * listener is left set. After this, showCollapsed and showExpanded would throw on the cleared
     * views, which is why the callback is removed first.
     */
    fun release() {
        removeBottomSheetCallback(sheetCallback)
        container?.getViewTreeObserver()?.removeOnGlobalLayoutListener(layoutListener)
        collapsedView?.setHandleControlListener(null)
        expandedView?.setHandleControlListener(null)
        collapsedView = null
        expandedView = null
        currentView = null
    }

    fun refreshCurrentView() {
        currentView?.refreshControls()
    }

    /**
     * Returning false here and in onTouchEvent means the sheet never claims drags, so the user
     * cannot swipe it.
     */
    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        return false
    }

    /**
     * These nested-scroll overrides refuse to start or consume scrolls and flings from scrolling
     * children.
     */
    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }


    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Do nothing
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return false
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        type: Int
    ) {
        // Do nothing
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return false
    }


    /**
     * The order matters. container is needed by initViews, and applyState runs before the callback
     * is added, so the initial state's views are set directly rather than through sheetCallback.
     */
    fun show(
        sheet: ViewGroup, context: Context, peekHeight: Int, showDone: Boolean = false, handleSettingStatusListener: HandleControls) {
        this.container = sheet

        initViews(context, handleSettingStatusListener)
        setupPeekHeight(peekHeight)
        applyState(state, showDone)
        addBottomSheetCallback(sheetCallback)
    }

    /**
     * Removes the child at index 1 first, so the settings view from the last showSettingsView is
     * not stacked under the one the callback adds next. Only collapsed and expanded toggle.
     * Listener calls fire immediately, before the sheet settles.
     */
    fun toggleState() {
        if (container?.getChildAt(1) != null) {
            container?.removeViewAt(1)
        }

        if (state == STATE_COLLAPSED) {
            state = STATE_EXPANDED
            listener?.onStateChanged2(STATE_EXPANDED)
            listener?.onExpanded()
        } else if (state == STATE_EXPANDED) {
            state = STATE_COLLAPSED
            listener?.onStateChanged2(STATE_COLLAPSED)
        }
    }


     fun getContainer(): ViewGroup? {
        return container
    }

     fun getCollapsedView(): SettingsViewAction? {
        return collapsedView
    }

     fun getCurrentView(): SettingsViewAction? {
        return currentView
    }

     /**
      * Only expanded and collapsed change the background; other states keep the current one.
      */
     fun updateBackground(state: Int) {
        if (state == STATE_EXPANDED) {
            container?.setBackgroundColor(Color.WHITE)
        } else if (state == STATE_COLLAPSED) {
            container?.let { it.setBackground(ContextCompat.getDrawable(it.context, R.drawable.bottomsheet_background)) }
        }
    }

}
