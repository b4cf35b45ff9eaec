/*
 * Holds the three SessionTabButton views of a tab row under a LinearLayout root. bind looks them
 * up in the order coverage, pressure, scrubbing and returns a binding once all three are found;
 * otherwise it throws with the first missing id. SummaryBinding also calls it to bind its included
 * summary tab row.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.tabs.SessionTabButton;

public final class SessionTabsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SessionTabButton coverageTab;

    @NonNull
    public final SessionTabButton pressureTab;

    @NonNull
    public final SessionTabButton scrubbingTab;

    private SessionTabsBinding(@NonNull LinearLayout rootView,
                               @NonNull SessionTabButton coverageTab,
                               @NonNull SessionTabButton pressureTab,
                               @NonNull SessionTabButton scrubbingTab) {
        this.rootView = rootView;
        this.coverageTab = coverageTab;
        this.pressureTab = pressureTab;
        this.scrubbingTab = scrubbingTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SessionTabsBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // If coverage and scrubbing exist but pressure does not, id is left at the pressure id
            // when the block is left, and the exception names that resource even though scrubbing
            // was never checked.
            id = R.id.coverage;
            SessionTabButton coverageTab = ViewBindings.findChildViewById(view, id);
            if (coverageTab != null) {
                id = R.id.pressure;
                SessionTabButton pressureTab = ViewBindings.findChildViewById(view, id);
                if (pressureTab != null) {
                    id = R.id.scrubbing;
                    SessionTabButton scrubbingTab = ViewBindings.findChildViewById(view, id);
                    if (scrubbingTab != null) {
                        // The root cast throws ClassCastException unless the tab row's root is a
                        // LinearLayout.
                        return new SessionTabsBinding((LinearLayout) view, coverageTab, pressureTab,
                                scrubbingTab);
                    }
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
