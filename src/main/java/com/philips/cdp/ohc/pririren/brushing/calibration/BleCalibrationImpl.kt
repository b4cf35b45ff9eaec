/*
 * Turns calibration callbacks into dialog steps. Confirming the start dialog moves to the progress
 * dialog, onStop dismisses whatever is shown, and onComplete shows success. The failure counter is
 * the only state, and it decides whether a failure offers a retry or the troubleshooting screen.
 */
package com.philips.cdp.ohc.pririren.brushing.calibration

import android.content.Context
import androidx.fragment.app.FragmentManager

/**
 * Shows the calibration dialogs for one handle. A first failure offers a retry; a failure after
 * that offers the troubleshooting screen, whose closing cancels the calibration.
 */
class BleCalibrationImpl private constructor(
    context: Context,
    fragmentManager: FragmentManager,
    private val navigator: CalibrationNavigator,
) : CalibrationCallbacks {

    private val dialogs = CalibrationDialogs(context, fragmentManager)
    /**
     * Counts errors since the last success. Only onComplete sets it back to 0, so an onStop
     * between two errors keeps the count.
     */
    private var failures = 0

    override fun onStart() {
        dialogs.showCalibrationStart { dialogs.showCalibrationProgress() }
    }

    override fun onStop() {
        dialogs.dismiss()
    }

    override fun onProgress(progress: Int) {
        dialogs.showCalibrationProgress()
    }

    override fun onComplete() {
        failures = 0
        dialogs.showCalibrationSuccess()
    }

    override fun onError() {
        failures++
        val tryAgain = failures == 1
        dialogs.showCalibrationFailed({
            if (tryAgain) {
                navigator.onRetry()
            } else {
                dialogs.showTroubleshoot { navigator.onCancel() }
            }
        }, tryAgain)
    }

    companion object {
        fun create(
            context: Context,
            fragmentManager: FragmentManager,
            navigator: CalibrationNavigator,
        ): CalibrationCallbacks = BleCalibrationImpl(context, fragmentManager, navigator)
    }
}
