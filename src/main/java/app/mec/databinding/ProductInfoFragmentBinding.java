/*
 * Base binding for the product info screen, holding only a product variable whose setter a
 * subclass supplies, and no view fields. Unlike the row bindings, its inflate overloads accept a
 * parent and an attachToRoot flag and pass both to inflateInternal. This lets the caller inflate
 * with a container's layout params while choosing whether to attach.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.philips.platform.ecs.microService.model.product.ECSProduct;

import app.resources4.LayoutIds;

public abstract class ProductInfoFragmentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Stored by the subclass's setProduct; it has no getter here.
     */
    protected ECSProduct mProduct;
    protected ProductInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setProduct(ECSProduct product);
    public static ProductInfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component for the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProductInfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ProductInfoFragmentBinding) inflateInternal(inflater, LayoutIds.mec_product_info_fragment, root, attachToRoot, component);
    }
}
