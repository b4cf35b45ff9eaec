/*
 * Binds an onboarding start screen: a button, a TabLayout used as page dots and a ViewPager2, all
 * under a ConstraintLayout root. bind looks up the three children by id in order and throws at the
 * first one missing, naming its resource. When all three exist, it casts the root and builds the
 * instance. No adapter or tab mediator is set here; only references are stored.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GetStartedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button getStartedButton;
    @NonNull
    public final TabLayout pagerDots;
    @NonNull
    public final ViewPager2 viewPager;

    private GetStartedBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button getStartedButton,
            @NonNull TabLayout pagerDots,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.getStartedButton = getStartedButton;
        this.pagerDots = pagerDots;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GetStartedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.getStartedButton;
            // This Button is a project view class, not the platform one, so the view with this id
            // must be of that class or the assignment throws ClassCastException.
            Button getStartedButton = ViewBindings.findChildViewById(rootView, id);
            if (getStartedButton == null) {
                break missingId;
            }

            id = R.id.pager_dots;
            TabLayout pagerDots = ViewBindings.findChildViewById(rootView, id);
            if (pagerDots == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, but only after
            // all three lookups pass.
            return new GetStartedBinding((ConstraintLayout) rootView, getStartedButton, pagerDots, viewPager);
        }
        // Example: with pager_dots absent, the second break fires while id still equals
        // R.id.pager_dots, so the message names pager_dots.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
