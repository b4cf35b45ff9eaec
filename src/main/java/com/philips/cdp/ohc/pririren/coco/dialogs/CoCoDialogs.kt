/*
 * Shows a network-offline alert whose message comes from a string resource and whose single OK
 * button calls dismiss. The dialog is displayed through the inherited show, using the fragment
 * manager handed to the base presenter.
 */
package com.philips.cdp.ohc.pririren.coco.dialogs

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.R
import app.dialog2.AlertDialogModel

class CoCoDialogs(private val context: Context, fragmentManager: FragmentManager) :
    AlertDialogPresenter(fragmentManager) {

    fun showNetworkErrorDialog() = show(
        alertDialogModel = AlertDialogModel(
            context = context,
            titleStringId = 0,
            messageStringId = R.string.INTERNET_OFFLINE_ERROR_DESCRIPTION,
            positiveButtonStrId = R.string.OK,
            positiveButtonListener = { dismiss() }
        )
    )
}
