/*
 * Holds typed references to a ConstraintLayout root, one Label and a nested toolbar binding, and
 * builds them only through the static bind(). bind() finds the label and the toolbar child by ID.
 * It wraps the toolbar view with ToolbarBinding.bind and reuses the root itself as contentLayout.
 * The first child it cannot find ends the lookup and becomes a NullPointerException that names
 * that resource.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AboutTrademarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Label aboutTrademark;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The constructor is private, so instances come only from bind(), after every required child has
   * been found.
   */
  private AboutTrademarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Label aboutTrademark, @NonNull ConstraintLayout contentLayout,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.aboutTrademark = aboutTrademark;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutTrademarkBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in the order written, so the label is checked before the toolbar. When several
    // views are missing, only the earliest one is reported.
    missingId: {
      id = R.id.about_trademark;
      Label aboutTrademark = ViewBindings.findChildViewById(rootView, id);
      if (aboutTrademark == null) {
        break missingId;
      }

      // This cast runs after the label lookup. If the label is missing, that is reported first; a
      // root of another type fails here with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind gets the toolbar child view and does its own binding inside that
      // subtree.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new AboutTrademarkBinding((ConstraintLayout) rootView, aboutTrademark, contentLayout,
          binding_toolbar);
    }
    // This is reached only through a break. For example, if about_trademark is absent, the message
    // ends in id/about_trademark and the toolbar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
