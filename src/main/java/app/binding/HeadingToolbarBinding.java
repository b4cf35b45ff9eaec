/*
 * Binds a screen header under a LinearLayout root: heading and subheading text, an image, and a
 * toolbar wrapped in a nested CloseTitleBinding. bind searches for each child by id in order. It
 * throws at the first missing child with that child's resource name; otherwise it builds the
 * instance through the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.philips.cdp.ohc.pririren.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeadingToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView heading;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView subheading;
    /**
     * A nested binding, not a raw view; CloseTitleBinding.bind produces it from the child with id
     * toolbar.
     */
    @NonNull
    public final CloseTitleBinding toolbar;

    private HeadingToolbarBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView heading,
            @NonNull ImageView image,
            @NonNull TextView subheading,
            @NonNull CloseTitleBinding toolbar
    ) {
        this.rootView = rootView;
        this.heading = heading;
        this.image = image;
        this.subheading = subheading;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeadingToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.heading;
            TextView heading = ViewBindings.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }

            // The field is named image, but the layout id it comes from is imageView.
            id = R.id.imageView;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.subheading;
            TextView subheading = ViewBindings.findChildViewById(rootView, id);
            if (subheading == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Looked up as a plain View, because the nested bind takes the included layout's root
            // as its argument; anything that call throws passes straight out.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            CloseTitleBinding toolbarBinding = CloseTitleBinding.bind(toolbar);

            // The LinearLayout cast runs last, so a wrong root type is reported only after all
            // four views are found.
            return new HeadingToolbarBinding(
                    (LinearLayout) rootView,
                    heading,
                    image,
                    subheading,
                    toolbarBinding
            );
        }
        // Example: with subheading absent, the third break fires and the message names subheading,
        // whatever the state of toolbar.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
