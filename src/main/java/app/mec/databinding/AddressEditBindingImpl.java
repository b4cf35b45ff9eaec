/*
 * Binds the address-edit screen. Each of the five setters stores its variable, marks a bit in
 * dirtyFlags and asks for a rebind. executeBindings later reads and clears those bits and pushes
 * only the changed values into the included AddressInputBinding. The setters and the binding pass
 * share the flag word, so every access to it is synchronized. Both included bindings are
 * registered as contained bindings and run at the end of each pass, so their pending work is
 * flushed with the parent's.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.philips.platform.ecs.microService.model.common.Address;

import androidx.databinding.adapters.TextViewBindingAdapter;
import mec.ui.helpers.AddressFieldKeys;
import app.resources4.BindingVariables;
import app.resources4.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class AddressEditBindingImpl extends AddressEditBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The eight slots match the array that mapBindings returns: root at 0, content layout at
        // 1, save button at 2, the two included bindings at 3 and 4, and three views found by id
        // at 5 to 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The first argument is the slot of the parent view. The progress bar layout is included
        // directly under the root (slot 0), and the address input inside the content layout (slot
        // 1).
        sIncludes.setIncludes(0
            , new String[] {"mec_progress_bar"}
            , new int[] {4}
            , new int[] {LayoutIds.mec_progress_bar});
        sIncludes.setIncludes(1
            , new String[] {"mec_enter_address"}
            , new int[] {3}
            , new int[] {LayoutIds.mec_enter_address});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.address_container, 5);
        sViewsWithIds.put(ViewIds.tv_shipping_address, 6);
        sViewsWithIds.put(ViewIds.ll_buttons, 7);
    }
    // views
    private final RelativeLayout root;

    // one bit per variable; 0x80 forces every binding to run again
    private long dirtyFlags = -1;

    public AddressEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must match a slot set up in the static block, otherwise construction fails
     * with ClassCastException.
     */
    private AddressEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ScrollView) bindings[5]
            , (com.philips.platform.uid.view.widget.Button) bindings[2]
            , (AddressInputBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (ProgressBarBinding) bindings[4]
            , (com.philips.platform.uid.view.widget.Label) bindings[6]
            );
        // The library finds bound views through these tags, and once a view is mapped its tag is
        // cleared.
        this.saveButton.setTag(null);
        // Registering the child makes its rebinds go through this binding's pass instead of being
        // scheduled on their own.
        setContainedBinding(addressInput);
        this.contentLayout.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setContainedBinding(progressBar);
        setRootTag(root);
        // Replaces the initial -1 with the single 0x80 bit and schedules the first full pass,
        // which also sets the save button text.
        invalidateAll();
    }

    @Override
    public void setRegionSelector(com.philips.platform.mec.screens.address.AddressFieldMapContainer regionSelector) {

        // The field is written before the flag, so the next pass reads the new value.
        // requestRebind schedules executeBindings instead of running it now.
        this.regionSelector = regionSelector;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.regionSelector);
        super.requestRebind();
    }
    @Override
    public void setAddressHandler(com.philips.platform.mec.screens.address.AddressFormHelper addressHandler) {

        // Bit 0x8 pairs with mask 0x88 in executeBindings.
        this.addressHandler = addressHandler;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.addressHandler);
        super.requestRebind();
    }
    @Override
    public void setAddress(Address address) {

        // Bit 0x40 pairs with mask 0xc0 in executeBindings.
        this.address = address;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.address);
        super.requestRebind();
    }
    @Override
    public void setSelectedCountry(AddressFieldKeys selectedCountry) {

        // Bit 0x20 pairs with mask 0xa0 in executeBindings.
        this.selectedCountry = selectedCountry;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.selectedCountry);
        super.requestRebind();
    }
    @Override
    public void setDefaultAddress(Boolean defaultAddress) {

        // Bit 0x10 pairs with mask 0x90 in executeBindings.
        this.defaultAddress = defaultAddress;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.defaultAddress);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setter called during this pass
        // therefore sets a fresh bit and triggers another rebind, and its change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.philips.platform.mec.screens.address.AddressFieldMapContainer regionSelector = this.regionSelector;
        com.philips.platform.mec.screens.address.AddressFormHelper addressHandler = this.addressHandler;
        Boolean defaultAddress = this.defaultAddress;
        String saveButtonAndroidString = null;
        AddressFieldKeys selectedCountry = this.selectedCountry;
        Address address = this.address;

        // Only a full invalidation sets 0x80. So the save button text is loaded from resources on
        // the first pass and after invalidateAll, never on a variable change.
        if ((dirtyFlags & 0x80L) != 0) {
            saveButtonAndroidString = this.saveButton.getResources().getString(StringIds.mec_save_and_continue);
            TextViewBindingAdapter.setText(this.saveButton, saveButtonAndroidString);
        }
        // Each mask is the variable's bit ORed with 0x80. Example: after setRegionSelector alone
        // the flags are 0x4. 0x4 & 0x84 is nonzero, so the region selector is forwarded, while 0x4
        // & 0xc0 is zero, so the child's setAddress is skipped.
        if ((dirtyFlags & 0x84L) != 0) {
            this.addressInput.setRegionSelector(regionSelector);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.addressInput.setSelectedCountry(selectedCountry);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.addressInput.setAddressHandler(addressHandler);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.addressInput.setDefaultAddress(defaultAddress);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.addressInput.setAddress(address);
        }
        // Runs the children's own pending bindings in this pass, including whatever the forwarded
        // setters just marked on the address input.
        androidx.databinding.ViewDataBinding.executeBindingsOn(addressInput);
        androidx.databinding.ViewDataBinding.executeBindingsOn(progressBar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or either included binding still has work. The own flags
        // are read under the lock, and each child is asked through its own method.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (addressInput.hasPendingBindings()) {
            return true;
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x80 instead of ORing it is enough, because every mask in executeBindings
            // includes 0x80.
            dirtyFlags = 0x80L;
        }
        addressInput.invalidateAll();
        progressBar.invalidateAll();
        requestRebind();
    }

    /**
     * Dispatches by BindingVariables id and returns false for any id not handled here. A value of
     * the wrong type fails its cast with ClassCastException, while null is passed to the setter.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (app.resources4.BindingVariables.regionSelector == variableId) {
            setRegionSelector((com.philips.platform.mec.screens.address.AddressFieldMapContainer) variable);
        }
        else if (app.resources4.BindingVariables.addressHandler == variableId) {
            setAddressHandler((com.philips.platform.mec.screens.address.AddressFormHelper) variable);
        }
        else if (app.resources4.BindingVariables.address == variableId) {
            setAddress((Address) variable);
        }
        else if (app.resources4.BindingVariables.selectedCountry == variableId) {
            setSelectedCountry((AddressFieldKeys) variable);
        }
        else if (app.resources4.BindingVariables.defaultAddress == variableId) {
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
