/*
 * Shows the summary screen after a brushing session, with a mouth map, a duration header, the
 * battery state and a delayed follow-up popup. setupViews tracks scores, refreshes the summary,
 * sets the header and schedules the popup. The getCoverageIds, getPressureIds and getScrubbingIds
 * overrides give the base class copies of the session report's low-location, low-pressure and
 * low-scrubbing indices. Battery state comes from the activity-scoped view model's batteryPower
 * LiveData, which is observed from initUiOnViewCreated. The popup reads session details and
 * reports the user's choices through PopupCallback.
 */
package com.philips.cdp.ohc.pririren.brushing.summary

import android.view.View
import androidx.fragment.app.activityViewModels
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.brushing.summary.popup.PopupType
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.makeInvisible
import com.philips.cdp.ohc.pririren.views.pelverix.SummaryType
import com.philips.cdp.ohc.pririren.views.session.Battery.Power
import obvibex.popup.ObvibexPopup
import obvibex.popup.ObvibexPopupListener
import org.koin.android.ext.android.inject
import app.systembar.SystemBarStyle

/**
 * Mouth-map segments and the obvibex popup come from the shared view model, and the battery
 * row comes from the activity-scoped BleActivityViewModel.
 */
class PrivaNexFragment : BaseSummaryFragment() {

    /**
     * Assigned when the delayed task builds the popup; while it is non-null, scheduleObvibexPopup
     * will not schedule another one.
     */
    private var obvibexPopup: ObvibexPopup? = null

    private val brushingActivityViewModel: BleActivityViewModel by activityViewModels()

    private val homeNavigation: HomeNavigation by inject()

    override fun getLayoutId(): Int {
        return R.layout.summary_fragment
    }

    override fun getPageName(): String? = null

    private fun loadSummary() {
        viewModel.trackScores()
    }

    private fun scheduleObvibexPopup() {
        if (obvibexPopup != null) return
        // Runs after 500 ms and only if the fragment is still resumed. Otherwise nothing is built
        // and obvibexPopup stays null, so a later setupViews can schedule again.
        rootView.postDelayed({
            if (isResumed) {
                // The popup is shown only when coverage has no issues, and refreshSessionCount
                // receives the same flag.
                val shouldShowPopup = !viewModel.hasIssues(SummaryType.COVERAGE)
                val popupBinding = requireBinding().popupObvibex
                val context = requireContext()
                val container = requireBinding().popupObvibex.container
                val listener = PopupCallback(this)
                obvibexPopup = ObvibexPopup(popupBinding, context, container, listener, shouldShowPopup)
                viewModel.refreshSessionCount(shouldShowPopup)
            }
        }, 500)
    }

    override fun getSystemBarStyle(): SystemBarStyle = SystemBarStyle(
        R.color.device_searching_bg,
        false,
        navigationBarColor = R.color.device_searching_bg,
        isNavigationBarColorLight = false
    )

    private fun updateBatteryLevel(value: Pair<Int, Power>) {
        // The first value of the pair goes to trackIssueCount, and the second chooses the label
        // and icon.
        viewModel.trackIssueCount(value.first)
        val label = getBatteryLabel(value.second)
        // For NONE the label is null and the icon id is 0, and both cases hide their view instead
        // of showing a value.
        if (label != null) {
            requireBinding().batteryLabel.text = label
            requireBinding().batteryLabel.visibility = View.VISIBLE
        } else {
            requireBinding().batteryLabel.makeInvisible()
        }
        val batteryIconResId = getBatteryIconResId(value.second)
        if (batteryIconResId > 0) {
            requireBinding().batteryIcon.setImageResource(batteryIconResId)
            requireBinding().batteryIcon.visibility = View.VISIBLE
        } else {
            requireBinding().batteryIcon.makeInvisible()
        }
    }

    override fun setupViews() {
        super.setupViews()
        loadSummary()
        refreshSummary()
        updateHeaderText()
        scheduleObvibexPopup()
    }

    private fun navigateBack() {
        homeNavigation.handleBackButtonClick()
    }

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        observeBatteryLevel()
        requireBinding().summaryCloseButton.setOnClickListener { navigateBack() }
    }

    override fun getCoverageIds(): ArrayList<Int>? {
        // Each call builds a new ArrayList from the report's list.
        return ArrayList(viewModel.getSessionReport2().lowLocationIndices)
    }

    override fun getPressureIds(): ArrayList<Int>? {
        return ArrayList(viewModel.getSessionReport2().lowPressureIndices)
    }

    override fun getScrubbingIds(): ArrayList<Int>? {
        return ArrayList(viewModel.getSessionReport2().lowScrubbingIndices)
    }

    private fun observeBatteryLevel() {
        // Bound to viewLifecycleOwner, so updates stop when the fragment's view is destroyed.
        brushingActivityViewModel.batteryPower.observe(viewLifecycleOwner) {
            updateBatteryLevel(it)
        }
        // Called after observe so that any update it triggers reaches the observer just
        // registered.
        brushingActivityViewModel.requestHandleStateUpdate()
    }

    private fun updateHeaderText() {
        requireBinding().brushingTimeLabel.text = viewModel.getFormattedDuration()
    }

    private fun getBatteryIconResId(powerLevel: Power): Int {
        if (powerLevel == Power.NONE) return 0
        // The resource arrays have no entry for NONE, so levels start at index 0.
        val imageResArray = resources.obtainTypedArray(R.array.battery_drawable)
        // For example, ordinal 3 reads index 2. If an entry is missing, getResourceId returns the
        // default 0, which updateBatteryLevel treats as "hide the icon".
        val index = imageResArray.getResourceId(powerLevel.ordinal - 1, 0)
        // The TypedArray is recycled only after the id has been read from it.
        imageResArray.recycle()
        return index
    }

    private fun getBatteryLabel(powerLevel: Power): String? {
        if (powerLevel == Power.NONE) return null
        val imageResArray = resources.getStringArray(R.array.battery_label)
        // Uses the same ordinal - 1 offset as the icon array, so both arrays must list the levels
        // in the same order.
        return imageResArray[powerLevel.ordinal - 1]
    }

    override fun setCurrentSummaryType(summaryType: SummaryType) {
        super.setCurrentSummaryType(summaryType)
        // Calls super before tracking, so the type change is applied before it is recorded.
        viewModel.trackIssueType(summaryType)
    }

    override fun applyTypeToMouth3D(summaryType: SummaryType?, segments: List<Int>?) {
        // The mouth view is resized before super applies the type and segments.
        requireBinding().mouth3D.adjustViewSize(1.15f)
        super.applyTypeToMouth3D(summaryType, segments)
    }

    /**
     * Declared as a nested class rather than an inner one, so it holds an explicit fragment
     * reference. Each method reads the view model when it is called, not when the popup is
     * created.
     */
    private class PopupCallback(private val fragment: PrivaNexFragment) : ObvibexPopupListener {

        override fun hasTongue(): Boolean = fragment.viewModel.isTongueCleanDisplayed()

        override fun getBrushingSeconds(): Int = fragment.viewModel.getSessionReport2().sessionDuration

        override fun hasMouthwash(): Boolean = fragment.viewModel.isMouthrinseDisplayed()

        /**
         * Passes the chosen popup action and its state to handlePopup.
         */
        override fun onPopupResult(popupActions: PopupType, state: Boolean) {
            fragment.viewModel.handlePopup(popupActions, state)
        }

        override fun hasFloss(): Boolean = fragment.viewModel.isFlossingDisplayed()
    }
}
