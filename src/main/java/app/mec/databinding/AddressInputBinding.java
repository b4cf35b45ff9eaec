/*
 * Holds the views of the address entry form, which AddressEditBindingImpl uses as an included
 * binding and feeds with the same five variables it receives. The form has eleven fields. Each
 * field has a ValidationEditText, a Label and an InputValidationLayout, kept in three parallel
 * groups of final fields, and there is also a title label and a required label. The constructor
 * only stores what a subclass passes, and the abstract setters are where a subclass takes in the
 * variables. No inflate method is declared, so an instance comes from the binding that includes
 * the form.
 */
package app.mec.databinding;

import android.view.View;

import com.philips.platform.ecs.microService.model.common.Address;
import com.philips.platform.uid.view.widget.InputValidationLayout;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.ValidationEditText;

import mec.ui.helpers.AddressFieldKeys;

public abstract class AddressInputBinding extends androidx.databinding.ViewDataBinding {

  // views
  public final ValidationEditText firstNameInput;
  public final ValidationEditText lastNameInput;
  public final ValidationEditText addressLine1Input;
  public final ValidationEditText addressLine2Input;
  public final ValidationEditText cityInput;
  public final ValidationEditText stateInput;
  public final ValidationEditText postalCodeInput;
  public final ValidationEditText countryInput;
  public final ValidationEditText phoneInput;
  public final ValidationEditText emailInput;
  public final ValidationEditText companyInput;
  /**
   * Each Label is named after the input it goes with, so labels and inputs can be paired by name.
   */
  public final Label firstNameLabel;
  public final Label lastNameLabel;
  public final Label addressLine1Label;
  public final Label addressLine2Label;
  public final Label cityLabel;
  public final Label stateLabel;
  public final Label postalCodeLabel;
  public final Label countryLabel;
  public final Label phoneLabel;
  public final Label emailLabel;
  public final Label companyLabel;
  /**
   * Each InputValidationLayout is also named after its input, so the three groups line up field by
   * field.
   */
  public final InputValidationLayout firstNameLayout;
  public final InputValidationLayout lastNameLayout;
  public final InputValidationLayout addressLine1Layout;
  public final InputValidationLayout addressLine2Layout;
  public final InputValidationLayout cityLayout;
  public final InputValidationLayout stateLayout;
  public final InputValidationLayout postalCodeLayout;
  public final InputValidationLayout countryLayout;
  public final InputValidationLayout phoneLayout;
  public final InputValidationLayout emailLayout;
  public final InputValidationLayout companyLayout;
  /**
   * titleLabel and requiredLabel do not belong to any single input.
   */
  public final Label titleLabel;
  public final Label requiredLabel;
  /**
   * These variable fields mirror those of AddressEditBinding. AddressEditBindingImpl copies each
   * one here only when that variable's bit or the full-invalidation bit is set.
   */
  protected com.philips.platform.mec.screens.address.AddressFieldMapContainer regionSelector;
  protected AddressFieldKeys selectedCountry;
  protected Address address;
  protected Boolean defaultAddress;
  protected com.philips.platform.mec.screens.address.AddressFormHelper addressHandler;

  /**
   * Views are passed by position and each one is stored in the final field of the same name, so
   * the parameter order must stay in step with what a subclass passes. _localFieldCount goes
   * unchanged to the base class.
   */
  protected AddressInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ValidationEditText firstNameInput, ValidationEditText lastNameInput,
      ValidationEditText addressLine1Input, ValidationEditText addressLine2Input,
      ValidationEditText cityInput, ValidationEditText stateInput,
      ValidationEditText postalCodeInput, ValidationEditText countryInput,
      ValidationEditText phoneInput, ValidationEditText emailInput,
      ValidationEditText companyInput, Label firstNameLabel, Label lastNameLabel,
      Label addressLine1Label, Label addressLine2Label, Label cityLabel, Label stateLabel,
      Label postalCodeLabel, Label countryLabel, Label phoneLabel, Label emailLabel,
      Label companyLabel, InputValidationLayout firstNameLayout,
      InputValidationLayout lastNameLayout, InputValidationLayout addressLine1Layout,
      InputValidationLayout addressLine2Layout, InputValidationLayout cityLayout,
      InputValidationLayout stateLayout, InputValidationLayout postalCodeLayout,
      InputValidationLayout countryLayout, InputValidationLayout phoneLayout,
      InputValidationLayout emailLayout, InputValidationLayout companyLayout,
      Label titleLabel, Label requiredLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.addressLine1Input = addressLine1Input;
    this.addressLine2Input = addressLine2Input;
    this.cityInput = cityInput;
    this.stateInput = stateInput;
    this.postalCodeInput = postalCodeInput;
    this.countryInput = countryInput;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.companyInput = companyInput;
    this.firstNameLabel = firstNameLabel;
    this.lastNameLabel = lastNameLabel;
    this.addressLine1Label = addressLine1Label;
    this.addressLine2Label = addressLine2Label;
    this.cityLabel = cityLabel;
    this.stateLabel = stateLabel;
    this.postalCodeLabel = postalCodeLabel;
    this.countryLabel = countryLabel;
    this.phoneLabel = phoneLabel;
    this.emailLabel = emailLabel;
    this.companyLabel = companyLabel;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.addressLine1Layout = addressLine1Layout;
    this.addressLine2Layout = addressLine2Layout;
    this.cityLayout = cityLayout;
    this.stateLayout = stateLayout;
    this.postalCodeLayout = postalCodeLayout;
    this.countryLayout = countryLayout;
    this.phoneLayout = phoneLayout;
    this.emailLayout = emailLayout;
    this.companyLayout = companyLayout;
    this.titleLabel = titleLabel;
    this.requiredLabel = requiredLabel;
  }

  /**
   * AddressEditBindingImpl.executeBindings calls this under mask 0x84. It calls the other setters
   * under 0x88 for addressHandler, 0xc0 for address, 0xa0 for selectedCountry and 0x90 for
   * defaultAddress.
   */
  public abstract void setRegionSelector(
      com.philips.platform.mec.screens.address.AddressFieldMapContainer regionSelector);


  public abstract void setAddressHandler(
      com.philips.platform.mec.screens.address.AddressFormHelper addressHandler);

  public abstract void setAddress(Address address);

  public abstract void setSelectedCountry(AddressFieldKeys selectedCountry);

  public abstract void setDefaultAddress(Boolean defaultAddress);

}
