package com.philips.cdp.ohc.pririren.blehome

import com.philips.cdp.ohc.pririren.brushing.calibration.CalibrationNavigator

/**
 * Answers the calibration dialogs for the BLE activity: a retry shows the calibration start
 * again, a cancel leaves the current screen.
 */
class BleActivityCalibrationListener(private val activity: BleActivity) : CalibrationNavigator {

    override fun onRetry() {
        activity.showCalibrationDialog()
    }

    override fun onCancel() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
