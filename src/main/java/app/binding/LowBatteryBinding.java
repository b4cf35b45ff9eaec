/*
 * Binds the views of a low battery alert to typed final fields over a ConstraintLayout root: an
 * inner layout, a battery image, a close image, a message label and a background view. inflate
 * loads alert_tooth_brush_low_battery and passes its root to bind, which can also be called on an
 * existing root. bind checks each child in a fixed order and throws naming the first missing one.
 * lowBatteryMsgContainer is the root itself, not a child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

public final class LowBatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutLowBattery;

  @NonNull
  public final ImageView imgBatteryLow;

  @NonNull
  public final ImageView imgCloseLowBattery;

  @NonNull
  public final ConstraintLayout lowBatteryMsgContainer;

  @NonNull
  public final Label txtLowBatteryMsg;

  /**
   * Declared as a plain View, so any view class under view_background binds without a cast
   * failure.
   */
  @NonNull
  public final View viewBackground;

  private LowBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutLowBattery, @NonNull ImageView imgBatteryLow,
      @NonNull ImageView imgCloseLowBattery, @NonNull ConstraintLayout lowBatteryMsgContainer,
      @NonNull Label txtLowBatteryMsg, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.constraintLayoutLowBattery = constraintLayoutLowBattery;
    this.imgBatteryLow = imgBatteryLow;
    this.imgCloseLowBattery = imgCloseLowBattery;
    this.lowBatteryMsgContainer = lowBatteryMsgContainer;
    this.txtLowBatteryMsg = txtLowBatteryMsg;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LowBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LowBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not parent, is returned and bound. parent still
    // supplies the layout params, and addView attaches the root afterwards when requested.
    View root = inflater.inflate(R.layout.alert_tooth_brush_low_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LowBatteryBinding bind(@NonNull View rootView) {
    // A failed lookup records its ID and leaves the block.
    int id;
    missingId: {
      ConstraintLayout constraintLayoutLowBattery = ViewBindings.findChildViewById(rootView, R.id.constraint_layout_low_battery);
      if (constraintLayoutLowBattery == null) {
        id = R.id.constraint_layout_low_battery;
        break missingId;
      }

      ImageView imgBatteryLow = ViewBindings.findChildViewById(rootView, R.id.img_battery_low);
      if (imgBatteryLow == null) {
        id = R.id.img_battery_low;
        break missingId;
      }

      ImageView imgCloseLowBattery = ViewBindings.findChildViewById(rootView, R.id.img_close_low_battery);
      if (imgCloseLowBattery == null) {
        id = R.id.img_close_low_battery;
        break missingId;
      }

      // The root serves as lowBatteryMsgContainer because findChildViewById searches only
      // descendants. This cast throws ClassCastException for a root that is not a
      // ConstraintLayout, and it runs only after three children were found.
      ConstraintLayout lowBatteryMsgContainer = (ConstraintLayout) rootView;

      Label txtLowBatteryMsg = ViewBindings.findChildViewById(rootView, R.id.txt_low_battery_msg);
      if (txtLowBatteryMsg == null) {
        id = R.id.txt_low_battery_msg;
        break missingId;
      }

      View viewBackground = ViewBindings.findChildViewById(rootView, R.id.view_background);
      if (viewBackground == null) {
        id = R.id.view_background;
        break missingId;
      }

      // The same root object is passed twice, filling both rootView and lowBatteryMsgContainer.
      return new LowBatteryBinding(lowBatteryMsgContainer, constraintLayoutLowBattery,
          imgBatteryLow, imgCloseLowBattery, lowBatteryMsgContainer, txtLowBatteryMsg,
          viewBackground);
    }
    // id was set by whichever break led here. If the inner layout and both images are found but
    // txt_low_battery_msg is absent, the message names txt_low_battery_msg in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
