/*
 * Builds a plain view binding for a cart header whose root is a NavigationContainer, with no
 * binding expressions or dirty flags. The static bind method looks up each required child by id in
 * a fixed order and keeps the results in final public fields. If any child is missing, it throws
 * an exception naming the resource of the first id that was not found. getRoot returns the root
 * view cast to NavigationContainer.
 */
package app.mec.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.philips.platform.uid.view.widget.ActionBarTextView;
import com.philips.platform.uid.view.widget.NavigationContainer;
import com.philips.platform.uid.view.widget.NotificationBadge;

import app.resources4.ViewIds;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MecCartHeaderBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot with the concrete NavigationContainer type.
     */
    @NonNull
    private final NavigationContainer rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView cartIcon;

    @NonNull
    public final ActionBarTextView headerTitle;

    @NonNull
    public final FrameLayout cartContainer;

    @NonNull
    public final NotificationBadge cartItemCount;

    @NonNull
    public final FrameLayout backButtonContainer;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final Toolbar toolbar;

    private MecCartHeaderBinding(@NonNull NavigationContainer rootView, @NonNull AppBarLayout appBar,
            @NonNull ImageView cartIcon, @NonNull ActionBarTextView headerTitle,
            @NonNull FrameLayout cartContainer, @NonNull NotificationBadge cartItemCount,
            @NonNull FrameLayout backButtonContainer, @NonNull ImageView backButton,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.cartIcon = cartIcon;
        this.headerTitle = headerTitle;
        this.cartContainer = cartContainer;
        this.cartItemCount = cartItemCount;
        this.backButtonContainer = backButtonContainer;
        this.backButton = backButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public NavigationContainer getRoot() {
        return rootView;
    }

    @NonNull
    public static MecCartHeaderBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it still names the view that
        // was missing.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the constructor call and
        // reaching the throw below.
        missingId: {
            id = ViewIds.appBar;
            // findChildViewById searches the views under rootView, so a view with the same id
            // elsewhere in the window does not count.
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.cart_icon;
            ImageView cartIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cartIcon == null) {
                break missingId;
            }

            id = ViewIds.mec_actionBar_headerTitle_lebel;
            ActionBarTextView headerTitle = (ActionBarTextView) ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = ViewIds.mec_cart_container;
            FrameLayout cartContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (cartContainer == null) {
                break missingId;
            }

            id = ViewIds.mec_cart_item_count;
            NotificationBadge cartItemCount = (NotificationBadge) ViewBindings.findChildViewById(rootView, id);
            if (cartItemCount == null) {
                break missingId;
            }

            id = ViewIds.mec_header_back_button_framelayout;
            FrameLayout backButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (backButtonContainer == null) {
                break missingId;
            }

            id = ViewIds.mec_iv_header_back_button;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ViewIds.mec_toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This cast runs only after all eight children were found; a root of another type then
            // throws ClassCastException instead of the missing-view error.
            return new MecCartHeaderBinding((NavigationContainer) rootView, appBar, cartIcon,
                    headerTitle, cartContainer, cartItemCount, backButtonContainer, backButton,
                    toolbar);
        }
        // getResourceName gives the full resource name of the missing id, e.g. the cart_icon entry
        // if the cart icon lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
