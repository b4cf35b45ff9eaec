/*
 * Shows a device-association alert with OK and Cancel through the inherited presenter; OK runs the
 * caller's callback and then dismisses, while Cancel only dismisses.
 */
package com.philips.cdp.ohc.pririren.blehome

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.R
import app.dialog2.AlertDialogModel

class DeviceAssociationDialog(private val context: Context, fragmentManager: FragmentManager) : AlertDialogPresenter(fragmentManager) {


    fun showAssociationDialog(pListener: () -> Unit) {

        show(AlertDialogModel(context, R.string.DEVICE_ASSOCIATION_TITLE,
            R.string.DEVICE_ASSOCIATION_MESSAGE,
            R.string.OK, {
                // The callback runs before dismiss, while the dialog is still shown.
                pListener()
                dismiss()
            }, R.string.ALRT_BTN_CANCEL, {
                dismiss()
            }))
    }
}
