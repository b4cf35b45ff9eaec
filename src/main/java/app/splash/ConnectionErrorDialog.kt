/*
 * Maps an integer error code to one of two alert dialogs, internet offline or server connection
 * failure, and shows it through the inherited AlertDialogPresenter. Each dialog has a single OK
 * button. Its handler first notifies the caller's DialogClickListener and then dismisses the
 * dialog.
 */
package app.splash

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import app.dialog2.AlertDialogModel
import app.dialog2.DialogClickListener
import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.R

class ConnectionErrorDialog(
    private val context: Context, fragmentManger: FragmentManager
) : AlertDialogPresenter(fragmentManger) {

    /**
     * Shows the internet offline error dialog.
     */
    private fun showInternetOfflineDialog(zalvoriaDialogEventListener: DialogClickListener) {
        show(
            AlertDialogModel(
                context,
                -1,
                R.string.ONBG_INTERNET_OFFLINE,
                R.string.OK,
                { v: View? ->
                    zalvoriaDialogEventListener.onPositiveButtonClick()
                    // Dismisses only after the listener has been notified.
                    dismiss()
                }
            ))
    }


    /**
     * Shows the server connection failure dialog.
     */
    private fun showServerFailureDialog(zalvoriaDialogEventListener: DialogClickListener) {
        show(
            AlertDialogModel(
                context,
                -1,
                R.string.DELTA_DENTAL_SERVER_CONNECTION_FAILURE,
                R.string.OK,
                { view: View? ->
                    zalvoriaDialogEventListener.onPositiveButtonClick()
                    // Uses the same order as the offline dialog: notify, then dismiss.
                    dismiss()
                }
            ))
    }

    // 31: internet offline, 30: server connection failure
    fun showErrorDialog(errorCode: Int, zalvoriaDialogEventListener: DialogClickListener) {
        // Any code other than 31 or 30 shows nothing, and the listener is never called.
        when (errorCode) {
            31 -> showInternetOfflineDialog(zalvoriaDialogEventListener)

            30 -> showServerFailureDialog(
                zalvoriaDialogEventListener
            )
        }
    }

}
