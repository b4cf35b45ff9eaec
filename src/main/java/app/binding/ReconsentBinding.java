/*
 * Binds a consent screen whose root is a ScrollView to typed fields for an accept button, a
 * divider, text labels, links and an image. bind resolves nine children by id, reusing the root
 * itself as the scroll view field, and stops with an exception at the first id it cannot find.
 * getRoot and scrollView both return the same ScrollView.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.payers.home.pendingConsents.view.PendingConsentImageView;
import com.philips.cdp.ohc.pririren.views.Button;
import com.philips.cdp.ohc.pririren.views.Label;

public final class ReconsentBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final Button acceptButton;

  /**
   * Same instance as root; it is not looked up by id because the root is the scroll view.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Label privacyNoticeLink;

  @NonNull
  public final Label description1;

  @NonNull
  public final Label description2;

  @NonNull
  public final PendingConsentImageView image;

  @NonNull
  public final Label title;

  /**
   * Typed as a Label, not a Button, so click handling is whatever Label supports as a View.
   */
  @NonNull
  public final Label rejectButton;

  @NonNull
  public final Label whatDoesThisMeanLink;

  private ReconsentBinding(@NonNull ScrollView root, @NonNull Button acceptButton,
      @NonNull ScrollView scrollView, @NonNull View divider, @NonNull Label privacyNoticeLink,
      @NonNull Label description1, @NonNull Label description2,
      @NonNull PendingConsentImageView image, @NonNull Label title, @NonNull Label rejectButton,
      @NonNull Label whatDoesThisMeanLink) {
    this.root = root;
    this.acceptButton = acceptButton;
    this.scrollView = scrollView;
    this.divider = divider;
    this.privacyNoticeLink = privacyNoticeLink;
    this.description1 = description1;
    this.description2 = description2;
    this.image = image;
    this.title = title;
    this.rejectButton = rejectButton;
    this.whatDoesThisMeanLink = whatDoesThisMeanLink;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  /**
   * rootView must itself be a ScrollView. That cast runs right after the first lookup, not at the
   * end as in most bindings here.
   */
  @NonNull
  public static ReconsentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.accept_consent;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // Because this cast comes second, a root that is not a ScrollView throws ClassCastException
      // once accept_consent is found, before the remaining eight ids are checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.divider4;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.privacy_notice_hyperlink;
      Label privacyNoticeLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyNoticeLink == null) {
        break missingId;
      }

      id = R.id.reconsent_desc1;
      Label description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.reconsent_desc2;
      Label description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.reconsent_img;
      PendingConsentImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.reconsent_title;
      Label title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // reject_consent and what_does_this_mean come last. A layout missing only one of them still
      // runs all earlier lookups before failing.
      id = R.id.reject_consent;
      Label rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.what_does_this_mean;
      Label whatDoesThisMeanLink = ViewBindings.findChildViewById(rootView, id);
      if (whatDoesThisMeanLink == null) {
        break missingId;
      }

      // rootView is cast again for the root argument, so root and scrollView end up pointing to
      // the same object.
      return new ReconsentBinding((ScrollView) rootView, acceptButton, scrollView, divider,
          privacyNoticeLink, description1, description2, image, title, rejectButton,
          whatDoesThisMeanLink);
    }
    // The message names the first id that was not found. For example, if reconsent_img is absent,
    // it ends in id/reconsent_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
