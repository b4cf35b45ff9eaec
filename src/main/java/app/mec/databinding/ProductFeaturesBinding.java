/*
 * Declares the abstract data binding for the mec_product_features_fragment layout. It exposes one
 * RecyclerView and two variables, a video click listener and a ProductFeaturesModel, which are set
 * through abstract setters a subclass implements. The static inflate methods create the layout and
 * return its generated binding cast to this type.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import features.ProductFeaturesModel;
import app.resources4.LayoutIds;

public abstract class ProductFeaturesBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Filled by the subclass's setVideoListener; this class declares no getter for it.
     */
    protected com.philips.cdp.digitalcare.listeners.VideoPlayItemClickListener mVideoListener;

    /**
     * Filled by the subclass's setViewModel; this class declares no getter for it.
     */
    protected ProductFeaturesModel mViewModel;

    protected ProductFeaturesBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }


    @NonNull
    public static ProductFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProductFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while mec_product_features_fragment is generated against this class.
        return (ProductFeaturesBinding)inflateInternal(inflater, LayoutIds.mec_product_features_fragment, root, attachToRoot, component);
    }

    public abstract void setVideoListener(@Nullable com.philips.cdp.digitalcare.listeners.VideoPlayItemClickListener videoListener);


    public abstract void setViewModel(@Nullable ProductFeaturesModel viewModel);


}
