/*
 * Binds a week date picker under a LinearLayout root: a RecyclerView of dates, a message TextView
 * and a ViewPager2 of weeks. bind finds the three children by id in order and throws naming the
 * first one missing. Otherwise it casts the root and stores all four references.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.philips.cdp.ohc.pririren.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeekDatesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView datesList;
    @NonNull
    public final TextView selectDateMessage;
    /**
     * Taken from the child with id weekParentViewPager; bind attaches no adapter or callback to
     * it.
     */
    @NonNull
    public final ViewPager2 weekPager;

    private WeekDatesBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView datesList,
            @NonNull TextView selectDateMessage,
            @NonNull ViewPager2 weekPager
    ) {
        this.rootView = rootView;
        this.datesList = datesList;
        this.selectDateMessage = selectDateMessage;
        this.weekPager = weekPager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeekDatesBinding bind(@NonNull View rootView) {
        int id;
        // A break carries id out of the block, so the exception names the exact lookup that
        // returned null.
        missingId: {
            id = R.id.datesRecyclerView;
            RecyclerView datesList = ViewBindings.findChildViewById(rootView, id);
            if (datesList == null) {
                break missingId;
            }

            id = R.id.select_date_message;
            TextView selectDateMessage = ViewBindings.findChildViewById(rootView, id);
            if (selectDateMessage == null) {
                break missingId;
            }

            id = R.id.weekParentViewPager;
            ViewPager2 weekPager = ViewBindings.findChildViewById(rootView, id);
            if (weekPager == null) {
                break missingId;
            }

            // The cast runs last, so a root of another type throws ClassCastException only after
            // all three views are found.
            return new WeekDatesBinding((LinearLayout) rootView, datesList, selectDateMessage, weekPager);
        }
        // Example: with only select_date_message absent, the second break fires and the message
        // names that id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
