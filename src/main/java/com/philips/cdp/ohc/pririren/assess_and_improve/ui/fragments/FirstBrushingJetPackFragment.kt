/*
 * Runs the first brushing screen and receives session events as the PelveRixListener registered
 * with the session manager. While the screen is visible, no service is bound. When it pauses with
 * bindOnPause set, it starts and binds BrushingForegroundService so brushing continues in the
 * background, and onResume unbinds it again. Events that arrive in the background post a
 * notification, and a request to leave while not resumed is deferred through pendingBack until
 * onResume. The listener is registered in onViewCreated and is set to null on each path that
 * leaves or replaces this screen.
 */
package com.philips.cdp.ohc.pririren.assess_and_improve.ui.fragments

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import app.brushing.BrushingCallback
import app.brushing.PelveRixListener
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.assess_and_improve.ui.composables.DrawFirstBrushingComposable
import com.philips.cdp.ohc.pririren.brushing.error.ErrorDialogs
import com.philips.cdp.ohc.pririren.brushing.live.BrushingForegroundService
import com.philips.cdp.ohc.pririren.brushing.live.TongueCareBrushingFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.AppServices
import org.koin.android.ext.android.inject
import app.systembar.SystemBarStyle

class FirstBrushingJetPackFragment : FirstBrushingBaseJetPackFragment(), PelveRixListener {

    /**
     * Set only in onServiceConnected, so it stays null until the binding completes.
     */
    private var foregroundService: BrushingForegroundService? = null
    /**
     * Becomes true as soon as bindService succeeds, which can be before onServiceConnected. It is
     * cleared on unbind or disconnect.
     */
    private var serviceBound = false
    /**
     * Armed in onResume and cleared by disconnect, mute, retry and cancel, so onPause binds the
     * service only while the session is still running.
     */
    private var bindOnPause = false
    /**
     * Cleared by onConnected, so a reconnect cancels a deferred leave.
     */
    private var pendingBack = false

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val sessionManager by lazy { AppServices.getAppRepository( requireContext()) }
    private val homeNavigation: HomeNavigation by inject()


    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, iBinder: IBinder) {
            foregroundService = (iBinder as BrushingForegroundService.LocalBinder).getService()
            serviceBound = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            serviceBound = false
        }
    }


    private var errorDialogs: ErrorDialogs? = null

    /**
     * Built on first use; onCancel drops the instance, so the next call creates a fresh one.
     */
    private fun obtainErrorDialogs(): ErrorDialogs? {
        if (errorDialogs == null) {
            errorDialogs = ErrorDialogs(requireContext(), childFragmentManager)
        }
        return errorDialogs
    }

    @Composable
    override fun renderPageContent() {
        DrawFirstBrushingComposable()
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    private fun leaveBrushing() {
        // Navigates back only while resumed. Otherwise onResume performs the same steps later.
        if (isResumed) {
            sessionManager.setStateListener(null)
            clearKeepScreenOn()
            activity?.onBackPressedDispatcher?.onBackPressed()
        } else {
            pendingBack = true
        }
    }

    private fun keepScreenOn() {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun bindForegroundService() {
        // Binding is only for the background. It also returns when the fragment is not added,
        // because requireContext would throw then.
        if (isResumed || !isAdded) return
        BrushingForegroundService.start(requireContext())
        val intent = Intent(requireContext(), BrushingForegroundService::class.java)
        serviceBound = activity?.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE) == true
    }

    private fun unbindForegroundService() {
        try {
            if (serviceBound) {
                // Cleared before unbinding, so a repeated call does nothing.
                serviceBound = false
                activity?.unbindService(serviceConnection)
                foregroundService?.stopService()
                // Unbound before onServiceConnected arrived: stop the started service by intent.
                if (foregroundService == null) {
                    activity?.let { it.stopService(Intent(it, BrushingForegroundService::class.java)) }
                }
                foregroundService = null
            }
        } catch (e: Exception) {
        }
    }

    override fun onError(callback: BrushingCallback?) {

        // For example, a brushingTime of 12 calls callback.onPauseDismissed, while 5 goes to
        // onRetry and leaves the screen.
        if (sessionManager.brushingTime >= 10)
            callback?.onPauseDismissed()
        else
            onRetry()
    }

    override fun getTitleResId(): Nothing? {
        return null
    }

    override fun onDisconnected() {
        bindOnPause = false
        obtainErrorDialogs()?.showHandleConnecting()
        // onPause has already run when the fragment is not resumed, so the background binding is
        // released here.
        if (!isResumed) {
            unbindForegroundService()
        }

    }

    /**
     * When true, it detaches the listener and swaps in TongueCareBrushingFragment through a posted
     * navigation. When false, it does nothing. In both cases it returns homeNavigation.
     */
    fun switchViewByBH(isTongueCleanBhConnected: Boolean) = homeNavigation.apply {
        if (isTongueCleanBhConnected) {
            sessionManager.setStateListener(null)
            postNavigation {
                replaceFragment(TongueCareBrushingFragment())
            }
        }
    }

    override fun onConnected() {
        pendingBack = false
        if (isAdded && !isResumed) {
            // A notification is only needed while the user is away from this screen.
            showNotification(getString(R.string.BRUSHING_IN_PROGRESS))
        }
    }

    override fun getPageName(): String {
        return "FirstTimeBrushing:ConnectToBrush"
    }

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(statusBarColor =  R.color.cyan, isStatusBarColorLight = true, navigationBarColor = R.color.cyan)
    }

    override fun setMuted(muted: Boolean) {
        bindOnPause = false
        sessionManager.setStateListener(null)
        unbindForegroundService()
        // Ends the session and opens FirstPrivaNexJetPackFragment with true. The notification
        // below only appears if the fragment is still added.
        homeNavigation.replaceFragment(FirstPrivaNexJetPackFragment.newInstance(true))
        if (isAdded && !isResumed) {
            showNotification(getString(R.string.BRUSHING_COMPLETE))
        }
    }

    override fun onDestroyView() {
        // While resumed, onResume has already unbound the service.
        if (!isResumed) {
            unbindForegroundService()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        if (bindOnPause) {
            bindForegroundService()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Completes a leave requested while the fragment was not resumed.
        if (pendingBack) {
            sessionManager.setStateListener(null)
            clearKeepScreenOn()
            activity?.onBackPressedDispatcher?.onBackPressed()
        } else {
            // Being in the foreground arms binding for the next pause and releases any background
            // binding.
            bindOnPause = true
            unbindForegroundService()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts receiving session events. Every exit path sets the listener back to null.
        sessionManager.setStateListener(this)
        keepScreenOn()
    }

    override fun onRetry() {
        bindOnPause = false
        // Back is disabled because leaveBrushing performs the back navigation itself.
        backEnabled = false
        unbindForegroundService()
        leaveBrushing()
    }

    override fun onCancel() {
        // The reference is cleared as well, so obtainErrorDialogs builds a new instance next time.
        errorDialogs?.dismiss()
        errorDialogs = null
        bindOnPause = false
        backEnabled = false
        leaveBrushing()
    }

}
