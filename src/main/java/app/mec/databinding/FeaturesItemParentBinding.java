/*
 * Abstract base for the features parent layout. It holds the recycler view, plus the video item
 * and click listener that subclasses bind into it, and it inflates mec_features_item_parent
 * without a parent.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.cdp.digitalcare.listeners.VideoPlayItemClickListener;

import app.resources4.LayoutIds;
import mec.features.VideoItem;

public abstract class FeaturesItemParentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    protected VideoItem videoItem;
    /**
     * Subclasses assign this in setClickListener together with a dirty bit. Writing the field
     * without going through the setter would not schedule a rebind.
     */
    protected VideoPlayItemClickListener clickListener;

    protected FeaturesItemParentBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FeaturesItemParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeaturesItemParentBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FeaturesItemParentBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_features_item_parent, null, false, bindingComponent);
    }

    /**
     * Implementations store the item, mark it dirty and request a rebind.
     */
    public abstract void setVideoItem(@Nullable VideoItem videoItem);

    public abstract void setClickListener(@Nullable VideoPlayItemClickListener clickListener);

}
