/*
 * Binds an address screen layout to an AddressViewModel and an ItemClickListener. The constructor
 * maps the inflated views into a 12-slot array, passes them to the base class, and registers the
 * nested progress-bar binding. Each setter stores its variable, sets one dirty bit (2 for the
 * listener, 4 for the view model) and requests a rebind. executeBindings takes and clears the bits
 * under the lock and hands the recycler view, view model and listener to
 * CollectionPointsViewModel.bindRecyclerView. It then runs the nested binding. invalidateAll sets
 * bit 8, so the first pass always binds the list.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.BindingVariables;
import app.resources4.LayoutIds;
import app.resources4.ViewIds;

import com.philips.platform.mec.common.ItemClickListener;
import com.philips.platform.mec.screens.address.AddressViewModel;
import com.philips.platform.mec.screens.address.CollectionPointsViewModel;
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.InputValidationLayout;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.Switch;
import com.philips.platform.uid.view.widget.ValidationEditText;

public class MecAddressBinding extends MecAddressBindingBase {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags;

    static {
        // The 12 slots hold the root at 0, the recycler view at 1, the included progress bar at 2,
        // and the views listed in VIEW_IDS at 3 to 11.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES = includes;
        // The progress-bar layout is included under the root (index 0), and its binding lands in
        // slot 2.
        includes.setIncludes(0, new String[]{"mec_progress_bar"}, new int[]{2}, new int[]{LayoutIds.mec_progress_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Each view id maps to the slot the private constructor casts. For example, checkboxMatric
        // at 10 becomes the Switch argument.
        sparseIntArray.put(ViewIds.tv_hint_description, 3);
        sparseIntArray.put(ViewIds.mec_iv_postal_code, 4);
        sparseIntArray.put(ViewIds.mec_et_postal_code, 5);
        sparseIntArray.put(ViewIds.mec_btn_search, 6);
        sparseIntArray.put(ViewIds.tv_select_addresses, 7);
        sparseIntArray.put(ViewIds.tv_select_address, 8);
        sparseIntArray.put(ViewIds.checkboxMatricLayout, 9);
        sparseIntArray.put(ViewIds.checkboxMatric, 10);
        sparseIntArray.put(ViewIds.mec_btn_select_collection_point, 11);
    }

    public MecAddressBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, INCLUDES, VIEW_IDS));
    }

    private MecAddressBinding(DataBindingComponent component, View view, Object[] objects) {
        // The 1 is the local field count handed to ViewDataBinding; the slot casts must match the
        // view types in the layout.
        super(component, view, 1, (Switch) objects[10], (LinearLayout) objects[9], (Button) objects[6], (Button) objects[11], (RecyclerView) objects[1], (ValidationEditText) objects[5], (InputValidationLayout) objects[4], (ProgressBarBinding) objects[2], (Label) objects[3], (Label) objects[8], (RelativeLayout) objects[7]);
        // All bits set here are replaced by the 8 that invalidateAll writes at the end of this
        // constructor.
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) objects[0];
        // Views found through binding tags have their tags cleared after mapping.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Registers the progress bar as a child binding of this one.
        setContainedBinding(this.progressBar);
        setRootTag(view);
        invalidateAll();
    }

    @Override // app.mec.databinding.MecAddressBindingBase
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        synchronized (this) {
            // Bit 2 marks the listener as changed, and it falls inside the mask of 14 tested in
            // executeBindings.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingVariables.itemClickListener);
        super.requestRebind();
    }

    @Override // app.mec.databinding.MecAddressBindingBase
    public void setAddressViewModel(AddressViewModel addressViewModel) {
        this.addressViewModel = addressViewModel;
        synchronized (this) {
            // Bit 4 marks the view model as changed.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingVariables.addressViewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags inside the lock means a setter that runs during
            // binding sets a fresh bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemClickListener itemClickListener = this.itemClickListener;
        AddressViewModel addressViewModel = this.addressViewModel;
        // 14 is bits 2, 4 and 8 together. For example, setAddressViewModel alone leaves flags at
        // 4, and 4 & 14 = 4, so the list is rebound with the current listener too.
        if ((dirtyFlags & 14) != 0) {
            CollectionPointsViewModel.bindRecyclerView(this.recyclerView, addressViewModel, itemClickListener);
        }
        // The nested progress-bar binding runs on every pass, after the list.
        ViewDataBinding.executeBindingsOn(this.progressBar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts as pending for this one.
        return this.progressBar.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 8 rather than ORing it in, and 8 lies inside the mask 14, so the next
            // pass rebinds the list.
            this.mDirtyFlags = 8;
        }
        // The nested binding is invalidated together with this one.
        this.progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids fall through and return false, so the caller can tell that the variable was
        // not handled.
        if (app.resources4.BindingVariables.itemClickListener == variableId) {
            setItemClickListener((ItemClickListener) variable);
        }
        else if (app.resources4.BindingVariables.addressViewModel == variableId) {
            setAddressViewModel((AddressViewModel) variable);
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
