/*
 * Binds a welcome screen: description and message texts, an image, a continue button and an inner
 * RelativeLayout, all under a LinearLayout root. bind resolves the five children in order and
 * throws naming the first absent one; otherwise it builds the instance through the private
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.philips.cdp.ohc.pririren.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding class for Welcome component
 */
public final class WelcomeBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  /**
   * Field names differ from their ids: welcomeDesc is looked up with R.id.bcbs_welcome_desc, so
   * search by id when matching fields to the layout.
   */
  @NonNull public final TextView welcomeDesc;

  @NonNull public final ImageView welcomeImage;

  @NonNull public final TextView welcomeMessage;

  @NonNull public final AppCompatButton btnContinue;

  /**
   * A child looked up by id, not the root, unlike the container fields in the other bindings.
   */
  @NonNull public final RelativeLayout innerContainer;

  private WelcomeBinding(@NonNull LinearLayout rootView, @NonNull TextView welcomeDesc,
      @NonNull ImageView welcomeImage, @NonNull TextView welcomeMessage,
      @NonNull AppCompatButton btnContinue, @NonNull RelativeLayout innerContainer) {
    this.rootView = rootView;
    this.welcomeDesc = welcomeDesc;
    this.welcomeImage = welcomeImage;
    this.welcomeMessage = welcomeMessage;
    this.btnContinue = btnContinue;
    this.innerContainer = innerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that, after a break, the exception names the child that was
    // missing.
    int id;
    // Breaking from this label skips the constructor call and reaches the throw.
    missingId: {
      id = R.id.bcbs_welcome_desc;
      TextView welcomeDesc = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDesc == null) {
        break missingId;
      }

      id = R.id.bcbs_welcome_image;
      ImageView welcomeImage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeImage == null) {
        break missingId;
      }

      id = R.id.bcbs_welcome_message;
      TextView welcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // If inner_container is the only missing child, the four views already found are discarded
      // and the message names inner_container.
      id = R.id.inner_container;
      RelativeLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed, so a missing child
      // is reported before a wrong root type.
      return new WelcomeBinding((LinearLayout) rootView, welcomeDesc, welcomeImage,
          welcomeMessage, btnContinue, innerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
