/*
 * Binds a layout with one required RecyclerView under a LinearLayout root; bind checks that single
 * child and either throws naming its id or stores it with the cast root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.cdp.ohc.pririren.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeeklyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView weeklyList;

    private WeeklyBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView weeklyList
    ) {
        this.rootView = rootView;
        this.weeklyList = weeklyList;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeeklyBinding bind(@NonNull View rootView) {
        // With a single lookup there is no labeled block; the id is used directly both in the
        // search and in the error path.
        RecyclerView weeklyList = ViewBindings.findChildViewById(rootView, R.id.weeklyRecyclerView);
        if (weeklyList == null) {
            String missingId;
            missingId = rootView.getResources().getResourceName(R.id.weeklyRecyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a LinearLayout throws ClassCastException here, after the list has
        // been found.
        return new WeeklyBinding((LinearLayout) rootView, weeklyList);
    }
}
