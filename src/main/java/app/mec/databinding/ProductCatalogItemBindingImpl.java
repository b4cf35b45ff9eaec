/*
 * Fills one product catalog tile from a CatalogItemViewModel. executeBindings reads the model's
 * rating, review count and ECSProduct, then from the product its CTN and its summary data, taking
 * the title and image URL from that data. These go to the rating bar, labels and network image,
 * while the old price and the discount badge are rendered by CatalogBindingAdapters from the whole
 * product. Only two dirty bits start work, 0x1 from setProduct and 0x2 from invalidateAll, so any
 * change rewrites every bound view. A null at any step of the chain becomes empty text, an
 * INVISIBLE rating or review view, or a null argument to an adapter.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;

public class ProductCatalogItemBindingImpl extends ProductCatalogItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five views without bound expressions are found by view id and given slots 9 to 13 of the
        // 14-slot array; slots 0 to 8 hold the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.product_catalog_parent_layout, 9);
        sViewsWithIds.put(ViewIds.frame, 10);
        sViewsWithIds.put(ViewIds.iap_retailerItem_product_layout, 11);
        sViewsWithIds.put(ViewIds.price, 12);
        sViewsWithIds.put(ViewIds.verticle_view, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout_;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ProductCatalogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ProductCatalogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. A cast that does not
        // match the view in its slot fails with ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (com.philips.platform.uid.view.widget.RatingBar) bindings[5]
            , (com.philips.platform.uid.view.widget.Label) bindings[4]
            , (com.philips.platform.uid.view.widget.Label) bindings[3]
            , (com.philips.platform.uid.view.widget.Label) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (com.philips.platform.uid.view.widget.Label) bindings[2]
            , (com.philips.platform.uid.view.widget.Label) bindings[6]
            , (com.philips.platform.uid.view.widget.Label) bindings[8]
            , (com.android.volley.toolbox.NetworkImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[13]
            );
        // Tags are cleared on the eight bound views and on the root.
        this.ratingBar.setTag(null);
        this.titleLabel.setTag(null);
        this.priceLabel.setTag(null);
        this.oldPriceLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        this.reviewLabel.setTag(null);
        this.badgeLabel.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout_ = (android.widget.LinearLayout) bindings[0];
        this.rootLayout_.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidation sets only 0x2, which executeBindings treats the same as a product
                // change.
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

    @Override
    public void setProduct(@androidx.annotation.Nullable com.philips.platform.mec.screens.catalog.CatalogItemViewModel Product) {
        this.mProduct = Product;
        synchronized(this) {
            // Bit 0x1 marks the product as replaced.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.resources4.BindingVariables.product);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.philips.platform.mec.screens.catalog.CatalogItemViewModel product = this.mProduct;
        java.lang.String titleString = null;
        com.philips.platform.ecs.microService.model.product.ECSProduct productSummary = null;
        java.lang.String reviewString = null;
        boolean titleText1 = false;
        boolean titleTextVisibility1 = false;
        boolean secondaryText1 = false;
        java.lang.String secondaryTextValue1 = null;
        com.philips.cdp.prxclient.datamodels.summary.Data data = null;
        java.lang.String priceText = null;
        boolean priceText1 = false;
        int titleTextVisibility = 0;
        int secondaryTextVisibility = 0;
        java.lang.String productTitle = null;
        java.lang.String imageUrl = null;
        boolean productTitle1 = false;
        java.lang.String reviewText = null;
        boolean reviewText1 = false;

        // Everything below runs for either bit, since 0x3 is the union of the product bit and the
        // invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {

                    // The locals are named loosely: titleString holds the rating, productSummary
                    // the ECSProduct, and reviewString the review count. With a null product all
                    // three stay null.
                    if (product != null) {
                        // read product.getRating()
                        titleString = product.getRating();
                        // read product.getProduct()
                        productSummary = product.getProduct();
                        // read product.getReviewCount()
                        reviewString = product.getReviewCount();
                    }


                    // read product.getRating() == null
                    titleText1 = (titleString) == (null);
                    // read product.getRating() != null
                    titleTextVisibility1 = (titleString) != (null);
                    // read product.getReviewCount() != null
                    secondaryText1 = (reviewString) != (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(titleText1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(titleTextVisibility1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(secondaryText1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // Without an ECSProduct, the summary data and the CTN stay null; the CTN is
                    // what priceLabel will show.
                    if (productSummary != null) {
                        // read product.getProduct().getSummary()
                        data = productSummary.getSummary();
                        // read product.getProduct().getCtn()
                        priceText = productSummary.getCtn();
                    }

                    // read product.getRating() != null ? VISIBLE : INVISIBLE
                    titleTextVisibility = ((titleTextVisibility1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read product.getReviewCount() != null ? VISIBLE : INVISIBLE
                    secondaryTextVisibility = ((secondaryText1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read (("(") + (product.getReviewCount()) + (" ")) + (@string/mec_reviews)
                    secondaryTextValue1 = ((("(") + (reviewString) + (" ")) + (reviewLabel.getResources().getString(app.resources4.StringIds.mec_reviews)));
                    // read product.getProduct().getCtn() == null
                    priceText1 = (priceText) == (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(priceText1) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // Null summary data leaves both the title and the image URL null.
                    if (data != null) {
                        // read product.getProduct().getSummary().getProductTitle()
                        productTitle = data.getProductTitle();
                        // read product.getProduct().getSummary().getImageURL()
                        imageUrl = data.getImageURL();
                    }

                    // This text is built even when the review count is null, and the label is then
                    // INVISIBLE. Example: a count of "12" gives "(12 " + the mec_reviews string +
                    // ")".
                    reviewText = (secondaryTextValue1) + (")");
                    // read product.getProduct().getSummary().getProductTitle() == null
                    productTitle1 = (productTitle) == (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(productTitle1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    reviewText1 = (reviewText) == (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(reviewText1) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }

        // Null texts are turned into empty strings before they reach the labels.
        if ((dirtyFlags & 0x3L) != 0) {

                    productTitle = ((productTitle1) ? ("") : (productTitle));
                    reviewText = ((reviewText1) ? ("") : (reviewText));
                    priceText = ((priceText1) ? ("") : (priceText));
                    // titleString still holds the rating here. titleLabel shows it as text, or ""
                    // when it is null, in which case the label is also INVISIBLE.
                    titleString = ((titleText1) ? ("") : (titleString));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The rating bar and titleLabel share one visibility, driven by whether the rating is
            // null; the rating bar is given no rating value in this method.
            this.ratingBar.setVisibility(titleTextVisibility);
            this.titleLabel.setVisibility(titleTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, titleString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceLabel, priceText);
            // oldPriceLabel and badgeLabel receive the ECSProduct itself, possibly null, and
            // CatalogBindingAdapters decide their text.
            com.philips.platform.mec.screens.catalog.CatalogBindingAdapters.setPriceText(this.oldPriceLabel, productSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleLabel, productTitle);
            this.reviewLabel.setVisibility(secondaryTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewLabel, reviewText);
            com.philips.platform.mec.screens.catalog.CatalogBindingAdapters.setDiscountText(this.badgeLabel, productSummary);
            // The image URL may be null when the product or its summary is missing.
            mec.ui.helpers.MecBindingAdapters.loadNetworkImage(this.imageView, imageUrl);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the product variable id is accepted; any other returns false and changes nothing.
        if (app.resources4.BindingVariables.product == variableId) {
            setProduct((com.philips.platform.mec.screens.catalog.CatalogItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so no field change triggers a rebind.
        return false;
    }
}
