/*
 * Binds one catalog entry, held in a view model, to a product row: rating bar and rating text,
 * product code, price, title, review count, stock state and image. Setting the product or
 * invalidating marks a dirty bit and requests a rebind. executeBindings takes and clears the bits
 * under the object lock, then reads the view model, its product and the product summary with a
 * null check at each step. It turns missing strings into empty text and hides the rating and
 * review views when their source values are absent. Price and availability go to adapters that
 * receive the whole product.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.android.volley.toolbox.NetworkImageView;
import com.philips.cdp.prxclient.datamodels.summary.Data;
import com.philips.platform.ecs.microService.model.product.ECSProduct;
import com.philips.platform.mec.screens.catalog.CatalogBindingAdapters;
import com.philips.platform.mec.screens.catalog.CatalogItemViewModel;
import mec.ui.helpers.MecBindingAdapters;
import app.resources4.BindingVariables;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class CatalogItemBinding extends ProductCatalogItemListBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.frame, 9);
    sViewsWithIds.put(ViewIds.iap_retailerItem_product_layout, 10);
  }

  // 0x1: product changed, 0x2: full rebind pending
  private long mDirtyFlags = -1L;

  public CatalogItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots cover the nine bound views plus the two id-only views listed above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private CatalogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the superclass expects. The arguments follow the superclass
    // constructor's parameter order, not slot order.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[9]
        , (com.philips.platform.uid.view.widget.RatingBar) bindings[5]
        , (com.philips.platform.uid.view.widget.Label) bindings[4]
        , (com.philips.platform.uid.view.widget.Label) bindings[3]
        , (com.philips.platform.uid.view.widget.Label) bindings[7]
        , (android.widget.LinearLayout) bindings[10]
        , (com.philips.platform.uid.view.widget.Label) bindings[2]
        , (com.philips.platform.uid.view.widget.Label) bindings[6]
        , (com.philips.platform.uid.view.widget.Label) bindings[8]
        , (NetworkImageView) bindings[1]
        , (RelativeLayout) bindings[0]
        );
    // Only the views that carried binding tags are reset. The id-only frame and layout in slots 9
    // and 10 are left untouched.
    this.ratingBar.setTag(null);
    this.titleLabel.setTag(null);
    this.ctnLabel.setTag(null);
    this.priceLabel.setTag(null);
    this.brandLabel.setTag(null);
    this.reviewCountLabel.setTag(null);
    this.stockLabel.setTag(null);
    this.productImage.setTag(null);
    this.buyLayout.setTag(null);
    setRootTag(root);
    // Starts with a full rebind, so the first pass fills every view even when no product has been
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing is enough, since 0x2 alone passes the 0x3 test used by
        // executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingVariables.product == variableId) {
      // The cast throws ClassCastException if a caller passes some other type for this id.
      setProduct((CatalogItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProduct(@Nullable CatalogItemViewModel Product) {
    // Stored in the inherited field that executeBindings reads. The view model itself is not
    // observed, so changes inside it need another setProduct or invalidateAll to show.
    this.productItem = Product;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.product);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen in one locked step, so bits set during this pass survive for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CatalogItemViewModel productItem = this.productItem;
    // Either the product bit or the full-rebind bit leads to recomputing every value below.
    long productDirty = dirtyFlags & 0x3L;
    java.lang.String rating;
    ECSProduct product;
    boolean ratingIsNull;
    java.lang.String productCtn;
    int ratingVisibility;
    java.lang.String productTitle;
    java.lang.String imageURL;
    java.lang.String reviewText;
    boolean productTitleIsNull;
    int reviewVisibility;
    boolean productCtnIsNull;
    boolean reviewTextIsNull;

    if (productDirty != 0) {
        java.lang.String reviewCountText;
        // A null view model leaves the rating, review count and product null, which hides the
        // rating views and the review label further down.
        if (productItem != null) {
          // read product.rating
          rating = productItem.getRating();
          // read product.product
          product = productItem.getProduct();
          // read product.reviewCount
          reviewCountText = productItem.getReviewCount();
        } else {
          reviewCountText = null;
          rating = null;
          product = null;
        }
        ratingIsNull = rating == null;
        boolean hasRating = rating != null;
        boolean hasReviewCount = reviewCountText != null;
        // The prefix is built even when the count is null, in which case Java concatenation puts
        // the text null into it; the review label is then made invisible.
        java.lang.String reviewCountPrefix = "(" + reviewCountText + " ";
        if (productDirty != 0) {
          // These extra bits only mark the local copy with the side of each null test that was
          // taken. Every later test masks with 0x3, so they change nothing the views receive.
          dirtyFlags |= ratingIsNull ? 0x200L : 0x100L;
        }
        if ((dirtyFlags & 0x3L) != 0) {
          dirtyFlags |= hasRating ? 0x80L : 0x40L;
        }
        if ((dirtyFlags & 0x3L) != 0) {
          dirtyFlags |= hasReviewCount ? 0x20L : 0x10L;
        }
        Data summary;
        if (product != null) {
          // read product.product.summary
          summary = product.getSummary();
          // read product.product.ctn
          productCtn = product.getCtn();
        } else {
          summary = null;
          productCtn = null;
        }
        // 4 is View.INVISIBLE and 0 is View.VISIBLE. A missing rating or review count therefore
        // hides its view but keeps its space in the row.
        reviewVisibility = 4;
        if (hasRating) {
          ratingVisibility = 0;
        } else {
          ratingVisibility = 4;
        }
        if (hasReviewCount) {
          reviewVisibility = 0;
        }
        // read product.reviewCount + " " + @string/mec_reviews
        java.lang.String reviewsLabel = reviewCountPrefix + this.reviewCountLabel.getResources().getString(StringIds.mec_reviews);
        productCtnIsNull = productCtn == null;
        if ((dirtyFlags & 0x3L) != 0) {
          dirtyFlags |= productCtnIsNull ? 0x2000L : 0x1000L;
        }
        // A null product or summary leaves the title and image URL null; these later become empty
        // text and a null image URL.
        if (summary != null) {
          // read product.product.summary.productTitle
          productTitle = summary.getProductTitle();
          // read product.product.summary.imageURL
          imageURL = summary.getImageURL();
        } else {
          imageURL = null;
          productTitle = null;
        }
        // For example, a count of "12" yields "(12 " + the reviews string + ")".
        reviewText = reviewsLabel + ")";
        productTitleIsNull = productTitle == null;
        if ((dirtyFlags & 0x3L) != 0) {
          dirtyFlags |= productTitleIsNull ? 0x800L : 0x400L;
        }
        reviewTextIsNull = reviewText == null;
        if ((dirtyFlags & 0x3L) != 0) {
          dirtyFlags |= reviewTextIsNull ? 0x8L : 0x4L;
        }
    } else {
        // These are defaults for when neither bit is set. The blocks below test the same mask, so
        // these values are never pushed to views.
        reviewText = null;
        productTitleIsNull = false;
        reviewVisibility = 0;
        imageURL = null;
        productCtn = null;
        reviewTextIsNull = false;
        rating = null;
        product = null;
        productTitle = null;
        ratingIsNull = false;
        ratingVisibility = 0;
        productCtnIsNull = false;
    }
    long bindDirty = dirtyFlags & 0x3L;
    java.lang.String titleText;
    java.lang.String reviewLabelText;
    java.lang.String ctnText;
    java.lang.String ratingText;
    if (bindDirty != 0) {
        // Null strings become empty text. For example, a missing rating yields "" for the rating
        // text, while its view was already set invisible above.
        titleText = productTitleIsNull ? "" : productTitle;
        reviewLabelText = reviewTextIsNull ? "" : reviewText;
        ctnText = productCtnIsNull ? "" : productCtn;
        ratingText = ratingIsNull ? "" : rating;
    } else {
        ctnText = null;
        reviewLabelText = null;
        titleText = null;
        ratingText = null;
    }
    if (bindDirty != 0) {
        this.ratingBar.setVisibility(ratingVisibility);
        this.titleLabel.setVisibility(ratingVisibility);
        TextViewBindingAdapter.setText(this.titleLabel, ratingText);
        TextViewBindingAdapter.setText(this.ctnLabel, ctnText);
        // The product, possibly null, goes whole to the price and availability adapters, which
        // decide what those labels show.
        CatalogBindingAdapters.setPrice(this.priceLabel, product);
        TextViewBindingAdapter.setText(this.brandLabel, titleText);
        this.reviewCountLabel.setVisibility(reviewVisibility);
        TextViewBindingAdapter.setText(this.reviewCountLabel, reviewLabelText);
        CatalogBindingAdapters.setAvailability(this.stockLabel, product);
        // When the product or its summary is missing, a null imageURL is passed on to the shared
        // image adapter.
        MecBindingAdapters.loadNetworkImage(this.productImage, imageURL);
    }
  }
}
