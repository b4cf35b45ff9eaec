/*
 * Binds an ECSProduct to a RecyclerView that is the layout's only view. When the product changes
 * or the binding is invalidated, executeBindings passes the product, possibly null, to
 * ProductListBindingAdapter.setProductList, which handles filling the list. setProduct and
 * setVariable set bit 0x1 and invalidateAll sets 0x2; a pass runs the update when either bit is
 * set. Nothing inside the product is observed, so changes to the same object show only after it is
 * set again.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.philips.platform.ecs.microService.model.product.ECSProduct;
import com.philips.platform.mec.screens.detail.ProductListBindingAdapter;

import app.resources4.BindingVariables;

public class ProductListBinding extends ProductInfoFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The only view in the layout, from slot 0 of a one-slot array, so it is both the root and the
     * bind target.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;

    private long mDirtyFlags = -1L;

    public ProductListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ProductListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes no view references here; the RecyclerView is kept in this
        // class instead.
        super(bindingComponent, root, 0
        );
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setProduct call during the pass
        // schedules another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ECSProduct product = this.mProduct;
        // Mask 0x3 covers a product change and a full invalidate.
        if ((dirtyFlags & 0x3L) != 0) {
            ProductListBindingAdapter.setProductList(this.recyclerView, product);
        }
    }

    @Override
    public void setProduct(@Nullable ECSProduct product) {
        // The field is written before the flag, so the next pass reads the new product.
        this.mProduct = product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.product);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the product id is accepted; any other id returns false.
        if (app.resources4.BindingVariables.product == variableId) {
            setProduct((ECSProduct) variable);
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
