/*
 * Inflates and binds a registration screen layout whose root is a RelativeLayout holding a frame
 * container, a message text and a progress bar. inflate and inflateWithParent both inflate the
 * layout and hand the result to bind. bind checks each required child and builds the binding. A
 * missing child raises a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;

public final class UserRegistrationBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout frameContainer;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Public reference to the root: bind stores the same RelativeLayout here and in rootView.
     */
    @NonNull
    public final RelativeLayout rootView2;

    private UserRegistrationBinding(@NonNull RelativeLayout rootView3, @NonNull RelativeLayout frameContainer2, @NonNull TextView messageText2, @NonNull ProgressBar progressBar2, @NonNull RelativeLayout rootView22) {
        this.rootView = rootView3;
        this.frameContainer = frameContainer2;
        this.messageText = messageText2;
        this.progressBar = progressBar2;
        this.rootView2 = rootView22;
    }

    @NonNull
    public static UserRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is not attached and gets no layout params from a
        // parent.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static UserRegistrationBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so inflate returns the layout's own root, which
        // bind needs; attaching is done by hand below. parent is still passed so the root's layout
        // params are generated for it.
        View root = inflater.inflate(R.layout.activity_user_registration, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserRegistrationBinding bind(@NonNull View rootView2) {
        int i = R.id.frame_container;
        RelativeLayout frameContainer2 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, R.id.frame_container);
        if (frameContainer2 != null) {
            i = R.id.messageTv;
            TextView messageText2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.messageTv);
            if (messageText2 != null) {
                // The progress bar id comes from a different module's R class, so the layout must
                // use that id.
                i = com.philips.platform.catk.R.id.progressBar;
                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, com.philips.platform.catk.R.id.progressBar);
                if (progressBar2 != null) {
                    // The root is cast only after all three children are found, and the same
                    // reference fills both rootView and rootView2.
                    RelativeLayout rootView22 = (RelativeLayout) rootView2;
                    UserRegistrationBinding userRegistrationBinding = new UserRegistrationBinding(rootView22, frameContainer2, messageText2, progressBar2, rootView22);
                    return userRegistrationBinding;
                }
            }
        }
        // Reached only when a lookup returned null; i names that child's id, which getResourceName
        // expands for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
