/*
 * Binds a layout that declares no variables: a linear root, an included cart-header layout and a
 * frame container for fragments. The constructor maps the views into a three-slot array, hands
 * slots 1 and 2 to the superclass, keeps slot 0 as the root, and calls invalidateAll.
 * invalidateAll sets the single dirty bit 0x1 and requests a rebind. executeBindings only clears
 * that bit and touches no views, so after one pass hasPendingBindings reports false.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.resources4.ViewIds;

public class ActionBarBinding extends ToolbarContainerBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots; slot 0 is always the root, so the ids here fill slots 1
        // and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.action_bar_view, 1);
        sViewsWithIds.put(ViewIds.mec_fragment_container, 2);
    }
    /**
     * Starts at -1 so every bit reads as dirty until the first pass; invalidateAll then narrows it
     * to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public ActionBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds) );
    }
    private ActionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is wrapped with MecCartHeaderBinding.bind only when mapBindings found that view;
        // otherwise the superclass receives null for the header.
        super(bindingComponent, root, 0
            , ((bindings[1]) != null) ? MecCartHeaderBinding.bind((View) bindings[1]) : null
            , (FrameLayout) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared here, and setRootTag then stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidate all

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Every id is rejected because this layout has no variables, so callers can tell that
        // nothing was applied.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so no field change triggers a rebind.
        return false;
    }
}
