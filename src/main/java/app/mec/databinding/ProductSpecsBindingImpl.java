/*
 * Binds one SpecificationModel to the specification RecyclerView. setSpecification stores the
 * model, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * takes a copy of the flags and clears them under the lock. If either bit was set, it hands the
 * model to MecBindingAdapters.setSpecificationAdapter.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import mec.ui.helpers.MecBindingAdapters;
import app.resources4.BindingVariables;

public class ProductSpecsBindingImpl extends ProductSpecsBinding  {

    private long dirtyFlags = -1;
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public ProductSpecsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There is one slot: the RecyclerView is the root at index 0.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ProductSpecsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.specificationRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSpecification(com.philips.cdp.prxclient.datamodels.specification.SpecificationModel specification) {
        // Null is stored as it is and reaches the adapter call in the next pass.
        this.specification = specification;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.specification);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.philips.cdp.prxclient.datamodels.specification.SpecificationModel specification = this.specification;
        // 0x3 covers both bits. Example: after setSpecification the flags are 0x1, and 0x1 & 0x3
        // is 1, so the adapter is set. After invalidateAll alone the flags are 0x2, and the
        // current model, possibly null, is applied again.
        if ((dirtyFlags & 0x3L) != 0) {
            MecBindingAdapters.setSpecificationAdapter(this.specificationRecycler, specification);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. 0x2 alone already satisfies the 0x3 mask, so a cleared
            // pending 0x1 changes nothing.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A value of the wrong type fails the cast with
        // ClassCastException.
        if (app.resources4.BindingVariables.specification == variableId) {
            setSpecification((com.philips.cdp.prxclient.datamodels.specification.SpecificationModel) variable);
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
