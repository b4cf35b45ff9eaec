/*
 * Binds a single RecyclerView, which is itself the layout root, to a features view model and a
 * video click listener. Each setter stores its value, ORs its own dirty bit (0x1 for the listener,
 * 0x2 for the view model) and requests a rebind, while invalidateAll sets 0x4. Any of the three
 * bits makes executeBindings pass the current model and listener together to
 * MecBindingAdapters.setGridItems. Changing either value therefore refreshes the grid with both.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.cdp.digitalcare.listeners.VideoPlayItemClickListener;

import app.resources4.BindingVariables;
import features.ProductFeaturesModel;
import mec.ui.helpers.MecBindingAdapters;

public class VideoPlayListBinding extends ProductFeaturesBinding {

    /**
     * There are no includes and no id-mapped views; the only view is the root in slot 0.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public VideoPlayListBinding(DataBindingComponent bindingComponent, View root) {
        // A single slot, because the RecyclerView is the root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private VideoPlayListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[0]
        );
        // recyclerView is the root, so its tag is cleared before setRootTag stores this binding
        // there.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // invalidate all
        invalidateAll();
    }

    @Override
    public void setVideoListener(VideoPlayItemClickListener videoListener) {
        this.mVideoListener = videoListener;
        synchronized (this) {
            // ORs the bit, so a listener change and a model change made before one pass are
            // applied in that single pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.videoListener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ProductFeaturesModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means a setter called mid-pass sets a new bit and
            // triggers another rebind.
            mDirtyFlags = 0;
        }
        VideoPlayItemClickListener videoListener = this.mVideoListener;
        ProductFeaturesModel viewModel = this.mViewModel;

        // 0x7 covers the listener, the view model and a full invalidate; either value may be null
        // when it reaches the adapter.
        if ((dirtyFlags & 0x7L) != 0) {
            MecBindingAdapters.setGridItems(this.recyclerView, viewModel, videoListener);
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
            // Replacing the flags with 0x4 still passes the 0x7 test, so the grid is rebuilt from
            // the current values.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Checks the listener id, then the view-model id; other ids return false, and a value of
        // the wrong type makes the cast throw.
        if (app.resources4.BindingVariables.videoListener == variableId) {
            setVideoListener((VideoPlayItemClickListener) variable);
        }
        else if (app.resources4.BindingVariables.viewModel == variableId) {
            setViewModel((ProductFeaturesModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so no field change triggers a rebind.
        return false;
    }
}
