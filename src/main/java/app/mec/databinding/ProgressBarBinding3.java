/*
 * Concrete binding for a progress bar layout with no variables. It maps the root FrameLayout and
 * the progress bar into the superclass fields and keeps only the dirty-flag bookkeeping
 * ViewDataBinding expects. invalidateAll marks one bit and schedules a pass, and executeBindings
 * just clears that bit, so no view is ever changed here.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;
import com.philips.platform.uid.view.widget.ProgressBar;

public class ProgressBarBinding3 extends ProgressBarLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(ViewIds.mec_progress_bar, 1);
    }

    private long mDirtyFlags;

    public ProgressBarBinding3(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProgressBarBinding3(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // The 0 is the observable field count, since this layout observes no fields.
        super(bindingComponent, root, 0, (ProgressBar) array[1], (FrameLayout) array[0]);
        this.mDirtyFlags = -1L;
        this.contentLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flag is the whole pass, and it lets
            // hasPendingBindings return false afterwards.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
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
