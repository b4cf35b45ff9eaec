package com.philips.connectivity.condor.core.util

import logging2.Logger

/**
 * Wraps a queued request so that its start and end are logged; runnable is the wrapped request.
 */
class VerboseRunnable(val runnable: Runnable) : Runnable {
    override fun run() {
        Logger.debug("ConnectivityCondorCore", TAG, "Running $runnable")
        runnable.run()
        Logger.debug("ConnectivityCondorCore", TAG, "Finished $runnable")
    }

    companion object {
        private const val TAG = "VerboseRunnable"
    }
}
