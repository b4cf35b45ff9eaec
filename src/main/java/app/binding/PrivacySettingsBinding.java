/*
 * Binds a privacy settings layout whose root is a LinearLayout, exposing its rows, titles, arrows,
 * divider and scroll holder as typed fields. bind looks up each required child by id in a fixed
 * order and stops at the first null. It then builds a nested ToolbarBinding from the titleBar
 * child and calls the private constructor. A missing child raises a NullPointerException naming
 * its resource. getRoot returns the root that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

public final class PrivacySettingsBinding implements ViewBinding {
    @NonNull
    public final ImageView brushReorderArrow;
    @NonNull
    public final LinearLayout brushReorderSettings;
    @NonNull
    public final Label brushReorderTitle;
    @NonNull
    public final ImageView dataExtractionArrow;
    @NonNull
    public final LinearLayout dataExtractionSettings;
    @NonNull
    public final Label dataExtractionTitle;
    /**
     * Found under the id divider2 even though the field is named divider.
     */
    @NonNull
    public final View divider;
    /**
     * Looked up with an id from a different module's R class rather than this app's, so the layout
     * must use that shared id.
     */
    @NonNull
    public final LinearLayout parent;
    @NonNull
    public final ImageView privacyArrow;
    @NonNull
    public final Label privacyPermissionTitle;
    /**
     * Filled from the id privacySettings, through the constructor parameter named
     * privacySettings2.
     */
    @NonNull
    public final RelativeLayout privacySettings;
    /**
     * Filled from the id privacy_settings2, through the constructor parameter privacySettings22.
     * Parameter names are shifted by one from the field names, so match them by position when
     * editing the constructor.
     */
    @NonNull
    public final RelativeLayout privacySettings2;
    @NonNull
    public final Label privacySettingtitle;
    @NonNull
    public final ScrollView scrollHolder;
    @NonNull
    private final LinearLayout rootView;
    /**
     * Not a looked-up child: bind casts the root itself to LinearLayout and stores it here, so
     * this is the same object as rootView.
     */
    @NonNull
    public final LinearLayout titleBar;
    /**
     * Nested toolbar binding built from the child whose id is titleBar, and a different object
     * from the titleBar field above.
     */
    @NonNull
    public final ToolbarBinding titleBar1;

    /**
     * Assigns each argument to the field in the same position. Every argument must be non-null,
     * which bind ensures by checking each lookup before calling.
     */
    private PrivacySettingsBinding(@NonNull LinearLayout rootView2, @NonNull ImageView brushReorderArrow2, @NonNull LinearLayout brushReorderSettings2, @NonNull Label brushReorderTitle2, @NonNull ImageView dataExtractionArrow2, @NonNull LinearLayout dataExtractionSettings2, @NonNull Label dataExtractionTitle2, @NonNull View divider2, @NonNull LinearLayout parent2, @NonNull ImageView privacyArrow2, @NonNull Label privacyPermissionTitle2, @NonNull RelativeLayout privacySettings2, @NonNull RelativeLayout privacySettings22, @NonNull Label privacySettingtitle2, @NonNull ScrollView scrollHolder2, @NonNull LinearLayout titleBar2, @NonNull ToolbarBinding titleBar12) {
        this.rootView = rootView2;
        this.brushReorderArrow = brushReorderArrow2;
        this.brushReorderSettings = brushReorderSettings2;
        this.brushReorderTitle = brushReorderTitle2;
        this.dataExtractionArrow = dataExtractionArrow2;
        this.dataExtractionSettings = dataExtractionSettings2;
        this.dataExtractionTitle = dataExtractionTitle2;
        this.divider = divider2;
        this.parent = parent2;
        this.privacyArrow = privacyArrow2;
        this.privacyPermissionTitle = privacyPermissionTitle2;
        this.privacySettings = privacySettings2;
        this.privacySettings2 = privacySettings22;
        this.privacySettingtitle = privacySettingtitle2;
        this.scrollHolder = scrollHolder2;
        this.titleBar = titleBar2;
        this.titleBar1 = titleBar12;
    }

    @NonNull
    public static PrivacySettingsBinding bind(@NonNull View rootView2) {
        // i tracks the id of the lookup in progress so the failure path can name it. For example,
        // if privacyArrow is absent, i equals R.id.privacyArrow when control leaves the nested
        // ifs, and the exception names that resource.
        int i = R.id.brushReorderArrow;
        ImageView brushReorderArrow2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.brushReorderArrow);
        if (brushReorderArrow2 != null) {
            i = R.id.brushReorderSettings;
            LinearLayout brushReorderSettings2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.brushReorderSettings);
            if (brushReorderSettings2 != null) {
                i = R.id.brushReorderTitle;
                Label brushReorderTitle2 = (Label) ViewBindings.findChildViewById(rootView2, R.id.brushReorderTitle);
                if (brushReorderTitle2 != null) {
                    i = R.id.dataExtractionArrow;
                    ImageView dataExtractionArrow2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.dataExtractionArrow);
                    if (dataExtractionArrow2 != null) {
                        i = R.id.dataExtractionSettings;
                        LinearLayout dataExtractionSettings2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.dataExtractionSettings);
                        if (dataExtractionSettings2 != null) {
                            i = R.id.dataExtractionTitle;
                            Label dataExtractionTitle2 = (Label) ViewBindings.findChildViewById(rootView2, R.id.dataExtractionTitle);
                            if (dataExtractionTitle2 != null) {
                                i = R.id.divider2;
                                View divider2 = ViewBindings.findChildViewById(rootView2, R.id.divider2);
                                if (divider2 != null) {
                                    // i switches to the other module's id, so a missing parent
                                    // view is reported under that resource's name.
                                    i = com.philips.cdp.prxclient.R.id.parent;
                                    LinearLayout parent2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, com.philips.cdp.prxclient.R.id.parent);
                                    if (parent2 != null) {
                                        i = R.id.privacyArrow;
                                        ImageView privacyArrow2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.privacyArrow);
                                        if (privacyArrow2 != null) {
                                            i = R.id.privacyPermissionTitle;
                                            Label privacyPermissionTitle2 = (Label) ViewBindings.findChildViewById(rootView2, R.id.privacyPermissionTitle);
                                            if (privacyPermissionTitle2 != null) {
                                                i = R.id.privacySettings;
                                                RelativeLayout privacySettings2 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, R.id.privacySettings);
                                                if (privacySettings2 != null) {
                                                    i = R.id.privacy_settings2;
                                                    RelativeLayout privacySettings22 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, R.id.privacy_settings2);
                                                    if (privacySettings22 != null) {
                                                        i = R.id.privacySettingtitle;
                                                        Label privacySettingtitle2 = (Label) ViewBindings.findChildViewById(rootView2, R.id.privacySettingtitle);
                                                        if (privacySettingtitle2 != null) {
                                                            i = R.id.scroll_holder;
                                                            ScrollView scrollHolder2 = (ScrollView) ViewBindings.findChildViewById(rootView2, R.id.scroll_holder);
                                                            if (scrollHolder2 != null) {
                                                                // The root is cast only after all earlier lookups
                                                                // succeed. A root that is not a LinearLayout fails
                                                                // here with ClassCastException instead of the
                                                                // missing-view exception.
                                                                LinearLayout titleBar2 = (LinearLayout) rootView2;
                                                                i = R.id.titleBar;
                                                                View titleBar12 = ViewBindings.findChildViewById(rootView2, R.id.titleBar);
                                                                if (titleBar12 != null) {
                                                                    // ToolbarBinding.bind runs while the constructor
                                                                    // arguments are built, after its child passed the
                                                                    // null check. The root is cast again for rootView,
                                                                    // giving the same object as titleBar2.
                                                                    PrivacySettingsBinding privacySettingsBinding = new PrivacySettingsBinding((LinearLayout) rootView2, brushReorderArrow2, brushReorderSettings2, brushReorderTitle2, dataExtractionArrow2, dataExtractionSettings2, dataExtractionTitle2, divider2, parent2, privacyArrow2, privacyPermissionTitle2, privacySettings2, privacySettings22, privacySettingtitle2, scrollHolder2, titleBar2, ToolbarBinding.bind(titleBar12));
                                                                    return privacySettingsBinding;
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
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName expands the id in i to its
        // full resource name, and it throws Resources.NotFoundException if the root's resources do
        // not know that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
