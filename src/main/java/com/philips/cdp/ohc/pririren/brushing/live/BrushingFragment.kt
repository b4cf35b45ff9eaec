/*
 * Drives the live brushing screen: session callbacks arrive from SessionManager2 through
 * PelveRixEvents and update a LiveBrushingViewHelper, the description text, and the pause, error
 * and overlay dialogs. A callback that needs the UI while the fragment is not resumed stores a
 * ResumeToState and its argument in resumeState, and onResume replays it through
 * dispatchResumeState; there is one slot, so only the latest deferred action survives. When the
 * fragment pauses mid-session with serviceWanted set, it starts and binds
 * BrushingForegroundService, and onResume or onDestroyView stops it again. If the session ends in
 * the background, a completion notification is posted instead. While brushing, the screen draws
 * edge-to-edge and hides the system bars; restoreSystemBars hands them back.
 */
package com.philips.cdp.ohc.pririren.brushing.live

import app.analytics2.AppAnalytics
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import brushing.LiveBrushingViewHelper
import dalrovia.DalroViaDialogs
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.DartSkillSetupViewModel
import com.philips.cdp.ohc.pririren.brushing.error.ErrorDialogs
import com.philips.cdp.ohc.pririren.brushing.live.advance.AdvDeviceSearchingHandleControlFragment
import com.philips.cdp.ohc.pririren.handleasset.AssetProvider
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.LastActiveBHInfoViewModel
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.UiUtils
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode.Mode
import com.philips.cdp.ohc.pririren.views.session.Battery.Power
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.androidx.viewmodel.ext.android.viewModel
import overlay.PrebrushingOverlay
import pelverix.report.SessionReport
import app.brushing.BrushingCallback
import app.brushing.Listener
import app.brushing.PelveRixEvents
import app.brushing.SessionManager2
import app.systembar.SystemBarStyle
import app.systembar.SystemBarStyleHelper
import java.util.ArrayList
import java.util.Locale

open class BrushingFragment : BrushingMessageFragment(), PelveRixEvents {

    /**
     * Set only once onServiceConnected delivers the binder, and stays null if the fragment unbinds
     * before the connection arrives.
     */
    private var foregroundService: BrushingForegroundService? = null
    private var serviceBound = false
    private var bindRequested = false
    /**
     * True while a running session should be kept alive in the background. onReady and
     * onModeChanged set it, onRetry, setMuted and onInterruption clear it, and onPause reads it.
     */
    protected var serviceWanted = false
    private var brushingUiController: LiveBrushingViewHelper? = null
    /**
     * Backing fields for the lazy getters at the end of the class. onDestroyView nulls them, so
     * the next access builds new ones against the current context and childFragmentManager.
     */
    private var _overlayHelper: PrebrushingOverlay? = null
    private var _errorDialogs: ErrorDialogs? = null
    private var _pauseDialog: DalroViaDialogs? = null
    private var _indicatorView: CoachingOverlayController? = null
    private var descriptionText: TextView? = null

    /**
     * Resolved on first access of sessionManager, which needs an attached context because of
     * requireContext.
     */
    private val sessionManagerLazy: Lazy<SessionManager2> = lazy {
        AppServices.getAppRepository(requireContext())
    }
    /**
     * Single pending-action slot. The state names the handler to replay in onResume, and the
     * second value is its argument: a BrushingCallback for PAUSE, the muted flag for SUMMARY,
     * otherwise null. A later deferral overwrites an earlier one.
     */
    protected var resumeState: Pair<ResumeToState, Any?> = ResumeToState.INIT to null
    /**
     * Main-thread handler for the navigation posted in onResume; onDestroyView removes its pending
     * callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val lastActiveBhViewModelLazy: Lazy<LastActiveBHInfoViewModel> = viewModel()

    private val dartSkillSetupViewModelLazy: Lazy<DartSkillSetupViewModel> = viewModel()

    companion object {}

    /**
     * Each value selects one branch of dispatchResumeState; INIT means nothing is pending.
     */
    enum class ResumeToState {
        INIT,
        PAUSE,
        SUMMARY,
        INTERRUPTION,
        DISMISS_DIALOG,
        INVALID_SESSION_COMPLETE,
        DEEP_CLEAN_NOT_SUPPORTED,
        TONGUE_CARE_CHANGE_MODE,
        TONGUE_CARE_NOT_SUPPORTED,
        TONGUE_CARE_VIEW_RESET,
        TONGUE_CARE_DIALOG_ONE,
        TONGUE_CARE_DIALOG_TWO,
        TONGUE_CARE_DIALOG_THREE,
    }

    /**
     * Shows the touch-up UI and records the used sub-segments. In the background it also stops the
     * service and posts the completion notification instead of waiting for onResume.
     */
    override fun onSensorEvent(report: SessionReport?) {
        val session = sessionManager.modeProvider
        brushingUiController?.showTouchUp()
        AnalyticsTracker.trackSubSegments(session.usedSubSegments)
        if (!isResumed) {
            stopForegroundService()
            showCompletionNotification()
        }
    }

    override fun onCalibrationDone() = dismissDialogs()

    /**
     * Returns true only when the cancel button is INVISIBLE; VISIBLE or GONE give false.
     */
    override fun onBackPressed(): Boolean {
        val cancelButton: View = rootView.findViewById(R.id.brushtab_cancel)
        return cancelButton.visibility == View.INVISIBLE
    }

    /**
     * While a controller exists, back is also disabled as long as the controller reports that it
     * is running.
     */
    override fun isBackPressEnabled(): Boolean =
        if (brushingUiController != null)
            super.isBackPressEnabled() && brushingUiController?.isRunning() != true
        else super.isBackPressEnabled()

    /**
     * The controller is paused before the resumed check, so playback stops even when the dialog
     * itself is deferred as PAUSE together with its callback.
     */
    override fun onError(callback: BrushingCallback?) {
        brushingUiController?.pause()
        if (!isResumed) {
            resumeState = ResumeToState.PAUSE to callback
            return
        }
        descriptionText?.text = resources.getString(R.string.DART_BHM_BH_PAUSE_STATE)
        // Dismissing the pause state closes the dialog first and then tells the session through
        // onPauseDismissed.
        pauseDialog.showPauseState {
            pauseDialog.dismiss()
            callback?.onPauseDismissed()
        }
        restoreSystemBars()
    }

    /**
     * Progress that arrives while the fragment is not resumed is dropped, not deferred.
     */
    override fun onProgressChanged(progress: Int) {
        if (isResumed) {
            pauseDialog.updateElapsedTime(progress)
        }
    }

    override fun onResume2() = onDeepCleanNotSupported()

    /**
     * Deferred as DEEP_CLEAN_NOT_SUPPORTED when not resumed; the replay calls this same method.
     */
    open fun onDeepCleanNotSupported() {
        if (!isResumed) {
            resumeState = ResumeToState.DEEP_CLEAN_NOT_SUPPORTED to null
            return
        }
        errorDialogs.showDeepCleanNotSupported()
    }

    /**
     * Shows the tongue-clean-not-supported dialog. Its deferred state TONGUE_CARE_CHANGE_MODE
     * replays back into this method.
     */
    override fun onClose() {
        if (!isResumed) {
            resumeState = ResumeToState.TONGUE_CARE_CHANGE_MODE to null
            return
        }
        errorDialogs.showTongueCleanNotSupported()
    }

    /**
     * Shows the four-mode guidance. It is deferred as TONGUE_CARE_NOT_SUPPORTED, which
     * dispatchResumeState maps back to onReset.
     */
    override fun onReset() {
        if (!isResumed) {
            resumeState = ResumeToState.TONGUE_CARE_NOT_SUPPORTED to null
            return
        }
        errorDialogs.showFourModeGuidance()
    }

    override fun onTimeout() {
        dismissDialogs()
    }

    /**
     * Needs rootView, so it runs after the view exists. The fragment registers as state listener
     * only after the controller is built, so callbacks that arrive afterwards find it set.
     */
    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        descriptionText = rootView.findViewById(R.id.description)
        // The observer uses !!, so a null battery value throws.
        bleActivityViewModel.batteryPower.observe(viewLifecycleOwner) { showBatteryLowMessage(it!!) }
        brushingUiController = LiveBrushingViewHelper(
            requireContext(),
            rootView,
            sessionManager,
            AssetProvider.getCurrentAsset().brushModesRes
        )
        sessionManager.setStateListener(this)
        handleFirstUse()
    }

    override fun onIndexChanged(index: Int) {
        PririrenLog.d("BrushingFragment", "updateUiOnTongueCareNewSessionTimer : elapsedTime : ${index}")
    }

    override fun onFinish() {
        overlayHelper.hide()
    }

    override fun onWarning() {
        showOverlay()
    }

    override fun onEnd() {
    }

    override fun onPacketSent(listener: Listener?) {
        PririrenLog.d("BrushingFragment", "showTongueCareContinueMessageTwo ${listener}")
    }

    override fun onPacketReceived(listener: Listener?) {
        PririrenLog.d("BrushingFragment", "showTongueCareContinueMessageOne ${listener}")
    }

    override fun onPacketQueued(listener: Listener?) {
        PririrenLog.d("BrushingFragment", "showTongueCareContinueMessageFinal ${listener}")
    }

    /**
     * When the fragment is added but not resumed, this stops the service, sets the session state
     * flag and defers INVALID_SESSION_COMPLETE. The replay re-enters here while resumed and takes
     * the onDisconnected branch, as do detached fragments.
     */
    override fun onRetry() {
        serviceWanted = false
        when {
            isAdded && !isResumed -> {
                stopForegroundService()
                sessionManager.setStateFlag(true)
                resumeState = ResumeToState.INVALID_SESSION_COMPLETE to null
            }

            else -> onDisconnected()
        }
    }

    /**
     * Closes the dialogs, then shows the no-guidance message, which appears only while resumed.
     */
    override fun onCancel() {
        dismissDialogs()
        showNoGuidanceMessage()
    }

    override fun onComplete() {
        errorDialogs.dismiss()
        // When not resumed, a pending SUMMARY or TONGUE_CARE_VIEW_RESET is kept; any other pending
        // state becomes DISMISS_DIALOG.
        if (!(isResumed) && (resumeState.first !== ResumeToState.SUMMARY) && (resumeState.first !== ResumeToState.TONGUE_CARE_VIEW_RESET)) {
            resumeState = ResumeToState.DISMISS_DIALOG to null
        }
    }

    override fun onAlarm() {
    }

    /**
     * These setters map session flags onto prompts: enabled toggles MOTION and paused toggles
     * PRESSURE.
     */
    override fun setEnabled(enabled: Boolean) {
        brushingUiController?.setPromptActive(Prompt.Type.MOTION, enabled)
    }

    override fun setPaused(paused: Boolean) {
        brushingUiController?.setPromptActive(Prompt.Type.PRESSURE, paused)
    }

    /**
     * Ends the session. In the foreground it clears keep-screen-on, closes dialogs, navigates to
     * the summary, gives back the bars and may start the nearly-empty setup. In the background it
     * stops the service, posts the notification, sets the state flag and defers SUMMARY with the
     * muted value, so onResume calls this again and takes the foreground path.
     */
    override fun setMuted(muted: Boolean) {
        serviceWanted = false
        onDisconnected()
        if (isAdded && isResumed) {
            clearKeepScreenOn()
            dismissDialogs()
            finishBrushingSession()
            restoreSystemBars()
            startNotificationIfNeeded()
            return
        }

        stopForegroundService()
        showCompletionNotification()
        sessionManager.setStateFlag(true)
        resumeState = ResumeToState.SUMMARY to muted
    }

    /**
     * Ignored while the controller is already running, so a repeated begin event does not reset
     * the UI.
     */
    override fun onBegin() {
        if (isAdded) {
            if (brushingUiController?.isRunning() == true) {
                return
            }

            inAppNotification?.removeView()
            dismissDialogs()
            brushingUiController?.setTouchUpHandleVisible(true)
            descriptionText?.text = ""
            preBrushingOverViewTracker.markFirstUseDone()
        }
    }

    override fun onDurationChanged(duration: Int) {
        descriptionText?.text = resources.getString(R.string.BRUS_KEEP_BRUSHING)
        brushingUiController?.setDurationLeft(duration)
    }

    /**
     * Shows the value as seconds under a fixed zero minute: 7 gives "0:07" and 45 gives "0:45".
     */
    override fun onLevelChanged(value: Int) {
        rootView.findViewById<TextView>(R.id.touchUpTimerText).text =
            String.format(Locale.getDefault(), "%d:%s", 0, String.format(Locale.getDefault(), "%02d", value))
    }

    override fun onScoreUpdated(score: Int) = brushingUiController?.setCurrentSegment(score) ?: Unit

    override fun onSpeedChanged(speed: Int) = brushingUiController?.changeSubSegment(speed) ?: Unit

    override fun onReady() {
        brushingUiController?.start()
        serviceWanted = true
    }

    /**
     * Order for a session starting: go edge-to-edge, hide the cancel button, keyboard, dialogs,
     * overlay, coaching and pre-brushing container, then start the controller and keep the screen
     * on.
     */
    override fun onModeChanged(mode: Mode?) {
        configureWindowInsets()
        val cancelButton = rootView.findViewById<View>(R.id.brushtab_cancel)
        cancelButton?.let {ViewUtils.makeInvisible(it)}
        UiUtils.hideKeyboard(activity)
        dismissDialogs()
        overlayHelper.hide()
        indicatorView.setCoachingVisibility(View.GONE)
        hideBrushingContainer()
        brushingUiController?.start()
        keepScreenOn()
        // When not resumed, this writes DISMISS_DIALOG into the slot and replaces whatever was
        // pending.
        if (isResumed.not()) {
            resumeState = ResumeToState.DISMISS_DIALOG to null
        }
        if (isBhConnected() && sessionManager.totalBrushingTime != 20) {
               serviceWanted = true
        }
    }

    /**
     * The default argument reads hasTongueCleanElviVik at call time. Navigation happens only when
     * this brushing screen is in the back stack and TongueCareBrushingFragment is not, so a
     * repeated call does not add a second tongue-care screen.
     */
    open fun switchViewByBH(mode: Mode, isTongueCareBhConnected: Boolean = bleActivityViewModel.hasTongueCleanElviVik) {
        logI("BrushingFragment", "BLE: switchViewByBH mode : $mode  isTongueCareBhConnected $isTongueCareBhConnected")
        if (isTongueCareBhConnected) {
            val homeNavigation = homeNavigation
            if (homeNavigation.isInBackStack(BrushingFragment::class.java)
                && !homeNavigation.isInBackStack(TongueCareBrushingFragment::class.java)
            ) {
                homeNavigation.popBackStackThen { homeNavigation.navigateTo(TongueCareBrushingFragment()) }
            }
        }
    }

    /**
     * True when back is allowed, meaning the controller is not running, and the pre-brushing
     * tracker still reports first use.
     */
    private fun isBrushingReady(): Boolean = isBackPressEnabled() && preBrushingOverViewTracker.isFirstUse()

    /**
     * The pre-brushing colours apply only while brushing_container is visible; a missing or hidden
     * container falls back to the parent style. For that reason the container helpers call
     * refreshSystemBarColor after changing visibility.
     */
    override fun getSystemBarStyle(): SystemBarStyle =
        rootView.findViewById<View>(R.id.brushing_container)
            ?.takeIf { it.visibility == View.VISIBLE }
            ?.let {
                SystemBarStyle(
                    statusBarColor = R.color.prebrushing_system_bar_color,
                    isStatusBarColorLight = false,
                    navigationBarColor = R.color.prebrushing_system_bar_color,
                    isNavigationBarColorLight = false,
                )
            }
            ?: super.getSystemBarStyle()

    /**
     * Reconnecting clears any pending action, so nothing is replayed for the disconnected period.
     */
    override fun onConnected() {
        resumeState = ResumeToState.INIT to null
        configureWindowInsets()
        dismissDialogs()
        brushingUiController?.resume()
    }

    override fun onDisconnected() {
        resumeState = ResumeToState.INIT to null
        hideCancelAndResetTimer()
        brushingUiController?.setTouchUpHandleVisible(true)
        restoreSystemBars()
    }

    /**
     * Replay of INTERRUPTION: shows the connecting dialog again, then the no-guidance message. It
     * then resets through onDisconnected, which also clears the INTERRUPTION state that
     * onInterruption wrote.
     */
    private fun handleInterruption() {
        onInterruption()
        onCancel()
        onDisconnected()
    }

    // Replays the action that was deferred while the fragment was not resumed
    private fun dispatchResumeState(pair: Pair<ResumeToState, Any?>) = when (pair.first) {
        // Each cast relies on the argument that the deferring method stored next to its state.
        ResumeToState.PAUSE -> onError(pair.second as BrushingCallback?)
        ResumeToState.SUMMARY -> setMuted(pair.second as Boolean)
        ResumeToState.INTERRUPTION -> handleInterruption()
        ResumeToState.DISMISS_DIALOG -> dismissDialogs()
        ResumeToState.INVALID_SESSION_COMPLETE -> onRetry()
        ResumeToState.DEEP_CLEAN_NOT_SUPPORTED -> onDeepCleanNotSupported()
        ResumeToState.TONGUE_CARE_CHANGE_MODE -> onClose()
        ResumeToState.TONGUE_CARE_NOT_SUPPORTED -> onReset()
        ResumeToState.TONGUE_CARE_VIEW_RESET -> onDisconnected()
        // These three read resumeState rather than pair; onResume passes resumeState itself, so
        // both hold the same value.
        ResumeToState.TONGUE_CARE_DIALOG_ONE -> onPacketReceived(resumeState.second as Listener)
        ResumeToState.TONGUE_CARE_DIALOG_TWO -> onPacketSent(resumeState.second as Listener)
        ResumeToState.TONGUE_CARE_DIALOG_THREE -> onPacketQueued(resumeState.second as Listener)
        else -> {
            PririrenLog.i("BrushingFragment", "checkStates: ${pair.first}")
        }
    }.also {
        // Runs after the branch, so the slot ends at INIT no matter what the replayed handler
        // wrote into it.
        resumeState = ResumeToState.INIT to null
    }

    /**
     * Creates the channel on every call; creating an existing channel id again adds no duplicate.
     * Posts notification id 1, which cancelNotification removes. Tapping the notification opens
     * HomeActivity and clears it. Returns null when detached.
     */
    protected fun showCompletionNotification(): Unit? =
        context?.let {
            val manager = it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel("progress_report_channel", "Brushing", NotificationManager.IMPORTANCE_DEFAULT)
            manager.createNotificationChannel(channel)
            manager.notify(1, NotificationCompat.Builder(it, "progress_report_channel")
                .setShowWhen(true)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(getString(R.string.BRUSHING_COMPLETE))
                .setColor(it.getColor(R.color.alert_background_color)).setContentIntent(
                    PendingIntent.getActivity(
                        it,
                        0,
                        Intent(it, HomeActivity::class.java),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                ).build()
            )
        }

    private fun cancelNotification() {
        val manager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(1)
    }

    /**
     * Calls setUp only when isElviVikNearlyEmpty returns exactly true; false or null do nothing.
     */
    private fun startNotificationIfNeeded() {
        if (lastActiveBhViewModel.isElviVikNearlyEmpty() == true) {
            dartSkillSetupViewModel.setUp(1, requireContext())
        }
    }

    /**
     * Does nothing while resumed. Otherwise it starts the service and binds with BIND_AUTO_CREATE,
     * recording the request so stopForegroundService knows to unbind.
     */
    private fun startForegroundService() {
        if (isResumed) {
            return
        }
        BrushingForegroundService.start(requireContext())
        val intent = Intent(requireContext(), BrushingForegroundService::class.java)
        requireActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        bindRequested = true
    }

    protected fun stopForegroundService() {
        try {
            // bindRequested is set when the bind is requested and cleared only here, so the binding
            // is released even before onServiceConnected arrives or after a disconnect. Errors from
            // unbinding are logged and swallowed.
            if (bindRequested) {
                bindRequested = false
                requireActivity().unbindService(serviceConnection)
                // Once connected, the bound instance stops itself; without a binder the service is
                // stopped by intent instead.
                foregroundService?.stopService()
                if (foregroundService == null) {
                    requireContext().stopService(Intent(requireContext(), BrushingForegroundService::class.java))
                }
                foregroundService = null
            }
        } catch (e: Exception) {
            PririrenLog.i("BrushingFragment", "stopBrushingForegroundServiceIfRunning: $e")
        }
    }

    /**
     * The callbacks only store the bound instance and the connection flag; a disconnect leaves
     * foregroundService set.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, iBinder: IBinder) {
            val binder = iBinder as BrushingForegroundService.LocalBinder
            foregroundService = binder.getService()
            serviceBound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            serviceBound = false
        }
    }

    override fun onStop3() = onInterruption()

    /**
     * Sets INTERRUPTION even while resumed. Unless onConnected or onDisconnected resets the slot
     * first, the next onResume replays handleInterruption. The service is stopped only in the
     * background.
     */
    open fun onInterruption() {
        dismissDialogs()
        resumeState = ResumeToState.INTERRUPTION to null
        errorDialogs.showHandleConnecting()
        serviceWanted = false
        descriptionText?.text = resources.getString(R.string.BRUS_LOST_BLUETOOTH)
        brushingUiController?.setTouchUpHandleVisible(false)
        if (!isResumed) {
            stopForegroundService()
        }
    }

    /**
     * Method to apply status bar and navigation bar insets to a view
     */
    private fun applySystemBarInsets(
        view: View,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The cast requires brushingView's parent to give it margin layout params; any other type
        // throws ClassCastException. Start and end are zeroed too, because relative margins, once
        // set, take precedence over left and right.
        val params = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            logI("BrushingFragment", "Status bar height : $statusBarHeight Navigation bar height: $navigationBarHeight")
            setMargins(0, statusBarHeight, 0, navigationBarHeight)
            marginStart = 0
            marginEnd = 0
        }
        // Reassigning layoutParams is what makes the new margins take effect.
        view.layoutParams = params
    }

    /**
     * Turns off decor fitting so content draws under the bars, and !! on the window throws when
     * detached. Example: a top inset of 24 and a bottom of 48 become margins of 24 and 48 and the
     * bars are hidden. A zero top inset, or a zero bottom with gesture navigation off, changes
     * nothing and leaves earlier margins in place.
     */
    fun configureWindowInsets() {
        WindowCompat.setDecorFitsSystemWindows(activity?.window!!, false)
        ViewCompat.setOnApplyWindowInsetsListener(
            rootView.findViewById(R.id.brushingView)
        ) { view, windowInsets ->
            windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).let { activityInset->

                if (activityInset.top > 0){
                    if (activityInset.bottom > 0 || SystemBarStyleHelper().isGestureNavigationEnabled(requireContext())){

                        applySystemBarInsets(
                            view = view,
                            statusBarHeight = activityInset.top,
                            navigationBarHeight = activityInset.bottom
                        )
                        hideSystemBars()
                    }
                }

            }
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
    }

    private fun hideSystemBars() {
        activity?.window?.let { window ->
            window.insetsController?.apply {
                hide(WindowInsets.Type.statusBars())
                hide(WindowInsets.Type.navigationBars())
                // Hidden bars come back briefly on a swipe and then hide again.
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    /**
     * On first use, shows the coaching overlay and pre-brushing container and stops the controller
     * until a session starts.
     */
    private fun handleFirstUse() {
        if (isBrushingReady()) {
            indicatorView.setCoachingVisibility(View.VISIBLE)
            AppAnalytics.trackPage("Connect to Brush: First Use")
            showBrushingContainer()
            brushingUiController?.stop()
        }
    }

    /**
     * Throws if handleConnectedLiveData has no value yet, so the connection state must be
     * published before any caller runs.
     */
    private fun isBhConnected(): Boolean = bleActivityViewModel.handleConnectedLiveData.value!!

    private fun updateBluetoothLostText() {
        descriptionText?.text =
            if (isBhConnected()) "" else resources.getString(R.string.BRUS_LOST_BLUETOOTH)
    }

    /**
     * Does nothing once detached, and the body runs only when a controller exists.
     */
    private fun hideCancelAndResetTimer() {
        if (isAdded.not()) return
        brushingUiController?.apply {
            setDurationLeft(-1)
            rootView.findViewById<View>(R.id.brushtab_cancel)
                ?.apply {
                    ViewUtils.showView(this)
                }
            updateBluetoothLostText()
        }
    }

    /**
     * Shown only while resumed and never deferred. Auto-close is cancelled, so the message stays
     * until its button removes it and navigates to the searching screen.
     */
    private fun showNoGuidanceMessage() {
        if (!isResumed) return
        inAppNotification?.let {
            it.showNotification(getString(R.string.MSG_NO_GUIDANCE), null, null, null, true)
            it.cancelAutoClose()
            it.setButton1ClickListener { _ ->
                it.removeView()
                homeNavigation.navigateTo(BrushingFragmentFactory.createSearchingFragment())
            }
        }
    }

    protected fun showOverlay() {
        overlayHelper.show(getString(R.string.PREBRUSHING_OVERLAY))
    }

    /**
     * Detaches the listener before navigating, so session callbacks stop reaching this fragment,
     * then clears any pending action.
     */
    private fun finishBrushingSession() {
        if (!isResumed) return
        sessionManager.setStateListener(null)
        AnalyticsTracker.trackActionEndEvent("brushingTime")
        homeNavigation.navigateTo(BrushingFragmentFactory.createSummaryFragment())
        resumeState = ResumeToState.INIT to null
    }

    private fun showBrushingContainer() {
        rootView.findViewById<View>(R.id.brushing_container)
            ?.apply { ViewUtils.showView(this) }
        refreshSystemBarColor()
    }

    private fun hideBrushingContainer() {
        rootView.findViewById<View>(R.id.brushing_container)
            ?.takeIf { it.visibility == View.VISIBLE }
            ?.apply {
                ViewUtils.hideView(this)
                refreshSystemBarColor()
            }
    }

    /**
     * Only LOW power shows the sticky message; only the second value of the pair is checked.
     */
    private fun showBatteryLowMessage(pair: Pair<Int, Power>) {
        if (pair.second == Power.LOW) {
            inAppNotification?.showNotification(
                getString(R.string.BRUS_BATTERY_LOW),
                null,
                null,
                null,
                true
            )
            inAppNotification?.cancelAutoClose()
        }
    }

    /**
     * Releases the controller and the keep-screen-on flag when the fragment itself is destroyed,
     * not just its view.
     */
    override fun onDestroy() {
        clearKeepScreenOn()
        brushingUiController?.release()
        brushingUiController = null
        super.onDestroy()
    }

    /**
     * In the background, the notification and service are cleaned up here, as onResume would
     * otherwise do. The bars are restored before super.onDestroyView while rootView still exists.
     */
    override fun onDestroyView() {
        if (!isResumed) {
            cancelNotification()
            stopForegroundService()
        }
        restoreSystemBars()
        super.onDestroyView()
        // Dropping the lazily built helpers lets the getters rebuild them for a new view.
        _errorDialogs = null
        _pauseDialog = null
        _overlayHelper?.hide()
        _overlayHelper = null
        _indicatorView = null
        // Removes any navigation posted from onResume so it cannot run after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        // The state listener stays registered while AdvDeviceSearchingHandleControlFragment is in
        // the back stack.
        if (!homeNavigation.isInBackStack(AdvDeviceSearchingHandleControlFragment::class.java)) {
            sessionManager.setStateListener(null)
        }
    }

    /**
     * Inverse of configureWindowInsets: the decor fits the bars again, both bars are shown and
     * brushingView's margins return to zero. Needs rootView, so it must run before the view is
     * destroyed.
     */
    fun restoreSystemBars() {
        activity?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, true)
            window.insetsController?.apply {
                show(WindowInsets.Type.statusBars())
                show(WindowInsets.Type.navigationBars())
            }
        }

        // Reset margins
        applySystemBarInsets(
            view = rootView.findViewById<View>(R.id.brushingView),
            statusBarHeight = 0,
            navigationBarHeight = 0
        )

    }

    /**
     * Called before super.onPause; startForegroundService itself returns at once while isResumed
     * is true.
     */
    override fun onPause() {
        if (serviceWanted) {
            startForegroundService()
        }
        super.onPause()
    }

    /**
     * Without a connected handle, and unless a summary is pending, the screen is replaced by the
     * searching screen on a posted callback and nothing is replayed. SUMMARY passes through, so a
     * session that finished in the background still reaches the summary.
     */
    override fun onResume() {
        super.onResume()
        if (!isBhConnected() && resumeState.first != ResumeToState.SUMMARY) {
            mainHandler.post {
                val homeNavigation = homeNavigation
                homeNavigation.popBackStackThen {
                    homeNavigation.navigateTo(BrushingFragmentFactory.createSearchingFragment())
                }
            }
            return
        }
        // Re-registers as listener only while the session reports an active brushing state. It
        // then replays the pending action and removes the background notification and service.
        if (sessionManager.isBrushingStateActive()) {
            sessionManager.setStateListener(this)
        }
        dispatchResumeState(resumeState)
        cancelNotification()
        stopForegroundService()
    }

    /**
     * When not resumed, records DISMISS_DIALOG unless SUMMARY is pending. In that case the dialogs
     * are dismissed at once, so the SUMMARY replay is not overwritten.
     */
    protected open fun dismissDialogs() {
        if (!isResumed && (resumeState.first != ResumeToState.SUMMARY)) {
            resumeState = ResumeToState.DISMISS_DIALOG to null
            return
        }
        pauseDialog.dismiss()
        errorDialogs.dismiss()
    }

    protected open fun keepScreenOn() {
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    protected open fun clearKeepScreenOn() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Each lazy getter builds its helper on first use, both after creation and after
     * onDestroyView, which needs an attached context.
     */
    private val indicatorView: CoachingOverlayController
        get() {
            if (_indicatorView == null) {
                _indicatorView = CoachingOverlayController(requireContext(), rootView)
            }
            return _indicatorView!!
        }

    protected val overlayHelper: PrebrushingOverlay
        get() {
            if (_overlayHelper == null) {
                _overlayHelper = PrebrushingOverlay(requireContext())
            }
            return _overlayHelper!!
        }

    private val errorDialogs: ErrorDialogs
        get() {
            if (_errorDialogs == null) {
                _errorDialogs = ErrorDialogs(requireContext(), childFragmentManager)
            }
            return _errorDialogs!!
        }

    private val pauseDialog: DalroViaDialogs
        get() {
            if (_pauseDialog == null) {
                _pauseDialog = DalroViaDialogs(requireContext(), childFragmentManager)
            }
            return _pauseDialog!!
        }

    /**
     * Delegates to sessionManagerLazy, so the repository lookup happens once per fragment
     * instance.
     */
    protected val sessionManager: SessionManager2 by sessionManagerLazy

    private val lastActiveBhViewModel: LastActiveBHInfoViewModel
        get() = lastActiveBhViewModelLazy.value

    private val dartSkillSetupViewModel: DartSkillSetupViewModel
        get() = dartSkillSetupViewModelLazy.value
}
