/*
 * Binds a dialog layout that has a close button, a title label and a description label under a
 * RelativeLayout root. bind looks up each child by id in a fixed order. The first absent child
 * ends the search with a NullPointerException naming its id; when all three are found, the private
 * constructor stores them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.philips.cdp.ohc.pririren.R;
import com.philips.platform.uid.view.widget.Label;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DescriptionDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final Label description;
    @NonNull
    public final Label title;

    private DescriptionDialogBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView closeButton,
            @NonNull Label description,
            @NonNull Label title
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.description = description;
        this.title = title;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DescriptionDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each break skips the return and carries the current id out, so the reported name always
        // matches the lookup that returned null.
        missingId: {
            id = R.id.closeBtn;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            // Assigning to Label casts the found view, so a view with this id but of another class
            // throws ClassCastException.
            Label description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            Label title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast happens only after all three lookups, so a wrong root type shows up
            // only once the missing-view checks have passed.
            return new DescriptionDialogBinding(
                    (RelativeLayout) rootView,
                    closeButton,
                    description,
                    title
            );
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
