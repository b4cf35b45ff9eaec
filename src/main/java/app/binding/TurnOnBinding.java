/*
 * Binds the power image and two Label texts of a layout with a RelativeLayout root, failing with
 * the resource name of the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

public final class TurnOnBinding implements ViewBinding {
  private final RelativeLayout rootLayout;

  /**
   * The same object as the root: bind stores rootView in both this field and rootLayout.
   */
  public final RelativeLayout container;

  public final ImageView power;

  public final Label touchUpTimerText;

  public final Label turnOnText;

  private TurnOnBinding(RelativeLayout rootLayout, RelativeLayout container, ImageView power,
      Label touchUpTimerText, Label turnOnText) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.power = power;
    this.touchUpTimerText = touchUpTimerText;
    this.turnOnText = turnOnText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static TurnOnBinding bind(View rootView) {
    // Cast at entry, before any lookup. A root that is not a RelativeLayout therefore throws
    // ClassCastException even when all three children exist, and container is never looked up by
    // ID.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.power;
      ImageView power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
        break missingId;
      }

      id = R.id.touchUpTimerText;
      Label touchUpTimerText = ViewBindings.findChildViewById(rootView, id);
      if (touchUpTimerText == null) {
        break missingId;
      }

      id = R.id.turn_on_text;
      Label turnOnText = ViewBindings.findChildViewById(rootView, id);
      if (turnOnText == null) {
        break missingId;
      }

      return new TurnOnBinding((RelativeLayout) rootView, container, power, touchUpTimerText,
          turnOnText);
    }
    // id is whichever of power, touchUpTimerText or turn_on_text was checked last, since the
    // lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
