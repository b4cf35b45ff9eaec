/*
 * Declares eleven view fields and a bindable CatalogItemViewModel for the list-style catalog item
 * layout, and inflates mec_product_catalog_item_list as a view tree with no parent. The
 * constructor only stores the views it is given. Finding them in the inflated layout and writing
 * product data into them through setProduct belong to an implementing subclass. The one-argument
 * inflate forwards to the two-argument form with the default binding component.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

import com.android.volley.toolbox.NetworkImageView;
import com.philips.platform.mec.screens.catalog.CatalogItemViewModel;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.RatingBar;

@SuppressWarnings("all")
public abstract class ProductCatalogItemListBinding extends ViewDataBinding {

  @androidx.annotation.NonNull
  public final FrameLayout frameLayout;

  @androidx.annotation.NonNull
  public final RatingBar ratingBar;

  @androidx.annotation.NonNull
  public final Label titleLabel;

  @androidx.annotation.NonNull
  public final Label ctnLabel;

  @androidx.annotation.NonNull
  public final Label priceLabel;

  @androidx.annotation.NonNull
  public final LinearLayout ratingLayout;

  @androidx.annotation.NonNull
  public final Label brandLabel;

  @androidx.annotation.NonNull
  public final Label reviewCountLabel;

  @androidx.annotation.NonNull
  public final Label stockLabel;

  @androidx.annotation.NonNull
  public final NetworkImageView productImage;

  @androidx.annotation.NonNull
  public final RelativeLayout buyLayout;

    /**
     * Holds the bound view model for subclasses to read; this class itself neither reads nor
     * writes it.
     */
    @androidx.databinding.Bindable
    protected CatalogItemViewModel productItem;

  /**
   * Parameters arrive in a fixed order that an implementing constructor must match when it casts
   * its binding slots. Swapping two Label arguments would still compile but would bind the wrong
   * views.
   */
  protected ProductCatalogItemListBinding(Object _bindingComponent, View _root, int _localFieldCount
    , FrameLayout frameLayout, RatingBar ratingBar, Label titleLabel, Label ctnLabel
    , Label priceLabel, LinearLayout ratingLayout, Label brandLabel, Label reviewCountLabel
    , Label stockLabel, NetworkImageView productImage, RelativeLayout buyLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.ratingBar = ratingBar;
    this.titleLabel = titleLabel;
    this.ctnLabel = ctnLabel;
    this.priceLabel = priceLabel;
    this.ratingLayout = ratingLayout;
    this.brandLabel = brandLabel;
    this.reviewCountLabel = reviewCountLabel;
    this.stockLabel = stockLabel;
    this.productImage = productImage;
    this.buyLayout = buyLayout;
  }

  /**
   * Implementations store the model and schedule a refresh; null is accepted.
   */
  public abstract void setProduct(@androidx.annotation.Nullable CatalogItemViewModel product);

  @androidx.annotation.NonNull
  public static ProductCatalogItemListBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ProductCatalogItemListBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    // No parent is given, so the caller must attach the returned root to a container.
    return (ProductCatalogItemListBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_product_catalog_item_list, null, false, component);
  }
}
