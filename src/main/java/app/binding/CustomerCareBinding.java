/*
 * Binds a customer-care screen: an OK button, a call button, an operating-hours text, a weekend
 * and holiday note and a nested title-bar binding, all under a RelativeLayout root. bind first
 * takes the root as container, then looks up children in order, binding the included toolbar
 * through TitleBarBinding.bind before the last lookup. Any absent child ends bind with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.philips.cdp.ohc.pririren.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding class for CustomerCare component
 */
public final class CustomerCareBinding implements ViewBinding {

  @NonNull private final RelativeLayout rootView;

  /**
   * Same view as rootView; both fields expose the root.
   */
  @NonNull public final RelativeLayout container;

  /**
   * android.widget.Button here, unlike the custom Button used by ConnectedBinding.
   */
  @NonNull public final Button okButton;

  @NonNull public final Button callButton;

  @NonNull public final TextView custCareOperatingHours;

  @NonNull public final TitleBarBinding toolbar;

  @NonNull public final TextView weekendHolidaysExclude;

  private CustomerCareBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull Button okButton, @NonNull Button callButton,
      @NonNull TextView custCareOperatingHours, @NonNull TitleBarBinding toolbar,
      @NonNull TextView weekendHolidaysExclude) {
    this.rootView = rootView;
    this.container = container;
    this.okButton = okButton;
    this.callButton = callButton;
    this.custCareOperatingHours = custCareOperatingHours;
    this.toolbar = toolbar;
    this.weekendHolidaysExclude = weekendHolidaysExclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerCareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is set, so a root that is not a RelativeLayout throws
      // ClassCastException before any lookup.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.zalvoria_call_button;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.zalvoria_cust_care_operating_hours;
      TextView custCareOperatingHours = ViewBindings.findChildViewById(rootView, id);
      if (custCareOperatingHours == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Nested bind runs at once; an exception from it passes straight out, skipping the remaining
      // lookup.
      TitleBarBinding binding_toolbar = TitleBarBinding.bind(toolbar);

      // If only weekend_holidays_exclude is missing, the toolbar, with its own lookups, has
      // already been bound before this lookup fails and the exception names it.
      id = R.id.weekend_holidays_exclude;
      TextView weekendHolidaysExclude = ViewBindings.findChildViewById(rootView, id);
      if (weekendHolidaysExclude == null) {
        break missingId;
      }

      return new CustomerCareBinding((RelativeLayout) rootView, container, okButton,
          callButton, custCareOperatingHours, binding_toolbar, weekendHolidaysExclude);
    }
    // Names the first missing child in the form package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
