/*
 * Navigation hooks for calibration: retry it or cancel it.
 */
package com.philips.cdp.ohc.pririren.brushing.calibration

interface CalibrationNavigator {

    fun onRetry()

    fun onCancel()
}
