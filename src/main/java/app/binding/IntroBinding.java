/*
 * Binds the intro screen's views under a ConstraintLayout root: a got-it XButton, two Guideline
 * views, a TabLayout and a ViewPager. bind checks each id in a fixed order and leaves the labeled
 * block as soon as one lookup returns null. Otherwise it builds the instance through the private
 * constructor, so every public field is non-null once construction succeeds.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.XButton;

public final class IntroBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final XButton gotItButton;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final TabLayout introTabs;

    @NonNull
    public final ViewPager introPager;

    @NonNull
    public final Guideline startGuideline;

    private IntroBinding(@NonNull ConstraintLayout rootView, @NonNull XButton gotItButton,
                         @NonNull Guideline endGuideline, @NonNull TabLayout introTabs,
                         @NonNull ViewPager introPager, @NonNull Guideline startGuideline) {
        this.rootView = rootView;
        this.gotItButton = gotItButton;
        this.endGuideline = endGuideline;
        this.introTabs = introTabs;
        this.introPager = introPager;
        this.startGuideline = startGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntroBinding bind(@NonNull View view) {
        int id;
        // Each step sets id before its lookup and breaks out on null, so the first missing view in
        // the order below is the one reported; a layout missing both guidelines reports
        // end_guideline, since it is checked before start_guideline.
        missingId:
        {
            id = R.id.button_got_it;
            XButton gotItButton = ViewBindings.findChildViewById(view, id);
            if (gotItButton == null) break missingId;
            id = R.id.end_guideline;
            Guideline endGuideline = ViewBindings.findChildViewById(view, id);
            if (endGuideline == null) break missingId;
            id = R.id.into_tab_layout;
            TabLayout introTabs = ViewBindings.findChildViewById(view, id);
            if (introTabs == null) break missingId;
            id = R.id.intro_pager;
            ViewPager introPager = ViewBindings.findChildViewById(view, id);
            if (introPager == null) break missingId;
            id = R.id.start_guideline;
            Guideline startGuideline = ViewBindings.findChildViewById(view, id);
            if (startGuideline == null) break missingId;
            // The root is cast to ConstraintLayout, which throws ClassCastException for any other
            // root type.
            return new IntroBinding((ConstraintLayout) view, gotItButton, endGuideline, introTabs,
                    introPager, startGuideline);
        }
        // The numeric id of the failed lookup is turned into its resource name for the exception
        // message, so the method never returns null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
