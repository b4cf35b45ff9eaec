/*
 * Shows an error dialog from a fixed layout that touches outside the dialog cannot close, though
 * its close view can, and passes each dismissal to an optional listener.
 */
package com.philips.cdp.ohc.pririren.handle_controls.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.philips.cdp.ohc.pririren.R

class ErrorDialogFragment : DialogFragment() {
    /**
     * This is a plain field and is not kept in arguments, so a fragment recreated by the system
     * has no listener until it is set again.
     */
    private var listener: DismissListener? = null
    fun setDismissListener(listener: DismissListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.error_dialog_layout, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal for any path that dismisses the dialog, not only the close
        // view.
        listener?.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is null when the fragment is hosted as a normal view instead of a dialog, and
        // the call is then skipped.
        dialog?.setCanceledOnTouchOutside(false)
        view.findViewById<View>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
    }

    fun interface DismissListener {
        fun onDismissed()
    }
}
