/*
 * Binds a RelativeLayout root holding two arrow images, two containers, two dividers and four
 * Labels. bind resolves each child with findChildViewById and sends every absence to one error
 * path that names the missing id. It returns a holder of final fields that callers read directly,
 * and instances exist only through bind.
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

/**
 * Ten required children under a RelativeLayout root. The dividers are plain Views, so any view
 * class fits them.
 */
public final class SubscribedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final RelativeLayout elviVikContainer;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final RelativeLayout manageOrderContainer;

  @NonNull
  public final Label txtCount;

  @NonNull
  public final Label btnEditCount;

  @NonNull
  public final Label btnManagePreferences;

  @NonNull
  public final Label btnHowItWorks;

  /**
   * Private, so every instance comes from bind and every field refers to a view that was found.
   */
  private SubscribedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow1,
      @NonNull ImageView arrow2, @NonNull RelativeLayout elviVikContainer,
      @NonNull View divider1, @NonNull View divider2,
      @NonNull RelativeLayout manageOrderContainer, @NonNull Label txtCount,
      @NonNull Label btnEditCount, @NonNull Label btnManagePreferences,
      @NonNull Label btnHowItWorks) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.elviVikContainer = elviVikContainer;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.manageOrderContainer = manageOrderContainer;
    this.txtCount = txtCount;
    this.btnEditCount = btnEditCount;
    this.btnManagePreferences = btnManagePreferences;
    this.btnHowItWorks = btnHowItWorks;
  }

  /**
   * Returns the same view that was passed to bind, cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Stops at the first missing id, in field order. The root is cast only in the constructor call,
   * after all ten children are found.
   */
  @NonNull
  public static SubscribedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // findChildViewById returns null both when the id is absent and when the root is not a
      // ViewGroup. A leaf view passed as the root therefore fails here, with the arrow1 id in the
      // message.
      id = R.id.arrow1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      // The field elviVikContainer is filled from brush_head_container. Error messages use the
      // id's name, so search the layout for brush_head_container, not for the field name.
      id = R.id.brush_head_container;
      // elviVikContainer and manageOrderContainer must be RelativeLayout or a subclass, or the
      // assignment throws ClassCastException.
      RelativeLayout elviVikContainer = ViewBindings.findChildViewById(rootView, id);
      if (elviVikContainer == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.manage_order_container;
      RelativeLayout manageOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageOrderContainer == null) {
        break missingId;
      }

      id = R.id.txt_count;
      Label txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.btn_edit_count;
      Label btnEditCount = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCount == null) {
        break missingId;
      }

      id = R.id.btn_manage_preferences;
      Label btnManagePreferences = ViewBindings.findChildViewById(rootView, id);
      if (btnManagePreferences == null) {
        break missingId;
      }

      id = R.id.btn_how_it_works;
      Label btnHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (btnHowItWorks == null) {
        break missingId;
      }

      // The arguments are passed by position, and several share a type (two ImageViews, two Views,
      // two RelativeLayouts, four Labels). Swapping two of the same type would still compile but
      // would wire the wrong views.
      return new SubscribedBinding((RelativeLayout) rootView, arrow1, arrow2, elviVikContainer,
          divider1, divider2, manageOrderContainer, txtCount, btnEditCount, btnManagePreferences,
          btnHowItWorks);
    }
    // With divider2 absent, four lookups succeed first (arrow1, arrow2, brush_head_container,
    // divider1). The message then names divider2, and the five later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
