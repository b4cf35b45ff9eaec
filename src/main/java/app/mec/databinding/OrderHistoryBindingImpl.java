/*
 * Binds the order history screen, which has no variables of its own. Each pass only clears
 * dirtyFlags and then runs the pending bindings of the two included layouts. The constructor maps
 * six slots, registers both includes as contained bindings and calls invalidateAll. That call
 * marks this binding and both children dirty and schedules a pass.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;

public class OrderHistoryBindingImpl extends OrderHistoryBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slots are: root at 0, the empty-history and progress bar includes at 1 and 2 (both
        // placed directly under the root), and three views found by id at 3 to 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[] {"mec_empty_history", "mec_progress_bar"}
            , new int[] {1, 2}
            , new int[] {LayoutIds.mec_empty_history,
                LayoutIds.mec_progress_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.dateRecyclerView, 3);
        sViewsWithIds.put(ViewIds.mec_progress_layout, 4);
        sViewsWithIds.put(ViewIds.pagination_progressBar, 5);
    }
    // views
    private final RelativeLayout root;

    private long dirtyFlags = -1;

    public OrderHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OrderHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 goes to the base class, yet onFieldChange returns false for
        // every field.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (AbstractVoucherBinding) bindings[1]
            , (ProgressBarBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.philips.platform.uid.view.widget.ProgressBar) bindings[5]
            );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // Contained bindings rebind through this binding, so the executeBindingsOn calls in
        // executeBindings are where their work runs.
        setContainedBinding(emptyHistory);
        setContainedBinding(progressBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(emptyHistory);
        androidx.databinding.ViewDataBinding.executeBindingsOn(progressBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked after the own flag, so a pass is still reported pending while
        // either include has work left.
        if (emptyHistory.hasPendingBindings()) {
            return true;
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the only bit this class sets. Any nonzero value keeps hasPendingBindings true
            // until the next pass.
            dirtyFlags = 0x4L;
        }
        emptyHistory.invalidateAll();
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // There are no variables here, so every id is reported as not set.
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
