/*
 * Binds an inflated warning dialog layout, exposing its cancel and warning images and three
 * message labels as typed fields, with the root RelativeLayout also exposed as container. bind
 * checks the children one at a time and throws with the missing child's resource name at the first
 * absent one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

public final class WarningDialogBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Argument position decides each field; bind passes the root twice, so rootView and container
     * hold the same object.
     */
    private WarningDialogBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout2, Label label, Label label2, Label label3) {
        this.rootView = relativeLayout;
        this.cancelImage = imageView;
        this.warningImage = imageView2;
        this.container = relativeLayout2;
        this.descriptionLabel = label;
        this.firstMessageLabel = label2;
        this.secondMessageLabel = label3;
    }

    public final ImageView cancelImage;
    public final RelativeLayout container;
    public final Label descriptionLabel;
    public final Label firstMessageLabel;
    public final Label secondMessageLabel;
    public final ImageView warningImage;

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static WarningDialogBinding bind(View view) {
        int i = R.id.imag_cancel;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imag_cancel);
        if (imageView != null) {
            i = R.id.imag_warning;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imag_warning);
            if (imageView2 != null) {
                // Cast from view itself between the image and label lookups. i is not updated for
                // it, so a wrong root type throws ClassCastException rather than the missing view
                // message.
                RelativeLayout relativeLayout = (RelativeLayout) view;
                i = R.id.lable_description;
                Label label = (Label) ViewBindings.findChildViewById(view, R.id.lable_description);
                if (label != null) {
                    i = R.id.lable_first_msg;
                    Label label2 = (Label) ViewBindings.findChildViewById(view, R.id.lable_first_msg);
                    if (label2 != null) {
                        i = R.id.lable_second_msg;
                        Label label3 = (Label) ViewBindings.findChildViewById(view, R.id.lable_second_msg);
                        if (label3 != null) {
                            return new WarningDialogBinding(relativeLayout, imageView, imageView2, relativeLayout, label, label2, label3);
                        }
                    }
                }
            }
        }
        // Example: if imag_cancel and imag_warning exist but lable_description does not, i holds
        // R.id.lable_description and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
