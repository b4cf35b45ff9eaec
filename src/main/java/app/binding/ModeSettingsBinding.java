/*
 * Data-binding class for a settings layout whose root is a LinearLayout: it maps twelve child
 * views by id into array slots and passes them, in its parent's constructor order, to
 * HcSettingsBinding. The layout declares no variables and observes no fields, so the only state is
 * a dirty flag that invalidateAll sets and executeBindings clears. hasPendingBindings reports
 * whether that flag is set. Construction ends by calling invalidateAll, so a new instance always
 * starts with a pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.philips.cdp.ohc.pririren.R;

public class ModeSettingsBinding extends HcSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each child view id to its slot in the array that mapBindings fills; slot 0 is not in
     * this map, and the constructor reads it as the root LinearLayout.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.seperator1 , 1);
        viewIdMap.put(R.id.tv_intensity_title , 2);
        viewIdMap.put(R.id.tv_intensity , 3);
        viewIdMap.put(R.id.vertical_seperator , 4);
        viewIdMap.put(R.id.tv_mode_title , 5);
        viewIdMap.put(R.id.tv_mode , 6);
        viewIdMap.put(R.id.seperator2 , 7);
        viewIdMap.put(R.id.tv_adaptive_intensity_title , 8);
        viewIdMap.put(R.id.tv_adaptive_intensity , 9);
        viewIdMap.put(R.id.vertical_seperator2 , 10);
        viewIdMap.put(R.id.tv_scrubbing_feeback_title , 11);
        viewIdMap.put(R.id.tv_scrubbing_feeback , 12);
    }
    // views
    @NonNull
    private final LinearLayout mainLayout;
    private long dirtyFlags = -1L;

    public ModeSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: slot 0 plus the twelve mapped ids in slots 1 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIdMap));
    }
    private ModeSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, consistent with onFieldChange never
        // handling any; the slots then follow the parent's parameter order, which differs from
        // slot order, for example bindings[9] before bindings[8].
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[7]
            , (com.philips.cdp.ohc.pririren.views.Label) bindings[9]
            , (com.philips.cdp.ohc.pririren.views.Label) bindings[8]
            , (com.philips.cdp.ohc.pririren.views.Label) bindings[3]
            , (com.philips.cdp.ohc.pririren.views.Label) bindings[2]
            , (com.philips.cdp.ohc.pririren.views.Label) bindings[6]
            , (com.philips.cdp.ohc.pririren.views.Label) bindings[5]
            , (com.philips.cdp.ohc.pririren.views.Label) bindings[12]
            , (com.philips.cdp.ohc.pririren.views.Label) bindings[11]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[10]
            );
        this.mainLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then associates this binding
        // with the root view.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views, so executing bindings only marks the state clean.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Every access to dirtyFlags locks on this; a long field is not guaranteed to be read or
        // written atomically without it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind runs after the flag is set and outside the lock, so the scheduled pass
        // finds dirtyFlags non-zero.
        requestRebind();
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
