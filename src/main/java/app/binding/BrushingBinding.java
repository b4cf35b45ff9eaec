/*
 * Holds typed references to the views of an inflated brushing screen layout, so callers reach them
 * without repeated lookups. The static bind method is the only way to build an instance. It finds
 * each required child under the given root in a fixed order, wraps the included handle layout in
 * its own TurnOnBinding, and hands everything to the private constructor. When any child is
 * absent, bind throws instead of returning, so an existing instance never has a null field.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.dfu.ParticleCircleAnimationView;

public final class BrushingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout brushingContainer;

  @NonNull
  public final RelativeLayout brushingView;

  @NonNull
  public final Label brushtabCancel;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final Label titleTextView;

  @NonNull
  public final ParticleCircleAnimationView tongueCareAnimationView;

  @NonNull
  public final Label tongueCareLiveMsg;

  /**
   * A nested binding rather than a view; the children of the included handle layout are reached
   * through its fields.
   */
  @NonNull
  public final TurnOnBinding turnOnHandleLayout;

  @NonNull
  public final Label txtTongueCleanTimer;

  private BrushingBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout brushingContainer, @NonNull RelativeLayout brushingView,
      @NonNull Label brushtabCancel, @NonNull RelativeLayout titleLayout,
      @NonNull Label titleTextView, @NonNull ParticleCircleAnimationView tongueCareAnimationView,
      @NonNull Label tongueCareLiveMsg, @NonNull TurnOnBinding turnOnHandleLayout,
      @NonNull Label txtTongueCleanTimer) {
    this.rootView = rootView;
    this.brushingContainer = brushingContainer;
    this.brushingView = brushingView;
    this.brushtabCancel = brushtabCancel;
    this.titleLayout = titleLayout;
    this.titleTextView = titleTextView;
    this.tongueCareAnimationView = tongueCareAnimationView;
    this.tongueCareLiveMsg = tongueCareLiveMsg;
    this.turnOnHandleLayout = turnOnHandleLayout;
    this.txtTongueCleanTimer = txtTongueCleanTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches only below rootView, so the root itself is cast to RelativeLayout
   * when the instance is built, and that cast throws ClassCastException if the layout root is
   * another type. A child found under an ID but of an unexpected class also fails with
   * ClassCastException at its assignment, not with the missing-view error.
   */
  @NonNull
  public static BrushingBinding bind(@NonNull View rootView) {
    // A failed lookup records its ID and leaves the block.
    int id;
    missingId: {
      ConstraintLayout brushingContainer = ViewBindings.findChildViewById(rootView, R.id.brushing_container);
      if (brushingContainer == null) {
        id = R.id.brushing_container;
        break missingId;
      }

      RelativeLayout brushingView = ViewBindings.findChildViewById(rootView, R.id.brushingView);
      if (brushingView == null) {
        id = R.id.brushingView;
        break missingId;
      }

      Label brushtabCancel = ViewBindings.findChildViewById(rootView, R.id.brushtab_cancel);
      if (brushtabCancel == null) {
        id = R.id.brushtab_cancel;
        break missingId;
      }

      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.title_layout);
      if (titleLayout == null) {
        id = R.id.title_layout;
        break missingId;
      }

      Label titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
      if (titleTextView == null) {
        id = R.id.titleTextView;
        break missingId;
      }

      ParticleCircleAnimationView tongueCareAnimationView = ViewBindings.findChildViewById(rootView, R.id.tongue_care_animation_view);
      if (tongueCareAnimationView == null) {
        id = R.id.tongue_care_animation_view;
        break missingId;
      }

      Label tongueCareLiveMsg = ViewBindings.findChildViewById(rootView, R.id.tongue_care_live_msg);
      if (tongueCareLiveMsg == null) {
        id = R.id.tongue_care_live_msg;
        break missingId;
      }

      // Looked up as a plain View because only its presence is checked here. TurnOnBinding.bind
      // then resolves the included layout's own children, and anything it throws surfaces before
      // the timer label is searched.
      View turnOnHandleLayout = ViewBindings.findChildViewById(rootView, R.id.turn_on_handle_layout);
      if (turnOnHandleLayout == null) {
        id = R.id.turn_on_handle_layout;
        break missingId;
      }
      TurnOnBinding binding_turnOnHandleLayout = TurnOnBinding.bind(turnOnHandleLayout);

      Label txtTongueCleanTimer = ViewBindings.findChildViewById(rootView, R.id.txt_tongueclean_timer);
      if (txtTongueCleanTimer == null) {
        id = R.id.txt_tongueclean_timer;
        break missingId;
      }

      return new BrushingBinding((RelativeLayout) rootView, brushingContainer, brushingView,
          brushtabCancel, titleLayout, titleTextView, tongueCareAnimationView, tongueCareLiveMsg,
          binding_turnOnHandleLayout, txtTongueCleanTimer);
    }
    // Reached only through a break, and every break sets id first, so id names the first missing
    // view in lookup order. For example, with the container and brushingView found but
    // brushtab_cancel absent, the message ends with the resource name of brushtab_cancel in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
