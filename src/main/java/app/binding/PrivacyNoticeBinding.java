/*
 * Binds an inflated privacy notice screen held in a ScrollView, exposing its close image, notice
 * text and two labels as typed fields. bind checks the four children in order, then builds the
 * instance; the first missing child ends the chain with an exception naming it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

public final class PrivacyNoticeBinding implements ViewBinding {
    private final ScrollView rootView;

    private PrivacyNoticeBinding(ScrollView scrollView, ImageView imageView, TextView textView, Label label, Label label2) {
        this.rootView = scrollView;
        this.closeButton = imageView;
        this.privacyNoticeText = textView;
        this.textLabel = label;
        this.useMyDataLabel = label2;
    }

    public final ImageView closeButton;
    public final TextView privacyNoticeText;
    public final Label textLabel;
    public final Label useMyDataLabel;

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * view must be the ScrollView root. Unlike the children it is only cast, at construction, so a
     * root of another type fails with ClassCastException after all four lookups succeed.
     */
    public static PrivacyNoticeBinding bind(View view) {
        int i = R.id.closeBtn;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.closeBtn);
        if (imageView != null) {
            i = R.id.labelPrivacyNotice;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.labelPrivacyNotice);
            if (textView != null) {
                i = R.id.textview1;
                Label label = (Label) ViewBindings.findChildViewById(view, R.id.textview1);
                if (label != null) {
                    i = R.id.useMyDataView;
                    Label label2 = (Label) ViewBindings.findChildViewById(view, R.id.useMyDataView);
                    if (label2 != null) {
                        return new PrivacyNoticeBinding((ScrollView) view, imageView, textView, label, label2);
                    }
                }
            }
        }
        // Reached on any null lookup, with i still holding that lookup's id, e.g. R.id.textview1
        // when closeBtn and labelPrivacyNotice exist but textview1 does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
