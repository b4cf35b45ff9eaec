/*
 * Shows a brushing session summary with coverage, scrubbing and pressure tabs over a mouth map. On
 * view creation it wires the close button, draws the coverage summary, then listens for tab
 * changes, sets the duration subtitle and asks the view model to track scores. Each tab change
 * records the type through trackIssueType and calls showSummary, which redraws the map and picks
 * either a tip or a praise message. The view binding exists only between bindView and unbindView,
 * and every UI step depends on it.
 */
package com.philips.cdp.ohc.pririren.brushing.summary

import android.view.View
import androidx.annotation.StringRes
import apptentive.ApptentiveHelper
import com.google.android.material.tabs.TabLayout
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.ToolbarFragment
import com.philips.cdp.ohc.pririren.views.pelverix.SummaryType
import app.binding.PrivaNexBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.systembar.SystemBarStyle

class AdvPrivaNexFragment : ToolbarFragment() {

    /**
     * Set in bindView and cleared in unbindView, so it is null outside the view's lifetime.
     */
    private var binding: PrivaNexBinding? = null

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.adv_brushing_summary
    }

    /**
     * Throws if the binding is null, so it may only be called after bindView and before
     * unbindView.
     */
    private fun getBinding(): PrivaNexBinding = binding!!

    private val viewModel: PrivaNexViewModel by viewModel()

    override fun getPageName(): String? = null

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(
            R.color.adv_brushing_summary_bg,
            false,
            navigationBarColor = R.color.adv_brushing_summary_bg,
            isNavigationBarColorLight = false
        )
    }

    private fun loadData() {
        viewModel.trackScores()
    }

    private fun bindClickListeners() {
        getBinding().closeButton.setOnClickListener { homeNavigation.handleBackButtonClick() }
    }

    private fun setupTabs() {
        getBinding().tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions are compared with SummaryType ordinals, so the tab order in the
                // layout must follow the enum order; for example, the tab at position 1 shows the
                // type whose ordinal is 1. A position that matches no ordinal does nothing.
                when (tab.position) {
                    SummaryType.COVERAGE.ordinal -> {
                        viewModel.trackIssueType(SummaryType.COVERAGE)
                        showSummary(SummaryType.COVERAGE, getString(R.string.COVERAGE))
                    }
                    SummaryType.SCRUBBING.ordinal -> {
                        viewModel.trackIssueType(SummaryType.SCRUBBING)
                        showSummary(SummaryType.SCRUBBING, getString(R.string.SCRUBBING_APPLIED))
                    }
                    SummaryType.PRESSURE.ordinal -> {
                        viewModel.trackIssueType(SummaryType.PRESSURE)
                        showSummary(SummaryType.PRESSURE, getString(R.string.PRESSURE_APPLIED))
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun bindSubtitle() {
        getBinding().durationIndicator.text = getSubtitleText()
    }

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        bindClickListeners()
        // Runs before the tab listener is added, so the first coverage view is drawn directly
        // rather than through a tab selection event.
        showCoverageSummary()
        setupTabs()
        bindSubtitle()
        loadData()
        ApptentiveHelper.engage("Brushing Summary Screen")
    }

    /**
     * Returns true to mark the back press as handled once navigation has been triggered.
     */
    override fun onBackPressed(): Boolean {
        homeNavigation.handleBackButtonClick()
        return true
    }

    private fun getSubtitleText(): String {
        return viewModel.getFormattedDuration()
    }

    private fun showCoverageSummary() {
        viewModel.trackIssueType(SummaryType.COVERAGE)
        showSummary(SummaryType.COVERAGE, resources.getString(R.string.COVERAGE))
    }

    fun showSummary(summaryType: SummaryType, subtitle: String) {
        val binding = getBinding()
        binding.summaryTypeLabel.text = subtitle
        binding.summaryPelveRix.apply {
            // All three issue lists are pushed on every call, whichever type is shown;
            // setSummaryType then selects the type to display.
            setVisibleSubSegmentsForAll(
                viewModel.getIssueIndexes(SummaryType.COVERAGE),
                viewModel.getIssueIndexes(SummaryType.PRESSURE),
                viewModel.getIssueIndexes(SummaryType.SCRUBBING)
            )
            setSummaryType(summaryType)
        }
        // If there are issues, a type-specific tip is shown. If there are none, the device name is
        // first formatted into the placeholder string, and that result is formatted into the
        // praise string.
        if (viewModel.hasIssues(summaryType)) {
            binding.summaryMessage.text = getString(getTipResId(summaryType))
        } else {
            val message = getString(
                R.string.PROG_GREAT_JOB_TECHNIQUE,
                getString(R.string.PROG_GREAT_JOB_TECHNIQUE_PLACEHOLDER, viewModel.getDeviceName())
            )
            binding.summaryMessage.text = message
        }
    }

    @StringRes
    private fun getTipResId(summaryType: SummaryType): Int {
        // The when covers every SummaryType without an else, so a new enum value will not compile
        // until it has a tip here.
        return when (summaryType) {
            SummaryType.COVERAGE -> R.string.BRUSHING_HIGHLIGHTED_AREA_TIP
            SummaryType.SCRUBBING -> R.string.SCRUBBING_HIGHLIGHTED_AREA_TIP
            SummaryType.PRESSURE -> R.string.PRESSURE_HIGHLIGHTED_AREA_TIP
        }
    }

    @StringRes
    override fun getTitleResId(): Int? = null

    override fun bindView(inflatedView: View) {
        binding = PrivaNexBinding.bind(inflatedView)
    }

    override fun unbindView() {
        binding = null
    }
}
