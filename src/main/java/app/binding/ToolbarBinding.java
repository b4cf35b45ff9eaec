/*
 * Binds a small title bar, a ConstraintLayout with a back-button image and a title text, to typed
 * fields. MessageProgressBinding and StartLocationBinding call bind on the container they find
 * under their own ids, so the same class serves that title bar wherever it is included.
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

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView title;

  private ToolbarBinding(@NonNull ConstraintLayout root, @NonNull ImageView backButton,
      @NonNull TextView title) {
    this.root = root;
    this.backButton = backButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView must be the title bar's own ConstraintLayout, not a parent that contains it, because
   * the cast at the end is applied to rootView directly.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // title is searched only after backButton is found, so a container missing both reports
      // backButton.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ToolbarBinding((ConstraintLayout) rootView, backButton, title);
    }
    // When reached from a nested call, the message names this bar's missing child, such as the
    // id/title entry, rather than the outer id the caller used to find the bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
