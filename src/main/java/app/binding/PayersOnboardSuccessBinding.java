/*
 * Binds a LinearLayout success screen to typed fields for its button, description, image and
 * title. The static bind method resolves the four children by id in a fixed order and builds the
 * instance through the private constructor. getRoot returns the LinearLayout itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;

public final class PayersOnboardSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private PayersOnboardSuccessBinding(@NonNull LinearLayout root, @NonNull AppCompatButton button,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView title) {
    this.root = root;
    this.button = button;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Searches below rootView in the order button, description, image, title. All four must be
   * present. rootView must be a LinearLayout, and that cast is applied only once every lookup has
   * passed.
   */
  @NonNull
  public static PayersOnboardSuccessBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // If the image is missing, id stays at R.id.payers_onboard_success_img, the title is never
    // searched, and control falls through to the error path below.
    missingId: {
      id = R.id.payers_onboard_success_btn;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.payers_onboard_success_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.payers_onboard_success_img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.payers_onboard_success_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PayersOnboardSuccessBinding((LinearLayout) rootView, button, description, image,
          title);
    }
    // The exception message carries the failed id's full resource name, for example ending in
    // id/payers_onboard_success_title when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
