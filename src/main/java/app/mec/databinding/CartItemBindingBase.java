/*
 * Data binding base for one shopping cart row. The generated subclass passes each view of the
 * inflated layout to the constructor, which keeps them as final public fields. The static inflate
 * builds that subclass from the cart items layout, and the row's data arrives through setCartItem.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.philips.platform.mec.screens.shoppingCart.CartItemModel;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.RatingBar;
import com.philips.platform.uid.view.widget.ValidationEditText;

import app.resources4.LayoutIds;

/**
 * Cart row of the shopping cart (mec_shopping_cart_items): product image, title, CTN, prices,
 * stock and quantity, driven by cartItem.
 */
public abstract class CartItemBindingBase extends androidx.databinding.ViewDataBinding {

  // views
  public final FrameLayout frame;
  public final Label ctnLabel;
  public final NetworkImageView productImage;
  public final Label discountLabel;
  public final Label priceLabel;
  public final Label priceTextLabel;
  public final LinearLayout mecProductLayout;
  public final Label quantityLabel;
  public final ValidationEditText quantityEditor;
  public final RatingBar ratingBar;
  public final Label stockLabel;
  public final Label subtitleLabel;
  public final Label titleLabel;
  public final RelativeLayout productLayout;
  public final View priceButtonView;
  public final RelativeLayout productParentLayout;
  public final LinearLayout quantityCountLayout;
  /**
   * Not final and not a constructor argument, so it is null until a subclass assigns it.
   */
  protected CartItemModel cartItem;

  /**
   * Each view argument is matched to a field by its position. _localFieldCount is handed straight
   * to ViewDataBinding.
   */
  protected CartItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, Label ctnLabel, NetworkImageView productImage, Label discountLabel,
      Label priceLabel, Label priceTextLabel, LinearLayout mecProductLayout, Label quantityLabel,
      ValidationEditText quantityEditor, RatingBar ratingBar, Label stockLabel, Label subtitleLabel,
      Label titleLabel, RelativeLayout productLayout, View priceButtonView,
      RelativeLayout productParentLayout, LinearLayout quantityCountLayout) {
    // Java requires the superclass call first, so it runs before any view field is filled.
    super(_bindingComponent, _root, _localFieldCount);
    // Many arguments share the Label type, so swapping two of them still compiles but puts text in
    // the wrong view. Keep this order in step with the parameter list.
    this.frame = frame;
    this.ctnLabel = ctnLabel;
    this.productImage = productImage;
    this.discountLabel = discountLabel;
    this.priceLabel = priceLabel;
    this.priceTextLabel = priceTextLabel;
    this.mecProductLayout = mecProductLayout;
    this.quantityLabel = quantityLabel;
    this.quantityEditor = quantityEditor;
    this.ratingBar = ratingBar;
    this.stockLabel = stockLabel;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.productLayout = productLayout;
    this.priceButtonView = priceButtonView;
    this.productParentLayout = productParentLayout;
    this.quantityCountLayout = quantityCountLayout;
  }

  /**
   * Inflates the cart items layout with the default binding component, and attachToRoot decides
   * whether the row is added to root. The cast holds only if the binding made for that layout
   * extends this class.
   */
  public static CartItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (CartItemBindingBase)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_shopping_cart_items, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * cartItem is the only bound variable. The views are exposed as public fields for direct access.
   */
  public abstract void setCartItem(CartItemModel cartItem);

}
