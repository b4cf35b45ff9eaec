package com.philips.cdp.ohc.pririren.utils;

import android.app.Activity;
import android.content.Context;

import progress.ProgressDialogHelper;

/**
 * One app-wide progress spinner, and whether a context can still show UI.
 */
public class ActivityUtils {

    private static final ProgressDialogHelper progressDialog = new ProgressDialogHelper();

    /**
     * Only an Activity can host the spinner; other contexts show nothing.
     */
    public static void showProgressDialog(Context context) {
        if (context instanceof Activity) {
            progressDialog.show((Activity) context);
        }
    }

    public static void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * A non-Activity context counts as alive; an Activity only until it finishes or is destroyed.
     */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
