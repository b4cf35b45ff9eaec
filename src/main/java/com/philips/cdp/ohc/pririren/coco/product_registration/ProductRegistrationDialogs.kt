/*
 * Presents one alert built from the cannot-register title and connect-register message resources,
 * whose OK action calls the inherited dismiss; showing goes through the inherited show.
 */
package com.philips.cdp.ohc.pririren.coco.product_registration

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.dialog2.AlertDialogModel
import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.R

class ProductRegistrationDialogs(private val context: Context, fragmentManager: FragmentManager) : AlertDialogPresenter(fragmentManager) {
    fun showCannotRegisterDialog() {
        show(AlertDialogModel(context, R.string.ALRT_TITLE_CANOT_REGISTER, R.string.PROD_CONNECT_REGISTER, R.string.OK, {
            dismiss()
        }))
    }
}
