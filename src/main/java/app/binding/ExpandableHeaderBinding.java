/*
 * Binds a layout for data binding through the BottomSheetBinding superclass. The public
 * constructor uses the id table to map nine child views, plus slot 0, into a ten-slot array, then
 * passes them up in the superclass's parameter order. The layout has no variables or observable
 * fields, so the binding work reduces to a dirty flag: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.philips.cdp.ohc.pririren.views.Label;

public class ExpandableHeaderBinding extends BottomSheetBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No entry uses index 0; slot 0 is the one the constructor casts to LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * -1 sets every bit, so the binding counts as dirty from construction. invalidateAll narrows
     * this to bit 0x1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    // Child view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.header1, 1);
        sViewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.header, 2);
        sViewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.img_connection_status, 3);
        sViewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.tv_connection_status, 4);
        sViewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.img_battery_status, 5);
        sViewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.tv_battery_level, 6);
        sViewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.collapseContainer, 7);
        sViewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.btn_arrow_expand, 8);
        sViewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.btn_done, 9);
    }

    public ExpandableHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the array size: slots 0 to 9, one for each index the static block uses plus slot
        // 0. sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ExpandableHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the count of observable local fields, which matches
        // onFieldChange never reacting. The arguments follow the superclass order, not the slot
        // order. For example, slot 8 (btn_arrow_expand) is the second view argument, and slot 1
        // (header1) is the sixth, cast to ConstraintLayout.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (AppCompatImageButton) bindings[8]
                , (Label) bindings[9]
                , (ConstraintLayout) bindings[7]
                , (Label) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (Label) bindings[6]
                , (Label) bindings[4]
        );
        // Clears the tag on bottomSheetLayout. setRootTag then stores this binding on the root
        // view so DataBindingUtil can find it later.
        this.bottomSheetLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pending pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // All access to mDirtyFlags locks on this instance, so a flag set here is not lost
                // to a concurrent clear in executeBindings.
                mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so finishing a pass only means marking the
            // binding clean, which makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so no field change triggers a rebind.
        return false;
    }
}
