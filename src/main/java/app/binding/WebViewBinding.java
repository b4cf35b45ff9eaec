/*
 * Binds a web page screen whose root is a RelativeLayout, with a back button, progress bar, title,
 * share toolbar, WebView and its container. bind checks each required child in a fixed order,
 * casting the root to RelativeLayout partway through. It builds the binding once all children are
 * found. A missing child ends with a NullPointerException naming its resource, and getRoot returns
 * the root bind received.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Same object as rootView: bind casts the root once and passes it for both.
     */
    @NonNull
    public final RelativeLayout container;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Label title;
    @NonNull
    public final ConstraintLayout toolbarBhmShare;
    @NonNull
    public final ImageView toolbarShare;
    @NonNull
    public final WebView webView;
    @NonNull
    public final RelativeLayout webViewContainer;

    /**
     * The parameter container has the same name as its field, unlike the others, so this.container
     * is needed to reach the field.
     */
    private WebViewBinding(@NonNull RelativeLayout rootView2, @NonNull ImageView backButton2, @NonNull ProgressBar progressBar2, @NonNull RelativeLayout container, @NonNull Label title2, @NonNull ConstraintLayout toolbarBhmShare2, @NonNull ImageView toolbarShare2, @NonNull WebView webView2, @NonNull RelativeLayout webViewContainer2) {
        this.rootView = rootView2;
        this.backButton = backButton2;
        this.progressBar = progressBar2;
        this.container = container;
        this.title = title2;
        this.toolbarBhmShare = toolbarBhmShare2;
        this.toolbarShare = toolbarShare2;
        this.webView = webView2;
        this.webViewContainer = webViewContainer2;
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView2) {
        // i tracks the id being looked up so the failure path can name it, for example
        // R.id.toolbarShare if the share icon is missing.
        int i = R.id.backButton;
        ImageView backButton2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.backButton);
        if (backButton2 != null) {
            // This id and the WebView's come from other modules' R classes. When those views are
            // missing, the failure message names resources from those packages.
            i = com.philips.platform.catk.R.id.progressBar;
            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, com.philips.platform.catk.R.id.progressBar);
            if (progressBar2 != null) {
                // Cast after the first two lookups. A root of another type throws
                // ClassCastException here, before the title and later views are checked.
                RelativeLayout container = (RelativeLayout) rootView2;
                i = R.id.title;
                Label title2 = (Label) ViewBindings.findChildViewById(rootView2, R.id.title);
                if (title2 != null) {
                    i = R.id.toolbar_bhm_share;
                    ConstraintLayout toolbarBhmShare2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, R.id.toolbar_bhm_share);
                    if (toolbarBhmShare2 != null) {
                        i = R.id.toolbarShare;
                        ImageView toolbarShare2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.toolbarShare);
                        if (toolbarShare2 != null) {
                            i = com.philips.cdp.digitalcare.R.id.webView;
                            WebView webView2 = (WebView) ViewBindings.findChildViewById(rootView2, com.philips.cdp.digitalcare.R.id.webView);
                            if (webView2 != null) {
                                i = R.id.webViewContainer;
                                RelativeLayout webViewContainer2 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, R.id.webViewContainer);
                                if (webViewContainer2 != null) {
                                    // container fills both the rootView and the container
                                    // parameters.
                                    WebViewBinding webViewBinding = new WebViewBinding(container, backButton2, progressBar2, container, title2, toolbarBhmShare2, toolbarShare2, webView2, webViewContainer2);
                                    return webViewBinding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the id left in i into its full resource name, and it throws
        // Resources.NotFoundException for an id the resources do not know.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
