/*
 * Abstract base for the brushing summary screen that switches between three result tabs (coverage,
 * scrubbing, pressure) and between a 2D progress view and a 3D mouth view. initUiOnViewCreated
 * calls setupViews, which wires listeners and creates the tab listener and sparkle animator, and
 * then clicks the coverage tab. setupViews must run first, or the later !! reads throw. A tab
 * click goes through setSummaryType into refreshSummary, which paints either the 3D mouth with
 * subclass-provided segment lists or the 2D view, and then updates the sparkle. Renderer
 * exceptions turn off the 3D view and its toggle.
 */
package com.philips.cdp.ohc.tuscany.brushing.summary

import android.os.SystemClock
import android.view.View
import app.binding.SummaryBinding
import apptentive.ApptentiveHelper
import com.philips.cdp.ohc.tuscany.BaseCoreFragment
import com.philips.cdp.ohc.tuscany.R
import com.philips.cdp.ohc.tuscany.mouthgl.ThreeDViewListener
import com.philips.cdp.ohc.tuscany.utils.ViewUtils
import com.philips.cdp.ohc.tuscany.views.pelverix.BasePelveRixView
import com.philips.cdp.ohc.tuscany.views.pelverix.SummaryType
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseSummaryFragment : BaseCoreFragment(), BasePelveRixView.ResizeListener,
    ThreeDViewListener {
    val viewModel: PrivaNexViewModel by viewModel()
    private var sparkleController: SparkleAnimator? = null

    private var bindingValue: SummaryBinding? = null

    private var selectedSummaryType = SummaryType.COVERAGE
    /**
     * Changes only in applySummaryType, so while the 3D view is shown it keeps the last type
     * applied to the 2D view, and the coverage tip depends on it.
     */
    private var currentSummaryType: SummaryType? = null
    val binding: SummaryBinding get() = bindingValue!!
    /**
     * Taken in onPause so that onResume knows whether to ask the 3D view to render again.
     */
    private var wasThreeDShown = false

    private var tabListener: SummaryTabListener? = null
    private var lastClickTime: Long = 0
    private var threeDVisible = false

    // Accepts a click only if the previous accepted one was at least 500 ms ago
    private val isClickAllowed: Boolean
        get() {
            if (SystemClock.elapsedRealtime() - lastClickTime < 500) return false
            lastClickTime = SystemClock.elapsedRealtime()
            return true
        }

    private fun animateThreeDOut() {
        // If the out-animation reports failure, the 3D state and the toggle stay as they were.
        binding.mouth3D.animateOut { success, _ ->
            if (success) {
                hideThreeD()
            }
        }
    }

    private fun shouldShowCoverageTip(): Boolean {
        // The sparkle shows only on the coverage tab, and only when coverage has no issues.
        return currentSummaryType == SummaryType.COVERAGE && !viewModel.hasIssues(SummaryType.COVERAGE)
    }

    override fun onDestroyView() {
        binding.mouth3D.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        wasThreeDShown = binding.mouth3D.isShown
    }

    override fun onResume() {
        super.onResume()
        if (wasThreeDShown) binding.mouth3D.requestRender()
    }

    /**
     * These segment lists are used only for the 3D mouth; subclasses override them, and the
     * default null is passed on unchanged to the 3D setters.
     */
    protected open fun getCoverageSegments(): List<Int>? = null

    protected open fun getPressureSegments(): List<Int>? = null

    protected open fun getScrubbingSegments(): List<Int>? = null

    private fun onThreeDDisabled() {
        // Hiding through setThreeDVisible first brings the 2D progress view back, before the 3D
        // view and its toggle are switched off; nothing here re-enables them.
        if (threeDVisible) {
            hideThreeD()
        }
        ViewUtils.hideView(binding.mouth3D)
        binding.toggle3DButton.apply {
            isEnabled = false
            isSelected = false
            isClickable = false
        }
    }

    private fun getSegmentsFor(summaryType: SummaryType) = when (summaryType) {
        SummaryType.COVERAGE -> getCoverageSegments()
        SummaryType.PRESSURE -> getPressureSegments()
        SummaryType.SCRUBBING -> getScrubbingSegments()
    }

    private fun setThreeDVisible(visible: Boolean) {
        binding.toggle3DButton.isSelected = visible
        threeDVisible = visible
        if (visible) {
            ViewUtils.makeInvisible(binding.progressPelveRixView)
        } else {
            ViewUtils.showView(binding.progressPelveRixView)
        }
        // Sent on every switch, whether the 3D view is being shown or hidden.
        ApptentiveHelper.engageEvent("Play with the 3D mouth map (any screen)")
        // Redraws the selected tab on whichever surface is now active.
        refreshSummary(selectedSummaryType)
    }

    private fun initExceptionHandler() {
        // The 3D view starts hidden, and registering this fragment lets renderer failures reach
        // disable3DViewOnException.
        ViewUtils.hideView(binding.mouth3D)
        binding.mouth3D.setExceptionHandler(this)
    }

    private fun setupToggleButton() {
        binding.toggle3DButton.setOnClickListener { onToggleClicked(it) }
    }

    private fun onToggleClicked(view: View) {
        if (!isClickAllowed) return
        if (!threeDVisible)
            showThreeDWhenReady()
        else
            animateThreeDOut()
    }

    private fun showThreeDWhenReady() {
        // The 3D view is made visible first. If its renderer is still null, the switch to 3D waits
        // for the ready callback instead of happening now.
        ViewUtils.showView(binding.mouth3D)
        val pelveRixRenderer = binding.mouth3D.getPelverixRenderer()
        if (pelveRixRenderer == null) {
            binding.mouth3D.setRendererReadyListener { onRendererReady() }
        } else {
            showThreeD()
        }
    }

    private fun onRendererReady() {
        showThreeD()
    }

    private fun hideThreeD() = setThreeDVisible(false)

    private fun showThreeD() = setThreeDVisible(true)

    override fun onResize(width: Int, height: Int) {
        // The sparkle layer follows the progress view's new size, and its on/off state is
        // recomputed before the animation starts.
        sparkleController?.setSize(width, height)
        updateSparkleState()
        sparkleController?.startAnimation()
    }

    private fun selectCoverageTab() {
        // Needs tabListener from setupViews. Simulating a click runs the normal selection path, so
        // coverage becomes selected and drawn.
        tabListener!!.onClick(binding.summaryTabs.coverage)
    }

    protected open fun setupViews() {
        binding.progressPelveRixView.setPelveRixResizeCompleteListener(this)
        initExceptionHandler()
        setupToggleButton()
        tabListener = SummaryTabListener()
        sparkleController = SparkleAnimator(binding.sparkleLayout)
    }

    override fun bindView(rootView: View) {
        bindingValue = SummaryBinding.bind(rootView)
    }

    override fun unbindView() {
        bindingValue = null
    }

    override fun disable3DViewOnException() {
        // runOnUiThread runs the change directly when already on the UI thread and posts it
        // otherwise.
        requireActivity().runOnUiThread { onThreeDDisabled() }
    }

    /**
     * Built from binding when it is constructed, so it may only be created after bindView. It
     * registers itself as the click listener of all three tab buttons.
     */
    inner class SummaryTabListener : View.OnClickListener {
        /**
         * Starts at 0, which no generated view id uses, so the first click on any tab passes the
         * check; repeated clicks on the selected tab are ignored.
         */
        private var selectedId = 0

        // Same order as the attention flags built in updateTabAttention
        private val tabButtons = arrayOf(
            binding.summaryTabs.coverage,
            binding.summaryTabs.scrubbing,
            binding.summaryTabs.pressure
        )

        private fun updateSelection(id: Int) {
            tabButtons.onEach { it.isSelected = id == it.id }
        }

        init {
            tabButtons.onEach { it.setOnClickListener(this) }
        }

        fun updateAttention(isAttentionRequired: BooleanArray) {
            // Flag i controls tabButtons[i], so the array needs at least three entries, in
            // coverage, scrubbing, pressure order.
            tabButtons.forEachIndexed { index, view ->
                view.takeIf { isAttentionRequired[index] }?.show() ?: run { view.hide() }
            }
        }

        override fun onClick(view: View) {
            if (selectedId == view.id) return
            // Unknown ids map to null and leave both the selection and selectedId untouched.
            val summaryType = when(view.id) {
                R.id.coverage -> SummaryType.COVERAGE
                R.id.pressure -> SummaryType.PRESSURE
                R.id.scrubbing -> SummaryType.SCRUBBING
                else -> null
            }
            summaryType?.also {
                setSummaryType(it)
                updateSelection(view.id)
                selectedId = view.id
            }
        }
    }

    private fun applySummaryType(summaryType: SummaryType) {
        currentSummaryType = summaryType
        binding.progressPelveRixView.setSummaryType(summaryType)
    }

    private fun updateTabAttention() {
        val isAttentionRequired = booleanArrayOf(
            viewModel.hasIssues(SummaryType.COVERAGE),
            viewModel.hasIssues(SummaryType.SCRUBBING),
            viewModel.hasIssues(SummaryType.PRESSURE)
        )
        tabListener!!.updateAttention(isAttentionRequired)
    }

    private fun updateVisibleSegments() {
        // Issue indexes are passed in coverage, pressure, scrubbing order, which differs from the
        // tab order.
        binding.progressPelveRixView.setVisibleSubSegmentsForAll(
            viewModel.getIssueIndexes(SummaryType.COVERAGE),
            viewModel.getIssueIndexes(SummaryType.PRESSURE),
            viewModel.getIssueIndexes(SummaryType.SCRUBBING)
        )
    }


    private fun refreshSummary(summaryType: SummaryType) {
        val values = getSegmentsFor(summaryType)
        // Segment values are fetched on both paths but used only while the 3D view is showing; the
        // 2D view gets just the type.
        if (threeDVisible) {
            showSegments(summaryType, values)
        } else {
            applySummaryType(summaryType)
        }
        updateSparkleState()
    }

    private fun updateSparkleState() {
        sparkleController!!.setSparkling(shouldShowCoverageTip())
    }


    /**
     * Recomputes the issue segments and the tab attention, then redraws the selected tab.
     */
    fun refreshSummaryState() {
        updateVisibleSegments()
        updateTabAttention()
        refreshSummary(selectedSummaryType)
    }


    protected open fun setSummaryType(summaryType: SummaryType) {
        // Overrides should keep this assignment, since setThreeDVisible and refreshSummaryState
        // redraw from selectedSummaryType.
        selectedSummaryType = summaryType
        refreshSummary(summaryType)
    }

    protected open fun showSegments(type: SummaryType?, values: List<Int>?) {
        binding.mouth3D.run {
            // Colours are reset first, so a null type leaves the mouth cleared and only writes a
            // log line.
            resetColor()
            when(type) {
                SummaryType.COVERAGE -> this.setCoverageFor(values)
                SummaryType.PRESSURE -> this.setPressureFor(values)
                SummaryType.SCRUBBING -> this.setScrubbingFor(values)
                else -> PririrenLog.i("BaseSummaryFragment", " Summary type null")
            }
        }
    }

    override fun initUiOnViewCreated() {
        setupViews()
        selectCoverageTab()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null if setupViews never ran; sparkleController is never set anywhere else.
        sparkleController?.stopAnimation()
    }
}
