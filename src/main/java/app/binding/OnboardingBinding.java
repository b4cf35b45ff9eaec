/*
 * Binds a screen made of a FrameLayout container and an included toolbar layout under a
 * RelativeLayout root. inflate builds the view tree from the onboarding layout and then runs bind.
 * bind looks up the container first, then the toolbar, and wraps the toolbar view in its own
 * StepsBinding. A missing id ends bind with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.prxclient.R;

public final class OnboardingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final StepsBinding onboardingToolbar;

    private OnboardingBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
                              @NonNull StepsBinding onboardingToolbar) {
        this.rootView = rootView;
        this.container = container;
        this.onboardingToolbar = onboardingToolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; the view is added below instead. parent must therefore
        // be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(com.philips.cdp.ohc.pririren.R.layout.activity_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = com.philips.cdp.ohc.pririren.R.id.onboardingToolbar;
            View onboardingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (onboardingToolbar == null) {
                break missingId;
            }
            // StepsBinding.bind does its own lookups inside the toolbar view, and may throw for
            // one of its ids before this constructor runs.
            StepsBinding binding_onboardingToolbar = StepsBinding.bind(onboardingToolbar);

            // The cast needs a RelativeLayout root. Any other root type throws ClassCastException,
            // but only after both lookups have passed.
            return new OnboardingBinding((RelativeLayout) rootView, container,
                    binding_onboardingToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
