/*
 * Wraps a screen whose whole layout is one FrameLayout, exposed both as the root and as container.
 * inflate creates the view and bind wraps it. No child lookups happen, so bind cannot fail on a
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.philips.cdp.ohc.pririren.R;

public final class InsuranceOnboardingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    private InsuranceOnboardingBinding(@NonNull FrameLayout rootView,
                                       @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InsuranceOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InsuranceOnboardingBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false, then adds the view itself. parent must therefore be
        // non-null whenever attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_insurance_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InsuranceOnboardingBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // container is the root itself, so both fields refer to one FrameLayout. A root of any
        // other type throws ClassCastException here.
        FrameLayout container = (FrameLayout) rootView;

        return new InsuranceOnboardingBinding((FrameLayout) rootView, container);
    }
}
