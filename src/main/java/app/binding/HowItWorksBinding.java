/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout: two Label
 * views, a HowItWorksImage and an included title bar. The static bind method finds each child by
 * id in a fixed order and wraps the included toolbar view in its own TitleBarBinding. It then
 * either returns a fully populated instance or throws with the name of the first id it could not
 * find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.handle_controls.ui.HowItWorksImage;
import com.philips.cdp.ohc.pririren.views.Label;

public final class HowItWorksBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Label desc;

    @NonNull
    public final HowItWorksImage howItWorksImage;

    @NonNull
    public final Label titleLabel;

    @NonNull
    public final TitleBarBinding toolbar;

    /**
     * Private, so instances come only from bind, which has already checked that every view
     * argument is non-null.
     */
    private HowItWorksBinding(@NonNull ConstraintLayout rootView, @NonNull Label desc,
                              @NonNull HowItWorksImage howItWorksImage, @NonNull Label titleLabel,
                              @NonNull TitleBarBinding toolbar) {
        this.rootView = rootView;
        this.desc = desc;
        this.howItWorksImage = howItWorksImage;
        this.titleLabel = titleLabel;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HowItWorksBinding bind(@NonNull View view) {
        int id;
        // id always holds the id of the lookup in progress, so when a lookup returns null and
        // control leaves the block, the message below names that exact view; for example, if desc
        // is found but img_how_it_works is not, the exception names img_how_it_works.
        missingId:
        {
            id = R.id.desc;
            Label desc = ViewBindings.findChildViewById(view, id);
            if (desc != null) {
                id = R.id.img_how_it_works;
                HowItWorksImage howItWorksImage = ViewBindings.findChildViewById(view, id);
                if (howItWorksImage != null) {
                    id = R.id.title;
                    Label titleLabel = ViewBindings.findChildViewById(view, id);
                    if (titleLabel != null) {
                        id = R.id.toolbar;
                        View toolbar = ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            // The toolbar is an included layout, so its view is handed to
                            // TitleBarBinding.bind, and the nested binding, not the raw View, is
                            // stored.
                            TitleBarBinding binding5 = TitleBarBinding.bind(toolbar);
                            // The cast throws ClassCastException if the given view is not a
                            // ConstraintLayout.
                            return new HowItWorksBinding((ConstraintLayout) view, desc,
                                    howItWorksImage, titleLabel, binding5);
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
