/*
 * Binds the four child views of a teaser layout whose root is a ConstraintLayout into typed,
 * non-null fields. bind looks the views up one by one, in a fixed order, and builds the binding
 * only when every one is found. getRoot hands back the same root view that was passed to bind.
 */
package s8;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.XButton;

/**
 * View binding for drs_teaser, the brush-head reordering teaser.
 */
public final class DrsTeaserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final XButton moreInfoButton;

  @NonNull
  public final Label privacyStatement;

  @NonNull
  public final XButton startNowButton;

  private DrsTeaserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull XButton moreInfoButton, @NonNull Label privacyStatement, @NonNull XButton startNowButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.moreInfoButton = moreInfoButton;
    this.privacyStatement = privacyStatement;
    this.startNowButton = startNowButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrsTeaserBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // A break leaves this labelled block at the first missing view. Only a complete set of views
    // reaches the return inside it.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.moreInfoButton;
      XButton moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = R.id.privacyStatement;
      Label privacyStatement = ViewBindings.findChildViewById(rootView, id);
      if (privacyStatement == null) {
        break missingId;
      }

      id = R.id.startNowButton;
      XButton startNowButton = ViewBindings.findChildViewById(rootView, id);
      if (startNowButton == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DrsTeaserBinding((ConstraintLayout) rootView, backButton, moreInfoButton, privacyStatement, startNowButton);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
