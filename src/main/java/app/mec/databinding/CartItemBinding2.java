/*
 * Holds the views of one cart item row, built from layout LayoutIds.mec_order_summary_cart_items,
 * and the ECSItem variable that a subclass binds into them. Unlike the screen bindings, inflate
 * takes no parent view. It always passes a null root and attachToRoot false, so the caller adds
 * the returned root to a container itself.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.philips.platform.ecs.microService.model.cart.ECSItem;
import com.philips.platform.uid.view.widget.Label;

import app.resources4.LayoutIds;

public abstract class CartItemBinding2 extends androidx.databinding.ViewDataBinding {

  // views
  public final FrameLayout itemContainer;
  /**
   * Volley's NetworkImageView, which loads its picture from a URL through an image loader.
   */
  public final NetworkImageView productImage;
  public final Label productName;
  public final LinearLayout detailsLayout;
  public final Label quantityLabel;
  public final Label priceLabel;
  public final RelativeLayout productLayout;
  public final View divider;
  public final RelativeLayout actionLayout;
  public final LinearLayout quantityLayout;
  /**
   * No getter is declared, so the bound item is reachable only through this protected field.
   */
  protected ECSItem cartItem;

  protected CartItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout itemContainer, NetworkImageView productImage, Label productName,
      LinearLayout detailsLayout, Label quantityLabel, Label priceLabel,
      RelativeLayout productLayout, View divider, RelativeLayout actionLayout,
      LinearLayout quantityLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.productImage = productImage;
    this.productName = productName;
    this.detailsLayout = detailsLayout;
    this.quantityLabel = quantityLabel;
    this.priceLabel = priceLabel;
    this.productLayout = productLayout;
    this.divider = divider;
    this.actionLayout = actionLayout;
    this.quantityLayout = quantityLayout;
  }

  public static CartItemBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartItemBinding2 inflate(LayoutInflater inflater, Object component) {
    // Because there is no parent, the root's own layout attributes are not turned into layout
    // parameters here. The container that receives the view must supply them.
    return (CartItemBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_order_summary_cart_items, null, false, component);
  }

  public abstract void setCartItem(ECSItem cartItem);

}
