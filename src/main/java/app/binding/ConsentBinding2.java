/*
 * Binds the views of a scrolling consent screen to typed final fields: accept and reject controls,
 * two description labels, an image, a title and a privacy notice link. The static bind method
 * looks each child up in a fixed order and either builds a complete instance through the private
 * constructor or throws naming the first missing view. The root ScrollView is held twice, behind
 * getRoot and in the public scrollView field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Button;
import com.philips.cdp.ohc.pririren.views.Label;

public final class ConsentBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button acceptConsent;

  @NonNull
  public final Label consentDesc1;

  @NonNull
  public final Label consentDesc2;

  @NonNull
  public final ImageView consentImg;

  /**
   * The same object as the private root; it is the layout root itself, so it is cast rather than
   * searched for.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Label consentTitle;

  @NonNull
  public final TextView privacyNoticeLink;

  @NonNull
  public final Label rejectConsent;

  @NonNull
  public final Label whatDoesThisMean;

  private ConsentBinding2(@NonNull ScrollView rootView, @NonNull Button acceptConsent,
      @NonNull Label consentDesc1, @NonNull Label consentDesc2, @NonNull ImageView consentImg,
      @NonNull ScrollView scrollView, @NonNull Label consentTitle,
      @NonNull TextView privacyNoticeLink, @NonNull Label rejectConsent,
      @NonNull Label whatDoesThisMean) {
    this.rootView = rootView;
    this.acceptConsent = acceptConsent;
    this.consentDesc1 = consentDesc1;
    this.consentDesc2 = consentDesc2;
    this.consentImg = consentImg;
    this.scrollView = scrollView;
    this.consentTitle = consentTitle;
    this.privacyNoticeLink = privacyNoticeLink;
    this.rejectConsent = rejectConsent;
    this.whatDoesThisMean = whatDoesThisMean;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Returns a new instance on each call with nothing cached, so repeated binds of the same root
   * yield separate objects that reference the same views.
   */
  @NonNull
  public static ConsentBinding2 bind(@NonNull View rootView) {
    // A failed lookup records its ID and leaves the block.
    int id;
    missingId: {
      Button acceptConsent = ViewBindings.findChildViewById(rootView, R.id.accept_consent);
      if (acceptConsent == null) {
        id = R.id.accept_consent;
        break missingId;
      }

      Label consentDesc1 = ViewBindings.findChildViewById(rootView, R.id.consent_desc1);
      if (consentDesc1 == null) {
        id = R.id.consent_desc1;
        break missingId;
      }

      Label consentDesc2 = ViewBindings.findChildViewById(rootView, R.id.consent_desc2);
      if (consentDesc2 == null) {
        id = R.id.consent_desc2;
        break missingId;
      }

      ImageView consentImg = ViewBindings.findChildViewById(rootView, R.id.consent_img);
      if (consentImg == null) {
        id = R.id.consent_img;
        break missingId;
      }

      // findChildViewById only searches descendants, so the root is taken by cast. Because this
      // cast comes after the first four lookups, a root that is not a ScrollView throws
      // ClassCastException only once those children are found, and before any later missing child
      // can be reported.
      ScrollView scrollView = (ScrollView) rootView;

      Label consentTitle = ViewBindings.findChildViewById(rootView, R.id.consent_title);
      if (consentTitle == null) {
        id = R.id.consent_title;
        break missingId;
      }

      // Typed as TextView rather than Label, so any TextView subclass under this ID binds without
      // a cast failure.
      TextView privacyNoticeLink = ViewBindings.findChildViewById(rootView, R.id.privacy_notice_hyperlink);
      if (privacyNoticeLink == null) {
        id = R.id.privacy_notice_hyperlink;
        break missingId;
      }

      Label rejectConsent = ViewBindings.findChildViewById(rootView, R.id.reject_consent);
      if (rejectConsent == null) {
        id = R.id.reject_consent;
        break missingId;
      }

      Label whatDoesThisMean = ViewBindings.findChildViewById(rootView, R.id.what_does_this_mean);
      if (whatDoesThisMean == null) {
        id = R.id.what_does_this_mean;
        break missingId;
      }

      return new ConsentBinding2((ScrollView) rootView, acceptConsent, consentDesc1, consentDesc2,
          consentImg, scrollView, consentTitle, privacyNoticeLink, rejectConsent, whatDoesThisMean);
    }
    // id was set by the break that led here, and getResourceName gives package:type/entry form. So
    // a missing what_does_this_mean is reported by its full resource name only after all seven
    // earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
