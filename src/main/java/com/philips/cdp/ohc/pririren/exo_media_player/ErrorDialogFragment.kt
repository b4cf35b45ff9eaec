/*
 * Wraps the inherited presenter to show a one-button alert built from string resource ids, with
 * R.string.OK as its only button.
 */
package com.philips.cdp.ohc.pririren.exo_media_player

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.dialog2.AlertDialogModel
import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.R

internal class ErrorDialogFragment(
    private val context: Context, fragmentManager: FragmentManager
) : AlertDialogPresenter(fragmentManager) {

    fun showErrorDialog(
        titleStringId: Int, messageStringId: Int, listener: () -> Unit
    ) {
        val model =
            AlertDialogModel(context, titleStringId, messageStringId, R.string.OK, {
                // The caller's callback runs first, and only then is the dialog dismissed.
                listener()
                dismiss()
            })
        show(model)
    }
}
