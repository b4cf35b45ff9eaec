/*
 * Binds the account-deletion result layout under a RelativeLayout root into a holder of typed view
 * references. bind looks up each required child by resource ID, in a fixed order, inside a labeled
 * block. The first lookup that returns null breaks out of the block, and the shared id variable,
 * still holding that child's ID, becomes the resource name in the exception message. A binding is
 * returned only when every lookup has succeeded, so no field is ever null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.philips.cdp.ohc.pririren.R;
import com.philips.platform.uid.view.widget.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeleteAccountBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout deleteAccountView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  private final RelativeLayout rootLayout;

  private DeleteAccountBinding2(
      @NonNull RelativeLayout rootLayout,
      @NonNull ConstraintLayout deleteAccountView,
      @NonNull TextView descriptionText,
      @NonNull Button gotItButton,
      @NonNull RelativeLayout contentLayout,
      @NonNull ImageView successIcon
  ) {
    this.rootLayout = rootLayout;
    this.deleteAccountView = deleteAccountView;
    this.descriptionText = descriptionText;
    this.gotItButton = gotItButton;
    this.contentLayout = contentLayout;
    this.successIcon = successIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DeleteAccountBinding2 bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last assigned value survives the break and names
    // the view that failed.
    int id;
    missingId: {
      id = R.id.delete_account_view;
      ConstraintLayout deleteAccountView = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountView == null) {
        break missingId;
      }

      id = R.id.delete_acct_desc;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.gotItButton;
      Button gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      // contentLayout is the root itself rather than a looked-up child, so it and getRoot refer to
      // the same view and it can never be missing.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.successlogin;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      return new DeleteAccountBinding2(
          (RelativeLayout) rootView,
          deleteAccountView,
          descriptionText,
          gotItButton,
          contentLayout,
          successIcon
      );
    }
    // If the gotItButton lookup fails, id still equals R.id.gotItButton, the successlogin lookup
    // never runs, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
