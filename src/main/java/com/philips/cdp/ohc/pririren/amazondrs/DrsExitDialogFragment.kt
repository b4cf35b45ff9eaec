/*
 * Shows a one-button set-up-complete alert as a DialogFragment. It calls the listener given to
 * setOnDismissListener whenever the dialog is dismissed.
 */
package com.philips.cdp.ohc.pririren.amazondrs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.philips.cdp.ohc.pririren.R

/**
 * Tells the user the replenishment set-up is done; closing it runs the dismiss listener.
 */
class DrsExitDialogFragment : DialogFragment() {

    /**
     * A plain field, not saved with the fragment's state, so after the fragment is recreated it
     * stays null until it is set again.
     */
    private var onDismissListener: (() -> Unit)? = null

    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    /**
     * OK has no handler of its own. The AlertDialog closes itself on the tap, and that close
     * reaches onDismiss.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.DRS_SETUP_COMPLETE)
            .setPositiveButton(R.string.OK, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }
}
