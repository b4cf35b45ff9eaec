/*
 * Shows brushing-end dialogs from layouts and wires a caller's click listener to each dialog's
 * positive_btn, with the stored time starting at 30. showOneDialog and showTwoDialog go through
 * showAlertDialog, which also adopts the dialog's timer label and redraws the stored time on it.
 * showEndConfirm only wires the button.
 */
package dalrovia

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.dialog2.AlertDialogModelCustom
import android.view.View
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.views.Label
import com.philips.cdp.ohc.pririren.views.XButton

class BrushEndDialogs(private val context: Context, fragmentManager: FragmentManager) : DalroViaTimerDialog(fragmentManager, 30) {

    private fun buildDialog(layout: Int): AlertDialogModelCustom {
        return AlertDialogModelCustom(context, 0, layout)
    }

    private fun showAlertDialog(brushingEndListener: View.OnClickListener, layout: Int) {
        val view = show(buildDialog(layout))
        if (view != null) {
            // The cast to a non-null XButton on the next line throws if the layout has no
            // positive_btn.
            timerLabel = view.findViewById<View>(R.id.txtDalroViaTimer) as Label?
            val button = view.findViewById<View>(R.id.positive_btn) as XButton
            button.setOnClickListener(brushingEndListener)
        }
        // Runs even when show returns no view, so the time then goes to the label kept from an
        // earlier dialog, or nowhere if none was set.
        updateElapsedTime(elapsedTime)
    }

    fun showOneDialog(brushingEndListener: View.OnClickListener) {
        showAlertDialog(brushingEndListener, R.layout.tc_dialog_one)
    }

    fun showTwoDialog(brushingEndListener: View.OnClickListener) {
        showAlertDialog(brushingEndListener, R.layout.tc_dialog_two)
    }

    /**
     * Returns Unit once the listener is set, and null when show gave no view or the layout has no
     * positive_btn.
     */
    fun showEndConfirm(brushingEndListener: View.OnClickListener): Unit? {
        val view = show(buildDialog(R.layout.tc_dialog_end))
        if (view != null) {
            val button = view.findViewById<View>(R.id.positive_btn) as XButton?
            return button?.setOnClickListener(brushingEndListener)
        }
        return null
    }

    companion object
}
