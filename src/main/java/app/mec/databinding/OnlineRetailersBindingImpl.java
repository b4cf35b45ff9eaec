/*
 * Binds the retailers screen, where the retailer list and the click listener both feed one call,
 * RetailerBindingAdapters.bindRetailers, on the retailers RecyclerView. Each setter writes its
 * superclass field, sets one flag bit and requests a rebind. executeBindings passes both current
 * values together whenever either bit or the full-refresh bit 0x4 is set. The other views found by
 * id are only handed to the superclass and are not written here.
 */
package app.mec.databinding;

import android.view.View;

import binding.RetailerBindingAdapters;
import app.resources4.BindingVariables;
import app.resources4.ViewIds;

import com.philips.platform.ecs.microService.model.retailer.ECSRetailerList;
import com.philips.platform.mec.common.ItemClickListener;

public class OnlineRetailersBindingImpl extends RetailersFragmentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 are located by view id and passed to the superclass constructor in the
        // order it expects. Slot 1 is the recycler and slot 0 the root CoordinatorLayout.
        sViewsWithIds.put(ViewIds.design_bottom_sheet, 2);
        sViewsWithIds.put(ViewIds.rLayout, 3);
        sViewsWithIds.put(ViewIds.lLayout, 4);
        sViewsWithIds.put(ViewIds.mec_online_retailers_lebel, 5);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public OnlineRetailersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OnlineRetailersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.philips.platform.uid.view.widget.Label) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The root CoordinatorLayout is kept only in this class and is never written by a binding.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.retailersRecyclerView.setTag(null);
        setRootTag(root);
        // Leaves only 0x4 set, so the first pass calls bindRetailers even while both values are
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRetailerList(ECSRetailerList RetailerList) {
        this.retailerList = RetailerList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.retailerList);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(ItemClickListener ItemClickListener) {
        this.itemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.itemClickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flags in one locked step keeps a setter that races with this
            // pass from being lost; its bit stays for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // retailerList
        com.philips.platform.ecs.microService.model.retailer.ECSRetailerList retailerList = this.retailerList;
        // itemClickListener
        com.philips.platform.mec.common.ItemClickListener itemClickListener = this.itemClickListener;
        // Mask 0x7 covers all three bits. Example: after setItemClickListener alone the flags are
        // 0x2, and 0x2 & 0x7 is 2, so bindRetailers runs again with the stored list and the new
        // listener. It always receives both values, and either can be null.
        if ((dirtyFlags & 0x7L) != 0) {
            RetailerBindingAdapters.bindRetailers(this.retailersRecyclerView, retailerList, itemClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): retailerList
        flag 1 (0x2L): itemClickListener
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the retailerList and itemClickListener ids are accepted. Any other id returns
        // false, and a value of the wrong type fails the cast.
        if (app.resources4.BindingVariables.retailerList == variableId) {
            setRetailerList((ECSRetailerList) variable);
        }
        else if (app.resources4.BindingVariables.itemClickListener == variableId) {
            setItemClickListener((ItemClickListener) variable);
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
