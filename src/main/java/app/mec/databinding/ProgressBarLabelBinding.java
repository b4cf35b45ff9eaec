/*
 * Binds the labelled progress bar layout, which has no variables. It maps the ProgressBarWithLabel
 * and its container frame into the superclass fields and keeps only dirty-flag bookkeeping.
 * executeBindings just clears the flags, so invalidateAll and hasPendingBindings only track
 * whether a pass has run since the last invalidate, and setVariable rejects every id.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;

import com.philips.platform.uid.view.widget.ProgressBarWithLabel;

public class ProgressBarLabelBinding extends ProgressBarWithLabelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        // The labelled progress bar is found by id into slot 1; slot 0 is the root frame.
        sViewsWithIds.put(ViewIds.mec_progress_bar_text, 1);
    }

    private long mDirtyFlags = -1L;

    public ProgressBarLabelBinding(DataBindingComponent dataBindingComponent, View root) {
        // Two slots, indexes 0 and 1.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProgressBarLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBarWithLabel) bindings[1]
                , (FrameLayout) bindings[0]);
        this.progressContainer.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the next executeBindings.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views, so clearing the flags is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // This layout declares no variables, so every id returns false, including ids that other
        // bindings accept.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so no field change triggers a rebind.
        return false;
    }
}
