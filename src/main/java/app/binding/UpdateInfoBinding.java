/*
 * Binds an update-information screen under a LinearLayout root: an included toolbar wrapped as
 * ToolbarBinding and two Label views. bind casts the root once up front and reuses it as
 * contentLayout. It then looks up the toolbar and the two labels in order and throws with the
 * resource name of the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

public final class UpdateInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same LinearLayout as the root; bind assigns it from the cast view without any
     * lookup.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final Label updateInfoOne;

    @NonNull
    public final Label updateInfoTitle;

    private UpdateInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
                              @NonNull ToolbarBinding toolbar, @NonNull Label updateInfoOne,
                              @NonNull Label updateInfoTitle) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.updateInfoOne = updateInfoOne;
        this.updateInfoTitle = updateInfoTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateInfoBinding bind(@NonNull View view) {
        int id;
        // The cast happens before the labeled block, so a root of another type fails with
        // ClassCastException before any id is checked.
        LinearLayout layout = (LinearLayout) view;
        missingId:
        {
            LinearLayout contentLayout = (LinearLayout) view;
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                // The toolbar view is wrapped at once by ToolbarBinding.bind; the labels are
                // checked only after that call returns.
                ToolbarBinding binding2 = ToolbarBinding.bind(toolbar);
                id = R.id.update_information_one;
                Label updateInfoOne = ViewBindings.findChildViewById(view, id);
                if (updateInfoOne != null) {
                    id = R.id.update_information_title;
                    Label updateInfoTitle = ViewBindings.findChildViewById(view, id);
                    if (updateInfoTitle != null) {
                        return new UpdateInfoBinding(layout, contentLayout, binding2,
                                updateInfoOne, updateInfoTitle);
                    }
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
