/*
 * Concrete data binding for an address entry screen. It maps a 13-slot view array into the parent
 * binding, forwards six variables into two included address-input bindings, and drives a
 * same-as-shipping checkbox that hides one section. Each setter stores its value, ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those bits, clears
 * them and pushes only the changed values. invalidateAll sets a separate bit that makes every
 * branch run, and the three included bindings are invalidated, checked and executed together with
 * this one.
 */
package app.mec.databinding;

import android.view.View;

import com.philips.platform.ecs.microService.model.common.Address;
import com.philips.platform.mec.screens.address.AddressFieldMapContainer;
import com.philips.platform.mec.screens.address.AddressFormHelper;
import com.philips.platform.mec.screens.address.AddressViewModel;
import mec.ui.helpers.AddressFieldKeys;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources4.BindingVariables;
import app.resources4.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class AddressFormBinding extends AddressCreateBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each setIncludes entry gives the slot of the host view, the layout tag, the slot the
        // included binding lands in, and its layout id. So slot 1 hosts mec_progress_bar at slot
        // 8, and slots 2 and 4 each host mec_enter_address, at slots 6 and 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1
                , new String[] {"mec_progress_bar"}
                , new int[] {8}
                , new int[] {LayoutIds.mec_progress_bar});
        sIncludes.setIncludes(2
                , new String[] {"mec_enter_address"}
                , new int[] {6}
                , new int[] {LayoutIds.mec_enter_address});
        sIncludes.setIncludes(4
                , new String[] {"mec_enter_address"}
                , new int[] {7}
                , new int[] {LayoutIds.mec_enter_address});
        // Views that have an id but no binding expression come after the tagged and included
        // slots, in slots 9 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.address_container, 9);
        sViewsWithIds.put(ViewIds.tv_shipping_address, 10);
        sViewsWithIds.put(ViewIds.tv_billing_address, 11);
        sViewsWithIds.put(ViewIds.ll_buttons, 12);
    }
    /**
     * Starts with every bit set, but the invalidateAll call in the constructor replaces it with
     * 0x200.
     */
    private long mDirtyFlags = -1L;

    public AddressFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 13-element array in the slot order declared
        // above, holding tagged views, included bindings and id-only views; the private
        // constructor then casts each slot.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AddressFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View
            root, Object[] bindings) {
        // 3 is the local field count handed to the parent. Each slot cast must match the real view
        // type in the layout, or the cast throws ClassCastException.
        super(bindingComponent, root, 3
                , (android.widget.ScrollView) bindings[9]
                , (AddressInputBinding) bindings[7]
                , (com.philips.platform.uid.view.widget.CheckBox) bindings[3]
                , (com.philips.platform.uid.view.widget.Button) bindings[5]
                , (AddressInputBinding) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[2]
                , (ProgressBarBinding) bindings[8]
                , (android.widget.RelativeLayout) bindings[1]
                , (com.philips.platform.uid.view.widget.Label) bindings[11]
                , (com.philips.platform.uid.view.widget.Label) bindings[10]
        );
        // The included bindings are registered as children of this binding, so they follow its
        // rebind cycle.
        setContainedBinding(this.firstFormSection);
        // The tags that mapBindings used to find these views are cleared once the views have been
        // captured.
        this.sameAsShippingCheckBox.setTag(null);
        this.saveButton.setTag(null);
        setContainedBinding(this.secondFormSection);
        this.layoutA.setTag(null);
        this.layoutC.setTag(null);
        this.layoutD.setTag(null);
        setContainedBinding(this.addressSelector);
        this.addressContainer.setTag(null);
        // Stores this binding on the root view; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any pending variable bits. Bit 0x200 alone
            // passes every mask in executeBindings, so the full bind covers them anyway.
            mDirtyFlags = 0x200L;
        }
        // The included bindings are invalidated too, so a full refresh also reaches their own
        // views.
        secondFormSection.invalidateAll();
        firstFormSection.invalidateAll();
        addressSelector.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The bits of this binding are checked under the lock first. The included bindings are
            // asked afterwards, and any one of them with pending work makes the result true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (secondFormSection.hasPendingBindings()) {
            return true;
        }
        if (firstFormSection.hasPendingBindings()) {
            return true;
        }
        if (addressSelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(AddressFormHelper Handler) {
        // Every setter follows the same pattern: store the value, set its bit under the lock,
        // notify observers of the variable id, then request a rebind. This one uses bit 0x40 and
        // the handler id, and its value reaches both form sections.
        this.presenter = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.handler);
        super.requestRebind();
    }

    @Override
    public void setSavedAddress(Address SavedAddress) {
        this.savedAddress = SavedAddress;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.savedAddress);
        super.requestRebind();
    }

    @Override
    public void setEditedAddress(Address EditedAddress) {
        this.editedAddress = EditedAddress;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.editedAddress);
        super.requestRebind();
    }

    @Override
    public void setFirstFieldMap(AddressFieldMapContainer ShippingFragment) {
        this.firstFieldMap = ShippingFragment;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.shippingFragment);
        super.requestRebind();
    }

    @Override
    public void setSecondFieldMap(AddressFieldMapContainer BillingFragment) {
        this.secondFieldMap = BillingFragment;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.billingFragment);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AddressFieldKeys ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a setter that runs during the bind
            // sets fresh bits for the next pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        AddressFieldMapContainer shippingFragment = firstFieldMap;
        Address editedAddress = this.editedAddress;
        Address savedAddress = this.savedAddress;
        AddressFormHelper handler = presenter;
        AddressFieldMapContainer billingFragment = secondFieldMap;
        AddressFieldKeys viewModel = this.viewModel;
        boolean sameAsShippingCheckBoxIsChecked = false;

        // The checkbox state is read only on a full invalidation. A later setter call does not
        // read it again, so layoutA's visibility is recomputed only in that case.
        if ((dirtyFlags & 0x200L) != 0) {
            sameAsShippingCheckBoxIsChecked = this.sameAsShippingCheckBox.isChecked();
            // the extra flag bits record which visibility branch is taken
            if ((dirtyFlags & 0x200L) != 0) {
                dirtyFlags |= sameAsShippingCheckBoxIsChecked ? 0x800L : 0x400L;
            }
        }

        // Each mask pairs the full-refresh bit 0x200 with one setter bit. Example: after only
        // setSavedAddress, dirtyFlags is 0x20, so only the 0x220 branch matches and
        // firstFormSection.setAddress runs, while the checkbox block is skipped.
        if ((dirtyFlags & 0x208L) != 0) {
            this.firstFormSection.setRegionSelector(shippingFragment);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.firstFormSection.setSelectedCountry(viewModel);
            this.secondFormSection.setSelectedCountry(viewModel);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.firstFormSection.setAddressHandler(handler);
            this.secondFormSection.setAddressHandler(handler);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.firstFormSection.setAddress(savedAddress);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // The checkbox adapter receives layoutA and layoutD. The visibility set two lines
            // below uses the state read at the top of the method: GONE when checked, VISIBLE
            // otherwise.
            AddressViewModel.bindSameAsShippingCheckBox(this.sameAsShippingCheckBox, this.layoutA, this.layoutD);
            TextViewBindingAdapter.setText(this.saveButton, this.saveButton.getResources().getString(StringIds.mec_save_and_continue));
            this.layoutA.setVisibility(sameAsShippingCheckBoxIsChecked ?android.view.View.GONE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.secondFormSection.setRegionSelector(billingFragment);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            this.secondFormSection.setAddress(editedAddress);
        }
        // The included bindings run their own pending bindings only after this pass has pushed the
        // new variables into them, so they see the values set above.
        executeBindingsOn(secondFormSection);
        executeBindingsOn(firstFormSection);
        executeBindingsOn(addressSelector);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for an id this layout does not declare, which lets a caller detect a
        // variable that was not applied.
        boolean variableSet = true;
        if (app.resources4.BindingVariables.handler == variableId) {
            setPresenter((AddressFormHelper) variable);
        }
        else if (app.resources4.BindingVariables.savedAddress == variableId) {
            setSavedAddress((Address) variable);
        }
        else if (app.resources4.BindingVariables.editedAddress == variableId) {
            setEditedAddress((Address) variable);
        }
        else if (app.resources4.BindingVariables.shippingFragment == variableId) {
            setFirstFieldMap((AddressFieldMapContainer) variable);
        }
        else if (app.resources4.BindingVariables.billingFragment == variableId) {
            setSecondFieldMap((AddressFieldMapContainer) variable);
        }
        else if (app.resources4.BindingVariables.viewModel == variableId) {
            setViewModel((AddressFieldKeys) variable);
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
