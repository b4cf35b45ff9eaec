/*
 * Wraps an inflated view tree whose root is a ConstraintLayout and holds direct references to
 * eight of its children, so callers can reach them without repeated lookups. The only way to get
 * an instance is the static bind method, which resolves every child by id in a fixed order and
 * then hands them all to the private constructor. getRoot returns the tree's root for attaching to
 * a parent or window. If a tree lacks any of the ids, binding stops at the first gap with an
 * exception that names that id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.philips.cdp.ohc.pririren.R;
import com.philips.platform.uid.view.widget.EditText;
import com.philips.platform.uid.view.widget.ProgressBar;

public final class InsuranceIdBinding implements ViewBinding {
  /**
   * Same object as the rootView passed to bind; it is kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final EditText insuranceIdEdit;

  @NonNull
  public final ProgressBar validationProgress;

  @NonNull
  public final TextInputLayout insuranceIdLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView header;

  private InsuranceIdBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton continueButton, @NonNull EditText insuranceIdEdit,
      @NonNull ProgressBar validationProgress, @NonNull TextInputLayout insuranceIdLayout,
      @NonNull TextView description, @NonNull TextView description2, @NonNull TextView errorText,
      @NonNull TextView header) {
    this.root = root;
    this.continueButton = continueButton;
    this.insuranceIdEdit = insuranceIdEdit;
    this.validationProgress = validationProgress;
    this.insuranceIdLayout = insuranceIdLayout;
    this.description = description;
    this.description2 = description2;
    this.errorText = errorText;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView must be the ConstraintLayout at the top of this layout. The cast runs only after all
   * eight lookups succeed, so a missing child is reported before a wrong root type could raise
   * ClassCastException.
   */
  @NonNull
  public static InsuranceIdBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // id is assigned just before each lookup, so after a break it still holds the id that failed.
    // For example, if txtDesc is absent but the four earlier ids are found, id equals R.id.txtDesc
    // and the later views are never searched.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.edtInsuranceId;
      EditText insuranceIdEdit = ViewBindings.findChildViewById(rootView, id);
      if (insuranceIdEdit == null) {
        break missingId;
      }

      id = R.id.pbInsuranceIdValidation;
      ProgressBar validationProgress = ViewBindings.findChildViewById(rootView, id);
      if (validationProgress == null) {
        break missingId;
      }

      id = R.id.tilInsuranceId;
      TextInputLayout insuranceIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (insuranceIdLayout == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.txtDesc2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new InsuranceIdBinding((ConstraintLayout) rootView, continueButton, insuranceIdEdit,
          validationProgress, insuranceIdLayout, description, description2, errorText, header);
    }
    // getResourceName turns the int into its full resource name of the form package:id/entry,
    // which keeps the message readable; for an id these resources do not know, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
