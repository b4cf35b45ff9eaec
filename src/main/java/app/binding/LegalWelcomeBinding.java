/*
 * Binds a welcome layout with a ConstraintLayout root to typed fields for its six children,
 * several of them the module's own Button and Label classes. Callers obtain an instance only
 * through bind, which looks the children up in a fixed order and fails at the first missing one.
 * getRoot returns the tree's root for attaching to a parent or window.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Button;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.platform.uid.view.widget.ProgressBar;

public final class LegalWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final AppCompatImageView welcomeImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Label legalText;

  @NonNull
  public final Label welcomeDescription;

  @NonNull
  public final Label welcomeMessage;

  private LegalWelcomeBinding(@NonNull ConstraintLayout root, @NonNull Button continueButton,
      @NonNull AppCompatImageView welcomeImage, @NonNull ProgressBar progressBar,
      @NonNull Label legalText, @NonNull Label welcomeDescription,
      @NonNull Label welcomeMessage) {
    this.root = root;
    this.continueButton = continueButton;
    this.welcomeImage = welcomeImage;
    this.progressBar = progressBar;
    this.legalText = legalText;
    this.welcomeDescription = welcomeDescription;
    this.welcomeMessage = welcomeMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The children are searched below rootView in the order btnContinue, imgWelcome, pbWelcome,
   * txtLegalText, txtWelcomeDesc, txtWelcomeMessage. The first lookup that returns null ends the
   * search. rootView is cast to ConstraintLayout only after every lookup has succeeded.
   */
  @NonNull
  public static LegalWelcomeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // On a break, id names the view that was not found. If only txtLegalText is absent, the first
    // three lookups pass, id is left at R.id.txtLegalText, and the two text labels after it are
    // never looked up.
    missingId: {
      id = R.id.btnContinue;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.imgWelcome;
      AppCompatImageView welcomeImage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeImage == null) {
        break missingId;
      }

      id = R.id.pbWelcome;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtLegalText;
      Label legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.txtWelcomeDesc;
      Label welcomeDescription = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDescription == null) {
        break missingId;
      }

      id = R.id.txtWelcomeMessage;
      Label welcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      return new LegalWelcomeBinding((ConstraintLayout) rootView, continueButton, welcomeImage,
          progressBar, legalText, welcomeDescription, welcomeMessage);
    }
    // The failure is reported as a NullPointerException whose message ends with the missing view's
    // full resource name, so a layout that drops or renames one of these ids fails as soon as it
    // is bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
