/*
 * Holds typed references to a ConstraintLayout panel with a close image, a header text, a divider
 * and a RecyclerView. bind resolves the four ids in this order: close image, list, header,
 * divider. The first one absent ends the search with a NullPointerException that names it. With
 * all four present, bind casts the root and stores everything.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;

public final class WeekViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final RecyclerView recyclerWeek;

    @NonNull
    public final TextView txtHeader;

    @NonNull
    public final View viewDivider;

    private WeekViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose,
                            @NonNull RecyclerView recyclerWeek, @NonNull TextView txtHeader,
                            @NonNull View viewDivider) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.recyclerWeek = recyclerWeek;
        this.txtHeader = txtHeader;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeekViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named
        int id;
        missingId: {
            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.recyclerWeek;
            RecyclerView recyclerWeek = ViewBindings.findChildViewById(rootView, id);
            if (recyclerWeek == null) {
                break missingId;
            }

            id = R.id.txtHeader;
            TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
            if (txtHeader == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            // viewDivider is kept as a plain View, so a view of any class with this id passes the
            // type check.
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all four lookups succeed. A missing id is
            // therefore reported before a wrong root type is ever checked.
            return new WeekViewBinding((ConstraintLayout) rootView, imgClose, recyclerWeek,
                    txtHeader, viewDivider);
        }
        // id still holds the value from the step that failed. For example, if recyclerWeek and
        // txtHeader are both missing, the name reported is recyclerWeek's, because its check runs
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
