/*
 * Binds one Address to a card: addressLabel is handed to AddressViewModel.bindAddress with the
 * address, and phoneLabel shows the first and last name joined by the mec_empty_space string.
 * setAddress and invalidateAll each set a dirty bit under the object lock and ask for a rebind.
 * executeBindings later takes and clears those bits in one locked step and updates both labels
 * when either bit is set. The view fields are filled once, in the constructor, from the array that
 * mapBindings builds.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.BindingVariables;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.philips.platform.ecs.microService.model.common.Address;
import com.philips.platform.mec.screens.address.AddressViewModel;
import com.philips.platform.uid.view.widget.Label;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AddressItemBinding2 extends BillingAddressCardBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {

        // Views found by resource id go to fixed slots 3, 4 and 5 of the bindings array; slots 0
        // to 2 hold the card and two labels whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.ll_rl_address, 3);
        sViewsWithIds.put(ViewIds.mec_address_edit_icon, 4);
        sViewsWithIds.put(ViewIds.box, 5);
    }

    /**
     * Bit 1 means the address changed and bit 2 means a full rebind. Starting at -1 sets every
     * bit, so work is pending until the constructor's invalidateAll replaces the value with 2.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void setAddress(Address address) {
        this.mAddress = address;
        // The lock guards the flags against executeBindings, which reads and clears them under the
        // same lock.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.address);
        super.requestRebind();
    }


    public AddressItemBinding2(DataBindingComponent dataBindingComponent, View root) {
        // mapBindings returns 6 slots, one more than the highest index used (5).
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AddressItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[3]
                , (CardView) bindings[0]
                , (Label) bindings[4]
                , (Label) bindings[2]
                , (Label) bindings[1]);
        this.cardView.setTag((Object) null);
        this.addressLabel.setTag((Object) null);
        this.phoneLabel.setTag((Object) null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills both labels even if setAddress is never
        // called.
        this.invalidateAll();
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 2 alone still passes mask 3 in executeBindings, so the
            // address is re-read anyway.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0;
        synchronized (this) {
            // Snapshot and clear happen together, so a setAddress running at the same time either
            // lands in this snapshot or leaves a bit for the next pass.
            dirtyFlag = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Address address = this.mAddress;

        String addressLastName = null;
        String addressFirstName = null;
        String stringValue = null;
        // Mask 3 covers bit 1 (setAddress) and bit 2 (invalidateAll). With a null address, both
        // names stay null.
        if ((dirtyFlag & 3L) != 0) {


            if (address != null) {
                addressLastName = address.getLastName();
                addressFirstName = address.getFirstName();
            }


            // Example: first name Ann and last name Lee give Ann, then the mec_empty_space text,
            // then Lee.
            stringValue = addressFirstName + phoneLabel.getResources().getString(StringIds.mec_empty_space);


            stringValue = stringValue + addressLastName;
        }

        if ((dirtyFlag & 3L) != 0) {
            // addressLabel receives the Address itself, which may be null, and bindAddress decides
            // its text.
            AddressViewModel.bindAddress(this.addressLabel, address);
            TextViewBindingAdapter.setText(this.phoneLabel, stringValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (app.resources4.BindingVariables.address == variableId) {
            // Passing a non-Address value for the address id throws ClassCastException.
            setAddress((Address) variable);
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
