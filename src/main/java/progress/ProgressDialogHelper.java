/*
 * Holds at most one dialog at a time. show builds and shows a new one only when the activity is
 * not finishing and none is showing. dismiss closes it and clears the field, so the next show
 * builds a fresh dialog.
 */
package progress;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * A modal, non-cancelable spinner shown over an activity until it is dismissed.
 */
public class ProgressDialogHelper {

    private Dialog dialog;

    public void show(Activity activity) {
        if (activity.isFinishing() || isShowing()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(activity));
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
