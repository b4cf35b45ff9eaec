/*
 * Decides whether the low-battery alert may show and picks the percent format for the default
 * locale.
 */
package com.philips.cdp.ohc.pririren.brushing.live.advance

import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.philips.cdp.ohc.handlefeature.FeatureProvider
import java.util.Locale

class BatteryAlertViewModel(
    private val featureProvider: FeatureProvider,
) : ViewModel() {

    fun shouldShowLowBatteryAlert(peekHeight: Int,
                                  bottomSheetState: Int,
                                  batteryPercentage: Int,
                                  canShowLowBatterAlert: Boolean,
                                  isHandleCharging: Boolean): Boolean {
        // All six conditions must hold. If lowBatteryLevel() returns 20, a value of 15 with
        // positive peek height, a collapsed sheet, the alert allowed and no charging gives true;
        // -1 gives false.
        return (batteryPercentage >= 0
                && batteryPercentage <= featureProvider.onBoardedHandleFeature.lowBatteryLevel()
                && peekHeight > 0
                && bottomSheetState == STATE_COLLAPSED
                && canShowLowBatterAlert
                && !isHandleCharging)
    }

    fun getBatteryPercentFormat(): String {
        val language = Locale.getDefault().toString()
        // Only the tr_TR locale puts the sign first: with String.format, 45 becomes %45 instead of
        // 45%.
        return if (language == "tr_TR") {
            "%%%d"
        } else {
            "%d%%"
        }
    }
}
