/*
 * Binds the delivery screen: a shipping-address block, an error label, a continue button and an
 * included progress bar, driven by an address and a fragment. Each setter ORs its own dirty bit
 * (0x4 for the address, 0x2 for the fragment) and requests a rebind, while invalidateAll sets 0x8
 * and also invalidates the progress bar. executeBindings derives the name line, visibility and
 * error message from those bits and wires the continue button on a full invalidate. It always ends
 * by running the progress bar's own bindings. Continue clicks reach notifyClick through an
 * IndexedClickListener and are forwarded to the fragment's onContinueClick.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.platform.ecs.microService.model.common.Address;
import com.philips.platform.mec.screens.address.AddressViewModel;
import com.philips.platform.mec.screens.address.MECDeliveryFragment;
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.Label;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources4.BindingVariables;
import app.resources4.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import listeners.IndexedClickListener;

public class DeliveryAddressBinding extends DeliveryBinding implements IndexedClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 22 is the total slot count; the include on slot 0 places the progress-bar layout in slot
        // 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[]{"mec_progress_bar"}, new int[]{6}, new int[]{LayoutIds.mec_progress_bar});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 7 to 21; slots 1 to 5 are tagged views bound by expressions,
        // and slot 6 is the include.
        sViewsWithIds.put(ViewIds.mec_delivery_status, 7);
        sViewsWithIds.put(ViewIds.mec_delivery_mode, 8);
        sViewsWithIds.put(ViewIds.mec_address_delivery_mode, 9);
        sViewsWithIds.put(ViewIds.mec_delivery_mode_recycler_view, 10);
        sViewsWithIds.put(ViewIds.mec_delivery_shipping_address, 11);
        sViewsWithIds.put(ViewIds.tv_shipping_address, 12);
        sViewsWithIds.put(ViewIds.mec_address_edit_icon, 13);
        sViewsWithIds.put(ViewIds.tv_manage_address, 14);
        sViewsWithIds.put(ViewIds.mec_payment_method, 15);
        sViewsWithIds.put(ViewIds.mec_payment_method_label, 16);
        sViewsWithIds.put(ViewIds.mec_payment_method_recycler_view, 17);
        sViewsWithIds.put(ViewIds.mec_payment_mode, 18);
        sViewsWithIds.put(ViewIds.mec_payment_delivery_mode, 19);
        sViewsWithIds.put(ViewIds.mec_payment_framelayout, 20);
        sViewsWithIds.put(ViewIds.mec_payment_recycler_view, 21);
    }

    /**
     * Created once in the constructor, so the same listener instance is reused across every
     * rebind.
     */
    private final android.view.View.OnClickListener addressClickListener;

    private final RelativeLayout mboundView0;
    private final RelativeLayout mboundView2;
    private final Label mboundView3;
    /**
     * Bits: 0x2 fragment, 0x4 address, 0x8 full invalidate; 0x10 and 0x20 are set only on the
     * local copy, to record whether an address is present.
     */
    private long mDirtyFlags = -1L;

    public DeliveryAddressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private DeliveryAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the superclass's parameter order rather than slot order, so slot
        // numbers jump, for example from 9 to 13 to 8.
        super(bindingComponent, root, 1
                , (Label) bindings[9]
                , (Label) bindings[13]
                , (LinearLayout) bindings[8]
                , (RecyclerView) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[7]
                , (Button) bindings[5]
                , (Label) bindings[19]
                , (FrameLayout) bindings[20]
                , (LinearLayout) bindings[15]
                , (Label) bindings[16]
                , (RecyclerView) bindings[17]
                , (LinearLayout) bindings[18]
                , (RecyclerView) bindings[21]
                , (ProgressBarBinding) bindings[6]
                , (Label) bindings[4]
                , (Button) bindings[14]
                , (Label) bindings[12]
                , (Label) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Label) bindings[3];
        this.mboundView3.setTag(null);
        this.continueButton.setTag(null);
        // Registers the included progress-bar binding as a child of this one; executeBindings
        // later drives it through executeBindingsOn.
        setContainedBinding(progressBar);
        this.errorLabel.setTag(null);
        this.cityLabel.setTag(null);
        setRootTag(root);
        // listeners
        addressClickListener = new IndexedClickListener(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public void setAddress(Address address) {
        this.mAddress = address;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.address);
        super.requestRebind();
    }

    @Override
    public void setFragment(MECDeliveryFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.fragment);
        super.requestRebind();
    }

    @Override
    public final void notifyClick(int index, View view) {
        // The fragment is read at click time, so one set after the listener was attached is still
        // reached; with no fragment the click does nothing.
        MECDeliveryFragment fragmentObj = this.mFragment;
        if (fragmentObj != null) {
            fragmentObj.onContinueClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter called during the pass sets a fresh
        // bit and triggers another rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String valueOfAddressErrorTitle = null;
        String valueOfAddressErrorMessage = null;
        String valueOfAddressgetFirstName = null;
        int addressDeliveryLayoutVISIBILITY = 0;
        MECDeliveryFragment fragmentObj = this.mFragment;
        Address address = this.mAddress;

        // 0xa is the fragment bit (0x2) or a full invalidate (0x8). With no fragment the prefix is
        // null, and string concatenation renders it as the text "null" before the spacing
        // resource.
        if ((dirtyFlags & 0xaL) != 0) {
            valueOfAddressErrorTitle = (fragmentObj != null ? fragmentObj.getMismatchPrefix() : null) + (this.errorLabel.getResources().getString(StringIds.mec_empty_space));
            // The message is the prefix, then the spacing resource, then the mismatch-message
            // resource.
            valueOfAddressErrorMessage = valueOfAddressErrorTitle + (this.errorLabel.getResources().getString(StringIds.mec_address_delivery_mode_mismatch_message));
        }
        boolean valueOfAddressNotNullFRAGMENTVISIBLE = address != null;
        // 0xc is the address bit (0x4) or a full invalidate (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            String valueOfAddressgetLastName = null;

            if (valueOfAddressNotNullFRAGMENTVISIBLE) {
                valueOfAddressgetFirstName = address.getFirstName();
            }

            if (valueOfAddressNotNullFRAGMENTVISIBLE) {
                valueOfAddressgetLastName = address.getLastName();
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (valueOfAddressNotNullFRAGMENTVISIBLE) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // the address views are hidden while no address is bound
            if (valueOfAddressNotNullFRAGMENTVISIBLE) {
                // 0 and 8 are View.VISIBLE and View.GONE.
                addressDeliveryLayoutVISIBILITY = 0;
            } else {
                addressDeliveryLayoutVISIBILITY = 8;
            }
            // The name line is the first name, the spacing resource and then the last name; for
            // example "Ann" and "Lee" give "Ann", a space, "Lee". With a null address both parts
            // are null, giving "null", a space, "null", but the label is GONE in that case.
            valueOfAddressgetFirstName = valueOfAddressgetFirstName + (this.cityLabel.getResources().getString(StringIds.mec_empty_space));
            valueOfAddressgetFirstName = valueOfAddressgetFirstName + valueOfAddressgetLastName;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView2.setVisibility(addressDeliveryLayoutVISIBILITY);

            // bindAddress is called even when the address is null.
            AddressViewModel.bindAddress(this.mboundView3, address);
            TextViewBindingAdapter.setText(this.cityLabel, valueOfAddressgetFirstName);
            this.cityLabel.setVisibility(addressDeliveryLayoutVISIBILITY);
        }
        // The listener is attached only when 0x8 is present, as on the constructor's first pass;
        // passes caused only by a setter leave the existing listener in place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.continueButton.setOnClickListener(addressClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.errorLabel, valueOfAddressErrorMessage);
        }
        // Runs on every pass regardless of the flags, so pending progress-bar changes are applied
        // together with this binding.
        executeBindingsOn(progressBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included progress bar also counts, so a rebind is still reported
        // when only the child is dirty.
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 matches both the 0xa and 0xc masks, so a full invalidate reruns every block.
            mDirtyFlags = 0x8L;
        }
        // Invalidating the child as well ensures both bindings refresh on the next pass.
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Checks the address id first, then the fragment id; any other id returns false, and a
        // value of the wrong type makes the cast throw.
        if (app.resources4.BindingVariables.address == variableId) {
            setAddress((Address) variable);
        }
        else if (app.resources4.BindingVariables.fragment == variableId) {
            setFragment((MECDeliveryFragment) variable);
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
