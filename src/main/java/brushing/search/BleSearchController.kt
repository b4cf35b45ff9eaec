package brushing.search

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import app.analytics2.AppAnalytics
import com.philips.cdp.ohc.pririren.brushing.error.BleTroubleShootFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BleSearchController
/**
 * Constructor
 * @param context View context for displaying dialogs
 * @param fragmentManager For displaying dialogs
 * @param bleSearchingListener Callback
 */
constructor(
    context: Context,
    fragmentManager: FragmentManager,
    bleSearchingListener: BleSearchingListener
) : KoinComponent, BleSearchingDialog {

    private val listener = bleSearchingListener

    /**
     * Shows the search dialogs
     */
    private val dialogs = ConnectionDialogs(context, fragmentManager)

    // Polls and dialogs run on the main thread; removeCallbacks in reset only cancels polls posted
    // to this handler.
    private val handler = Handler(Looper.getMainLooper())

    private var attempts = 0
    private var searching = false
    private var skipNextCheck = false

    /**
     * Cancels pending attempts to search and closes open dialogs
     */
    override fun stop() {
        reset()
    }

    // Returns true when polling should end. With a limit of 2: check 0 shows the no-hand dialog
    // and continues; check 1 stops at once if BLE is ready, else shows troubleshooting and reaches
    // the limit.
    private fun shouldGiveUp(): Boolean {

        when (attempts) {

            0 -> showNoHandDialog()

            1 -> {
                if (listener.isBleReady()) {
                    // Returns before the increment, so attempts stays at 1.
                    return true
                } else {
                    showTroubleshootDialog()
                }
            }
        }

        return ++attempts >= DIALOG_ATTEMPT_LIMIT
    }

    /**
     * Shows dialogs when appropriate, counts the number of search attempts
     * Decides if to stop searching
     */
    private fun poll() {
        listener.canStartSearch()

        if (skipNextCheck) {
            // the first check is skipped when a scan was already running at start
            skipNextCheck = false
        } else {
            if (shouldGiveUp()) {
                // Not reposting ends polling, but searching stays true, so start() does nothing
                // until stop() runs.
                return
            }
        }
        // Each poll schedules only the next one, 10 s later.
        handler.postDelayed(pollTask, POLL_INTERVAL.toLong())
    }

    // Also run by start, so polls, dialogs and counts left from an earlier search are cleared.
    private fun reset() {
        searching = false
        handler.removeCallbacks(pollTask)
        dialogs.dismiss()
        attempts = 0
    }

    private fun showNoHandDialog() {
        // After stop() clears searching, late callbacks show no dialog.
        if (searching) {
            dialogs.showRetryDialog(
                { onTryAgainClicked() },
                { onConnectLaterClicked() })
        }
    }

    /**
     * Checks the flag to see if it should still be running
     */
    private fun showSearchingDialog() {
        if (searching) {
            dialogs.showSearchingDialog { onSearchingCancelled() }
        }
    }

    /**
     * Shows the pre-troubleshoot dialog
     */
    private fun showTroubleshootDialog() {
        if (searching) {
            dialogs.showTroubleshootDialog(
                { onTroubleshootRetry() },
                { onTroubleshootCancel() })
        }
    }

    // end of dialogs

    private fun onTryAgainClicked() {
        // Attempts are not reset here; polling continues on its existing schedule.
        logTryAgain()
        showSearchingDialog()
    }

    private fun onConnectLaterClicked() {
        listener.cancel()
    }

    private fun onSearchingCancelled() {
        listener.cancel()
    }

    private fun onTroubleshootRetry() {
        // Only opens the troubleshooting screen when no connection is available; otherwise the
        // click does nothing here.
        if (!listener.isConnectionAvailable()) {
            openTroubleshootScreen()
        }
    }

    /**
     * Opens the BLE troubleshooting screen
     */
    private fun openTroubleshootScreen() {
        // Resolved from Koin when the screen is opened, not at construction.
        val homeNavigation: HomeNavigation by inject()
        // The screen is added over the searching one, which is not paused (its onPause closes the
        // dialog), so the dialog is closed here; the search stays marked running, as after the last poll.
        dialogs.dismiss()
        homeNavigation.navigateTo(BleTroubleShootFragment())
    }

    private fun onTroubleshootCancel() {
        listener.cancel()
    }

    private fun logTryAgain() {
        AppAnalytics.sendData("specialEvents", "tryAgainToConnect")
    }

    private val pollTask: Runnable = Runnable {
        poll()
    }

    /**
     * Start searching and respond to missing connections
     */
    override fun start() {
        // A second start while a search is running is ignored.
        if (!searching) {
            reset()
            if (listener.canStartSearch()) {
                // Must be set before showSearchingDialog, which shows nothing while searching is
                // false.
                searching = true
                // When a scan was already running, the first poll is not counted, so the no-hand
                // dialog appears at 20 s instead of 10 s.
                skipNextCheck = listener.wasAlreadyScanning()

                showSearchingDialog()

                handler.postDelayed(pollTask, POLL_INTERVAL.toLong())
            }
        }
    }

    companion object Factory {

        /**
         * Number of counted checks after which polling ends.
         */
        private const val DIALOG_ATTEMPT_LIMIT = 2

        /**
         * Milliseconds between polls (10 s).
         */
        private const val POLL_INTERVAL = 10000

        fun create(
            context: Context,
            fragmentManager: FragmentManager,
            listener: BleSearchingListener
        ): BleSearchingDialog {
            return BleSearchController(context, fragmentManager, listener)
        }
    }
}
