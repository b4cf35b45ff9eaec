/*
 * Shows the summary after a first brushing session and reacts to callbacks from a brushing session
 * that may still be running. The composable content gets the session manager, navigation, view
 * model and ongoing flag, while loadSessionSummary fills the view model from either the live
 * session or a stored baseline. When brushing is ongoing and has recorded time, the fragment
 * registers itself as the session's state listener. Later callbacks either tear the session down
 * (detach listener, flush sensors, clear keep-screen-on) or, while the fragment is in the
 * background, post notifications and set brushingInProgress so that onResume leaves the screen.
 */
package com.philips.cdp.ohc.pririren.assess_and_improve.ui.fragments

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.assess_and_improve.ui.composables.DrawSummaryComposable
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

import app.brushing.BrushingCallback
import app.brushing.PelveRixListener
import app.brushing.SessionManager2

import org.koin.android.ext.android.inject

/**
 * First Brushing Summary JetPack Fragment.
 *
 * This fragment extends FirstBrushingBaseJetPackFragment and PelveRixListener:
 * - Extends FirstBrushingBaseJetPackFragment for consistent first brushing behavior
 * - Implements PelveRixListener for mouth map state changes
 */
class FirstPrivaNexJetPackFragment : FirstBrushingBaseJetPackFragment(), PelveRixListener {

    // ============ Constants ============

    companion object {
        /**
         * The same key is written by newInstance and read by the firstBrushingOngoing getter, so
         * both must keep using this constant.
         */
        private const val FIRST_BRUSHING_ONGOING = "firstBrushingOngoing"

        /**
         * Creates a new instance of FirstPrivaNexJetPackFragment.
         *
         * @param isFirstBrushingOngoing Flag indicating if first brushing is ongoing
         * @return New FirstPrivaNexJetPackFragment instance
         */
        fun newInstance(isFirstBrushingOngoing: Boolean = false): FirstPrivaNexJetPackFragment {
            // The flag is kept in the arguments, so a summary the system re-creates gets it back.
            return FirstPrivaNexJetPackFragment().apply {
                arguments = bundleOf(FIRST_BRUSHING_ONGOING to isFirstBrushingOngoing)
            }
        }
    }

    // ============ Instance Variables ============

    private val firstBrushingOngoing: Boolean
        get() = arguments?.getBoolean(FIRST_BRUSHING_ONGOING) ?: false
    /**
     * Set only by a mode change that arrives while the fragment is added but not resumed; end,
     * mute and error callbacks reset it.
     */
    private var brushingInProgress = false

    // ============ Dependencies (Lazy Injection) ============

    private val homeNavigation: HomeNavigation by inject()
    /**
     * Built on first access because requireContext throws before the fragment is attached;
     * loadSessionSummary instead asks the view model for its session manager.
     */
    private val sessionManager: SessionManager2 by lazy {
        AppServices.getAppRepository(requireContext())
    }

    // ============ Overrides ============

    override fun getPageName(): Nothing? = null

    @Composable
    override fun renderPageContent() {
        DrawSummaryComposable(
            sessionManager = sessionManager,
            homeNavigation = homeNavigation,
            firstPrivaNexViewModel = viewModel,
            isFirstBrushingOngoing = firstBrushingOngoing
        )
    }

    // ============ Private Methods ============

    private fun loadSessionSummary() {
        val viewModel = this.viewModel
        // Animation starts off and is turned on below only when the live session has recorded
        // brushing time.
        viewModel.updateCanAnimateProgressBar(false)

        if (firstBrushingOngoing) {
            val sessionMgr = viewModel.getSessionManager()
            // A brushing time of 0 means there is nothing to animate, so the fragment stops
            // listening and flushes sensors; any positive time keeps it registered for further
            // callbacks.
            if (sessionMgr.getBrushingTime() > 0) {
                viewModel.updateCanAnimateProgressBar(true)
                sessionMgr.setStateListener(this)
            } else {
                clearKeepScreenOn()
                sessionMgr.setStateListener(null)
                sessionMgr.flushSensorListener()
            }

            val sessionReport = sessionMgr.brushSettings
            viewModel.setSessionReport(sessionReport)
            viewModel.updateSummary(viewModel.getSubSegmentsEnabled(), sessionMgr.modeProvider.highPressureCount)
        } else {
            viewModel.loadBaselineSession()
            viewModel.updateCanAnimateProgressBar(false)
        }
    }

    private fun finishSession() {
        sessionManager.setStateListener(null)
        // The listener is detached before leaving through the activity's back dispatcher, so no
        // more callbacks reach a fragment that is being removed.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    // ============ PelveRixListener Callbacks ============

    override fun onModeChanged(mode: BrushMode.Mode?) {
        viewModel.updateCanAnimateProgressBar(false)
        // In the foreground a mode change closes the summary at once; in the background it
        // replaces any notification and defers the exit to onResume; if the fragment is not added,
        // only the animation is turned off.
        if (isResumed) {
            finishSession()
        } else if (isAdded) {
            cancelNotification()
            showNotification(getString(R.string.BRUSHING_IN_PROGRESS))
            brushingInProgress = true
        }
    }

    override fun onEnd() {
        // End is treated as a zero duration, which runs the full teardown in onDurationChanged.
        onDurationChanged(0)
    }

    override fun setMuted(isMuted: Boolean) {
        // Whatever isMuted is, this reloads the summary and clears any notification; a completion
        // notice follows only in the background.
        loadSessionSummary()
        cancelNotification()
        if (isAdded && !isResumed) {
            brushingInProgress = false
            showNotification(getString(R.string.BRUSHING_COMPLETE))
        }
    }

    override fun onError(callback: BrushingCallback?) {
        // An error clears the pending exit and reports the pause as dismissed only when the
        // fragment is in the background; in the foreground it has no effect.
        if (isAdded && !isResumed) {
            brushingInProgress = false
            callback?.onPauseDismissed()
        }
    }

    override fun onDurationChanged(duration: Int) {
        // Any non-zero duration is ignored; zero detaches the listener, flushes sensors, drops
        // keep-screen-on and clears the pending exit.
        if (duration == 0) {
            val viewModel = this.viewModel
            viewModel.updateCanAnimateProgressBar(false)
            sessionManager.apply {
                setStateListener(null)
                flushSensorListener()
            }
            clearKeepScreenOn()
            brushingInProgress = false
        }
    }

    // ============ Fragment Lifecycle ============

    override fun onPause() {
        super.onPause()
        clearKeepScreenOn()
    }

    override fun onResume() {
        super.onResume()
        // Set by a mode change received while paused, so coming back to the screen closes it.
        if (brushingInProgress) {
            finishSession()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadSessionSummary()
        val viewModel = this.viewModel
        // The view model is marked before the event is sent, so the analytics action fires only on
        // the first view creation where no valid brushing was recorded yet.
        if (!viewModel.isFirstValidBrushingDone()) {
            viewModel.markFirstValidBrushingDone()
            AnalyticsTracker.trackAction(
                "sendData",
                "specialEvents",
                "guidedBrushingUnlocked"
            )
        }
    }
}
