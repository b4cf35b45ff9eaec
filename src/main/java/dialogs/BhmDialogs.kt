package dialogs

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import app.dialog2.AlertDialogModel
import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.R

/**
 * Dialogs of the brush-head monitor screens. Each button dismisses the dialog it sits on.
 */
class BhmDialogs(private val context: Context, fragmentManager: FragmentManager) :
    AlertDialogPresenter(fragmentManager) {

    /**
     * Asks before a brush head is removed; only the delete button runs onConfirm.
     */
    fun showDeleteConfirm(onConfirm: () -> Unit) {
        show(
            AlertDialogModel(
                context,
                0,
                R.string.BHM_DELETE_BRUSH_HEAD_MSG,
                R.string.BRUS_YES_DELETE,
                { dismiss(); onConfirm() },
                R.string.ALRT_BTN_CANCEL,
                { dismiss() }
            )
        )
    }

    fun showNetworkErrorDialog() {
        show(
            AlertDialogModel(
                context,
                0,
                R.string.INTERNET_OFFLINE_ERROR_DESCRIPTION,
                R.string.OK,
                View.OnClickListener { dismiss() }
            )
        )
    }
}
