package com.philips.cdp.ohc.pririren.brushing.summary

import android.view.View
import app.binding.LiveBrushingBinding
import app.brushing.BrushDuration
import app.systembar.SystemBarStyle
import apptentive.ApptentiveHelper
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.handleasset.AssetProvider
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.SegmentUtils
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Summary shown after a session: status, mode title and session segments, with Done going home.
 */
class PrivaNexFragment2 : BaseCoreFragment() {
    private val viewModel: PrivaNexViewModel by viewModel()
    private val homeNavigation: HomeNavigation by inject()

    private var bindingValue: LiveBrushingBinding? = null
    /**
     * Throws if read before bindView or after unbindView.
     */
    private val binding: LiveBrushingBinding get() = bindingValue!!


    private fun setupViews() {
        updateDetailLabel()
        updateSegmentsUi()
        viewModel.trackScores()
    }

    private fun onDoneClicked(view: View) {
        // The session count is refreshed before navigating home.
        viewModel.refreshSessionCount(false)
        navigateHome()
    }
    override fun getPageName() = null
    private fun navigateHome() = homeNavigation.goHome()

    private fun updateDetailLabel() {
        if (viewModel.isFullySuccessful()) {
            ViewUtils.showView(binding.summaryDetailLabel)
        } else {
            ViewUtils.hideView(binding.summaryDetailLabel)
        }
    }

    private fun updateSegmentsUi() {
        val mode = viewModel.getSessionReport2().getBrushMode()
        // Starts and ends come from the same mode durations, so both lists line up per segment.
        val starts = SegmentUtils.getSegmentStarts(mode, SegmentUtils.getModeDurations(context, mode))
        val ends = SegmentUtils.getSegmentEnds(mode, SegmentUtils.getModeDurations(context, mode))
        binding.pelveRixView.run {
            setBrushingSegments(starts, ends, true)
            setSegmentProgress(viewModel.getSessionReport2().remainingDuration, true)
            setDurationLeft(viewModel.getRemainingCount())
        }
    }

    private fun updateTitle() {
        val mode = viewModel.getSessionReport2().getBrushMode()
        // With a mode, the title is that mode's entry in the model's title array; without one, the
        // generic title. The mode index must be in range.
        val title = mode
            ?.let { resources.getStringArray(AssetProvider.getDeviceProfile(viewModel.getModelNumber()).brushModesRes)[viewModel.getBrushModeIndex(mode)] }
            ?: run { resources.getString(R.string.BRUS_SUMMARY_TITLE) }
        binding.brushingTitle.text = title
    }

    override fun getLayoutId() = R.layout.fragment_brushing_summary_fragment_lite

    override fun bindView(rootView: View) {
        bindingValue = LiveBrushingBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        binding.run {
            statusLabel.setText(R.string.TXT_DONE)
            // Segment duration is set before setupViews draws the segments.
            pelveRixView.setSegmentDuration(BrushDuration.getSessionSeconds(context))
            doneButton.setOnClickListener { onDoneClicked(it) }
            updateTitle()
            setupViews()
            ApptentiveHelper.engageEvent("Brushing Summary Screen")
        }
    }

    override fun unbindView() {
        bindingValue = null
    }

    override fun getSystemBarStyle() = SystemBarStyle(
        statusBarColor = R.color.device_searching_bg,
        isStatusBarColorLight = false,
        navigationBarColor = R.color.device_searching_bg,
        isNavigationBarColorLight = false
    )

}
