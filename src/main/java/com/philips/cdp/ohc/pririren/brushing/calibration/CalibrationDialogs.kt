/*
 * Builds each calibration dialog and hands it to the inherited show method. The start and failure
 * prompts are AlertDialogModel instances that carry title, message and button strings plus the
 * caller's click listener. Progress and success use custom layouts, built with 0 and a layout
 * resource. Troubleshooting is a separate fragment that reports back through the caller's dismiss
 * listener.
 */
package com.philips.cdp.ohc.pririren.brushing.calibration

import android.content.Context
import android.content.DialogInterface
import android.view.View

import androidx.fragment.app.FragmentManager

import app.dialog2.AlertDialogModel
import app.dialog2.AlertDialogModelCustom

import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.R

import views.ViewPagerAdapter

class CalibrationDialogs(private val context: Context, fragmentManger: FragmentManager) : ViewPagerAdapter(fragmentManger) {

    /**
     * tryAgain picks the button label: true gives BRUS_TRY_AGAIN and false gives
     * BRUS_TROUBLESHOOT. The same listener receives either click.
     */
    fun showCalibrationFailed(clickListener: View.OnClickListener, tryAgain: Boolean) {
        val model = AlertDialogModel(context, R.string.ALRT_MSG_CALIB_FAIL, R.string.BRUS_ON_FLAT_SURFACE,
                if (tryAgain) R.string.BRUS_TRY_AGAIN else R.string.BRUS_TROUBLESHOOT, clickListener)
        show(model)
    }

    fun showCalibrationProgress() {
        show(AlertDialogModelCustom(context, 0, R.layout.pririren_calibration_progress_dialog))
    }

    fun showCalibrationStart(clickListener: View.OnClickListener) {
        show(AlertDialogModel(context, R.string.ALRT_MSG_CALIBARTION, R.string.BRUS_CALIBRATE_MSG, R.string.ALRT_MSG_CALIB_INIT, clickListener))
    }

    fun showCalibrationSuccess() {
        show(AlertDialogModelCustom(context, 0, R.layout.pririren_calibration_success_dialog))
    }

    fun showTroubleshoot(dismissListener: DialogInterface.OnDismissListener) {
        show(CalibrationTroubleshootFragment.create(dismissListener))
    }
}
