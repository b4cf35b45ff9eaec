/*
 * Supplies the brushing summary screen with values read from a session report, display flags read
 * from shared preferences, and device details. The report starts as the session manager's brush
 * settings and can be swapped with setSessionReport; every report-based getter reads whichever
 * report is current. Tracking calls go to summary analytics, while popup handling and session
 * counting are passed on to the presenter.
 */
package com.philips.cdp.ohc.pririren.brushing.summary

import androidx.lifecycle.ViewModel

import com.philips.cdp.ohc.pririren.brushing.summary.popup.PopupType
import com.philips.cdp.ohc.pririren.coco.plf.PlfPim
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode
import com.philips.cdp.ohc.pririren.views.pelverix.SummaryType
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import app.brushing.SessionManager2
import pelverix.report.SessionReport

import java.util.Locale

open class PrivaNexViewModel(
    private val sessionManager: SessionManager2,
    private val applicationCache: ApplicationCache,
    private val privaNexPresenter: PrivaNexPresenter,
    @JvmField protected val sharedPreferencesHelper: SharedPreferencesHelper,
    private val plfPim: PlfPim
) : ViewModel() {

    /**
     * Replaced by setSessionReport, so later getters read the new report.
     */
    @JvmField protected var sessionReport: SessionReport = sessionManager.brushSettings

    /**
     * Each display flag is read from shared preferences on every call, so the result follows the
     * latest stored value.
     */
    fun isFlossingDisplayed(): Boolean =
        sharedPreferencesHelper.getObvibexDisplayFlag("flossing_display")

    fun isMouthrinseDisplayed(): Boolean =
        sharedPreferencesHelper.getObvibexDisplayFlag("mouthrinse_display")

    fun isTongueCleanDisplayed(): Boolean =
        sharedPreferencesHelper.getObvibexDisplayFlag("tongueclean_display")

    /**
     * Mode length minus remaining duration; with modeSeconds 120 and remainingDuration 30 this
     * returns 90.
     */
    fun getRemainingCount(): Int = sessionReport.modeSeconds - sessionReport.remainingDuration

    /**
     * Returns the segments without an issue of the given kind; low indices [3, 7] give 1, 2, 4, 5,
     * 6, 8, 9, 10, 11, 12.
     */
    fun getIssueIndexes(summaryType: SummaryType): IntArray {
        val issueIndexList = getIssuesListByType(summaryType)
        return getMissingIssueIndexes(issueIndexList)
    }

    // Collects the segment indexes 1..12 that have no reported issue
    private fun getMissingIssueIndexes(subSegmentIssues: List<Int>): IntArray {
        val selectedIssueIndexList = mutableListOf<Int>()

        // The range stops before 13, so only 1 through 12 are checked and indexes outside it in
        // the report are ignored.
        for (i in 1 until 13) {
            if (!subSegmentIssues.contains(i)) {
                selectedIssueIndexList.add(i)
            }
        }
        return selectedIssueIndexList.toIntArray()
    }

    /**
     * The when covers all three summary types, so each type maps to exactly one low-index list in
     * the current report.
     */
    private fun getIssuesListByType(summaryType: SummaryType): List<Int> {
        return when (summaryType) {
            SummaryType.COVERAGE -> sessionReport.lowLocationIndices
            SummaryType.SCRUBBING -> sessionReport.lowScrubbingIndices
            SummaryType.PRESSURE -> sessionReport.lowPressureIndices
        }
    }

    /**
     * Returns -1 when the mode is not in the list from PririrenUtils.getBrushModes.
     */
    fun getBrushModeIndex(brushingMode: BrushMode.Mode): Int {
        return PririrenUtils.getBrushModes().indexOf(brushingMode)
    }

    /**
     * Splits total seconds into minutes and zero-padded seconds; 125 seconds gives "2:05".
     */
    fun getFormattedDuration(): String =
        String.format(
            Locale.getDefault(),
            "%d:%02d",
            sessionReport.sessionDuration / 60,
            sessionReport.sessionDuration % 60
        )

    fun trackIssueCount(batteryLevel: Int) {
        SummaryAnalytics.logBatteryLevel(batteryLevel)
    }

    fun trackScores(){
        // Uploads nothing when there is no mode provider or it has no scores.
        if (sessionManager.modeProvider?.scores == null) return
        val scores = sessionManager.modeProvider.scores
        SummaryAnalytics.uploadPelveRixScores(scores)
    }

    fun trackIssueType(summaryType: SummaryType) {
        SummaryAnalytics.logSummaryType(summaryType)
    }

    fun refreshSessionCount(resumed: Boolean) {
        privaNexPresenter.onSummaryDisplayed(resumed)
    }

    fun getDeviceName() = plfPim.name

    fun getModelNumber(): String = applicationCache.device?.modelNumber ?: ""

    /**
     * True when the report lists at least one low index for this type.
     */
    fun hasIssues(summaryType: SummaryType): Boolean {
        val issuesListByType = getIssuesListByType(summaryType)
        return issuesListByType.isNotEmpty()
    }

    /**
     * True only when remainingDuration equals modeSeconds.
     */
    fun isFullySuccessful(): Boolean = sessionReport.remainingDuration == sessionReport.modeSeconds

    fun handlePopup(popupActions: PopupType, show: Boolean) {
        privaNexPresenter.handlePopup(popupActions, show)
    }

    fun setSessionReport(sessionReport: SessionReport) {
        this.sessionReport = sessionReport
    }

    fun getSessionManager() = sessionManager

    fun getSessionReport2() = sessionReport

    fun getSharedPreferencesHelper() = sharedPreferencesHelper
}
