/*
 * Binds a layout that declares no variables, made of a linear root and a single frame container.
 * mapBindings fills a two-slot array: slot 1 goes to the superclass as the container and slot 0 is
 * kept as the root. The lone dirty bit 0x1 is set by invalidateAll and cleared by executeBindings,
 * which updates no views. hasPendingBindings only reports whether that bit is still set.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.resources4.ViewIds;

public class ContainerBinding extends FrameContainerBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the container needs an id mapping; the root fills slot 0 on its own.
        sViewsWithIds.put(ViewIds.container, 1);
    }
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll and the first pass.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public ContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds) );
    }
    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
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
        // Schedules executeBindings, which clears the bit set just above.
        requestRebind();
    }
    

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Always false, since this layout accepts no variable ids.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so no field change triggers a rebind.
        return false;
    }
}
