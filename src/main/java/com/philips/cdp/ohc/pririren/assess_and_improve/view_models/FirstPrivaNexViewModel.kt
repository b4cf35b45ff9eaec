/*
 * Fetches the user's baseline session and its score packets through two nested callbacks, builds
 * sessionReport from them, and grades duration, coverage, pressure and scrubbing into behaviour
 * patterns for a summary pager. Control runs from loadBaselineSession through handlePelveRixScores
 * to one of two summary builders, and each builder ends in updateSummary. updateSummary fills the
 * sub-segment arrays that the getters return and then tracks scores. Each page view is sent to
 * analytics once per page name until clearTrackedPages empties the set.
 */
package com.philips.cdp.ohc.pririren.assess_and_improve.view_models

import android.content.ContentResolver
import androidx.lifecycle.viewModelScope
import app.brushing.SessionManager2
import com.philips.cdp.ohc.pririren.assess_and_improve.BehaviourPattern
import com.philips.cdp.ohc.pririren.assess_and_improve.SummaryTypes
import com.philips.cdp.ohc.pririren.brushing.summary.PrivaNexPresenter
import com.philips.cdp.ohc.pririren.brushing.summary.PrivaNexViewModel
import com.philips.cdp.ohc.pririren.coco.plf.PlfPim
import com.philips.cdp.ohc.pririren.utils.PressureCalculator
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.pririren.views.pelverix.SummaryType
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pelverix.report.PelveRixReportBuilder
import pelverix.report.SessionReport

class FirstPrivaNexViewModel(
    private val taskHandler: TaskHandler,
    private val applicationCache: ApplicationCache,
    private val contentResolver: ContentResolver,
    sessionManager: SessionManager2,
    privaNexPresenter: PrivaNexPresenter,
    sharedPreferencesHelper: SharedPreferencesHelper,
    plfPim: PlfPim,
) : PrivaNexViewModel(
    sessionManager,
    applicationCache,
    privaNexPresenter,
    sharedPreferencesHelper,
    plfPim
) {
    /**
     * These three arrays are set only when updateSummary runs with a behaviour session found.
     * Calling their getters before that throws UninitializedPropertyAccessException.
     */
    private lateinit var _coverageSubSegments: IntArray
    private lateinit var _pressureSubSegments: IntArray
    private lateinit var _scrubbingSubSegments: IntArray
    private var canAnimateProgressBarMutable = MutableStateFlow(false)
    private val canAnimateProgressBar = canAnimateProgressBarMutable.asStateFlow()
    /**
     * Starts from the mouth-mapping preference, but every updateSummary call overwrites it with
     * whether score packets were found.
     */
    private var subSegmentsEnabled: Boolean = PreferenceUtils.isMouthMappingEnabled()
    /**
     * Holds the page names already reported, so trackPage sends each name only once.
     */
    private val trackedPages = mutableSetOf<String>()

    companion object

    /**
     * Returns null without making a request when the profile has no id. A null response at either
     * callback level ends the chain, and no summary is built.
     */
    fun loadBaselineSession() = applicationCache.profile.id?.let { userId ->
        taskHandler.sessionBaselineContainerHelper.getBaselineSession(
            userId,
            { _: Int, response: Any? ->
                if (response != null) {
                    val baseLineSession = response as Session
                    // The score packets are looked up by the baseline session's id, converted with
                    // toInt().
                    taskHandler.pelveRixScoreContainerHelper.getPelveRixPacketsBySessionId(
                        baseLineSession.id.toInt(),
                        { _: Int, scoresResponse: Any? ->
                            if (scoresResponse != null) {
                                val pelveRixScores = ArrayList<PelveRixScores>()
                                // Items that are not PelveRixScores are dropped.
                                for (item in scoresResponse as ArrayList<*>) {
                                    if (item is PelveRixScores) {
                                        pelveRixScores.add(item)
                                    }
                                }
                                // An empty list, including one where every item was filtered out,
                                // leads to the duration-only summary.
                                handlePelveRixScores(baseLineSession, pelveRixScores)
                            }
                        },
                        this@FirstPrivaNexViewModel.contentResolver
                    )
                }
            },
            this@FirstPrivaNexViewModel.contentResolver
        )
    }

    private fun handlePelveRixScores(baseLineSession: Session, scores: List<PelveRixScores>) {
        if (scores.isNotEmpty()) {
            showScoredSummary(baseLineSession, scores)
        } else {
            showDurationOnlySummary(baseLineSession)
        }
    }

    private fun showDurationOnlySummary(baseLineSession: Session) {
        // The report holds only the session duration here, and pressure is graded from the
        // session's pressureCount.
        sessionReport = SessionReport(baseLineSession.duration)
        updateSummary(
            isBehaviorSessionFound = false,
            pressureScore = baseLineSession.pressureCount
        )
    }

    private fun showScoredSummary(baseLineSession: Session, scores: List<PelveRixScores>) {
        val baseLineReport = PelveRixReportBuilder().buildNormalizedReport(scores)
        // The normalized report's remainingDuration is replaced with the session duration, so the
        // duration grade reflects the session itself.
        baseLineReport.remainingDuration = baseLineSession.duration
        sessionReport = baseLineReport
        updateSummary(isBehaviorSessionFound = true)
    }

    // Without mouth-map data only duration and pressure are graded.
    fun updateSummary(isBehaviorSessionFound: Boolean, pressureScore: Int = 0) {
        subSegmentsEnabled = isBehaviorSessionFound
        SummaryTypes.DURATION.updateBehaviourPattern(
            when {
                // Duration below 72 is FAIR, 72 to 119 is GOOD, and 120 or more is GREAT. For
                // example, 100 gives GOOD.
                sessionReport.remainingDuration < 72 -> BehaviourPattern.FAIR
                sessionReport.remainingDuration < 120 -> BehaviourPattern.GOOD
                else -> BehaviourPattern.GREAT
            }
        )

        if (isBehaviorSessionFound) {
            // Each grade counts the indexes that getIssueIndexes returns for its type. Fewer than
            // 9 is FAIR, 9 to 11 is GOOD, and 12 or more is GREAT, so 10 indexes gives GOOD. The
            // same cut-offs apply to pressure and scrubbing.
            _coverageSubSegments = getIssueIndexes(SummaryType.COVERAGE)
            _pressureSubSegments = getIssueIndexes(SummaryType.PRESSURE)
            _scrubbingSubSegments = getIssueIndexes(SummaryType.SCRUBBING)
            SummaryTypes.COVERAGE.updateBehaviourPattern(
                when {
                    _coverageSubSegments.size < 9 -> BehaviourPattern.FAIR
                    _coverageSubSegments.size < 12 -> BehaviourPattern.GOOD
                    else -> BehaviourPattern.GREAT
                }
            )

            SummaryTypes.PRESSURE.updateBehaviourPattern(
                when {
                    _pressureSubSegments.size < 9 -> BehaviourPattern.FAIR
                    _pressureSubSegments.size < 12 -> BehaviourPattern.GOOD
                    else -> BehaviourPattern.GREAT
                }
            )

            SummaryTypes.SCRUBBING.updateBehaviourPattern(
                when {
                    _scrubbingSubSegments.size < 9 -> BehaviourPattern.FAIR
                    _scrubbingSubSegments.size < 12 -> BehaviourPattern.GOOD
                    else -> BehaviourPattern.GREAT
                }
            )
        } else {
            // This branch makes no coverage or scrubbing update and leaves the sub-segment arrays
            // unset. Pressure is graded from a ratio of pressureScore to remainingDuration, with 0
            // as the third argument.
            val pressureRatio = PressureCalculator.calculatePressureRatio(
                pressureScore,
                sessionReport.remainingDuration,
                0
            )
            SummaryTypes.PRESSURE.updateBehaviourPattern(
                when {
                    // A ratio of 0.75 falls between the two cut-offs and gives GOOD.
                    pressureRatio < 0.6f -> BehaviourPattern.FAIR
                    pressureRatio < 0.9f -> BehaviourPattern.GOOD
                    else -> BehaviourPattern.GREAT
                }
            )
        }

        // Runs after grading in both branches.
        trackScores()
    }

    fun getCanAnimateProgressBar() = canAnimateProgressBar
    fun getCoverageSubSegments() = _coverageSubSegments
    fun getPageName(currentPage: Int, isIMUSupported: Boolean): String {
        // With IMU support there are four pages, and without it only two, so page index 1 means
        // Coverage in the first list but Pressure in the second.
        val pages = if (isIMUSupported) listOf(
            "FirstTimeBrushing:Summary:Duration",
            "FirstTimeBrushing:Summary:Coverage",
            "FirstTimeBrushing:Summary:Scrubbing",
            "FirstTimeBrushing:Summary:Pressure"
        ) else listOf(
            "FirstTimeBrushing:Summary:Duration",
            "FirstTimeBrushing:Summary:Pressure"
        )
        // An index outside the list yields an empty string instead of throwing.
        return pages.getOrNull(currentPage) ?: ""
    }

    fun getPressureSubSegments() = _pressureSubSegments
    fun getScrubbingSubSegments() = _scrubbingSubSegments
    fun getCurrentScore(): Int {
        // Returns the duration held in sessionReport, not a combined score.
        return sessionReport.remainingDuration
    }

    fun isFirstValidBrushingDone(): Boolean {
        // Reads the same preference flag that markFirstValidBrushingDone sets to true.
        return sharedPreferencesHelper.dynamicStreamPreference.isFirstValidBrushingDone
    }

    fun getSubSegmentsEnabled() = subSegmentsEnabled
    fun clearTrackedPages() {
        trackedPages.clear()
    }

    fun markFirstValidBrushingDone() {
        sharedPreferencesHelper.dynamicStreamPreference.setFirstValidBrushingDone(true)
    }

    /**
     * Returns the launched Job.
     */
    fun updateCanAnimateProgressBar(canAnimate: Boolean) = viewModelScope.launch {
        canAnimateProgressBarMutable.emit(canAnimate)
    }

    fun trackPage(currentPage: Int, isIMUSupported: Boolean) {
        val pageName = getPageName(currentPage, isIMUSupported)
        // Set.add returns false for a name already present, so repeat visits are not tracked
        // again. An out-of-range page records the empty string once.
        if (trackedPages.add(pageName)) {
            AnalyticsTracker.trackPage(pageName)
        }
    }
}
