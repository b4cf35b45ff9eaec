/*
 * Shows a brushing session summary either on a 2D map (progressPelveRix) or on a 3D mouth view,
 * with three tabs choosing coverage, pressure or scrubbing. Tab clicks go through
 * SessionTabClickListener into setCurrentSummaryType and then applySummaryType. applySummaryType
 * routes the type to the 3D controller or the map, depending on mouth3DVisible, and then updates
 * the sparkle. Subclasses supply the 3D ids by overriding the get…Ids methods, while
 * refreshSummary pulls issue data from viewModel. binding is only usable between bindView and
 * unbindView, and setupViews must run before any tab selection because it creates tabClickListener
 * and sparkleAnimator.
 */
package com.philips.cdp.ohc.pririren.brushing.summary

import android.os.SystemClock
import android.view.View
import com.philips.cdp.ohc.pririren.BaseFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.mouthgl.Mouth3DController
import com.philips.cdp.ohc.pririren.mouthgl.ThreeDViewListener
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.pririren.views.pelverix.BasePelveRixView
import com.philips.cdp.ohc.pririren.views.pelverix.SummaryType
import com.philips.cdp.ohc.pririren.views.tabs.SessionTabButton
import app.binding.SummaryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.ToastUtils

abstract class BaseSummaryFragment : BaseFragment(), BasePelveRixView.ResizeListener, ThreeDViewListener {

    private var binding: SummaryBinding? = null
    /**
     * The chosen tab type, kept across 2D/3D toggles and reapplied on each toggle and refresh.
     */
    private var summaryType: SummaryType = SummaryType.COVERAGE
    /**
     * Changes only in showSummaryOnMap, so while 3D is shown it keeps the last type applied to the
     * map; shouldPlaySparkle reads it.
     */
    private var selectedType: SummaryType? = null
    private var mouth3DVisible = false
    private var wasMouth3DShown: Boolean = false
    private var lastClickTime: Long = 0
    private var tabClickListener: SessionTabClickListener? = null
    private var sparkleAnimator: SparkleAnimator? = null
    val viewModel: PrivaNexViewModel by viewModel()

    /**
     * Throws NullPointerException outside the bindView–unbindView window.
     */
    fun requireBinding(): SummaryBinding {
        return binding!!
    }

    override fun initUiOnViewCreated() {
        setupViews()
        selectCoverageTab()
    }

    protected open fun setupViews() {
        binding!!.progressPelveRix.setPelveRixResizeCompleteListener(this)
        initMouth3D()
        setupTabClickListeners()
        // Its init reads the three tab views from binding and makes itself their click listener,
        // so binding must already be set.
        tabClickListener = SessionTabClickListener()
        // Created last, yet selectCoverageTab reaches updateSparkle, which dereferences it with
        // !!; setupViews must finish first.
        sparkleAnimator = SparkleAnimator(binding!!.sparkleLayout)
    }

    override fun bindView(rootView: View) {
        binding = SummaryBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        sparkleAnimator?.stopAnimation()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while binding is still set; once unbindView clears it,
        // binding!! would throw.
        binding!!.mouth3D.destroy()
        sparkleAnimator?.stopAnimation()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Recorded so onResume requests one redraw only if the 3D view was on screen when paused.
        wasMouth3DShown = binding!!.mouth3D.isShown
    }

    override fun onResume() {
        super.onResume()
        if (wasMouth3DShown) {
            binding!!.mouth3D.requestRender()
        }
    }

    override fun onResize(width: Int, height: Int) {
        if (sparkleAnimator != null) {
            sparkleAnimator!!.setSize(width, height)
        }
        // Order matters: size first, then the sparkling flag, then the animation start.
        updateSparkle()
        if (sparkleAnimator != null) {
            sparkleAnimator!!.startAnimation()
        }
    }

    fun refreshSummary() {
        updateSubSegments()
        updateTabIndicators()
        applySummaryType(summaryType)
    }

    private fun updateSubSegments() {
        // The map gets issue indexes for all three types at once, whatever tab is selected.
        binding!!.progressPelveRix.setVisibleSubSegmentsForAll(
            viewModel.getIssueIndexes(SummaryType.COVERAGE),
            viewModel.getIssueIndexes(SummaryType.PRESSURE),
            viewModel.getIssueIndexes(SummaryType.SCRUBBING)
        )
    }

    protected open fun applyTypeToMouth3D(type: SummaryType?, list: List<Int>?) {
        val controller: Mouth3DController = binding!!.mouth3D
        // Clears colors from the previous type before the new one is painted.
        controller.resetColor()
        when (type) {
            SummaryType.COVERAGE -> controller.setCoverageFor(list)
            SummaryType.PRESSURE -> controller.setPressureFor(list)
            SummaryType.SCRUBBING -> controller.setScrubbingFor(list)
            // Only reachable through an override call; applySummaryType always passes a non-null
            // type.
            null -> Unit
        }
    }

    protected open fun setCurrentSummaryType(summaryType: SummaryType) {
        this.summaryType = summaryType
        applySummaryType(summaryType)
    }

    private fun applySummaryType(type: SummaryType) {
        // Comes from subclass overrides; the base versions return null, which is passed through
        // as-is.
        val list = getIdsForType(type)
        if (mouth3DVisible) {
            applyTypeToMouth3D(type, list)
        } else {
            showSummaryOnMap(type)
        }
        updateSparkle()
    }

    /**
     * Base returns null; subclasses override this and its two siblings to feed the 3D mouth.
     */
    protected open fun getCoverageIds(): ArrayList<Int>? {
        return null
    }

    protected open fun getScrubbingIds(): ArrayList<Int>? {
        return null
    }

    protected open fun getPressureIds(): ArrayList<Int>? {
        return null
    }

    private fun updateSparkle() {
        sparkleAnimator!!.setSparkling(shouldPlaySparkle())
    }

    // Ignores clicks that follow the previous one too quickly
    private fun isClickAllowed(): Boolean {
        // Example: accepted click at 10000 ms, next at 10300 ms gives 300 < 500, so it is
        // rejected. lastClickTime is left unchanged, so the window counts from the last accepted
        // click.
        if (SystemClock.elapsedRealtime() - lastClickTime < DEBOUNCE_DELAY_MS) {
            return false
        }
        lastClickTime = SystemClock.elapsedRealtime()
        return true
    }

    private fun animateOutAndHide() {
        // Hides only when the animation reports true; the Throwable is ignored, and on false the
        // 3D view and flag stay as they were.
        binding!!.mouth3D.animateOut { result: Boolean, _: Throwable? ->
            onAnimateOutFinished(
                result
            )
        }
    }

    private fun shouldPlaySparkle(): Boolean {
        // Sparkle plays only for coverage shown on the map when the view model reports no coverage
        // issues.
        return selectedType == SummaryType.COVERAGE && !viewModel.hasIssues(SummaryType.COVERAGE)
    }

    private fun getIdsForType(summaryType: SummaryType): List<Int>? {
        return when (summaryType) {
            SummaryType.COVERAGE -> getCoverageIds()
            SummaryType.PRESSURE -> getPressureIds()
            SummaryType.SCRUBBING -> getScrubbingIds()
        }
    }

    private fun setMouth3DVisible(visible: Boolean) {
        binding!!.toggle3DButton.setSelected(visible)
        // The flag is set before applySummaryType at the end, so the type goes to the view that is
        // now active.
        mouth3DVisible = visible
        if (visible) {
            ViewUtils.setInvisible(binding!!.progressPelveRix)
        } else {
            ViewUtils.setVisible(binding!!.progressPelveRix)
        }
        // Shown on every toggle, in both directions.
        ToastUtils.show(
            context,
            "Play with the 3D mouth map (any screen)"
        )
        applySummaryType(summaryType)
    }


    /**
     * Posted to the UI thread, and binding is checked there because the view may have been
     * destroyed by the time it runs.
     */
    override fun disable3DViewOnException() {
        activity?.runOnUiThread {
            if (binding != null) {
                resetMouth3DView()
            }
        }
    }

    private fun hideMouth3D() {
        setMouth3DVisible(false)
    }

    private fun showMouth3D() {
        setMouth3DVisible(true)
    }

    private fun startMouth3D() {
        val controller: Mouth3DController = binding!!.mouth3D
        // Made visible before its renderer exists; on first open showMouth3D waits for the
        // renderer-ready callback.
        ViewUtils.setVisible(controller)

        if (controller.pelverixRenderer == null) {
            controller.setRendererReadyListener {
                onRendererReady()
            }
        } else {
            showMouth3D()
        }
    }

    private fun initMouth3D() {
        val controller: Mouth3DController = binding!!.mouth3D
        // Stays gone until the toggle button starts it.
        ViewUtils.setGone(controller)
        controller.setExceptionHandler(this)
    }

    private fun setupTabClickListeners() {
        binding!!.toggle3DButton.setOnClickListener {
            onToggleClicked()
        }
    }

    private fun selectCoverageTab() {
        // Goes through the normal click path; lastSelectedId starts at 0, so this first click is
        // processed.
        tabClickListener!!.onClick(binding!!.summaryTabs.coverageTab)
    }

    private fun showSummaryOnMap(type: SummaryType) {
        selectedType = type
        binding!!.progressPelveRix.setSummaryType(type)
    }

    private fun updateTabIndicators() {
        // Same order as the tab buttons: coverage, scrubbing, pressure
        val isAttentionRequired = booleanArrayOf(
            viewModel.hasIssues(SummaryType.COVERAGE),
            viewModel.hasIssues(SummaryType.SCRUBBING),
            viewModel.hasIssues(SummaryType.PRESSURE)
        )
        // The array indexes line up with tabButtons: coverage, scrubbing, pressure.
        tabClickListener!!.updateTabStates(isAttentionRequired)
    }

    private fun onAnimateOutFinished(result: Boolean) {
        if (result) {
            hideMouth3D()
        }
    }

    private fun resetMouth3DView() {
        if (mouth3DVisible) {
            // Hiding first restores the map and clears the flag before the 3D view is removed.
            hideMouth3D()
        }
        ViewUtils.setGone(binding!!.mouth3D)
        // Nothing in this class re-enables the toggle after this.
        binding!!.toggle3DButton.setEnabled(false)
        binding!!.toggle3DButton.setSelected(false)
        binding!!.toggle3DButton.setClickable(false)
    }

    private fun onToggleClicked() {
        if (!isClickAllowed()) return
        if (!mouth3DVisible) {
            startMouth3D()
        } else {
            // A second tap while 3D is showing animates it out; the hide happens in the animation
            // callback.
            animateOutAndHide()
        }
    }

    private fun onRendererReady() {
        showMouth3D()
    }

    inner class SessionTabClickListener : View.OnClickListener {
        private val tabButtons: Array<SessionTabButton>
        /**
         * Stays 0 until a recognised tab click succeeds, so the first real click always goes
         * through.
         */
        private var lastSelectedId = 0

        init {
            tabButtons = arrayOf(
                binding!!.summaryTabs.coverageTab,
                binding!!.summaryTabs.scrubbingTab,
                binding!!.summaryTabs.pressureTab
            )
            for (layout in tabButtons) {
                layout.setOnClickListener(this)
            }
        }

        private fun updateSelectedTab(id: Int) {
            for (layout in tabButtons) {
                layout.setSelected(id == layout.getId())
            }
        }

        /**
         * Expects one entry per tab in tabButtons order; a shorter array throws.
         */
        fun updateTabStates(isAttentionRequired: BooleanArray) {
            for (i in tabButtons.indices) {
                val button = tabButtons[i]
                if (isAttentionRequired[i]) {
                    button.show()
                } else {
                    button.hide()
                }
            }
        }

        override fun onClick(view: View) {
            // Re-clicking the already selected tab does nothing.
            if (lastSelectedId == view.getId()) return
            var type: SummaryType? = null
            // Views whose id matches none of these leave type null, and the click changes nothing.
            when (view.getId()) {
                R.id.coverage -> type = SummaryType.COVERAGE
                R.id.pressure -> type = SummaryType.PRESSURE
                R.id.scrubbing -> type = SummaryType.SCRUBBING
            }
            if (type != null) {
                setCurrentSummaryType(type)
                updateSelectedTab(view.getId())
                lastSelectedId = view.getId()
            }
        }
    }

    companion object {
        private const val DEBOUNCE_DELAY_MS: Long = 500
    }
}
