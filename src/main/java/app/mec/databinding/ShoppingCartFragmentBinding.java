/*
 * Exposes the views of the shopping cart screen together with three bindable inputs: the fragment,
 * a data holder and the cart. Screen code inflates the layout through the static methods and then
 * passes the inputs through the abstract setters. Two progress-bar layouts are included as nested
 * bindings. Only the cart has a public getter; the other two inputs are reachable only by
 * subclasses.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.LayoutIds;
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart;
import com.philips.platform.mec.screens.shoppingCart.MECShoppingCartFragment;
import com.philips.platform.mec.utils.MECDataHolder;
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.InputValidationLayout;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.ValidationEditText;

/**
 * The public fields are final view references assigned once in the constructor. The three
 * protected fields hold the layout's variables.
 */
public abstract class ShoppingCartFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Label titleLabel;

  @NonNull
  public final Label subtitleLabel;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final InputValidationLayout promoValidation;

  @NonNull
  public final LinearLayout promoLayout;

  @NonNull
  public final Label promoLabel;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final Label totalLabel;

  @NonNull
  public final Label taxLabel;

  @NonNull
  public final RecyclerView deliveryList;

  @NonNull
  public final Button checkoutButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final RelativeLayout summaryLayout;

  @NonNull
  public final Label subtotalLabel;

  @NonNull
  public final Label discountLabel;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView couponList;

  /**
   * There are two separate inclusions of the same progress-bar layout, each with its own nested
   * binding object.
   */
  @NonNull
  public final ProgressBarBinding shippingInclude;

  @NonNull
  public final ProgressBarBinding taxInclude;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Label shippingLabel;

  @NonNull
  public final Label grandTotalLabel;

  @NonNull
  public final Label couponLabel;

  @NonNull
  public final Button couponButton;

  @NonNull
  public final ValidationEditText couponInput;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final Label emptyLabel;

  @Bindable
  protected MECShoppingCartFragment mFragment;

  @Bindable
  protected MECDataHolder mDataHolder;

  @Bindable
  protected ECSShoppingCart mCart;

  /**
   * Many parameters share a type (Label, Button, RelativeLayout), so a caller that swaps two of
   * them still compiles; argument order must match this list exactly.
   */
  protected ShoppingCartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Label titleLabel, Label subtitleLabel, ImageView logoImage,
      InputValidationLayout promoValidation, LinearLayout promoLayout, Label promoLabel,
      RecyclerView itemsList, Label totalLabel, Label taxLabel, RecyclerView deliveryList,
      Button checkoutButton, Button continueButton, Button clearButton, Button applyButton,
      RelativeLayout summaryLayout, Label subtotalLabel, Label discountLabel,
      RelativeLayout emptyLayout, LinearLayout footerLayout, RecyclerView couponList,
      ProgressBarBinding shippingInclude, ProgressBarBinding taxInclude, ScrollView scrollView,
      Label shippingLabel, Label grandTotalLabel, Label couponLabel, Button couponButton,
      ValidationEditText couponInput, LinearLayout couponLayout, RelativeLayout progressLayout,
      View divider1, View divider2, Label emptyLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.logoImage = logoImage;
    this.promoValidation = promoValidation;
    this.promoLayout = promoLayout;
    this.promoLabel = promoLabel;
    this.itemsList = itemsList;
    this.totalLabel = totalLabel;
    this.taxLabel = taxLabel;
    this.deliveryList = deliveryList;
    this.checkoutButton = checkoutButton;
    this.continueButton = continueButton;
    this.clearButton = clearButton;
    this.applyButton = applyButton;
    this.summaryLayout = summaryLayout;
    this.subtotalLabel = subtotalLabel;
    this.discountLabel = discountLabel;
    this.emptyLayout = emptyLayout;
    this.footerLayout = footerLayout;
    this.couponList = couponList;
    this.shippingInclude = shippingInclude;
    this.taxInclude = taxInclude;
    this.scrollView = scrollView;
    this.shippingLabel = shippingLabel;
    this.grandTotalLabel = grandTotalLabel;
    this.couponLabel = couponLabel;
    this.couponButton = couponButton;
    this.couponInput = couponInput;
    this.couponLayout = couponLayout;
    this.progressLayout = progressLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.emptyLabel = emptyLabel;
  }

  /**
   * Implemented by the concrete binding for this layout. Null is accepted, as the annotation
   * states.
   */
  public abstract void setFragment(@Nullable MECShoppingCartFragment fragment);

  public abstract void setDataHolder(@Nullable MECDataHolder dataHolder);

  /**
   * Implemented by the concrete binding. A null cart is accepted, and getCart reads the protected
   * field these setters are meant to fill.
   */
  public abstract void setCart(@Nullable ECSShoppingCart cart);

  @Nullable
  public ECSShoppingCart getCart() {
    // Returns whatever is in mCart, which is null until a cart is stored there.
    return mCart;
  }

  @NonNull
  public static ShoppingCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the shopping cart layout by its resource id and returns the binding made for it.
    return ViewDataBinding.<ShoppingCartFragmentBinding>inflateInternal(inflater, LayoutIds.mec_shopping_cart_fragment, root, attachToRoot, component);
  }
}
