/*
 * Holds direct references to the views of a ConstraintLayout screen with a close image and a title
 * text, so callers don't repeat findViewById calls. bind is the only way to build one. It looks up
 * each child by id and stops at the first one it can't find, throwing an exception that names it.
 * When both are found, it wraps the root and the two children.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;

public final class CloseTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView title;

    private CloseTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
                              @NonNull TextView title) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout, or the cast in the return throws ClassCastException.
     * closeBtn is checked before title, so when both are missing the message names closeBtn.
     */
    @NonNull
    public static CloseTitleBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named
        int id;
        missingId: {
            id = R.id.closeBtn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CloseTitleBinding((ConstraintLayout) rootView, closeBtn, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
