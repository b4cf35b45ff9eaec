/*
 * Binds a RelativeLayout root holding two sub-containers, each with a title Label and an icon,
 * plus a divider and two link Labels. bind looks up nine children in a fixed order and breaks to a
 * single error path at the first one that is absent. It passes the root twice, as rootView and as
 * rootContainer, so both refer to the same view. No field is nullable, so every listed id must
 * exist below the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

public final class ElviVikBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Label bhContainerTitle;

  @NonNull
  public final ImageView bhIcon;

  @NonNull
  public final RelativeLayout dartBhContainer;

  @NonNull
  public final RelativeLayout dartOrderContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final Label moreAboutLink;

  @NonNull
  public final Label orderContainerTitle;

  @NonNull
  public final ImageView orderIcon;

  @NonNull
  public final Label viewProductLink;

  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * The argument order differs from the lookup order: rootContainer comes last here, though bind
   * takes it from the root midway through.
   */
  private ElviVikBinding(@NonNull RelativeLayout rootView, @NonNull Label bhContainerTitle,
      @NonNull ImageView bhIcon, @NonNull RelativeLayout dartBhContainer,
      @NonNull RelativeLayout dartOrderContainer, @NonNull View divider,
      @NonNull Label moreAboutLink, @NonNull Label orderContainerTitle,
      @NonNull ImageView orderIcon, @NonNull Label viewProductLink,
      @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.bhContainerTitle = bhContainerTitle;
    this.bhIcon = bhIcon;
    this.dartBhContainer = dartBhContainer;
    this.dartOrderContainer = dartOrderContainer;
    this.divider = divider;
    this.moreAboutLink = moreAboutLink;
    this.orderContainerTitle = orderContainerTitle;
    this.orderIcon = orderIcon;
    this.viewProductLink = viewProductLink;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElviVikBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.bh_container_title;
      Label bhContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bhContainerTitle == null) {
        break missingId;
      }

      id = R.id.bh_icon;
      ImageView bhIcon = ViewBindings.findChildViewById(rootView, id);
      if (bhIcon == null) {
        break missingId;
      }

      id = R.id.dart_bh_container;
      RelativeLayout dartBhContainer = ViewBindings.findChildViewById(rootView, id);
      if (dartBhContainer == null) {
        break missingId;
      }

      // The root is cast here, between the third and fourth lookups. A root that is not a
      // RelativeLayout therefore throws ClassCastException only after bh_container_title, bh_icon
      // and dart_bh_container are all found. If one of those three is missing, the
      // NullPointerException path runs first instead.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.dart_order_container;
      RelativeLayout dartOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (dartOrderContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is kept as a plain View, so any view class with this id passes; only its presence
      // is checked.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.more_about_link;
      Label moreAboutLink = ViewBindings.findChildViewById(rootView, id);
      if (moreAboutLink == null) {
        break missingId;
      }

      id = R.id.order_container_title;
      Label orderContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderContainerTitle == null) {
        break missingId;
      }

      id = R.id.order_icon;
      ImageView orderIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderIcon == null) {
        break missingId;
      }

      id = R.id.view_product_link;
      Label viewProductLink = ViewBindings.findChildViewById(rootView, id);
      if (viewProductLink == null) {
        break missingId;
      }

      // rootView and rootContainer receive the same object, so getRoot() and rootContainer are
      // interchangeable.
      return new ElviVikBinding((RelativeLayout) rootView, bhContainerTitle, bhIcon,
          dartBhContainer, dartOrderContainer, divider, moreAboutLink, orderContainerTitle,
          orderIcon, viewProductLink, rootContainer);
    }
    // For example, with only order_icon absent, seven lookups succeed and the message names
    // order_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
