/*
 * Binds a screen whose layout holds a recycler view, a button and an included progress bar layout,
 * none of which receive values from variables. The constructor maps tagged and id-matched views
 * into a five-slot array, hands them to the superclass, links the included progress bar binding
 * and schedules a first bind. A rebind only clears this binding's dirty flag and runs the included
 * binding. The pending-work check looks at both.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.platform.uid.view.widget.Button;

import app.resources4.ViewIds;
import app.resources4.LayoutIds;

public class AddressListBinding extends AddressManageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Slot 1 is the view that holds the include, and the included mec_progress_bar layout
        // fills slot 2. That is why bindings[2] is cast to a binding object rather than to a view.
        bindingInfo = new ViewDataBinding.IncludedLayouts(5);
        bindingInfo.setIncludes(1, new String[]{"mec_progress_bar"}, new int[]{2}, new int[]{LayoutIds.mec_progress_bar});
        // Views without binding tags are found by id and placed in slots 3 and 4.
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.recycler_view, 3);
        viewIds.put(ViewIds.mec_btn_set_address, 4);
    }

    // views
    @NonNull
    private final CoordinatorLayout rootLayout;

    public AddressListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, bindingInfo, viewIds));
    }

    private AddressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[1]
                , (Button) bindings[4]
                , (ProgressBarBinding) bindings[2]
                , (RecyclerView) bindings[3]
        );
        this.root.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as contained, so its rebind requests go through this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.progressBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // This is the only work a rebind does, because this layout binds no values itself.
        ViewDataBinding.executeBindingsOn(progressBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        if(progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks everything dirty and invalidates the included binding too, so both refresh on
            // the next pass.
            dirtyFlags = 0x2L;
        }
        progressBar.invalidateAll();
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // This layout has no variables, so every id is reported as not set.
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
