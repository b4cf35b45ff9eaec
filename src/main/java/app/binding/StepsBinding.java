/*
 * Binds a step indicator screen: a back button image and a custom StepsView under a
 * ConstraintLayout root. bind searches for both by id, backBtn first, and throws naming the first
 * absent one. Otherwise it casts the root and builds the instance.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.onboarding.stepsView.StepsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StepsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final StepsView stepsView;

    private StepsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton,
            @NonNull StepsView stepsView
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.stepsView = stepsView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StepsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.backBtn;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.stepView;
            // The layout id is stepView while the class is StepsView; the found view must be a
            // StepsView or the assignment throws ClassCastException.
            StepsView stepsView = ViewBindings.findChildViewById(rootView, id);
            if (stepsView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, but only once
            // both children are found.
            return new StepsBinding((ConstraintLayout) rootView, backButton, stepsView);
        }
        // Example: if both views are missing, only backBtn is reported, because that lookup fails
        // first and breaks out.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
