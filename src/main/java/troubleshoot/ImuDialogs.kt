/*
 * Shows the IMU troubleshoot alert and the reset-handle dialog through show, which is inherited
 * from ViewPagerAdapter. The given FragmentManager is handed to that base class.
 */
package troubleshoot

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import com.philips.cdp.ohc.pririren.R
import app.dialog2.AlertDialogModel
import views.ViewPagerAdapter

class ImuDialogs(private val context: Context, fragmentManager: FragmentManager) :
    ViewPagerAdapter(fragmentManager) {

    fun showTroubleshootDialog(clickListener: View.OnClickListener) {
        // clickListener goes into the model together with the BRUS_TROUBLESHOOT text, and title
        // and description resources.
        show(
            AlertDialogModel(
                context,
                R.string.BRUS_IMU_DIALOG_TITLE,
                R.string.BRUS_IMU_DIALOG_DESC,
                R.string.BRUS_TROUBLESHOOT,
                clickListener
            )
        )
    }

    fun showResetHandleDialog() {
        // Each call creates a fresh ResetHandleDialog.
        show(ResetHandleDialog())
    }
}
