/*
 * Binds an inflated troubleshooting screen for error 22, exposing its alert, close and handle
 * images, scroll area, update message and update button as typed fields. bind finds each required
 * child in order, stops at the first one that is missing and throws with its resource name. Only
 * when all are present does it call the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Button;

public final class TroubleshootError22Binding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The root LinearLayout is passed twice, so it fills both rootView and contentLayout; argument
     * position, not name, decides each field.
     */
    private TroubleshootError22Binding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, LinearLayout linearLayout2, ScrollView scrollView, TextView textView, Button button) {
        this.rootView = linearLayout;
        this.alertIcon = appCompatImageView;
        this.closeIcon = appCompatImageView2;
        this.handleImage = appCompatImageView3;
        this.contentLayout = linearLayout2;
        this.scrollView = scrollView;
        this.updateMessage = textView;
        this.updateButton = button;
    }

    public final AppCompatImageView alertIcon;
    public final AppCompatImageView closeIcon;
    /**
     * The same object getRoot() returns, not a separate child.
     */
    public final LinearLayout contentLayout;
    public final AppCompatImageView handleImage;
    public final ScrollView scrollView;
    public final Button updateButton;
    public final TextView updateMessage;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TroubleshootError22Binding bind(View view) {
        int i = R.id.troubleshoot_error_22_alerticon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.troubleshoot_error_22_alerticon);
        if (appCompatImageView != null) {
            i = R.id.troubleshoot_error_22_close;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.troubleshoot_error_22_close);
            if (appCompatImageView2 != null) {
                i = R.id.troubleshoot_error22_handle_image;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.troubleshoot_error22_handle_image);
                if (appCompatImageView3 != null) {
                    // The root is cast directly, without a lookup or an update to i, after the
                    // three image lookups. If view is not a LinearLayout, this throws
                    // ClassCastException here.
                    LinearLayout linearLayout = (LinearLayout) view;
                    i = R.id.troubleshoot_error_22_scroll_view;
                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.troubleshoot_error_22_scroll_view);
                    if (scrollView != null) {
                        i = R.id.troubleshoot_error22_updateMsg;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.troubleshoot_error22_updateMsg);
                        if (textView != null) {
                            i = R.id.troubleshoot_error_update_button;
                            // Button is the imported views.Button type, so the child must be an
                            // instance of it for the cast to pass.
                            Button button = (Button) ViewBindings.findChildViewById(view, R.id.troubleshoot_error_update_button);
                            if (button != null) {
                                return new TroubleshootError22Binding(linearLayout, appCompatImageView, appCompatImageView2, appCompatImageView3, linearLayout, scrollView, textView, button);
                            }
                        }
                    }
                }
            }
        }
        // i names the failed lookup. For example, with all three images found but the scroll view
        // absent, the message names troubleshoot_error_22_scroll_view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
