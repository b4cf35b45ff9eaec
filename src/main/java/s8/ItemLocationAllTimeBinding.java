/*
 * Binds the five child views of the all-time location step into typed fields: two ripple
 * animations, two buttons and a title. bind finds them in a fixed order and throws at the first
 * one missing, so a binding object always holds all five views. The root must be the
 * ConstraintLayout of this layout, and getRoot returns it unchanged.
 */
package s8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.onboarding.ripple_animation.RippleView;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.XButton;

/**
 * View binding for item_location_all_time, the step that asks for location access at all times.
 */
public final class ItemLocationAllTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RippleView animation;

  @NonNull
  public final XButton goToLocationSetting;

  @NonNull
  public final RippleView secondaryAnimation;

  @NonNull
  public final XButton skipButton;

  @NonNull
  public final Label titleText;

  private ItemLocationAllTimeBinding(@NonNull ConstraintLayout rootView, @NonNull RippleView animation, @NonNull XButton goToLocationSetting, @NonNull RippleView secondaryAnimation, @NonNull XButton skipButton, @NonNull Label titleText) {
    this.rootView = rootView;
    this.animation = animation;
    this.goToLocationSetting = goToLocationSetting;
    this.secondaryAnimation = secondaryAnimation;
    this.skipButton = skipButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches the views under the root, not the root itself. A layout whose ids
   * differ from these five therefore cannot be bound.
   */
  @NonNull
  public static ItemLocationAllTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the missing view's id.
    // Control reaches the code after the block only in that case.
    missingId: {
      id = R.id.animation;
      RippleView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.goToLocationSetting;
      XButton goToLocationSetting = ViewBindings.findChildViewById(rootView, id);
      if (goToLocationSetting == null) {
        break missingId;
      }

      id = R.id.secondaryAnimation;
      RippleView secondaryAnimation = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAnimation == null) {
        break missingId;
      }

      id = R.id.skipButton;
      XButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      Label titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when bind is given a root of
      // another view type.
      return new ItemLocationAllTimeBinding((ConstraintLayout) rootView, animation, goToLocationSetting, secondaryAnimation, skipButton, titleText);
    }
    // The id left over from the failed lookup becomes a readable resource name, so the exception
    // message tells which of the five views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
