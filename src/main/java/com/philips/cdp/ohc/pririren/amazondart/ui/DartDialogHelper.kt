/*
 * Builds Dart alert dialogs and passes them to the inherited show method. One is a two-button
 * confirmation that sends OK and cancel to the caller's lambdas. The other is a single-button
 * error whose message is chosen from the DartError.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.dialog2.AlertDialogModel
import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.DartError

class DartDialogHelper(
    private val context: Context,
    fragmentManager: FragmentManager,
) : AlertDialogPresenter(fragmentManager) {

    /**
     * NETWORK_ERROR and SUCCESS each get their own string, and any other DartError falls back to
     * the generic Dart error text.
     */
    private fun getMessageId(dartError: DartError): Int {
        return when (dartError) {
            DartError.NETWORK_ERROR -> R.string.NO_INTERNET_DESCRIPTION
            DartError.SUCCESS -> R.string.DART_NO_ERROR
            else -> R.string.DART_OTHER_ERROR
        }
    }

    fun showConfirmation(titleId: Int, messageId: Int, confirmCall: () -> Unit, cancelCall: () -> Unit) {
        show(AlertDialogModel(context, titleId, messageId,
            R.string.OK, { _ -> confirmCall() },
            R.string.cancel, { _ ->cancelCall()}
        ))
    }

    fun showError(dartError: DartError, listener:()->Unit) {
        show(AlertDialogModel(context, 0, getMessageId(dartError),
            R.string.OK, { _ -> listener()}))
    }

}
