/*
 * Binds the preferred-name entry layout under a ConstraintLayout root into a holder of typed view
 * references. bind looks up five children by ID in a fixed order and uses the root itself as
 * contentLayout. The first lookup returning null breaks out of the labeled block. The id variable,
 * left at that child's ID, becomes the resource name in the exception message, so a binding is
 * returned only when every view exists.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.philips.cdp.ohc.pririren.R;
import com.philips.platform.uid.view.widget.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText preferredNameInput;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Only bind calls this constructor. The parameter order differs from the field order, so
   * positional arguments must follow this list.
   */
  private ProfileNameBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull TextView messageText,
      @NonNull Button nextButton,
      @NonNull ConstraintLayout contentLayout,
      @NonNull EditText preferredNameInput,
      @NonNull ImageView profileIcon,
      @NonNull TextView titleText
  ) {
    this.rootLayout = rootLayout;
    this.messageText = messageText;
    this.nextButton = nextButton;
    this.contentLayout = contentLayout;
    this.preferredNameInput = preferredNameInput;
    this.profileIcon = profileIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProfileNameBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the ID of the failed lookup is still known after the break.
    int id;
    missingId: {
      id = R.id.enter_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // contentLayout is the root cast, so it and getRoot refer to the same view and it cannot be
      // missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.preferred_name;
      // The result is cast at this assignment, so a view with this ID that is not an EditText
      // fails with ClassCastException, not the missing-view exception.
      EditText preferredNameInput = ViewBindings.findChildViewById(rootView, id);
      if (preferredNameInput == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profile_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ProfileNameBinding(
          (ConstraintLayout) rootView,
          messageText,
          nextButton,
          contentLayout,
          preferredNameInput,
          profileIcon,
          titleText
      );
    }
    // If profile_icon is absent, the three earlier lookups succeed, profile_title is never
    // checked, and the message names R.id.profile_icon's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
