/*
 * Collects typed references to a ConstraintLayout root's three ImageViews, three Label views and
 * one ScrollView, and builds them only through the static bind(). bind() looks up the seven
 * children in a fixed order and passes them with the root to the private constructor. The first
 * absent child stops the lookup and becomes a NullPointerException naming its resource. No child
 * here is the root itself, and there is no nested binding, so every field comes straight from an
 * ID lookup.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConsentAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  /**
   * Bound from ID closeBtn; the field name differs from the ID.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * This field and noDataConsentText are bound from IDs no_data_consent_no_img and
   * no_data_consent_textview1, which do not match their field names.
   */
  @NonNull
  public final ImageView noDataConsentImage;

  @NonNull
  public final Label noDataConsentText;

  @NonNull
  public final Label privacyNoticeLink;

  /**
   * The field name matches its ID, useMyDataView, exactly.
   */
  @NonNull
  public final Label useMyDataView;

  /**
   * Bound from ID viewContainer. It is a child ScrollView, not the root.
   */
  @NonNull
  public final ScrollView viewContainer;

  private ConsentAlertBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView alertIcon,
      @NonNull ImageView closeButton, @NonNull ImageView noDataConsentImage,
      @NonNull Label noDataConsentText, @NonNull Label privacyNoticeLink,
      @NonNull Label useMyDataView, @NonNull ScrollView viewContainer) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.closeButton = closeButton;
    this.noDataConsentImage = noDataConsentImage;
    this.noDataConsentText = noDataConsentText;
    this.privacyNoticeLink = privacyNoticeLink;
    this.useMyDataView = useMyDataView;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The order of the seven lookups decides which ID the exception reports when more than one
    // view is missing.
    missingId: {
      id = R.id.alerticon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.no_data_consent_no_img;
      ImageView noDataConsentImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataConsentImage == null) {
        break missingId;
      }

      id = R.id.no_data_consent_textview1;
      // The three Label fields come from the app's own views package. A plain TextView at these
      // IDs would throw ClassCastException on assignment.
      Label noDataConsentText = ViewBindings.findChildViewById(rootView, id);
      if (noDataConsentText == null) {
        break missingId;
      }

      id = R.id.privacy_notice_hyperlink;
      Label privacyNoticeLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyNoticeLink == null) {
        break missingId;
      }

      id = R.id.useMyDataView;
      Label useMyDataView = ViewBindings.findChildViewById(rootView, id);
      if (useMyDataView == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      ScrollView viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup succeeds. A root of
      // another type therefore passes all the child checks first and then throws
      // ClassCastException.
      return new ConsentAlertBinding((ConstraintLayout) rootView, alertIcon, closeButton,
          noDataConsentImage, noDataConsentText, privacyNoticeLink, useMyDataView, viewContainer);
    }
    // For example, without closeBtn the message ends in id/closeBtn, and the five later IDs are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
