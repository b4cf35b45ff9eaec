/*
 * Runs a timed connection search that polls every 10 seconds on the main thread and escalates from
 * a retry dialog to a connection dialog to a troubleshooting prompt. startSearching arms the poll,
 * pollConnection reschedules itself until handleRetry ends it, and resetSearchState cancels the
 * pending poll, dismisses dialogs and clears the counter.
 */
package com.philips.cdp.ohc.pririren.brushing.searching

import analytics.Analytics
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import com.philips.cdp.ohc.pririren.brushing.error.BleTroubleShootFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class BleSearchingImpl(
    context: Context,
    fragmentManager: FragmentManager,
    private val listener: BleSearchingListener
) : BleSearching, KoinComponent {

    private val dialogs = BleSearchingDialogs(context, fragmentManager)
    /**
     * Main-looper handler, so each poll and the dialogs it shows run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var attemptCount = 0
    private var isSearching = false
    /**
     * When true, the next poll is spent without advancing attemptCount, which adds one 10-second
     * interval before the first escalation.
     */
    private var skipNextCheck = false

    companion object Factory {
        fun create(
            context: Context,
            fragmentManager: FragmentManager,
            bleSearchingListener: BleSearchingListener
        ): BleSearching {
            return BleSearchingImpl(context, fragmentManager, bleSearchingListener)
        }
    }

    /**
     * One shared runnable instance, so removeCallbacks in resetSearchState can cancel the pending
     * poll.
     */
    private val pollRunnable = Runnable { this.pollConnection() }

    override fun startSearching() {
        if (isSearching) {
            return
        }
        // Clears any leftover poll and dialogs first. If canStartSearch returns false, the search
        // stays off with isSearching false.
        resetSearchState()
        if (!listener.canStartSearch()) {
            return
        }
        isSearching = true
        skipNextCheck = listener.shouldSkipFirstCheck()
        showRetryDialog()
        handler.postDelayed(pollRunnable, 10000)
    }

    override fun stopSearching() {
        resetSearchState()
    }

    private fun pollConnection() {
        // The result of this call is not used here.
        listener.canStartSearch()
        if (skipNextCheck) {
            skipNextCheck = false
        } else {
            if (handleRetry()) {
                return
            }
        }
        handler.postDelayed(pollRunnable, 10000)
    }

    // Escalates the shown dialog on each failed poll; returns true once polling should stop.
    private fun handleRetry(): Boolean {
        // Without a skip, the poll at 10 s shows the connection dialog, sets the count to 1 and
        // returns false. The poll at 20 s either resets if connected, or shows the troubleshoot
        // prompt, sets the count to 2 and returns true, so polling ends with the prompt still
        // open.
        when (attemptCount) {
            0 -> showConnectionDialog()
            1 -> {
                if (listener.isConnected()) {
                    resetSearchState()
                    return true
                }
                showTroubleShootPrompt()
            }
        }
        attemptCount++
        return attemptCount >= 2
    }

    private fun resetSearchState() {
        isSearching = false
        handler.removeCallbacks(pollRunnable)
        dialogs.dismiss()
        attemptCount = 0
    }

    private fun showConnectionDialog() {
        // Each show method returns early unless isSearching is set, so nothing is shown once the
        // search has been reset.
        if (!isSearching) {
            return
        }
        // Try again logs the analytics action and returns to the retry dialog. Cancel is passed to
        // the listener.
        dialogs.showConnectionDialog({ trackTryAgain(); showRetryDialog() }) { listener.onSearchCancelled() }
    }

    private fun showRetryDialog() {
        if (!isSearching) {
            return
        }
        dialogs.showRetryDialog { listener.onSearchCancelled() }
    }

    private fun showTroubleShootPrompt() {
        if (!isSearching) {
            return
        }
        dialogs.showTroubleShootDialog({ openTroubleShoot() }) { listener.onSearchCancelled() }
    }

    private fun openTroubleShoot() {
        get<HomeNavigation>().navigateTo(BleTroubleShootFragment())
    }

    private fun trackTryAgain(){
        Analytics.trackAction("specialEvents", "tryAgainToConnect")
    }
}
