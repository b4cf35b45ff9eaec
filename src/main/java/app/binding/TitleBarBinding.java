/*
 * Binds a title bar's back image and title text to typed final fields over a ConstraintLayout
 * root, which is also exposed as titleBarContainer; bind looks up the two children and throws
 * naming whichever is missing first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout titleBarContainer;

  private TitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView titleView, @NonNull ConstraintLayout titleBarContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.titleBarContainer = titleBarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // A failed lookup records its ID and leaves the block.
    int id;
    missingId: {
      ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.backBtn);
      if (backButton == null) {
        id = R.id.backBtn;
        break missingId;
      }

      TextView titleView = ViewBindings.findChildViewById(rootView, R.id.mTitle);
      if (titleView == null) {
        id = R.id.mTitle;
        break missingId;
      }

      // Cast, not looked up, because findChildViewById searches only descendants. It is reached
      // only after both children are found, and a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout titleBarContainer = (ConstraintLayout) rootView;
      return new TitleBarBinding(titleBarContainer, backButton, titleView, titleBarContainer);
    }
    // A missing backBtn is reported even if mTitle is also absent, since backBtn is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
