/*
 * Concrete binding over a two-view layout, a root LinearLayout and an inner banner LinearLayout,
 * with no variables. Its only work comes on a full invalidation, when executeBindings calls
 * MecBindingAdapters.resetLayout on the banner with the argument 1.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mec.ui.helpers.MecBindingAdapters;

public class ProgressContainerBinding extends BannerBinding {
    /**
     * Both tables are null, so mapBindings fills the two slots from binding tags alone: slot 0 is
     * the root and slot 1 the banner layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public ProgressContainerBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProgressContainerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (LinearLayout) array[1]);
        this.mDirtyFlags = -1L;
        this.bannerLayout.setTag(null);
        ((View) (this.mboundView0 = (LinearLayout) array[0])).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 1 is set only by invalidateAll, which the constructor calls, so resetLayout runs
        // once at construction and again after each later invalidateAll.
        if ((mDirtyFlags & 0x1L) != 0x0L) {
            MecBindingAdapters.resetLayout(this.bannerLayout, 1);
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
        // This layout has no variables, so every ID is rejected.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so no field change triggers a rebind.
        return false;
    }
}
