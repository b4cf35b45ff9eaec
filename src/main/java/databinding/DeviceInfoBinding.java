/*
 * Gives the device information screen typed access to its five labels and the included toolbar.
 * bind checks the six child ids in a fixed order, from deviceFwVersion to textview1, and only a
 * complete set yields a binding. The included toolbar is bound separately through
 * ToolbarBinding.bind. getRoot hands back the same root view that was passed to bind.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarBinding;
import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

/**
 * View binding for device_information_layout, the handle's name, serial number, firmware and model.
 */
public final class DeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Label deviceFwVersion;

  @NonNull
  public final Label deviceModelNumber;

  @NonNull
  public final Label deviceModelTitle;

  @NonNull
  public final Label idDeviceInfoTxt11;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final Label textview1;

  private DeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull Label deviceFwVersion, @NonNull Label deviceModelNumber, @NonNull Label deviceModelTitle, @NonNull Label idDeviceInfoTxt11, @NonNull ToolbarBinding includeToolbar, @NonNull Label textview1) {
    this.rootView = rootView;
    this.deviceFwVersion = deviceFwVersion;
    this.deviceModelNumber = deviceModelNumber;
    this.deviceModelTitle = deviceModelTitle;
    this.idDeviceInfoTxt11 = idDeviceInfoTxt11;
    this.includeToolbar = includeToolbar;
    this.textview1 = textview1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the views are assigned below. The first absent one breaks out with
    // id still set to it, so if both deviceModelTitle and textview1 are missing the exception
    // names deviceModelTitle only.
    missingId: {
      id = R.id.deviceFwVersion;
      Label deviceFwVersion = ViewBindings.findChildViewById(rootView, id);
      if (deviceFwVersion == null) {
        break missingId;
      }

      id = R.id.deviceModelNumber;
      Label deviceModelNumber = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelNumber == null) {
        break missingId;
      }

      id = R.id.deviceModelTitle;
      Label deviceModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelTitle == null) {
        break missingId;
      }

      id = R.id.idDeviceInfoTxt11;
      Label idDeviceInfoTxt11 = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceInfoTxt11 == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // The include's root is fetched as a plain View because it is passed on to
      // ToolbarBinding.bind rather than stored; only the resulting binding is kept in
      // includeToolbar.
      View includeToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbarView == null) {
        break missingId;
      }
      ToolbarBinding includeToolbar = ToolbarBinding.bind(includeToolbarView);

      id = R.id.textview1;
      Label textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      // The binding is only built here, after every lookup has succeeded, so no field of a
      // returned binding is null.
      return new DeviceInfoBinding((LinearLayout) rootView, deviceFwVersion, deviceModelNumber, deviceModelTitle, idDeviceInfoTxt11, includeToolbar, textview1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
