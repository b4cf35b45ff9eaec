/*
 * Drives the live tongue-care screen: it binds the tongue-care layout, shows a 20-second timer and
 * reacts to session-manager callbacks by switching between the idle view and the brushing view and
 * by showing one of three guide dialogs. A callback that arrives while the fragment is not resumed
 * stores a ResumeToState and its pending listener in resumeState instead of touching the UI.
 * Resumed handling shows the UI and sets resumeState back to INIT. Each dialog's action forwards
 * to the listener's onEvent. When the handle leaves tongue-clean mode, switchViewByBH replaces
 * this screen with the fragment the factory picks.
 */
package com.philips.cdp.ohc.pririren.brushing.live

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.BrushingBinding
import app.brushing.BrushingCallback
import app.brushing.Listener
import dalrovia.BrushEndDialogs
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.UiUtils
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.util.Locale
import pelverix.report.SessionReport

class TongueCareBrushingFragment : BrushingFragment() {

    /**
     * Set in bindView and cleared in unbindView, so requireBinding throws if it is called before
     * the view is bound or after it is unbound.
     */
    private var binding: BrushingBinding? = null
    private fun requireBinding(): BrushingBinding = binding!!
    /**
     * Must be assigned before any call to setMessageVisibility, which reads it; an earlier read
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var currentBrushingMessage: String
    companion object {
        const val VIEW_GONE = View.GONE
    }
    /**
     * Created on first access, which needs an attached context. dismissDialogs also counts as a
     * first access.
     */
    private val guideDialog: BrushEndDialogs by lazy {
        BrushEndDialogs(requireContext(), childFragmentManager)
    }

    private val durationSeconds = 20

    override fun getLayoutId(): Int = R.layout.tongue_care_layout

    override fun bindView(rootView: View) {
        binding = BrushingBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    override fun initUiOnViewCreated() {
        // With durationSeconds = 20 this formats to "0:20"; minutes are always passed as 0.
        requireBinding().txtTongueCleanTimer.text =
            String.format(Locale.getDefault(), "%d:%02d", 0, durationSeconds)

        requireBinding().brushtabCancel.setOnClickListener { onCancelClick(this) }
        createInAppNotification()
        // This assignment must stay before resetBrushingViews, which calls setMessageVisibility
        // and so reads currentBrushingMessage.
        currentBrushingMessage = getString(R.string.BRUSH_TONGUE_CARE_DESC1)
        resetBrushingViews()

        sessionManager.setStateListener(this)
    }

    /**
     * setMessageVisibility writes the old message to the view before currentBrushingMessage is
     * replaced, so the new text appears only on the next setMessageVisibility call, such as the
     * VISIBLE call in onConnected.
     */
    private fun showMessage(message: String) {
        setMessageVisibility(VIEW_GONE)
        currentBrushingMessage = message
    }

    override fun onConnected() {
        requireBinding().tongueCareAnimationView.resumeAnimations()
        setMessageVisibility(View.VISIBLE)
    }

    fun onQueued() {
        /* no-op */
    }

    override fun onModeChanged(mode: BrushMode.Mode?) {
        configureWindowInsets()
        dismissDialogs()
        keepScreenOn()
        requireBinding().tongueCareAnimationView.startAnimations()
        UiUtils.hideKeyboard(requireActivity())

        showBrushingView()
        // The check runs after the current main-thread work, and it sets serviceWanted only when
        // the session's total brushing time equals 20 seconds.
        Handler(Looper.getMainLooper()).post {
            if (sessionManager.totalBrushingTime == durationSeconds) {
                serviceWanted = true
            }
        }
    }

    override fun onDisconnected() {
        serviceWanted = false
        // When not resumed, the fragment stops the foreground service, shows a completion
        // notification and saves a view reset for when it resumes, instead of navigating.
        if (!isResumed) {
            // Foreground: notification + flow
            stopForegroundService()
            showCompletionNotification()
            sessionManager.setStateFlag(true)
            //  save state & reset UI
            resumeState =
                Pair(ResumeToState.TONGUE_CARE_VIEW_RESET, null)
            return
        }
        restoreSystemBars()
        dismissDialogs()
        // Posting defers the navigation until after this callback returns, with the bars already
        // restored and the dialogs closed.
        Handler(Looper.getMainLooper()).post {
            homeNavigation.navigateToHome()
        }
    }

    override fun onPacketReceived(listener: Listener?) {
        if (!isResumed) {
            // Keeps the listener so the deferred dialog can still call onEvent later.
            resumeState = Pair(ResumeToState.TONGUE_CARE_DIALOG_ONE, listener)
            return
        }
        val resourceId = getString(R.string.BRUSH_TONGUE_CARE_DESC2)
        showMessage(resourceId)
        guideDialog.showOneDialog {
            onDialogOneAction(listener, it)
        }

        // Clears any deferred state once the dialog is on screen, so it is not shown twice.
        resumeState = Pair(ResumeToState.INIT, null)
    }

    override fun onPacketSent(listener: Listener?) {
        if (!isResumed) {
            resumeState = Pair(ResumeToState.TONGUE_CARE_DIALOG_TWO, listener)
            return
        }
        val resourceId = getString(R.string.BRUSH_TONGUE_CARE_DESC3)
        showMessage(resourceId)
        guideDialog.showTwoDialog {
            onDialogTwoAction(listener, it)
        }

        resumeState = Pair(ResumeToState.INIT, null)
    }

    override fun onPacketQueued(listener: Listener?) {
        if (!isResumed) {
            // Foreground: notification + flow
            stopForegroundService()
            showCompletionNotification()
            resumeState = Pair(ResumeToState.TONGUE_CARE_DIALOG_THREE, listener)
            return
        }
        setMessageVisibility(View.GONE)
        guideDialog.showEndConfirm {
            onDialogThreeAction(listener, it)
        }
        resumeState = Pair(ResumeToState.INIT, null)
        // This is the last guide step, so the service is no longer wanted once the end
        // confirmation is shown.
        serviceWanted = false
    }

    override fun onScoreUpdated(score: Int) {
        /* no-op */
    }

    override fun onSpeedChanged(speed: Int) {
        /* no-op */
    }

    fun onPaused() {
        /* no-op */
    }

    fun onResumed() {
        /* no-op */
    }

    override fun onBegin() {
        /* no-op */
    }

    override fun onEnd() {
        Handler(Looper.getMainLooper()).post {
            goHomeFromSummary(this)
        }
    }

    override fun onClose() {
        super.onClose()
        // The views are reset only when resumed, because requireBinding would fail once the view
        // is unbound.
        if (isResumed) resetBrushingViews()
    }

    override fun onReset() {
        super.onReset()
        if (isResumed) resetBrushingViews()
    }

    override fun onWarning() {
        showOverlay()
    }

    override fun onLevelChanged(level: Int) {
        /* no-op */
    }

    override fun onRetry() {
        PririrenLog.d("XIAN_LIVE_BRUSHING", "TongueCareBrushingFragment: onInvalidSessionComplete")
    }

    override fun onIndexChanged(index: Int) {
        guideDialog.updateElapsedTime(index)
    }

    override fun onCancel() {
        /* no-op */
    }

    override fun onError(callback: BrushingCallback?) {
        super.onError(callback)
        requireBinding().tongueCareAnimationView.stopAnimations()
        setMessageVisibility(View.GONE)
    }

    override fun onAlarm() {
        /* no-op */
    }

    override fun onFinish() {
        overlayHelper.hide()
    }

    /**
     * A duration change closes open dialogs and drops any deferred dialog state before updating
     * the timer; for example, seconds = 5 shows "0:05".
     */
    override fun onDurationChanged(seconds: Int) {
        dismissDialogs()
        resumeState = Pair(ResumeToState.INIT, null)
        requireBinding().txtTongueCleanTimer.text =
            String.format(Locale.getDefault(), "%d:%02d", 0, seconds)
    }

    override fun setMuted(muted: Boolean) {
        /* no-op */
    }

    override fun setEnabled(enabled: Boolean) {
        /* no-op */
    }

    override fun setPaused(paused: Boolean) {
        /* no-op */
    }

    override fun onReady() {
        /* no-op */
    }

    override fun onSensorEvent(report: SessionReport?) {
    }

    /**
     * Returns true only while the cancel button is invisible, which showBrushingView sets;
     * resetBrushingViews makes it visible again.
     */
    override fun onBackPressed(): Boolean {
        val view = requireBinding().brushtabCancel
        return view.visibility == View.INVISIBLE
    }

    override fun isBackPressEnabled(): Boolean = false

    override fun dismissDialogs() {
        super.dismissDialogs()
        guideDialog.dismiss()
    }

    override fun switchViewByBH(mode: BrushMode.Mode, isTongueCareBhConnected: Boolean) {
        logI(
            "TongueCareBrushingFragment",
            "BLE: TC switchViewByBH mode : $mode  isTongueCareBhConnected $isTongueCareBhConnected"
        )
        if (!isTongueCareBhConnected && mode != BrushMode.Mode.TONGUE_CLEAN) {
            // isTongueClean is passed as false, so the factory never returns this same class here.
            val targetClass = BrushingFragmentFactory.getFragmentClass(false,bleActivityViewModel.needsBaselineSync)

            // Prevent double navigation
            if (homeNavigation.isCurrentFragment(targetClass)) {
                return
            }
            serviceWanted = false
            homeNavigation.apply {
                run {
                    // Reflection needs a public no-argument constructor on every class
                    // getFragmentClass can return.
                    val fragment = targetClass.getDeclaredConstructor().newInstance() as Fragment
                    replaceFragment(fragment)
                }
            }
        }
    }

    /**
     * Resets all UI elements related to brushing back to their initial state.
     * This includes restoring the message text view and stopping any running animations.
     */
    private fun resetBrushingViews() {
       // Returns the screen to its idle layout: the cancel button and the turn-on-handle prompt
       // are shown, and the brushing container and message are hidden.
       requireBinding().apply {
            tongueCareAnimationView.stopAnimations()
            ViewUtils.showView(brushtabCancel)
            ViewUtils.hideView(brushingContainer)
            ViewUtils.showView(turnOnHandleLayout.container)
            setMessageVisibility(VIEW_GONE)
        }
    }

    private fun showBrushingView(
    ) {
        requireBinding().run {
            // The cancel button is made invisible rather than gone, which is what onBackPressed
            // checks.
            ViewUtils.makeInvisible(brushtabCancel)
            ViewUtils.showView(brushingContainer)
            ViewUtils.hideView(turnOnHandleLayout.container)
            setMessageVisibility(View.VISIBLE)
        }
        overlayHelper.hide()
    }

    /**
     * The text is rewritten on every call, not only when the message becomes visible.
     */
    private fun setMessageVisibility(visibility: Int) {
        requireBinding().tongueCareLiveMsg.visibility = visibility
        requireBinding().tongueCareLiveMsg.text = currentBrushingMessage

    }

    private fun onCancelClick(fragment: TongueCareBrushingFragment) {
        // Cancel goes through the activity's back dispatcher, so it takes the same path as a
        // system back press.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The tapped view is ignored; a null listener makes the action do nothing.
     */
    private fun onDialogOneAction(listener: Listener?, view: View) {
        listener?.onEvent()
    }

    private fun onDialogTwoAction(listener: Listener?, view: View) {
        listener?.onEvent()
    }

    private fun onDialogThreeAction(listener: Listener?, view: View) {
        listener?.onEvent()
    }

    private fun goHomeFromSummary(fragment: TongueCareBrushingFragment) {
        // The navigation uses the fragment that was passed in, which onEnd sets to this one.
        fragment.homeNavigation.navigateToHome()
    }
}
