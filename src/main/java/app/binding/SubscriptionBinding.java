/*
 * Binds a LinearLayout root holding a WebView and a nested toolbar binding, and builds them only
 * through the static bind(). bind() casts the root to serve as container, finds subscription_view
 * and then toolbar, and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.philips.cdp.ohc.pririren.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, obtained by casting the root, not by ID.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * The android.webkit WebView bound from subscription_view. The field name differs from the ID.
   */
  @NonNull
  public final WebView subscriptionView;

  @NonNull
  public final ToolbarBinding toolbar;

  private SubscriptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull WebView subscriptionView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.subscriptionView = subscriptionView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The cast runs first, so a root of another type throws ClassCastException before any child
      // lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.subscription_view;
      WebView subscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind wraps the found toolbar view and does its own binding inside that
      // subtree.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new SubscriptionBinding((LinearLayout) rootView, container, subscriptionView,
          binding_toolbar);
    }
    // For example, if the WebView is absent, the message ends in id/subscription_view and the
    // toolbar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
