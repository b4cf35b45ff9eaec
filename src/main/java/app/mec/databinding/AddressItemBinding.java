/*
 * Fills an address card from one Address. The name label is filled through
 * AddressViewModel.bindAddress, and the address label gets the first name, a resource string and
 * the last name joined together. setAddress, or setVariable with the address id, stores the
 * address, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2, and
 * executeBindings later copies those bits and updates both labels when either is set. No
 * observable fields are tracked, so edits inside an Address show only after setAddress runs again
 * or the binding is invalidated.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.philips.platform.ecs.microService.model.common.Address;
import com.philips.platform.mec.screens.address.AddressViewModel;
import com.philips.platform.uid.view.widget.Label;

import app.resources4.BindingVariables;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AddressItemBinding extends AddressCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the relative layout is found by id; it takes slot 3 of the four-slot bindings
        // array, while slots 0 to 2 hold the card and the two labels.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.ll_rl_address, 3);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2, the
     * rebind-everything bit.
     */
    private long mDirtyFlags = -1L;

    public AddressItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the four views; the private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AddressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[3]
                , (CardView) bindings[0]
                , (Label) bindings[2]
                , (Label) bindings[1]
        );
        // Clears the view tags that were used to locate these views during mapping.
        this.cardView.setTag(null);
        this.nameLabel.setTag(null);
        this.addressLabel.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the labels are filled even if setAddress is never called;
        // that pass then sees a null address.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches setAddress and executeBindings, so a flag set on another thread is seen
        // here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, then works on the copy. A setAddress
        // arriving during this pass sets bit 0x1 again and requests another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Address address = this.mAddress;
        java.lang.String addressFirstName = null;
        java.lang.String addressLabelGetResourcesGetStringMStringIdsMecEmptySpaceAddressLastName = null;
        java.lang.String addressLabelGetResourcesGetStringMStringIdsMecEmptySpace = null;
        java.lang.String addressLastName = null;
        // Mask 0x3 covers both the address bit and the full-invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null address both names stay null, and Java string concatenation gives "null"
            // + resource string + "null". With first name "Ana" and last name "Lee" the text is
            // "Ana" + resource string + "Lee".
            if (address != null) {
                // read address.lastName
                addressLastName = address.getLastName();
                // read address.firstName
                addressFirstName = address.getFirstName();
            }
            // read addressLabel.getResources().getString(StringIds.mec_empty_space)
            addressLabelGetResourcesGetStringMStringIdsMecEmptySpace = addressLabel.getResources().getString(StringIds.mec_empty_space);
            // read (addressFirstName) + (addressLabelGetResourcesGetStringMStringIdsMecEmptySpace)
            addressLabelGetResourcesGetStringMStringIdsMecEmptySpaceAddressLastName = (addressFirstName) + (addressLabelGetResourcesGetStringMStringIdsMecEmptySpace);
            // read ((addressFirstName) + (addressLabelGetResourcesGetStringMStringIdsMecEmptySpace)) + (addressLastName)
            addressLabelGetResourcesGetStringMStringIdsMecEmptySpaceAddressLastName = ((addressLabelGetResourcesGetStringMStringIdsMecEmptySpaceAddressLastName) + (addressLastName));
        }
        // Both labels are written in the same pass; nameLabel receives the whole Address object,
        // null included.
        if ((dirtyFlags & 0x3L) != 0) {
            AddressViewModel.bindAddress(this.nameLabel, address);
            TextViewBindingAdapter.setText(this.addressLabel, addressLabelGetResourcesGetStringMStringIdsMecEmptySpaceAddressLastName);
        }
    }

    @Override
    public void setAddress(@Nullable Address address) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // value.
        this.mAddress = address;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.address);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the address variable id is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (app.resources4.BindingVariables.address == variableId) {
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
