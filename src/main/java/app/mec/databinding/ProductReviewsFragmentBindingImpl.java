/*
 * Binds the product reviews layout, whose root is a NestedScrollView and which has no variables,
 * so a binding pass does nothing but clear dirtyFlags. The constructor maps seven slots and passes
 * the root plus six views found by id to ProductReviewBinding. It then clears the root's tag and
 * schedules a first pass.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.resources4.ViewIds;

public class ProductReviewsFragmentBindingImpl extends ProductReviewBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The six ids map to slots 1 to 6, leaving slot 0 for the
        // root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.mec_bv_trustmark, 1);
        sViewsWithIds.put(ViewIds.mec_bazaarvoice_link, 2);
        sViewsWithIds.put(ViewIds.recycler_view, 3);
        sViewsWithIds.put(ViewIds.mec_productReview_empty_label, 4);
        sViewsWithIds.put(ViewIds.mec_progress_layout, 5);
        sViewsWithIds.put(ViewIds.progressBar, 6);
    }

    private long dirtyFlags = -1;

    public ProductReviewsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProductReviewsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 2 comes first,
        // then 1, the root at 0, then 4, 5, 6 and 3. Each cast must match the type of the view in
        // its slot.
        super(bindingComponent, root, 0
            , (com.philips.platform.uid.view.widget.Label) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.philips.platform.uid.view.widget.Label) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.philips.platform.uid.view.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // The other views are found by id, so only the root's tag is cleared here.
        this.reviewsScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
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
            // 0x2 is the single bit used. executeBindings zeroes it without checking any bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Rejects every variable id.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so no field change triggers a rebind.
        return false;
    }
}
