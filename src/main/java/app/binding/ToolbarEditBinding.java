/*
 * Binds a toolbar layout whose root is a ConstraintLayout and which has back, cancel, save and
 * title controls. bind casts the root first, then checks each required child in turn, and builds
 * the binding only when all are present. The first missing child raises a NullPointerException
 * naming its resource.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

public final class ToolbarEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout toolbarLayout;
    @NonNull
    public final AppCompatImageView toolbarBack;

    @NonNull
    public final Label toolbarCancel;
    @NonNull
    public final Label toolbarEditSave;
    @NonNull
    public final Label toolbarTitle;
    /**
     * Same object as toolbarLayout; both come from the single cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ToolbarEditBinding(@NonNull ConstraintLayout rootView2, @NonNull ConstraintLayout toolbarLayout2, @NonNull AppCompatImageView toolbarBack2, @NonNull Label toolbarCancel2, @NonNull Label toolbarEditSave2, @NonNull Label toolbarTitle2) {
        this.rootView = rootView2;
        this.toolbarLayout = toolbarLayout2;
        this.toolbarBack = toolbarBack2;
        this.toolbarCancel = toolbarCancel2;
        this.toolbarEditSave = toolbarEditSave2;
        this.toolbarTitle = toolbarTitle2;
    }

    @NonNull
    public static ToolbarEditBinding bind(@NonNull View rootView2) {
        // The cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException even when every child is present.
        ConstraintLayout toolbarLayout2 = (ConstraintLayout) rootView2;
        // i names the child currently being looked up and is read only if that lookup fails, for
        // example R.id.toolbar_cancel when the cancel label is absent.
        int i = R.id.toolbar_back;
        AppCompatImageView toolbarBack2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, R.id.toolbar_back);
        if (toolbarBack2 != null) {
            i = R.id.toolbar_cancel;
            Label toolbarCancel2 = (Label) ViewBindings.findChildViewById(rootView2, R.id.toolbar_cancel);
            if (toolbarCancel2 != null) {
                i = R.id.toolbar_edit_save;
                Label toolbarEditSave2 = (Label) ViewBindings.findChildViewById(rootView2, R.id.toolbar_edit_save);
                if (toolbarEditSave2 != null) {
                    i = R.id.toolbar_title;
                    Label toolbarTitle2 = (Label) ViewBindings.findChildViewById(rootView2, R.id.toolbar_title);
                    if (toolbarTitle2 != null) {
                        // The root is passed twice, once for rootView and once for toolbarLayout.
                        ToolbarEditBinding toolbarEditBinding = new ToolbarEditBinding(toolbarLayout2, toolbarLayout2, toolbarBack2, toolbarCancel2, toolbarEditSave2, toolbarTitle2);
                        return toolbarEditBinding;
                    }
                }
            }
        }
        // getResourceName turns the failed id into its full resource name for the message, and it
        // throws Resources.NotFoundException for an id the resources do not know.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
