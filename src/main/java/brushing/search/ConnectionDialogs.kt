/*
 * Builds the dialogs for the device search and hands each one to the inherited show method, one
 * dialog per call. The retry and troubleshoot dialogs share a title and message and differ only in
 * the positive button's label.
 */
package brushing.search

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import app.dialog2.AlertDialogModel
import app.dialog2.AlertDialogModelCustom
import com.philips.cdp.ohc.pririren.R
import views.ViewPagerAdapter

/**
 * Manages the dialogs shown while searching for a device
 */
class ConnectionDialogs (
    private val context : Context,
    fragmentManger      : FragmentManager
) :
    ViewPagerAdapter(fragmentManger) {

    /**
     * The first listener runs on the try-again button and the second on the connect-later button.
     */
    fun showRetryDialog(pListener : View.OnClickListener, nListener : View.OnClickListener) {
        show(AlertDialogModel(context, R.string.BRUS_NO_HAND_FOUND, R.string.GOAL_HANDLE_LIGHT,
            R.string.BRUS_TRY_AGAIN, pListener, R.string.CONNECT_LATER, nListener))
    }

    /**
     * Passes 0 where a title would go and shows a custom layout with a single cancel button.
     */
    fun showSearchingDialog(listener : View.OnClickListener) {
        show(AlertDialogModelCustom(
            context, 0, R.layout.searching_dialog, R.string.ALRT_BTN_CANCEL, listener))
    }

    /**
     * The first listener runs on the troubleshoot button and the second on the connect-later
     * button.
     */
    fun showTroubleshootDialog(pListener : View.OnClickListener, nListener : View.OnClickListener) {
        show(AlertDialogModel(context, R.string.BRUS_NO_HAND_FOUND, R.string.GOAL_HANDLE_LIGHT,
            R.string.BRUS_TROUBLESHOOT, pListener, R.string.CONNECT_LATER, nListener))
    }
}
