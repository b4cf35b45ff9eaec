/*
 * Binds an inflated RelativeLayout tree to typed fields: many TextViews, one ImageView, one
 * LinearLayout and a nested toolbar binding, all available once bind() returns. bind() casts the
 * root to act as container, then resolves nineteen child IDs in a fixed order, ending with
 * toolbar, which it wraps with ToolbarBinding.bind. The first ID that resolves to null leaves the
 * labelled block; the code after it turns that ID into a NullPointerException carrying the
 * resource name. Every field is final and set once, in the private constructor, so a binding never
 * holds a partially found layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.philips.cdp.ohc.pririren.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BluetoothLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView bleCustomerSupport;

  @NonNull
  public final TextView bluetoothDesc;

  @NonNull
  public final TextView bluetoothStatus;

  @NonNull
  public final TextView bluetoothTitle;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView enableBleConnection;

  @NonNull
  public final TextView enableLocationConnection;

  @NonNull
  public final TextView handleBatteryDesc;

  /**
   * Bound from the mixed-case ID handle_batteryLife_title; the field name alone does not give the
   * exact ID.
   */
  @NonNull
  public final TextView handleBatteryLifeTitle;

  @NonNull
  public final TextView handleConnectionStatus;

  @NonNull
  public final TextView handleConnectionStatusDescOne;

  @NonNull
  public final TextView handleConnectionStatusDescTwo;

  /**
   * The resource IDs for this field and handleStatusTitle use a capital S (handle_Status), unlike
   * the other handle_ IDs.
   */
  @NonNull
  public final TextView handleStatus;

  @NonNull
  public final TextView handleStatusTitle;

  /**
   * The only LinearLayout child. All the other text-bearing children are plain TextViews.
   */
  @NonNull
  public final LinearLayout locationAccessLayout;

  @NonNull
  public final TextView locationDesc;

  @NonNull
  public final TextView locationStatus;

  @NonNull
  public final TextView locationTitle;

  /**
   * A nested binding for the child with ID toolbar, not the raw View. Its inner views are reached
   * through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The constructor is private, so only bind() builds instances, and only after all nineteen
   * lookups succeed. The arguments arrive in field declaration order.
   */
  private BluetoothLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView bleCustomerSupport,
      @NonNull TextView bluetoothDesc, @NonNull TextView bluetoothStatus,
      @NonNull TextView bluetoothTitle, @NonNull ImageView deviceImage,
      @NonNull TextView enableBleConnection, @NonNull TextView enableLocationConnection,
      @NonNull TextView handleBatteryDesc, @NonNull TextView handleBatteryLifeTitle,
      @NonNull TextView handleConnectionStatus, @NonNull TextView handleConnectionStatusDescOne,
      @NonNull TextView handleConnectionStatusDescTwo, @NonNull TextView handleStatus,
      @NonNull TextView handleStatusTitle, @NonNull LinearLayout locationAccessLayout,
      @NonNull TextView locationDesc, @NonNull TextView locationStatus,
      @NonNull TextView locationTitle, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.bleCustomerSupport = bleCustomerSupport;
    this.bluetoothDesc = bluetoothDesc;
    this.bluetoothStatus = bluetoothStatus;
    this.bluetoothTitle = bluetoothTitle;
    this.deviceImage = deviceImage;
    this.enableBleConnection = enableBleConnection;
    this.enableLocationConnection = enableLocationConnection;
    this.handleBatteryDesc = handleBatteryDesc;
    this.handleBatteryLifeTitle = handleBatteryLifeTitle;
    this.handleConnectionStatus = handleConnectionStatus;
    this.handleConnectionStatusDescOne = handleConnectionStatusDescOne;
    this.handleConnectionStatusDescTwo = handleConnectionStatusDescTwo;
    this.handleStatus = handleStatus;
    this.handleStatusTitle = handleStatusTitle;
    this.locationAccessLayout = locationAccessLayout;
    this.locationDesc = locationDesc;
    this.locationStatus = locationStatus;
    this.locationTitle = locationTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view exception.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.ble_customer_support;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the ID. That null is what drives the break.
      TextView bleCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (bleCustomerSupport == null) {
        break missingId;
      }

      id = R.id.bluetooth_desc;
      TextView bluetoothDesc = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDesc == null) {
        break missingId;
      }

      id = R.id.bluetooth_status;
      TextView bluetoothStatus = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothStatus == null) {
        break missingId;
      }

      id = R.id.bluetooth_title;
      TextView bluetoothTitle = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTitle == null) {
        break missingId;
      }

      id = R.id.device_imageView;
      // The generic lookup infers ImageView here. A view of an incompatible type at this ID fails
      // with ClassCastException instead of a break.
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.enable_ble_connection;
      TextView enableBleConnection = ViewBindings.findChildViewById(rootView, id);
      if (enableBleConnection == null) {
        break missingId;
      }

      id = R.id.enable_location_connection;
      TextView enableLocationConnection = ViewBindings.findChildViewById(rootView, id);
      if (enableLocationConnection == null) {
        break missingId;
      }

      id = R.id.handle_battery_desc;
      TextView handleBatteryDesc = ViewBindings.findChildViewById(rootView, id);
      if (handleBatteryDesc == null) {
        break missingId;
      }

      id = R.id.handle_batteryLife_title;
      TextView handleBatteryLifeTitle = ViewBindings.findChildViewById(rootView, id);
      if (handleBatteryLifeTitle == null) {
        break missingId;
      }

      id = R.id.handle_connection_status;
      TextView handleConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (handleConnectionStatus == null) {
        break missingId;
      }

      id = R.id.handle_connection_status_desc_one;
      TextView handleConnectionStatusDescOne = ViewBindings.findChildViewById(rootView, id);
      if (handleConnectionStatusDescOne == null) {
        break missingId;
      }

      id = R.id.handle_connection_status_desc_two;
      TextView handleConnectionStatusDescTwo = ViewBindings.findChildViewById(rootView, id);
      if (handleConnectionStatusDescTwo == null) {
        break missingId;
      }

      id = R.id.handle_Status;
      TextView handleStatus = ViewBindings.findChildViewById(rootView, id);
      if (handleStatus == null) {
        break missingId;
      }

      id = R.id.handle_Status_title;
      TextView handleStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (handleStatusTitle == null) {
        break missingId;
      }

      id = R.id.location_access_layout;
      // Typed as LinearLayout, so the view at location_access_layout must be one. A different
      // layout type throws ClassCastException, not the missing-view exception.
      LinearLayout locationAccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationAccessLayout == null) {
        break missingId;
      }

      id = R.id.location_desc;
      TextView locationDesc = ViewBindings.findChildViewById(rootView, id);
      if (locationDesc == null) {
        break missingId;
      }

      id = R.id.location_status;
      TextView locationStatus = ViewBindings.findChildViewById(rootView, id);
      if (locationStatus == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is first found as a plain View. Only when it is present is it handed to
      // ToolbarBinding.bind, which binds within that subtree.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Argument order must match the constructor's parameter order. Most arguments are TextViews,
      // so a swap would still compile and put a view in the wrong field.
      return new BluetoothLocationBinding((RelativeLayout) rootView, container, bleCustomerSupport,
          bluetoothDesc, bluetoothStatus, bluetoothTitle, deviceImage, enableBleConnection,
          enableLocationConnection, handleBatteryDesc, handleBatteryLifeTitle,
          handleConnectionStatus, handleConnectionStatusDescOne, handleConnectionStatusDescTwo,
          handleStatus, handleStatusTitle, locationAccessLayout, locationDesc, locationStatus,
          locationTitle, binding_toolbar);
    }
    // This is reached only via a break, with id holding the first missing ID in lookup order. For
    // example, if bluetooth_desc and location_title are both absent, only bluetooth_desc is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
