/*
 * Shows a one-button alert with the offline error description, and its button dismisses the alert
 * through the presenter inherited from AlertDialogPresenter.
 */
package com.philips.cdp.ohc.pririren.profile

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import app.dialog2.AlertDialogModel
import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.R

internal class NetworkErrorDialog(
    private val context: Context,
    fragmentManager: FragmentManager
) : AlertDialogPresenter(fragmentManager) {

    /**
     * Builds the dialog model from the stored context and passes it to the inherited show.
     */
    fun showNetworkErrorDialog() {
        show(
            AlertDialogModel(
                context,
                0,
                R.string.INTERNET_OFFLINE_ERROR_DESCRIPTION,
                R.string.OK,
                ::onCloseClicked
            )
        )
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }
}
