/*
 * Holds typed references to an action-bar layout with a RelativeLayout root: a title Label, a back
 * image and a forward text view. Callers inflate the layout elsewhere and pass its root to bind.
 * bind checks each required child in turn and builds the object only when all three are found.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

public final class ActionBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Label actionBarTitle;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView forwardImage;

  private ActionBarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull Label actionBarTitle, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatTextView forwardImage) {
    this.rootView = rootView;
    this.container = container;
    this.actionBarTitle = actionBarTitle;
    this.backButton = backButton;
    this.forwardImage = forwardImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another class fails with
      // ClassCastException before any child is checked; container and getRoot() return this same
      // view.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.actionBarTitle;
      Label actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.backBtn;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fwd_img;
      AppCompatTextView forwardImage = ViewBindings.findChildViewById(rootView, id);
      if (forwardImage == null) {
        break missingId;
      }

      return new ActionBarBinding((RelativeLayout) rootView, container, actionBarTitle, backButton,
          forwardImage);
    }
    // Reached only through a break, with id still set to the lookup that failed: a layout without
    // backBtn gets a message that ends in the resource name id/backBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
