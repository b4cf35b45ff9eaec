/*
 * Declares the views and variables of the address-edit screen. A subclass sets the final view
 * fields once in the constructor. The protected variable fields hold what the abstract setters
 * receive, and AddressEditBindingImpl passes those variables on to the nested AddressInputBinding.
 * Callers get an instance through inflate, which hands the layout id LayoutIds.mec_address_edit to
 * the data binding library and casts the result.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.philips.platform.ecs.microService.model.common.Address;
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.Label;

import mec.ui.helpers.AddressFieldKeys;
import app.resources4.LayoutIds;

public abstract class AddressEditBinding extends androidx.databinding.ViewDataBinding {

  // views
  public final ScrollView scrollView;
  public final Button saveButton;
  /**
   * This is the binding of an included layout, not a plain view. AddressEditBindingImpl forwards
   * each variable set on this class to it.
   */
  public final AddressInputBinding addressInput;
  public final LinearLayout buttonsLayout;
  public final LinearLayout contentLayout;
  /**
   * The variable fields are protected so a subclass's setter can store into them. Only
   * regionSelector and address have public getters here.
   */
  protected com.philips.platform.mec.screens.address.AddressFieldMapContainer regionSelector;
  public final ProgressBarBinding progressBar;
  protected Address address;
  protected Boolean defaultAddress;
  protected com.philips.platform.mec.screens.address.AddressFormHelper addressHandler;
  public final Label shippingAddressLabel;
  protected AddressFieldKeys selectedCountry;

  /**
   * _localFieldCount goes unchanged to the library base class, which sizes its table of observed
   * fields from it. The view arguments are stored as given, so a null argument stays null.
   */
  protected AddressEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollView, Button saveButton, AddressInputBinding addressInput,
      LinearLayout buttonsLayout, LinearLayout contentLayout, ProgressBarBinding progressBar,
      Label shippingAddressLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.saveButton = saveButton;
    this.addressInput = addressInput;
    this.buttonsLayout = buttonsLayout;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.shippingAddressLabel = shippingAddressLabel;
  }

  public abstract void setRegionSelector(
      com.philips.platform.mec.screens.address.AddressFieldMapContainer regionSelector);

  public com.philips.platform.mec.screens.address.AddressFieldMapContainer getRegionSelector() {
    return this.regionSelector;
  }

  public abstract void setAddressHandler(
      com.philips.platform.mec.screens.address.AddressFormHelper addressHandler);

  public abstract void setAddress(Address address);

  public abstract void setSelectedCountry(AddressFieldKeys selectedCountry);

  public abstract void setDefaultAddress(Boolean defaultAddress);

  public Address getAddress() {
    return this.address;
  }

  /**
   * Uses the library's default binding component, which is whatever was last set through
   * DataBindingUtil.setDefaultComponent.
   */
  public static AddressEditBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressEditBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast holds only if the library builds an AddressEditBinding for this layout id. With
    // attachToRoot false, root supplies only layout parameters and the view is not added to it.
    return (AddressEditBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_address_edit, root, attachToRoot, component);
  }


}
