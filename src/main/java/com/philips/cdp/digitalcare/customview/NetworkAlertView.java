/*
 * Keeps one shared instance that shows a single-button alert dialog for a fragment, and skips the
 * request while its most recent dialog is still showing. The instance holds only the last dialog
 * it built. That dialog's positive button dismisses it, tags a no-internet notification and then
 * calls the caller's listener. Each dialog is added through the fragment's own fragment manager,
 * and the commit allows state loss.
 */
package com.philips.cdp.digitalcare.customview;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.philips.cdp.digitalcare.DccTagging;
import com.philips.cdp.digitalcare.R;
import com.philips.platform.uid.view.widget.AlertDialogFragment;

@SuppressLint("NewApi")
public class NetworkAlertView {
    private static NetworkAlertView instance;
    private AlertDialogFragment mAlertDialog = null;

    private NetworkAlertView() {
        //DCC private constructor
    }

    /**
     * Creates the instance lazily, checking again inside the class lock so that a thread which
     * waited on the lock reuses the instance made before it.
     */
    public static NetworkAlertView getInstance() {
        if (instance == null) {
            synchronized (NetworkAlertView.class) {
                if (instance == null) {
                    instance = new NetworkAlertView();
                }
            }
        }
        return instance;
    }

    //DCC method to show Alert Box
    public void showAlertBox(final Fragment fragment, final String title,
                             final String message,
                             final String buttonText,
                             final int icon,
                             final View.OnClickListener listener) {

        // Only the last dialog built is checked, and it counts as showing only while its
        // underlying Dialog exists and is visible; otherwise a fresh dialog replaces it.
        DialogFragment fragmentAlert = mAlertDialog;
        //DCC do nothing while the dialog is already showing
        if ((mAlertDialog != null) &&
                (fragmentAlert.getDialog() != null) &&
                fragmentAlert.getDialog().isShowing()) {
            return;
        }


        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(fragment.getContext());
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }

        if (icon != 0) {
            builder.setIcon(icon);
        }

        // The lambda reads mAlertDialog when the button is clicked, so it dismisses whatever
        // dialog the field holds at that moment. The tag always records "OK", whatever buttonText
        // says.
        builder.setPositiveButton(buttonText, v -> {

            mAlertDialog.dismiss();
            DccTagging.trackAppNotification(DccTagging.getDefaultString(fragment.getContext(), R.string.no_internet), "OK");
            if (listener != null) {
                listener.onClick(v);
            }
        });

        if (message != null && !message.isEmpty()) {
            builder.setMessage(message);
        }

        // Overwriting the field here is what lets the next call's showing-check and this button's
        // dismiss find this dialog.
        mAlertDialog = builder.create();
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.add(mAlertDialog, "AlertDialog");
        // Committing with state loss allowed lets the dialog be added even after the host's state
        // has been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
