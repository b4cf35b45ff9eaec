/*
 * Declares the view fields and the bindable CartSummary for the cart summary layout, and inflates
 * that layout as a view tree with no parent. The one-argument inflate passes the default binding
 * component to the two-argument form, which returns the instance created for the layout. Filling
 * the views from the item is left to the subclass's setCartItem.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

import com.philips.platform.mec.screens.shoppingCart.CartSummary;
import com.philips.platform.uid.view.widget.Label;

@SuppressWarnings("all")
public abstract class CartSummaryBinding extends ViewDataBinding {

  @androidx.annotation.NonNull
  public final LinearLayout priceLayout;

  @androidx.annotation.NonNull
  public final Label lineLabel;

  @androidx.annotation.NonNull
  public final Label valueLabel;

  @androidx.annotation.NonNull
  public final RelativeLayout summaryLayout;

    /**
     * Holds the item last passed to setCartItem, which the subclass reads when it binds the views.
     */
    @androidx.databinding.Bindable
    protected CartSummary cartItem;

  protected CartSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
    , LinearLayout priceLayout, Label lineLabel, Label valueLabel, RelativeLayout summaryLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceLayout = priceLayout;
    this.lineLabel = lineLabel;
    this.valueLabel = valueLabel;
    this.summaryLayout = summaryLayout;
  }

  /**
   * Implementations store the item and schedule the views to be refreshed; null is accepted.
   */
  public abstract void setCartItem(@androidx.annotation.Nullable CartSummary cartItem);

  @androidx.annotation.NonNull
  public static CartSummaryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static CartSummaryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
    @androidx.annotation.Nullable Object component) {
    // The null parent and false attach flag mean the caller must add the returned root view to a
    // container itself.
    return (CartSummaryBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_cart_summary_layout, null, false, component);
  }
}
