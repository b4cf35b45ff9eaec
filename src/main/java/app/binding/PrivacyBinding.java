/*
 * Binds a privacy screen laid out under a FrameLayout root: an included action bar, a TabLayout, a
 * ViewPager2 and a RelativeLayout container. bind looks the views up one at a time and converts
 * the included action bar into its own ActionBarBinding as soon as it is found. It throws with the
 * resource name of the first id that cannot be found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.philips.cdp.ohc.pririren.R;
import com.philips.platform.uid.view.widget.TabLayout;

public final class PrivacyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ActionBarBinding actionBar;

    @NonNull
    public final TabLayout privacyTabs;

    @NonNull
    public final ViewPager2 privacyPager;

    @NonNull
    public final RelativeLayout rootContainer;

    private PrivacyBinding(@NonNull FrameLayout rootView, @NonNull ActionBarBinding actionBar,
                           @NonNull TabLayout privacyTabs, @NonNull ViewPager2 privacyPager,
                           @NonNull RelativeLayout rootContainer) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.privacyTabs = privacyTabs;
        this.privacyPager = privacyPager;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivacyBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.coco_action_barLayout;
            // The action bar is found as a plain View and bound right away, so
            // ActionBarBinding.bind has already run when a later lookup such as privacyTabLayout
            // fails.
            View actionBar = ViewBindings.findChildViewById(view, id);
            if (actionBar != null) {
                ActionBarBinding binding1 = ActionBarBinding.bind(actionBar);
                id = R.id.privacyTabLayout;
                // The TabLayout type here is the one in this file's imports, not the Material
                // component of the same name, so the view with this id must be of that class or
                // the assignment throws ClassCastException.
                TabLayout privacyTabs = ViewBindings.findChildViewById(view, id);
                if (privacyTabs != null) {
                    id = R.id.privacyViewPager;
                    ViewPager2 privacyPager = ViewBindings.findChildViewById(view, id);
                    if (privacyPager != null) {
                        id = R.id.rootContainer;
                        RelativeLayout rootContainer = ViewBindings.findChildViewById(view, id);
                        if (rootContainer != null) {
                            // Casting the root to FrameLayout throws ClassCastException if the
                            // layout's root is another type.
                            return new PrivacyBinding((FrameLayout) view, binding1, privacyTabs,
                                    privacyPager, rootContainer);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
