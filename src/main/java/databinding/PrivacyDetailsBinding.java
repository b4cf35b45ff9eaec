/*
 * Wraps the privacy details layout, exposing the close button image and the Label that holds the
 * notice. bind finds closeButton, then labelPrivacyNotice, and builds the binding around the
 * LinearLayout root only when both exist.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

/**
 * View binding for privacy_details, the personal-consent detail page.
 */
public final class PrivacyDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Label labelPrivacyNotice;

  private PrivacyDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull Label labelPrivacyNotice) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.labelPrivacyNotice = labelPrivacyNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      // The close control is typed as ImageView, so the layout's closeButton must be an ImageView
      // or a subclass for this assignment to succeed.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.labelPrivacyNotice;
      Label labelPrivacyNotice = ViewBindings.findChildViewById(rootView, id);
      if (labelPrivacyNotice == null) {
        break missingId;
      }

      return new PrivacyDetailsBinding((LinearLayout) rootView, closeButton, labelPrivacyNotice);
    }
    // Reached only after a failed lookup. The thrown message carries the resource name of that
    // view, for example labelPrivacyNotice if only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
