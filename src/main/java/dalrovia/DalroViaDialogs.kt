/*
 * Runs a two-dialog loop for a paused brushing session, with the stored time starting at 15. The
 * pause dialog's end-session button opens a confirmation dialog. There, the DP_CONTINUE button
 * reopens the pause dialog and the BRUS_YES_END button hands the click straight to the caller's
 * listener. Each dialog that is shown adopts its timer label and redraws the stored time, so later
 * updateElapsedTime calls land on the dialog shown last.
 */
package dalrovia

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import app.dialog2.AlertDialogModelCustom
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.views.Label

class DalroViaDialogs(private val context: Context, fragmentManager: FragmentManager) : DalroViaTimerDialog(fragmentManager, 15) {

    private fun showPauseStateDialog(brushingEndListener: View.OnClickListener) {
        val view = show(AlertDialogModelCustom(context, 0, R.layout.brush_pause_state_dialog, R.string.BRUS_END_SESSION, View.OnClickListener { view1 ->
            onEndSessionClicked(brushingEndListener, view1)
        }))
        // If show returns no view, timerLabel keeps pointing at the previous dialog's label.
        if (view != null) {
            timerLabel = view.findViewById<View>(R.id.txtDalroViaTimer) as Label?
        }
        updateElapsedTime(elapsedTime)
    }

    private fun onEndSessionClicked(brushingEndListener: View.OnClickListener, view: View) {
        showConfirmationDialog(brushingEndListener)
    }

    private fun showConfirmationDialog(brushingEndListener: View.OnClickListener) {
        val view = show(AlertDialogModelCustom(context, 0, R.layout.brush_pause_confirmation_dialog, R.string.DP_CONTINUE, View.OnClickListener { view1 ->
            onConfirmEndClicked(brushingEndListener, view1)
        }, R.string.BRUS_YES_END, brushingEndListener))
        // Same rule as the pause dialog: with no view, the earlier label stays in use.
        if (view != null) {
            timerLabel = view.findViewById<View>(R.id.txtDalroViaTimer) as Label?
        }
        updateElapsedTime(elapsedTime)
    }

    private fun onConfirmEndClicked(brushingEndListener: View.OnClickListener, view: View) {
        showPauseStateDialog(brushingEndListener)
    }

    fun showPauseState(brushingEndListener: View.OnClickListener) {
        showPauseStateDialog(brushingEndListener)
    }

    companion object
}
