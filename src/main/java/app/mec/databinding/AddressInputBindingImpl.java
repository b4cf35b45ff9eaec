/*
 * Setting any of the five variables records a dirty bit and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and refreshes only the view groups whose inputs
 * changed. There are three groups, each keyed to a mask: the field setup from the region selector,
 * the input texts from the address, and the title label from handler, address and selector
 * together. The constructor maps the layout's 36 tagged views into the superclass fields and
 * schedules a full first bind.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.philips.platform.ecs.microService.model.common.Address;
import com.philips.platform.ecs.microService.model.config.ConfigField;
import com.philips.platform.mec.screens.address.AddressFieldMapContainer;
import com.philips.platform.mec.screens.address.AddressFormHelper;
import com.philips.platform.mec.screens.address.FormatValidator;
import com.philips.platform.uid.view.widget.InputValidationLayout;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.ValidationEditText;

import app.resources4.BindingVariables;
import mec.ui.helpers.AddressFieldKeys;

/**
 * Binds the address entry form (mec_enter_address), the form the address create and edit layouts
 * include. The address fills the inputs; the region selector (the shop's fields by code) gives
 * each field its label, its check and its error, and hides the fields the shop does not ask for;
 * the handler names the address's salutation in the title label.
 */
public class AddressInputBindingImpl extends AddressInputBinding {

    /**
     * No included layouts and no id table: every bound view is reached through its tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // 36 slots: the root at 0, the title and required labels at 1 and 2, then per field its label,
    // its validation layout and its input (3 to 35).
    @NonNull
    private final LinearLayout mboundView0;

    // regionSelector 0x1, addressHandler 0x2, address 0x4, selectedCountry 0x8, defaultAddress
    // 0x10; 0x20 rebinds everything.
    private long mDirtyFlags = -1L;

    public AddressInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and puts each tagged view in the array slot its tag
        // names, 36 slots in all.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private AddressInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0, as nothing observable is tracked. The arguments go inputs,
        // labels, layouts, then the title and required labels: field n (counting from 0) uses
        // slots 3n+3, 3n+4 and 3n+5, so the last one, n = 10, ends at 35.
        super(bindingComponent, root, 0
                , (ValidationEditText) bindings[5], (ValidationEditText) bindings[8]
                , (ValidationEditText) bindings[11], (ValidationEditText) bindings[14]
                , (ValidationEditText) bindings[17], (ValidationEditText) bindings[20]
                , (ValidationEditText) bindings[23], (ValidationEditText) bindings[26]
                , (ValidationEditText) bindings[29], (ValidationEditText) bindings[32]
                , (ValidationEditText) bindings[35]
                , (Label) bindings[3], (Label) bindings[6], (Label) bindings[9], (Label) bindings[12]
                , (Label) bindings[15], (Label) bindings[18], (Label) bindings[21], (Label) bindings[24]
                , (Label) bindings[27], (Label) bindings[30], (Label) bindings[33]
                , (InputValidationLayout) bindings[4], (InputValidationLayout) bindings[7]
                , (InputValidationLayout) bindings[10], (InputValidationLayout) bindings[13]
                , (InputValidationLayout) bindings[16], (InputValidationLayout) bindings[19]
                , (InputValidationLayout) bindings[22], (InputValidationLayout) bindings[25]
                , (InputValidationLayout) bindings[28], (InputValidationLayout) bindings[31]
                , (InputValidationLayout) bindings[34]
                , (Label) bindings[1], (Label) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Every slot is a tagged view; the tags are cleared once the views are mapped.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        // Lets DataBindingUtil find this binding from the root view later.
        setRootTag(root);
        // The first bind refreshes every group, since 0x20 lies in each group's mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 alone already matches all three masks, so any earlier
            // bits would add nothing.
            mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings; the views do not change during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including 0x8 and 0x10, which no group in executeBindings reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRegionSelector(@Nullable AddressFieldMapContainer regionSelector) {
        this.regionSelector = regionSelector;
        synchronized (this) {
            // OR keeps changes that are not yet bound, so several setters before one frame fold
            // into a single pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding; the views follow only when executeBindings
        // runs.
        notifyPropertyChanged(BindingVariables.regionSelector);
        super.requestRebind();
    }

    @Override
    public void setAddressHandler(@Nullable AddressFormHelper addressHandler) {
        this.addressHandler = addressHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.addressHandler);
        super.requestRebind();
    }

    @Override
    public void setAddress(@Nullable Address address) {
        this.address = address;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.address);
        super.requestRebind();
    }

    @Override
    public void setSelectedCountry(@Nullable AddressFieldKeys selectedCountry) {
        // No view of the form reads it.
        this.selectedCountry = selectedCountry;
        // Bit 0x8 is in no mask below, so this only marks the binding pending.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.selectedCountry);
        super.requestRebind();
    }

    @Override
    public void setDefaultAddress(@Nullable Boolean defaultAddress) {
        // No view of the form reads it.
        this.defaultAddress = defaultAddress;
        synchronized (this) {
            // Likewise, 0x10 refreshes no views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.defaultAddress);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a setter called during this pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals give the whole pass one snapshot, even if a setter replaces a variable meanwhile.
        AddressFieldMapContainer regionSelector = this.regionSelector;
        AddressFormHelper addressHandler = this.addressHandler;
        Address address = this.address;

        // The shop's fields: 0x1 (region selector) or 0x20.
        if ((dirtyFlags & 0x21L) != 0 && regionSelector != null) {
            bindField(firstNameLayout, firstNameLabel, regionSelector, AddressFieldKeys.firstName);
            bindField(lastNameLayout, lastNameLabel, regionSelector, AddressFieldKeys.lastName);
            bindField(addressLine1Layout, addressLine1Label, regionSelector, AddressFieldKeys.addressLine1);
            bindField(addressLine2Layout, addressLine2Label, regionSelector, AddressFieldKeys.addressLine2);
            bindField(cityLayout, cityLabel, regionSelector, AddressFieldKeys.town);
            bindField(stateLayout, stateLabel, regionSelector, AddressFieldKeys.region);
            bindField(postalCodeLayout, postalCodeLabel, regionSelector, AddressFieldKeys.postalCode);
            bindField(countryLayout, countryLabel, regionSelector, AddressFieldKeys.country);
            bindField(phoneLayout, phoneLabel, regionSelector, AddressFieldKeys.phone);
            // Email and company are looked up by the literal codes below, not through
            // AddressFieldKeys.
            bindField(emailLayout, emailLabel, regionSelector, EMAIL);
            bindField(companyLayout, companyLabel, regionSelector, COMPANY);
        }
        // The address: 0x4 or 0x20. A null address empties the inputs.
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(firstNameInput, address != null ? address.getFirstName() : null);
            TextViewBindingAdapter.setText(lastNameInput, address != null ? address.getLastName() : null);
            TextViewBindingAdapter.setText(addressLine1Input, address != null ? address.getLine1() : null);
            TextViewBindingAdapter.setText(addressLine2Input, address != null ? address.getLine2() : null);
            TextViewBindingAdapter.setText(cityInput, address != null ? address.getTown() : null);
            // Region and country are objects whose names fill the inputs; a missing one empties
            // its input, as a null address does.
            TextViewBindingAdapter.setText(stateInput, address != null && address.getRegion() != null ? address.getRegion().getName() : null);
            TextViewBindingAdapter.setText(postalCodeInput, address != null ? address.getPostalCode() : null);
            TextViewBindingAdapter.setText(countryInput, address != null && address.getCountry() != null ? address.getCountry().getName() : null);
            TextViewBindingAdapter.setText(phoneInput, address != null ? address.getPhone() : null);
            TextViewBindingAdapter.setText(emailInput, address != null ? address.getEmail() : null);
        }
        // The salutation: 0x1, 0x2, 0x4 or 0x20.
        if ((dirtyFlags & 0x27L) != 0) {
            String salutation = null;
            if (addressHandler != null && address != null) {
                // When a selector is set, getField must return an entry for the title code, since
                // its config field is read directly; without a selector the handler gets null.
                ConfigField titleField = regionSelector != null ? regionSelector.getField(AddressFieldKeys.title).getConfigField() : null;
                salutation = addressHandler.getSalutationDisplayName(address.getTitleCode(), titleField);
            }
            // No handler, no address or no name found all clear the label to an empty string.
            TextViewBindingAdapter.setText(titleLabel, salutation == null ? "" : salutation);
        }
    }

    /**
     * Shows a field the shop asks for, with its label, its format check and its error; hides one
     * it does not.
     */
    private static void bindField(InputValidationLayout layout, Label label, AddressFieldMapContainer fields, String code) {
        // Same rule: each code needs an entry, and only its config field may be null, which hides
        // the field.
        ConfigField field = fields.getField(code).getConfigField();
        int visibility = field != null ? View.VISIBLE : View.GONE;
        layout.setVisibility(visibility);
        label.setVisibility(visibility);
        TextViewBindingAdapter.setText(label, field != null ? field.getDisplayName() : null);
        // A new validator goes on at each bind, built from the config even when that config is
        // null for a hidden field.
        layout.setValidator(new FormatValidator(field));
        // The format error takes precedence over the mandatory error; a hidden field gets no
        // message.
        layout.setErrorMessage(field == null ? null : field.getFormatError() != null ? field.getFormatError() : field.getMandatoryError());
    }

    private static final String EMAIL = "email";
    private static final String COMPANY = "company";

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not use; a value of the wrong type makes its
        // cast throw ClassCastException.
        boolean variableSet = true;
        if (BindingVariables.regionSelector == variableId) {
            setRegionSelector((AddressFieldMapContainer) variable);
        }
        else if (BindingVariables.addressHandler == variableId) {
            setAddressHandler((AddressFormHelper) variable);
        }
        else if (BindingVariables.address == variableId) {
            setAddress((Address) variable);
        }
        else if (BindingVariables.selectedCountry == variableId) {
            setSelectedCountry((AddressFieldKeys) variable);
        }
        else if (BindingVariables.defaultAddress == variableId) {
            setDefaultAddress((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so no field change triggers a rebind.
        return false;
    }
}
