/*
 * Binds a LinearLayout root holding a FrameLayout and a step-title TextView. bind looks up both
 * children under the root and casts the root only when building the object. It throws with the id
 * name when either child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;

public final class StepTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout parentContainer;

  @NonNull
  public final TextView stepTitle;

  private StepTitleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout parentContainer, @NonNull TextView stepTitle) {
    this.rootView = rootView;
    this.parentContainer = parentContainer;
    this.stepTitle = stepTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // parent_container must be a FrameLayout or a subclass; another class throws
      // ClassCastException at this assignment, outside the missingId path.
      id = R.id.parent_container;
      FrameLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      // The stepTitle id is also used by ConnectDeviceBinding; each search stays within the root
      // that is passed in.
      return new StepTitleBinding((LinearLayout) rootView, parentContainer, stepTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
