/*
 * Shows the payment error dialog with yes and no buttons and passes a press to an optional
 * DialogClickListener after dismissing. Both buttons share this fragment as their click listener,
 * and onClick tells them apart by view id. Teardown through onDestroyView or onDetach also turns
 * off dialog mode and dismisses.
 */
package com.philips.platform.mec.screens.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.philips.platform.uid.view.widget.AlertDialogFragment
import com.philips.platform.uid.view.widget.Button
import app.resources4.LayoutIds
import app.resources4.ViewIds

class PaymentErrorDialogFragment : AlertDialogFragment(), View.OnClickListener {
    /**
     * This listener is optional; when it is unset, a button press only dismisses the dialog.
     */
    private var dialogClickListener: DialogClickListener? = null

    /**
     * Clears dialog mode before dismissing, and runs on teardown and whenever a button listener is
     * set.
     */
    private fun dismissDialog() {
        super.setShowsDialog(false)
        super.dismiss()
    }

    fun setDialogClickListener(dialogClickListener: DialogClickListener) {
        this.dialogClickListener = dialogClickListener
    }

    override fun onClick(v: View?) {
        // Dismissal happens before the callback runs. Clicks from views other than the two buttons
        // are ignored.
        if (v?.id == ViewIds.btn_dialog_no) {
            dismiss()
            dialogClickListener?.onNegativeClick()
        } else if (v?.id == ViewIds.btn_dialog_yes) {
            dismiss()
            dialogClickListener?.onPositiveClick()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutIds.mec_error_dialog, container, false)
        val textView = view.findViewById<Button>(ViewIds.btn_dialog_yes)
        // Both buttons route clicks to onClick on this fragment.
        val emptyTextView = view.findViewById<Button>(ViewIds.btn_dialog_no)
        emptyTextView.setOnClickListener(this)
        textView.setOnClickListener(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissDialog()
    }

    override fun onDetach() {
        super.onDetach()
        dismissDialog()
    }

    /**
     * Setting a listener here also dismisses the dialog at once and fires the negative callback,
     * without waiting for a press.
     */
    override fun setNegativeButtonListener(listener: View.OnClickListener) {
        super.setNegativeButtonListener(listener)
        dismissDialog()
        dialogClickListener?.onNegativeClick()
    }

    /**
     * Likewise, this dismisses the dialog immediately and fires the positive callback.
     */
    override fun setPositiveButtonListener(listener: View.OnClickListener) {
        super.setPositiveButtonListener(listener)
        dismissDialog()
        dialogClickListener?.onPositiveClick()
    }

    override fun setShowsDialog(showsDialog: Boolean) {
        super.setShowsDialog(showsDialog)
    }

    interface DialogClickListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }
}
