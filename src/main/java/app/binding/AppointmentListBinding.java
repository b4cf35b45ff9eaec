/*
 * Collects the views of an appointment list screen: a loading indicator, the list, the root
 * FrameLayout and a title bar wrapped in its own binding. bind searches the root for each child by
 * id in a fixed order and throws a NullPointerException naming the first id it cannot find;
 * otherwise it builds the instance through the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.philips.cdp.ohc.pririren.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppointmentListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout loadingProgress;
    @NonNull
    public final ListView appointmentList;
    /**
     * The root itself, cast rather than searched for, so it is the same object getRoot returns.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TitleBarBinding toolbar;

    private AppointmentListBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout loadingProgress,
            @NonNull ListView appointmentList,
            @NonNull FrameLayout container,
            @NonNull TitleBarBinding toolbar
    ) {
        this.rootView = rootView;
        this.loadingProgress = loadingProgress;
        this.appointmentList = appointmentList;
        this.container = container;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppointmentListBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the failed lookup's id, which the code after the block reports.
        missingId: {
            id = R.id.loadingProgressBar;
            LinearLayout loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.myAppointmentListView;
            ListView appointmentList = ViewBindings.findChildViewById(rootView, id);
            if (appointmentList == null) {
                break missingId;
            }

            FrameLayout container = (FrameLayout) rootView;

            // Found as a plain View and wrapped by TitleBarBinding.bind only afterwards, so the
            // nested binding is built only once every earlier view exists.
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            TitleBarBinding toolbarBinding = TitleBarBinding.bind(toolbar);

            return new AppointmentListBinding(
                    (FrameLayout) rootView,
                    loadingProgress,
                    appointmentList,
                    container,
                    toolbarBinding
            );
        }
        // If loadingProgressBar is missing, the first break fires and the message names that id,
        // even if later views are missing too.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
