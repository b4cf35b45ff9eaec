/*
 * Finds twelve child views by id in a fixed nested order, each level entered only when the
 * previous view was found. It turns the included popupObvibex and summaryTabLayout views into
 * InterstitialBinding and SessionTabsBinding as soon as each is found. On the first missing id it
 * leaves the labeled block and throws with that id's resource name; on success every public field
 * is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.mouthgl.Mouth3DController;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.pelverix.SummaryPelveRixView;

/**
 * Views of the brushing summary screen under a RelativeLayout root. It includes two nested
 * bindings, popupObvibex and summaryTabs, built from included child views.
 */
public final class SummaryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView batteryIcon;

    @NonNull
    public final Label batteryLabel;

    @NonNull
    public final Label brushingTimeLabel;

    /**
     * Looked up by the mouth3D id and typed as Mouth3DController, so the view with that id must be
     * of that class or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Mouth3DController mouth3D;

    /**
     * Nested binding for the included popupObvibex layout, created by InterstitialBinding.bind
     * inside bind.
     */
    @NonNull
    public final InterstitialBinding popupObvibex;

    @NonNull
    public final SummaryPelveRixView progressPelveRix;

    @NonNull
    public final RelativeLayout sparkleLayout;

    @NonNull
    public final ImageView summaryCloseButton;

    /**
     * The root itself, cast rather than looked up, so it is the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout summaryLayout;

    /**
     * Nested binding over the view with id summaryTabLayout; SessionTabsBinding.bind runs on that
     * view, so its coverage, pressure and scrubbing tabs are looked up below it.
     */
    @NonNull
    public final SessionTabsBinding summaryTabs;

    @NonNull
    public final Label summaryTitle;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final ImageView toggle3DButton;

    /**
     * Private: only bind creates instances, after confirming that each argument is non-null.
     */
    private SummaryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView batteryIcon,
                           @NonNull Label batteryLabel, @NonNull Label brushingTimeLabel,
                           @NonNull Mouth3DController mouth3D,
                           @NonNull InterstitialBinding popupObvibex,
                           @NonNull SummaryPelveRixView progressPelveRix,
                           @NonNull RelativeLayout sparkleLayout,
                           @NonNull ImageView summaryCloseButton,
                           @NonNull RelativeLayout summaryLayout,
                           @NonNull SessionTabsBinding summaryTabs, @NonNull Label summaryTitle,
                           @NonNull LinearLayout timeLayout, @NonNull ImageView toggle3DButton) {
        this.rootView = rootView;
        this.batteryIcon = batteryIcon;
        this.batteryLabel = batteryLabel;
        this.brushingTimeLabel = brushingTimeLabel;
        this.mouth3D = mouth3D;
        this.popupObvibex = popupObvibex;
        this.progressPelveRix = progressPelveRix;
        this.sparkleLayout = sparkleLayout;
        this.summaryCloseButton = summaryCloseButton;
        this.summaryLayout = summaryLayout;
        this.summaryTabs = summaryTabs;
        this.summaryTitle = summaryTitle;
        this.timeLayout = timeLayout;
        this.toggle3DButton = toggle3DButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryBinding bind(@NonNull View view) {
        // id tracks the lookup in progress; each failed null check falls through the closing
        // braces to break missingId, so the exception below reports the id set most recently. For
        // example, with every view present except time_layout, id is time_layout when the block is
        // left.
        int id;
        missingId:
        {
            id = R.id.battery_icon;
            ImageView batteryIcon = ViewBindings.findChildViewById(view, id);
            if (batteryIcon != null) {
                id = R.id.battery_label;
                Label batteryLabel = ViewBindings.findChildViewById(view, id);
                if (batteryLabel != null) {
                    id = R.id.brushingTime;
                    Label brushingTimeLabel = ViewBindings.findChildViewById(view, id);
                    if (brushingTimeLabel != null) {
                        id = R.id.mouth3D;
                        Mouth3DController mouth3D = ViewBindings.findChildViewById(view, id);
                        if (mouth3D != null) {
                            id = R.id.popupObvibex;
                            View popupObvibex = ViewBindings.findChildViewById(view, id);
                            if (popupObvibex != null) {
                                // The nested bind runs immediately, before progressPelveRixView is
                                // checked, so it is called even if a later lookup fails.
                                InterstitialBinding binding8 = InterstitialBinding.bind(popupObvibex);
                                id = R.id.progressPelveRixView;
                                SummaryPelveRixView progressPelveRix = ViewBindings.findChildViewById(view, id);
                                if (progressPelveRix != null) {
                                    id = R.id.sparkleLayout;
                                    RelativeLayout sparkleLayout = ViewBindings.findChildViewById(view, id);
                                    if (sparkleLayout != null) {
                                        id = R.id.summary_close_button;
                                        ImageView summaryCloseButton = ViewBindings.findChildViewById(view, id);
                                        if (summaryCloseButton != null) {
                                            // summaryLayout is the root cast to RelativeLayout; it
                                            // has no lookup, so id still holds
                                            // summary_close_button here until the next lookup
                                            // overwrites it.
                                            RelativeLayout summaryLayout = (RelativeLayout) view;
                                            id = R.id.summaryTabLayout;
                                            View summaryTabs = ViewBindings.findChildViewById(view, id);
                                            if (summaryTabs != null) {
                                                // Like popupObvibex, the tab row is bound through
                                                // its own class, which throws its own missing-id
                                                // exception if one of its three tabs is absent.
                                                SessionTabsBinding binding13 =
                                                        SessionTabsBinding.bind(summaryTabs);
                                                id = R.id.summary_title;
                                                Label summaryTitle = ViewBindings.findChildViewById(view, id);
                                                if (summaryTitle != null) {
                                                    id = R.id.time_layout;
                                                    LinearLayout timeLayout = ViewBindings.findChildViewById(view, id);
                                                    if (timeLayout != null) {
                                                        id = R.id.toggle3DButton;
                                                        ImageView toggle3DButton = ViewBindings.findChildViewById(view, id);
                                                        if (toggle3DButton != null) {
                                                            // Argument order matches the private constructor:
                                                            // the two nested bindings stand in for their raw
                                                            // views, binding8 after mouth3D and binding13 after
                                                            // summaryLayout.
                                                            return new SummaryBinding(
                                                                    (RelativeLayout) view,
                                                                    batteryIcon, batteryLabel,
                                                                    brushingTimeLabel, mouth3D,
                                                                    binding8, progressPelveRix,
                                                                    sparkleLayout,
                                                                    summaryCloseButton,
                                                                    summaryLayout, binding13,
                                                                    summaryTitle, timeLayout,
                                                                    toggle3DButton);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName converts the numeric id to its resource name; this is only reached
        // through break, since every successful path returns.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
