/*
 * Shows the DRS alert dialogs through AlertDialogPresenter: errors, a wait message, success, and
 * two OK/Cancel confirmations. Each method builds an AlertDialogModel and hands it to show. Every
 * button first dismisses the dialog; only the confirmations' OK buttons then run the caller's
 * action.
 */
package com.philips.cdp.ohc.pririren.amazondrs

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.dialog2.AlertDialogModel
import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.DrsError

/**
 * Dialogs of the DRS screens. Each show replaces the dialog shown before.
 */
class DrsDialog(
    private val context: Context,
    fragmentManager: FragmentManager,
) : AlertDialogPresenter(fragmentManager) {

    private fun getMessageId(drsError: DrsError): Int {
        // NETWORK_ERROR maps to the no-internet text and SERVER_ERROR to the server text.
        // OTHER_ERRORS, and any constant added to DrsError later, fall to the generic text.
        return when (drsError) {
            DrsError.NETWORK_ERROR -> R.string.NO_INTERNET_DESCRIPTION
            DrsError.SERVER_ERROR -> R.string.DRS_SERVER_ERROR
            else -> R.string.DRS_OTHER_ERROR
        }
    }

    fun showError(drsError: DrsError) {
        show(AlertDialogModel(context, 0, getMessageId(drsError), R.string.OK, { _ -> dismiss() }))
    }

    fun showProgress() {
        // Unlike the other dialogs, this one gives 0 where a button text goes and passes no
        // listener. The wait message stays until a later show replaces it or dismiss is called.
        show(AlertDialogModel(context, 0, R.string.DRS_PLEASE_WAIT, 0))
    }

    fun showSuccess() {
        show(AlertDialogModel(context, 0, R.string.DRS_REQUEST_SUCCESS, R.string.OK, { _ -> dismiss() }))
    }

    /**
     * Asks whether to stop the replenishment service; the listener runs only on OK.
     */
    fun setOnConfirmListener(listener: () -> Unit) {
        show(
            AlertDialogModel(
                context, 0, R.string.DRS_CANCEL_CONFIRM,
                R.string.OK, { _ -> dismiss(); listener() },
                R.string.cancel, { _ -> dismiss() }
            )
        )
    }

    @JvmOverloads
    fun showOrderConfirmation(onConfirm: (() -> Unit)? = null) {
        // dismiss runs before onConfirm, so a dialog that the action shows is not closed by this
        // one. With a null onConfirm, OK only closes the dialog.
        show(
            AlertDialogModel(
                context, 0, R.string.DRS_ORDER_CONFIRM,
                R.string.OK, { _ -> dismiss(); onConfirm?.invoke() },
                R.string.cancel, { _ -> dismiss() }
            )
        )
    }
}
