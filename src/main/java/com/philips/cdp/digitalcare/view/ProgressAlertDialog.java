package com.philips.cdp.digitalcare.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.philips.cdp.digitalcare.R;
import com.philips.platform.uid.thememanager.ThemeContextHelper;

/**
 * Progress dialog whose content is the consumer care progress layout, inflated with the platform
 * theme.
 */
public class ProgressAlertDialog extends AlertDialog {

    /**
     * Constructs a new ProgressAlertDialog whose content view is the
     * consumer care progress layout.
     *
     * @param context The context used for creating progress dialog
     * @param id      theme resource id of the dialog
     */
    public ProgressAlertDialog(final Context context, final int id) {
        super(context, id);
        setProgressView(context);
    }

    private void setProgressView(final Context context) {
        Context contextThemeWrapper = ThemeContextHelper.getThemedContext(context);
        // The inflater comes from the plain context; the theme is applied by cloning it below.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If either is null, no view is set and the dialog shows without content.
        if (layoutInflater != null && contextThemeWrapper != null) {
            // The clone inflates against the themed context, so the layout picks up its theme
            // attributes.
            LayoutInflater localInflater = layoutInflater.cloneInContext(contextThemeWrapper);
            if (localInflater != null) {
                View view = localInflater.inflate(R.layout.consumercare_progress, null);
                setView(view);
            }
        }
    }
}
