/*
 * A service state that starts a timer when it is entered and reports its exit through onExit,
 * passing the last resume flag. The flag is true when the delay ends without interruption, and
 * false at once when resume turns false. The timed exit runs on a Default-dispatcher thread.
 */
package com.philips.cdp.ohc.connectivity.services.storage.servicestates

import app.ble.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Waits for the given timeout before exiting.
 *
 *
 * Exits early when the resumed flag turns false.
 */
class StateResuming(
    private val timeoutMillis: Long = 2000L,
    private val onExit: ((Boolean) -> Unit),
) : ServiceState() {
    private var job: Job? = null

    private var active = true

    private val scope = CoroutineScope(Dispatchers.Default)

    override fun enter() {
        // This is integer division, so the default 2000 ms logs as 2 seconds and 1500 ms would log
        // as 1.
        DebugLog.info("BLE_OFFLINE_SYNC", "---------offline sync is resuming in ${timeoutMillis / 1000} seconds------")
        active = true
        job  = scope.launch {
            delay(timeoutMillis)

            if (isActive) {
                DebugLog.info("BLE_OFFLINE_SYNC", "resuming complete")
                notifyExit()
            }
        }
    }

    override fun onResumeChanged(resumed: Boolean) {
        active = resumed

        if (!resumed) {
            // Cancelling the timer first keeps its coroutine from reporting a second exit after
            // this false one.
            job?.cancel()
            notifyExit()
        }
    }

    fun notifyExit() {
        onExit((active))
    }
}
