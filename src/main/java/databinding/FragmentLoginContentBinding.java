/*
 * Gives the login form typed access to fourteen views: the create-account button, the privacy and
 * terms check boxes with their error icons and error texts, the LinearLayouts privacyLayout and
 * termsAndConditionsLayout, the country text and the login option text. bind looks up each one by
 * id in the order of the fields. Only when all fourteen are present does it build a binding around
 * the LinearLayout root. FragmentLoginBinding calls this same bind with its included content view
 * rather than a whole layout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.platform.uid.view.widget.CheckBox;

/**
 * View binding for fragment_login_content, the consent check boxes, country and account buttons that
 * fragment_login includes.
 */
public final class FragmentLoginContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCreateAccount;

  /**
   * CheckBox here is the imported widget class, not android.widget.CheckBox; the layout's view
   * must be that type or the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CheckBox checkBoxPrivacyNotice;

  @NonNull
  public final CheckBox checkBoxTermsCondition;

  @NonNull
  public final ImageView imageViewErrorPrivacy;

  @NonNull
  public final ImageView imageViewErrorTermsAndConditions;

  @NonNull
  public final TextView loginOption;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final LinearLayout termsAndConditionsLayout;

  @NonNull
  public final TextView textViewCountry;

  @NonNull
  public final TextView textViewErrorPrivacy;

  @NonNull
  public final TextView textViewErrorTermsAndConditions;

  @NonNull
  public final TextView textViewPrivacy;

  @NonNull
  public final TextView textViewPrivacyNotice;

  @NonNull
  public final TextView textViewTermsAndCondition;

  /**
   * The constructor is private: instances come only from bind, which passes every view already
   * checked non-null.
   */
  private FragmentLoginContentBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCreateAccount, @NonNull CheckBox checkBoxPrivacyNotice, @NonNull CheckBox checkBoxTermsCondition, @NonNull ImageView imageViewErrorPrivacy, @NonNull ImageView imageViewErrorTermsAndConditions, @NonNull TextView loginOption, @NonNull LinearLayout privacyLayout, @NonNull LinearLayout termsAndConditionsLayout, @NonNull TextView textViewCountry, @NonNull TextView textViewErrorPrivacy, @NonNull TextView textViewErrorTermsAndConditions, @NonNull TextView textViewPrivacy, @NonNull TextView textViewPrivacyNotice, @NonNull TextView textViewTermsAndCondition) {
    this.rootView = rootView;
    this.buttonCreateAccount = buttonCreateAccount;
    this.checkBoxPrivacyNotice = checkBoxPrivacyNotice;
    this.checkBoxTermsCondition = checkBoxTermsCondition;
    this.imageViewErrorPrivacy = imageViewErrorPrivacy;
    this.imageViewErrorTermsAndConditions = imageViewErrorTermsAndConditions;
    this.loginOption = loginOption;
    this.privacyLayout = privacyLayout;
    this.termsAndConditionsLayout = termsAndConditionsLayout;
    this.textViewCountry = textViewCountry;
    this.textViewErrorPrivacy = textViewErrorPrivacy;
    this.textViewErrorTermsAndConditions = textViewErrorTermsAndConditions;
    this.textViewPrivacy = textViewPrivacy;
    this.textViewPrivacyNotice = textViewPrivacyNotice;
    this.textViewTermsAndCondition = textViewTermsAndCondition;
  }

  /**
   * Returns the LinearLayout passed to bind, which FragmentLoginBinding reaches through its
   * content field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginContentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup breaks out it still holds the id that
    // failed; the code after the block relies on that to name the view.
    missingId: {
      id = R.id.buttonCreateAccount;
      Button buttonCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateAccount == null) {
        break missingId;
      }

      id = R.id.checkBoxPrivacyNotice;
      CheckBox checkBoxPrivacyNotice = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPrivacyNotice == null) {
        break missingId;
      }

      id = R.id.checkBoxTermsCondition;
      CheckBox checkBoxTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTermsCondition == null) {
        break missingId;
      }

      // Both error icons and both error texts are required views, so the layout must contain them
      // even when no error is shown, or bind fails.
      id = R.id.imageViewErrorPrivacy;
      ImageView imageViewErrorPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewErrorPrivacy == null) {
        break missingId;
      }

      id = R.id.imageViewErrorTermsAndConditions;
      ImageView imageViewErrorTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (imageViewErrorTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.loginOption;
      TextView loginOption = ViewBindings.findChildViewById(rootView, id);
      if (loginOption == null) {
        break missingId;
      }

      // privacyLayout and termsAndConditionsLayout are LinearLayouts, checked by type on
      // assignment like every other view here.
      id = R.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsLayout;
      LinearLayout termsAndConditionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsLayout == null) {
        break missingId;
      }

      id = R.id.textViewCountry;
      TextView textViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountry == null) {
        break missingId;
      }

      id = R.id.textViewErrorPrivacy;
      TextView textViewErrorPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorPrivacy == null) {
        break missingId;
      }

      id = R.id.textViewErrorTermsAndConditions;
      TextView textViewErrorTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.textViewPrivacy;
      TextView textViewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacy == null) {
        break missingId;
      }

      id = R.id.textViewPrivacyNotice;
      TextView textViewPrivacyNotice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyNotice == null) {
        break missingId;
      }

      id = R.id.textViewTermsAndCondition;
      TextView textViewTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsAndCondition == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the field order. Swapping two
      // TextView arguments would still compile but bind the wrong views.
      return new FragmentLoginContentBinding((LinearLayout) rootView, buttonCreateAccount, checkBoxPrivacyNotice, checkBoxTermsCondition, imageViewErrorPrivacy, imageViewErrorTermsAndConditions, loginOption, privacyLayout, termsAndConditionsLayout, textViewCountry, textViewErrorPrivacy, textViewErrorTermsAndConditions, textViewPrivacy, textViewPrivacyNotice, textViewTermsAndCondition);
    }
    // With several views missing, only the first in lookup order is named. For example, a layout
    // lacking both loginOption and textViewCountry reports loginOption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
