/*
 * Collects ten view references from a consent screen layout so callers can reach its views without
 * searching again. bind is the only way to build an instance. It searches the root for each
 * required child by resource id in a fixed order and stops at the first one that is absent;
 * otherwise it passes every reference to the private constructor. The root must be a
 * RelativeLayout and is stored twice: as the view getRoot returns and as contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Switch;
import com.philips.platform.uid.view.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlexaConsentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView alexaPermissionDesc;
    @NonNull
    public final ImageView alexaReorderImage;
    @NonNull
    public final LinearLayout reorderConsent;
    @NonNull
    public final Switch reorderSwitch;
    /**
     * Same object as rootView, because bind casts the root for this field instead of searching for
     * a child.
     */
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView connectWithAlexa;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TitleBarBinding titleBar;
    @NonNull
    public final TextView readPrivacy;

    private AlexaConsentBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView alexaPermissionDesc,
            @NonNull ImageView alexaReorderImage,
            @NonNull LinearLayout reorderConsent,
            @NonNull Switch reorderSwitch,
            @NonNull RelativeLayout contentLayout,
            @NonNull TextView connectWithAlexa,
            @NonNull ProgressBar progressBar,
            @NonNull TitleBarBinding titleBar,
            @NonNull TextView readPrivacy
    ) {
        this.rootView = rootView;
        this.alexaPermissionDesc = alexaPermissionDesc;
        this.alexaReorderImage = alexaReorderImage;
        this.reorderConsent = reorderConsent;
        this.reorderSwitch = reorderSwitch;
        this.contentLayout = contentLayout;
        this.connectWithAlexa = connectWithAlexa;
        this.progressBar = progressBar;
        this.titleBar = titleBar;
        this.readPrivacy = readPrivacy;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlexaConsentBinding bind(@NonNull View rootView) {
        int id;
        // Each break jumps past the return to the throw below, and id still holds the id whose
        // lookup failed, so the message names the first absent view in this order.
        missingId: {
            id = R.id.alexa_permisssion_desc;
            // findChildViewById is generic, so its result is cast on assignment; a child with this
            // id but another class throws ClassCastException instead of reaching the null check.
            TextView alexaPermissionDesc = ViewBindings.findChildViewById(rootView, id);
            if (alexaPermissionDesc == null) {
                break missingId;
            }

            id = R.id.alexa_reorder;
            ImageView alexaReorderImage = ViewBindings.findChildViewById(rootView, id);
            if (alexaReorderImage == null) {
                break missingId;
            }

            id = R.id.bh_reorder_consent;
            LinearLayout reorderConsent = ViewBindings.findChildViewById(rootView, id);
            if (reorderConsent == null) {
                break missingId;
            }

            id = R.id.bh_reorder_switch;
            Switch reorderSwitch = ViewBindings.findChildViewById(rootView, id);
            if (reorderSwitch == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after the first
            // four lookups succeed and before the rest are tried.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.connect_with_Alexa;
            TextView connectWithAlexa = ViewBindings.findChildViewById(rootView, id);
            if (connectWithAlexa == null) {
                break missingId;
            }

            // This id comes from a different R class than the others, so the progress bar in the
            // layout must use that resource id.
            id = com.philips.platform.catk.R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Built only after the title bar view is confirmed present; anything the nested bind
            // throws passes straight out of this method.
            TitleBarBinding titleBarBinding = TitleBarBinding.bind(titleBar);

            id = R.id.tvReadPrivacy;
            TextView readPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (readPrivacy == null) {
                break missingId;
            }

            return new AlexaConsentBinding(
                    (RelativeLayout) rootView,
                    alexaPermissionDesc,
                    alexaReorderImage,
                    reorderConsent,
                    reorderSwitch,
                    contentLayout,
                    connectWithAlexa,
                    progressBar,
                    titleBarBinding,
                    readPrivacy
            );
        }
        // Example: if only reorderSwitch is missing, id still equals R.id.bh_reorder_switch here,
        // and getResourceName turns it into the name shown in the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
