/*
 * Binds an interstitial layout under a RelativeLayout root into a holder of typed view references.
 * bind looks up five children by ID in a fixed order and uses the root itself as container. The
 * first null lookup breaks out of the labeled block. The last assigned id is then converted to a
 * resource name for the exception, so a returned binding always has every field set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InterstitialBinding implements ViewBinding {
  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Label labelView;

  @NonNull
  public final ImageView noView;

  @NonNull
  public final ImageView yesView;

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Only bind calls this constructor, after all five lookups have succeeded. The argument order
   * must match this parameter list.
   */
  private InterstitialBinding(
      @NonNull RelativeLayout rootLayout,
      @NonNull ImageView backgroundView,
      @NonNull ImageView iconView,
      @NonNull Label labelView,
      @NonNull ImageView noView,
      @NonNull RelativeLayout container,
      @NonNull ImageView yesView
  ) {
    this.rootLayout = rootLayout;
    this.backgroundView = backgroundView;
    this.iconView = iconView;
    this.labelView = labelView;
    this.noView = noView;
    this.container = container;
    this.yesView = yesView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static InterstitialBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.inter_background;
      ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.inter_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.inter_label;
      Label labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.inter_no;
      ImageView noView = ViewBindings.findChildViewById(rootView, id);
      if (noView == null) {
        break missingId;
      }

      // container is the root view itself, so it needs no lookup and is the same object getRoot
      // returns.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.inter_yes;
      ImageView yesView = ViewBindings.findChildViewById(rootView, id);
      if (yesView == null) {
        break missingId;
      }

      return new InterstitialBinding(
          (RelativeLayout) rootView,
          backgroundView,
          iconView,
          labelView,
          noView,
          container,
          yesView
      );
    }
    // If inter_background is missing, the method breaks on the first check, id holds
    // R.id.inter_background, and no later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
