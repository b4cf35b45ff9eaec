/*
 * Shows a two-button calendar permission alert through AlertDialogPresenter, with all texts from
 * string resources. The positive button runs the caller's listener and then dismisses the dialog.
 * The negative button only dismisses it, so the listener never runs on refusal.
 */
package com.philips.cdp.ohc.pririren.menu.dpvisit

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.dialog2.AlertDialogModel
import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.R

class CalendarPermissionDialog(private val context: Context, fragmentManager: FragmentManager) :
    AlertDialogPresenter(fragmentManager) {

    fun showPermissionDialog(pListener: () -> Unit) {
        show(
            AlertDialogModel(
                context,
                R.string.PERMISSION_CAL_TITLE,
                R.string.GOAL_REMIND_APNT,
                R.string.ONBG_FEATURE_TOUR_PG6,
                {
                    pListener.invoke()
                    dismiss()
                },
                R.string.ALERT_MSG_DONT_ALLOW,
                {
                    dismiss()
                }
            )
        )
    }
}
