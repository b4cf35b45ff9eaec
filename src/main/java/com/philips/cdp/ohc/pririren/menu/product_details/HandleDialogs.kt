/*
 * Builds two confirm/cancel alert dialogs from string resources and passes each to the inherited
 * show. Callers supply a positive and a negative callback. Each button lambda routes through a
 * private handler that invokes the matching callback and does nothing with the clicked view.
 */
package com.philips.cdp.ohc.pririren.menu.product_details

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import app.dialog2.AlertDialogModel
import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.R

class HandleDialogs(private val context: Context, fragmentManager: FragmentManager): AlertDialogPresenter(fragmentManager) {

    /**
     * Runs the caller's confirm callback when the delete button is pressed.
     */
    private fun onDeleteConfirmClicked(pListener: () -> Unit, view: View) {
        pListener.invoke()
    }

    private fun onDeleteCancelClicked(nListener: () -> Unit, view: View) {
        nListener.invoke()
    }

    private fun onContinueClicked(pListener: () -> Unit, view: View) {
        pListener.invoke()
    }

    private fun onContinueCancelClicked(nListener: () -> Unit, view: View) {
        nListener.invoke()
    }


    /**
     * Arguments go in the order context, title, message, positive label, positive action, negative
     * label, negative action. Swapping the two lambdas would swap which callback each button
     * fires.
     */
    fun showDeleteHandleDialog(pListener: () -> Unit, nListener: () -> Unit) {
        val model = AlertDialogModel(
            context,
            R.string.DART_DEREG_DIALOG_TITLE,
            R.string.BRUS_DELETE_HANDLE_MSG,
            R.string.BRUS_YES_DELETE,
            { view: View -> onDeleteConfirmClicked(pListener, view) },
            R.string.GOAL_CANCEL,
            { view: View -> onDeleteCancelClicked(nListener, view) }
        )

        show(model)
    }

    /**
     * Built like the delete dialog but with different title, message and confirm label: pListener
     * runs on continue and nListener on cancel.
     */
    fun showNoPrevHandleDialog(pListener: () -> Unit, nListener: () -> Unit) {
        val model = AlertDialogModel(
            context,
            R.string.BRUS_NO_PREV_HANDLE_FOUND,
            R.string.BRUS_WOULD_LIKE_CNT,
            R.string.BRUS_YES_CONTINUE,
            { view: View -> onContinueClicked(pListener, view) },
            R.string.GOAL_CANCEL,
            { view: View -> onContinueCancelClicked(nListener, view) }
        )

        show(model)
    }
}
