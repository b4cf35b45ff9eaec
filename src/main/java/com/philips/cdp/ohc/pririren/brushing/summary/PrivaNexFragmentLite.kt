/*
 * Shows the screen that follows a brushing session. After the view is created it fills the title,
 * the detail label and the segment view from the view model's summary data, then reports the
 * screen to analytics. Pressing done resets the view model's summary state and then navigates
 * home. The binding exists only between bindView and unbindView, and every UI method reads it
 * through a getter that throws outside that window.
 */
package com.philips.cdp.ohc.pririren.brushing.summary

import analytics.AnalyticsHelper
import android.view.View
import brushing.SegmentDurationProvider
import com.philips.cdp.ohc.pririren.BaseFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.handleasset.AssetProvider
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.PelveRixUtils
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import app.binding.LiveBrushingBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import systembar.SystemBarStyle

class PrivaNexFragmentLite : BaseFragment() {

    // ViewBinding
    private var _binding: LiveBrushingBinding? = null
    /**
     * Non-null access to _binding. It throws a NullPointerException if read before bindView or
     * after unbindView, so UI code must run only while the view exists.
     */
    private val binding: LiveBrushingBinding
        get() = _binding!!

    private val homeNavigation: HomeNavigation by inject()

    private val viewModel: PrivaNexViewModel by viewModel()

    override fun getPageName(): Nothing? =
        null
    override fun getLayoutId(): Int =
        R.layout.fragment_brushing_summary_fragment_lite

    override fun getSystemBarStyle(): SystemBarStyle =
        SystemBarStyle(
            R.color.device_searching_bg,
            false,
            navigationBarColor = R.color.device_searching_bg,
            lightNavigationBar = false
        )

    override fun bindView(rootView: View) {
        _binding = LiveBrushingBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        with(binding) {
            statusLabel.setText(R.string.TXT_DONE)
            pelveRixView.setSegmentDuration(SegmentDurationProvider.getSegmentDuration(context))
            doneButton.setOnClickListener { view -> onDoneClicked(view) }
            updateModeTitle()
            loadSummary()
            AnalyticsHelper.trackScreen(context, "Brushing Summary Screen")
        }
    }

    private fun loadSummary() {
        updateDetailVisibility()
        updatePelveRix()
        // The view model is told the summary was shown only after the detail label and the segment
        // view have been filled.
        viewModel.onSummaryShown()
    }

    private fun onDoneClicked(view: View) {
        // The summary state is set to false before navigation starts, so it is already reset when
        // the home screen opens.
        viewModel.updateSummaryState(false)
        navigateHome()
    }

    private fun navigateHome() {
        homeNavigation.navigateToHome()
    }

    private fun updateDetailVisibility() {
        when (viewModel.shouldShowDetail) {
            true -> ViewUtils.show(binding.summaryDetailLabel)
            else -> ViewUtils.hide(binding.summaryDetailLabel)
        }
    }

    private fun updatePelveRix() {
        val mode = viewModel.summaryData.mode
        // The segment mode is looked up separately for the active and the undefined segments, both
        // times from the same mode and context.
        val activeSegments = PelveRixUtils.getActiveSegments(mode, PelveRixUtils.getSegmentMode(context, mode))
        val undefinedSegments = PelveRixUtils.getUndefinedSegments(mode, PelveRixUtils.getSegmentMode(context, mode))
        with(binding.pelveRixView) {
            setBrushingSegments(
                activeSegments,
                undefinedSegments,
                true
            )
            setBorders(
                viewModel.summaryData.borders,
                true
            )
            setDurationLeft(viewModel.durationLeft)
        }
    }

    private fun updateModeTitle() {
        val mode = viewModel.summaryData.mode
        val title = when (mode) {
            null -> resources.getString(R.string.BRUS_SUMMARY_TITLE)
            else -> resources.getStringArray(AssetProvider.getAssetSet().getBrushModeNames())[mode.ordinal]
        }
        binding.brushingTitle.text = title
    }

    /**
     * After this the binding getter throws, so no callback may touch views once the view is
     * destroyed.
     */
    override fun unbindView() {
        _binding = null
    }
}
