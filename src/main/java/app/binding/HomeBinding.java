/*
 * Binds a home screen made of a RecyclerView list and a loading ProgressBar under a FrameLayout
 * root. bind finds both by id, throws a NullPointerException naming the first one absent, and
 * otherwise stores them together with the cast root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.cdp.ohc.pririren.R;
import com.philips.platform.uid.view.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView homeList;

    @NonNull
    public final ProgressBar loader;

    private HomeBinding(
            @NonNull FrameLayout rootView,
            @NonNull RecyclerView homeList,
            @NonNull ProgressBar loader
    ) {
        this.rootView = rootView;
        this.homeList = homeList;
        this.loader = loader;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.homeRecyclerView;
            RecyclerView homeList = ViewBindings.findChildViewById(rootView, id);
            if (homeList == null) {
                break missingId;
            }

            id = R.id.loader;
            // This ProgressBar is a library widget class rather than the platform one, so the
            // loader view must be of that class or the assignment throws ClassCastException.
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            // The FrameLayout cast happens only after both lookups succeed.
            return new HomeBinding((FrameLayout) rootView, homeList, loader);
        }
        // id holds homeRecyclerView if the list is absent; otherwise it holds loader.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
