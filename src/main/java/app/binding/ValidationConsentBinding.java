/*
 * Inflates and binds a consent screen with a RelativeLayout root and one required child,
 * frame_container. The inflate overloads always inflate with attachment off and add the view to
 * the parent themselves when asked. They then hand the root to bind, which checks the child and
 * reuses the root as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;

public final class ValidationConsentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout frameContainer;

    @NonNull
    public final RelativeLayout rootLayout;

    private ValidationConsentBinding(@NonNull RelativeLayout rootView,
                                     @NonNull RelativeLayout frameContainer,
                                     @NonNull RelativeLayout rootLayout) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ValidationConsentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToParent false, the view is inflated standalone and never added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ValidationConsentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and calling addView afterwards keeps one path for both cases;
        // attachToParent true with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_validation_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ValidationConsentBinding bind(@NonNull View rootView) {
        // Here missingId is assigned only on the failure path, just before break, so it is
        // definitely assigned when the message is built.
        int missingId;
        missingId: {
            RelativeLayout frameContainer = ViewBindings.findChildViewById(rootView, R.id.frame_container);
            if (frameContainer == null) {
                missingId = R.id.frame_container;
                break missingId;
            }

            RelativeLayout rootLayout = ((RelativeLayout) rootView);

            return new ValidationConsentBinding((RelativeLayout) rootView, frameContainer, rootLayout);
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
