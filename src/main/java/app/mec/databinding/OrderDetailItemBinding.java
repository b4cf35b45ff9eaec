/*
 * Declares the view fields and the bindable ECSItem for an order-detail row, and inflates
 * mec_item_order_detail_recycler as a view tree with no parent. getItem reads back the stored
 * field, while storing a new item and refreshing the views is done by the subclass's setItem. The
 * one-argument inflate forwards to the two-argument form with the default binding component.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

import com.android.volley.toolbox.NetworkImageView;
import com.philips.platform.ecs.microService.model.cart.ECSItem;
import com.philips.platform.uid.view.widget.Label;

@SuppressWarnings("all")
public abstract class OrderDetailItemBinding extends ViewDataBinding {

  @androidx.annotation.NonNull
  public final NetworkImageView productImage;

  @androidx.annotation.NonNull
  public final Label itemLabel;

    /**
     * Set through setItem; null until then, or when a null item is bound.
     */
    @androidx.databinding.Bindable
    protected ECSItem item;

  protected OrderDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , NetworkImageView productImage, Label itemLabel
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.itemLabel = itemLabel;
  }

  public abstract void setItem(@androidx.annotation.Nullable ECSItem item);

  @androidx.annotation.Nullable
  public ECSItem getItem() {
    // Returns whatever setItem last stored, so it can be null.
    return item;
  }

  @androidx.annotation.NonNull
  public static OrderDetailItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static OrderDetailItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
    @androidx.annotation.Nullable Object component) {
    // The returned root is not attached to a parent; the caller adds it.
    return (OrderDetailItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_item_order_detail_recycler, null, false, component);
  }
}
