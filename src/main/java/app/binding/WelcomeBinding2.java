/*
 * Binds a welcome layout with a ConstraintLayout root to typed fields for its continue button,
 * image, image container, progress bar and two texts. bind resolves the six children by id in a
 * fixed order and passes them to the private constructor. getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.platform.uid.view.widget.ProgressBar;

public final class WelcomeBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final ImageView welcomeImage;

  /**
   * LinearLayout found by layoutImage; the code holds no link between it and welcomeImage.
   */
  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView welcomeDescription;

  @NonNull
  public final TextView welcomeMessage;

  private WelcomeBinding2(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton continueButton, @NonNull ImageView welcomeImage,
      @NonNull LinearLayout imageLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView welcomeDescription, @NonNull TextView welcomeMessage) {
    this.root = root;
    this.continueButton = continueButton;
    this.welcomeImage = welcomeImage;
    this.imageLayout = imageLayout;
    this.progressBar = progressBar;
    this.welcomeDescription = welcomeDescription;
    this.welcomeMessage = welcomeMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Five of these ids are also read by LegalWelcomeBinding, but here they are typed as
   * AppCompatButton, ImageView and TextView. findChildViewById casts to the declared type, so a
   * layout whose views are of incompatible classes fails with ClassCastException at the
   * assignment.
   */
  @NonNull
  public static WelcomeBinding2 bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // If layoutImage is missing, id stays at R.id.layoutImage after the button and image have
    // passed, and the progress bar and texts are never searched.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.imgWelcome;
      ImageView welcomeImage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeImage == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.pbWelcome;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtWelcomeDesc;
      TextView welcomeDescription = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDescription == null) {
        break missingId;
      }

      id = R.id.txtWelcomeMessage;
      TextView welcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. The cast runs only here, after all six lookups have
      // succeeded.
      return new WelcomeBinding2((ConstraintLayout) rootView, continueButton, welcomeImage,
          imageLayout, progressBar, welcomeDescription, welcomeMessage);
    }
    // The message carries the missing view's full resource name, for example ending in
    // id/pbWelcome when only the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
