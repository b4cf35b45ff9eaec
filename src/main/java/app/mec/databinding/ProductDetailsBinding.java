/*
 * Gives typed access to the product details screen: the media pager and thumbnails, the brand and
 * title labels, the price and stock rows, the rating and review controls, the cart and retailer
 * buttons, a tab pager and an included progress layout. Callers inflate it through the static
 * factories, with or without a parent. They then supply five values through the abstract setters,
 * which a concrete subclass stores in the protected fields. Only the product has a public getter
 * here; the other four values are visible only to subclasses.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.resources4.LayoutIds;

import com.google.android.material.tabs.TabLayout;
import com.philips.platform.ecs.microService.model.product.ECSProduct;
import com.philips.cdp.digitalcare.listeners.VideoPlayItemClickListener;
import com.philips.platform.mec.screens.detail.MECProductDetailsFragment;
import com.philips.platform.mec.utils.MECDataHolder;
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.DotNavigationIndicator;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.RatingBar;

public abstract class ProductDetailsBinding extends ViewDataBinding {
  /**
   * These five fields back the abstract setters below; this class never assigns them, so they stay
   * null until a subclass's setter stores a value.
   */
  protected MECProductDetailsFragment mFragment;

  protected VideoPlayItemClickListener mVideoListener;

  protected ECSProduct mProduct;

  protected MECDataHolder mDataHolder;

  /**
   * Held as a boxed Boolean, so it can be null as well as true or false; this class leaves it null
   * until setHasVideo stores a value.
   */
  protected Boolean mHasVideo;

  public final RelativeLayout mediaContainer;

  public final RelativeLayout mediaLayout;

  public final FrameLayout detailsFrame;

  public final Label brand;

  public final DotNavigationIndicator dotIndicator;

  public final LinearLayout cartOptions;

  public final Button addToCartButton;

  public final Button buyFromRetailerButton;

  public final LinearLayout ratings;

  public final RatingBar rating;

  public final Button wishListButton;

  public final Button reviewButton;

  public final View divider;

  public final LinearLayout priceLayout;

  public final LinearLayout stockLayout;

  public final Label description;

  public final Label moreFromBrand;

  public final Label moreFromBrandLabel;

  public final Label priceLabel;

  public final Label actualPriceLabel;

  public final Label stockLabel;

  /**
   * Unlike the other fields, this is a ProgressBarBinding for an included layout rather than a
   * view, and its views are reached through that binding.
   */
  public final ProgressBarBinding mecProgress;

  public final Label productTitle;

  public final Label productTitleId;

  public final LinearLayout specificationsLayout;

  public final Label ratingsLabel;

  public final Label reviewCountLabel;

  public final View separator;

  public final Label title;

  public final ViewPager productViewPager;

  public final RelativeLayout thumbnailContainer;

  public final ScrollView scrollView;

  public final TabLayout productDetailTabs;

  public final ViewPager tabViewPager;

  /**
   * Each located view arrives as an argument and is kept in a final field, so a binding's view
   * references cannot change after construction.
   */
  protected ProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout mediaContainer, RelativeLayout mediaLayout, FrameLayout detailsFrame,
      Label brand, DotNavigationIndicator dotIndicator, LinearLayout cartOptions,
      Button addToCartButton, Button buyFromRetailerButton, LinearLayout ratings,
      RatingBar rating, Button wishListButton, Button reviewButton, View divider,
      LinearLayout priceLayout, LinearLayout stockLayout, Label description,
      Label moreFromBrand, Label moreFromBrandLabel, Label priceLabel, Label actualPriceLabel,
      Label stockLabel, ProgressBarBinding mecProgress, Label productTitle,
      Label productTitleId, LinearLayout specificationsLayout, Label ratingsLabel,
      Label reviewCountLabel, View separator, Label title, ViewPager productViewPager,
      RelativeLayout thumbnailContainer, ScrollView scrollView, TabLayout productDetailTabs,
      ViewPager tabViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaContainer = mediaContainer;
    this.mediaLayout = mediaLayout;
    this.detailsFrame = detailsFrame;
    this.brand = brand;
    this.dotIndicator = dotIndicator;
    this.cartOptions = cartOptions;
    this.addToCartButton = addToCartButton;
    this.buyFromRetailerButton = buyFromRetailerButton;
    this.ratings = ratings;
    this.rating = rating;
    this.wishListButton = wishListButton;
    this.reviewButton = reviewButton;
    this.divider = divider;
    this.priceLayout = priceLayout;
    this.stockLayout = stockLayout;
    this.description = description;
    this.moreFromBrand = moreFromBrand;
    this.moreFromBrandLabel = moreFromBrandLabel;
    this.priceLabel = priceLabel;
    this.actualPriceLabel = actualPriceLabel;
    this.stockLabel = stockLabel;
    this.mecProgress = mecProgress;
    this.productTitle = productTitle;
    this.productTitleId = productTitleId;
    this.specificationsLayout = specificationsLayout;
    this.ratingsLabel = ratingsLabel;
    this.reviewCountLabel = reviewCountLabel;
    this.separator = separator;
    this.title = title;
    this.productViewPager = productViewPager;
    this.thumbnailContainer = thumbnailContainer;
    this.scrollView = scrollView;
    this.productDetailTabs = productDetailTabs;
    this.tabViewPager = tabViewPager;
  }

  public static ProductDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default binding component, the one set for the whole
    // process.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root and attachToRoot follow LayoutInflater's rules: when attachToRoot is false, a non-null
    // root only supplies layout parameters and the caller adds the view itself.
    return (ProductDetailsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_product_details, root, attachToRoot, component);
  }

  /**
   * Returns whatever a subclass stored through setProduct, or null if nothing was stored.
   */
  public ECSProduct getProduct() {
    return mProduct;
  }

  /**
   * The abstract setters leave it to the subclass to decide how each value is stored and how the
   * views are refreshed from it.
   */
  public abstract void setFragment(MECProductDetailsFragment fragment);

  public abstract void setHasVideo(Boolean hasVideo);

  public abstract void setVideoListener(VideoPlayItemClickListener videoListener);

  public abstract void setDataHolder(MECDataHolder dataHolder);

  public abstract void setProduct(ECSProduct product);
}
