/*
 * Holds a product-info row's name and value labels and one bindable ECSProduct; a subclass
 * implements setProduct, and inflate builds the row without a parent.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.philips.platform.ecs.microService.model.product.ECSProduct;

import app.resources4.LayoutIds;

public abstract class ProductInfoItemBinding extends ViewDataBinding {
    @NonNull
    public final com.philips.platform.uid.view.widget.Label nameLabel;
    @NonNull
    public final com.philips.platform.uid.view.widget.Label valueLabel;
    @Bindable
    protected ECSProduct product;

    protected ProductInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.philips.platform.uid.view.widget.Label nameLabel
            , com.philips.platform.uid.view.widget.Label valueLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameLabel = nameLabel;
        this.valueLabel = valueLabel;
    }

    @NonNull
    public static ProductInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the caller adds the row to a container
        // itself; the cast needs the layout to be bound to a subclass of this type.
        return (ProductInfoItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_product_info_item, null, false, bindingComponent);
    }

    public abstract void setProduct(@Nullable ECSProduct product);
}
