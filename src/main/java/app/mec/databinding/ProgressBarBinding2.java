/*
 * Binds a progress bar layout that has no variables. It maps a frame root and a progress bar into
 * a two-slot array, and a rebind only clears the dirty flag. An instance can serve as the included
 * progress bar binding that AddressListBinding invalidates and runs.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.philips.platform.uid.view.widget.ProgressBar;

import app.resources4.ViewIds;

public class ProgressBarBinding2 extends ProgressBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        bindingInfo = null;
        viewIds = new SparseIntArray();
        // The progress bar has no binding tag, so it is found by id into slot 1. Slot 0 is the
        // root frame.
        viewIds.put(ViewIds.mec_progress_bar, 1);
    }

    public ProgressBarBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, bindingInfo, viewIds));
    }

    private ProgressBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[1]
                , (FrameLayout) bindings[0]
        );
        this.progressLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here. Clearing the flags is what makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Called from the constructor and by a containing binding. Setting 0x2 makes the
            // binding report pending work until the next pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // This layout has no variables, so every id is reported as not set.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so no field change triggers a rebind.
        return false;
    }
}
