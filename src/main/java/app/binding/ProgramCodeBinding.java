/*
 * Binds a program-code entry screen in a ConstraintLayout: a text input layout and an edit text, a
 * continue button, a validation progress bar, description and verification texts and an error
 * text. bind looks up the eight children in declared order, stops at the first absent one and
 * throws with its resource name; otherwise it builds the instance through the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.philips.cdp.ohc.pririren.R;
import com.philips.platform.uid.view.widget.EditText;
import com.philips.platform.uid.view.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding class for ProgramCode component
 */
public final class ProgramCodeBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatButton btnContinue;

  /**
   * EditText and ProgressBar here are the imported widget classes, not the android.widget ones; a
   * view of another class under these ids throws ClassCastException when bind assigns it.
   */
  @NonNull public final EditText edtProgramCode;

  @NonNull public final ProgressBar pbProgramCodeValidation;

  @NonNull public final TextView text;

  @NonNull public final TextView textDesc;

  @NonNull public final TextView textVerification;

  @NonNull public final TextInputLayout tilProgramCode;

  @NonNull public final TextView txtError;

  private ProgramCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull EditText edtProgramCode,
      @NonNull ProgressBar pbProgramCodeValidation, @NonNull TextView text,
      @NonNull TextView textDesc, @NonNull TextView textVerification,
      @NonNull TextInputLayout tilProgramCode, @NonNull TextView txtError) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.edtProgramCode = edtProgramCode;
    this.pbProgramCodeValidation = pbProgramCodeValidation;
    this.text = text;
    this.textDesc = textDesc;
    this.textVerification = textVerification;
    this.tilProgramCode = tilProgramCode;
    this.txtError = txtError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramCodeBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the throw after the block reports which child was
    // missing.
    int id;
    // A failed lookup breaks from this label, skipping the constructor call and falling through to
    // the exception.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.edtProgramCode;
      EditText edtProgramCode = ViewBindings.findChildViewById(rootView, id);
      if (edtProgramCode == null) {
        break missingId;
      }

      id = R.id.pbProgramCodeValidation;
      ProgressBar pbProgramCodeValidation = ViewBindings.findChildViewById(rootView, id);
      if (pbProgramCodeValidation == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textVerification;
      TextView textVerification = ViewBindings.findChildViewById(rootView, id);
      if (textVerification == null) {
        break missingId;
      }

      // Example: if both tilProgramCode and txtError are missing, the tilProgramCode lookup breaks
      // first and the message names tilProgramCode.
      id = R.id.tilProgramCode;
      TextInputLayout tilProgramCode = ViewBindings.findChildViewById(rootView, id);
      if (tilProgramCode == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      // Cast only after every lookup succeeds, so a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new ProgramCodeBinding((ConstraintLayout) rootView, btnContinue, edtProgramCode,
          pbProgramCodeValidation, text, textDesc, textVerification, tilProgramCode, txtError);
    }
    // Converts the int id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
