/*
 * Gives typed access to a LinearLayout screen that holds one RecyclerView. bind finds that list by
 * id and throws, naming the id, if it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;

public final class MonthViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerMonthView;

    private MonthViewBinding(@NonNull LinearLayout rootView,
                             @NonNull RecyclerView recyclerMonthView) {
        this.rootView = rootView;
        this.recyclerMonthView = recyclerMonthView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MonthViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named
        int id;
        missingId: {
            id = R.id.recyclerMonthView;
            RecyclerView recyclerMonthView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerMonthView == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Only descendants of the root were searched, so the
            // list can never be the root itself.
            return new MonthViewBinding((LinearLayout) rootView, recyclerMonthView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
