/*
 * Binds a product detail screen: an ECSProduct, a hasVideo flag, a video click listener, the
 * owning fragment and a data holder, plus an included progress bar layout. Each setter stores its
 * value and sets its own dirty bit: fragment 0x4, product 0x8, videoListener 0x10, hasVideo 0x20,
 * while invalidateAll sets 0x40. executeBindings updates only the view groups whose mask overlaps
 * the taken bits, then runs the included binding. Button clicks go through four
 * IndexedClickListener objects to notifyClick, which reads the current fragment and calls its
 * matching action. The dirty flags are shared across threads, so each access holds the lock on
 * this.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.philips.cdp.prxclient.datamodels.assets.Assets;
import com.philips.cdp.prxclient.datamodels.summary.Data;
import com.philips.platform.ecs.microService.model.product.ECSProduct;
import com.philips.cdp.digitalcare.listeners.VideoPlayItemClickListener;
import com.philips.platform.mec.screens.detail.MECProductDetailsFragment;
import com.philips.platform.mec.utils.MECDataHolder;

import java.util.List;

import mec.ui.helpers.MecBindingAdapters;
import listeners.IndexedClickListener;
import app.resources4.BindingVariables;
import app.resources4.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProductDetailsBindingImpl extends ProductDetailsBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 35 matches the bindings array; setIncludes records that the view in slot 1
        // contains a mec_progress_bar include whose binding goes into slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(1, new String[]{"mec_progress_bar"}, new int[]{11}, new int[]{LayoutIds.mec_progress_bar});
        // Slots 10 and 12 to 34 are views that have only an id; the remaining slots are found from
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.mec_info_notification_view, 10);
        sViewsWithIds.put(ViewIds.rl_parent_content, 12);
        sViewsWithIds.put(ViewIds.scrollView, 13);
        sViewsWithIds.put(ViewIds.detail_layout, 14);
        sViewsWithIds.put(ViewIds.framelayout, 15);
        sViewsWithIds.put(ViewIds.mecPriceDetailId, 16);
        sViewsWithIds.put(ViewIds.mec_priceDetailIcon, 17);
        sViewsWithIds.put(ViewIds.mec_priceDiscount, 18);
        sViewsWithIds.put(ViewIds.mec_priceDiscountIcon, 19);
        sViewsWithIds.put(ViewIds.iap_suggested_retailer_price, 20);
        sViewsWithIds.put(ViewIds.indicator, 21);
        sViewsWithIds.put(ViewIds.mec_retailerItem_product_layout, 22);
        sViewsWithIds.put(ViewIds.mec_rating_lebel, 23);
        sViewsWithIds.put(ViewIds.mec_detail_rating, 24);
        sViewsWithIds.put(ViewIds.mec_review_lebel, 25);
        sViewsWithIds.put(ViewIds.mec_ctn_label, 26);
        sViewsWithIds.put(ViewIds.mec_product_detail_stock_status, 27);
        sViewsWithIds.put(ViewIds.mec_ll_notify_me, 28);
        sViewsWithIds.put(ViewIds.mec_separator, 29);
        sViewsWithIds.put(ViewIds.mec_tv_notify_me_text, 30);
        sViewsWithIds.put(ViewIds.tabs_main, 31);
        sViewsWithIds.put(ViewIds.viewpager_main, 32);
        sViewsWithIds.put(ViewIds.ll_button, 33);
        sViewsWithIds.put(ViewIds.mec_productDetails_emptyText_label, 34);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * The four listeners are built with this as callback and the numbers 4, 2, 1 and 3;
     * notifyClick's cases match these numbers: 1 leads to onBuyNow, 2 and 3 to onRetailers, and 4
     * to onAddToCart.
     */
    @Nullable
    private final View.OnClickListener mAddToCartListener;
    @Nullable
    private final View.OnClickListener mBuyListener;
    @Nullable
    private final View.OnClickListener mVariantListener;
    @Nullable
    private final View.OnClickListener mBuyRetailersListener;

    public ProductDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field is declared to the base class; the casts follow the base
        // constructor's parameter order, so the two must change together.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[15]
            , (com.philips.platform.uid.view.widget.Label) bindings[20]
            , (com.philips.platform.uid.view.widget.DotNavigationIndicator) bindings[21]
            , (android.widget.LinearLayout) bindings[33]
            , (com.philips.platform.uid.view.widget.Button) bindings[8]
            , (com.philips.platform.uid.view.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[26]
            , (com.philips.platform.uid.view.widget.RatingBar) bindings[24]
            , (com.philips.platform.uid.view.widget.Button) bindings[6]
            , (com.philips.platform.uid.view.widget.Button) bindings[7]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[9]
            , (com.philips.platform.uid.view.widget.Label) bindings[17]
            , (com.philips.platform.uid.view.widget.Label) bindings[16]
            , (com.philips.platform.uid.view.widget.Label) bindings[18]
            , (com.philips.platform.uid.view.widget.Label) bindings[19]
            , (com.philips.platform.uid.view.widget.Label) bindings[27]
            , (com.philips.platform.uid.view.widget.Label) bindings[34]
            , (ProgressBarBinding) bindings[11]
            , (com.philips.platform.uid.view.widget.Label) bindings[23]
            , (com.philips.platform.uid.view.widget.Label) bindings[4]
            , (android.widget.LinearLayout) bindings[22]
            , (com.philips.platform.uid.view.widget.Label) bindings[3]
            , (com.philips.platform.uid.view.widget.Label) bindings[25]
            , (android.view.View) bindings[29]
            , (com.philips.platform.uid.view.widget.Label) bindings[30]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ScrollView) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[31]
            , (androidx.viewpager.widget.ViewPager) bindings[32]
            );
        this.mediaLayout.setTag(null);
        // The root LinearLayout in slot 0 is kept in a private field here rather than passed to
        // the base constructor.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addToCartButton.setTag(null);
        this.buyNowButton.setTag(null);
        this.shareButton.setTag(null);
        this.wishlistButton.setTag(null);
        this.specsLayout.setTag(null);
        // Links the included progress bar binding to this one so it takes part in this binding's
        // lifecycle.
        setContainedBinding(this.includedProgressBar);
        this.reviewsLabel.setTag(null);
        this.specLabel.setTag(null);
        this.imagePager.setTag(null);
        setRootTag(root);
        // listeners
        mAddToCartListener = new IndexedClickListener(this, 4);
        mBuyListener = new IndexedClickListener(this, 2);
        mVariantListener = new IndexedClickListener(this, 1);
        mBuyRetailersListener = new IndexedClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Besides setting 0x40, invalidates the included progress bar so both redraw on
                // the next pass.
                mDirtyFlags = 0x40L;
        }
        includedProgressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included progress bar also counts as pending for this binding.
        if (includedProgressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable MECProductDetailsFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Bit 0x4 is in no mask that executeBindings tests, so a new fragment updates no view;
            // notifyClick reads this.fragment at click time instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.fragment);
        super.requestRebind();
    }
    @Override
    public void setHasVideo(@Nullable Boolean HasVideo) {
        this.hasVideo = HasVideo;
        synchronized(this) {
            // Bit 0x20 falls under mask 0x60, which drives the visibility of shareButton and
            // wishlistButton.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.hasVideo);
        super.requestRebind();
    }
    @Override
    public void setVideoListener(@Nullable VideoPlayItemClickListener VideoListener) {
        this.videoListener = VideoListener;
        synchronized(this) {
            // Bit 0x10 falls under mask 0x58, so a new listener reloads the image pager.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.videoListener);
        super.requestRebind();
    }
    @Override
    public void setDataHolder(@Nullable MECDataHolder DataHolder) {
        // Stores the value without setting a dirty bit, notifying or requesting a rebind, so this
        // call triggers no binding pass.
        this.dataHolder = DataHolder;
    }
    @Override
    public void setProduct(@Nullable ECSProduct Product) {
        this.product = Product;
        synchronized(this) {
            // Bit 0x8 falls under masks 0x58 and 0x48, so the image pager, reviewsLabel and
            // specLabel all refresh.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.product);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void notifyClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        MECProductDetailsFragment fragment = this.fragment;

        // The fragment is read once into a local; with a null fragment a click does nothing, and a
        // sourceId outside 1 to 4 matches no case.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            switch(sourceId) {
                case 3: {
                    fragment.onRetailers();
                    break;
                }
                case 1: {
                    fragment.onBuyNow();
                    break;
                }
                case 2: {
                    fragment.onRetailers();
                    break;
                }
                case 4: {
                    fragment.onAddToCart();
                    break;
                }
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero under the lock, so a setter that runs during this pass sets
        // fresh bits and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ECSProduct product = this.product;
        VideoPlayItemClickListener videoListener = this.videoListener;
        Boolean hasVideo = this.hasVideo;
        List productAssetsAsset = null;
        String productCtn = null;
        String productSummaryProductTitle = null;
        boolean productCtnIsNull = false;
        boolean productTitleIsNull = false;
        int shareButtonVisibility = 0;
        int wishlistButtonVisibility = 0;
        String productCtnEmpty = null;
        String productSummaryProductTitleEmpty = null;

        // Conditional expressions
        if ((dirtyFlags & 0x58L) != 0) {
            // A null product, null assets or null asset list all end as a null list handed to
            // setProductImages.
            Assets productAssets = (product != null) ? product.getAssets() : null;
            productAssetsAsset = (productAssets != null) ? productAssets.getAsset() : null;
            if ((dirtyFlags & 0x48L) != 0) {
                Data productSummary = null;
                if (product != null) {
                    productCtn = product.getCtn();
                    productSummary = product.getSummary();
                }
                productCtnIsNull = productCtn == null;
                if((dirtyFlags & 0x48L) != 0) {
                    if(productCtnIsNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                productSummaryProductTitle = (productSummary != null) ? productSummary.getProductTitle() : null;
                productTitleIsNull = productSummaryProductTitle == null;
                if((dirtyFlags & 0x48L) != 0) {
                    if(productTitleIsNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // safeUnbox turns a null Boolean into false, so with no hasVideo value shareButton is
            // shown and wishlistButton is hidden.
            boolean hasVideoUnboxed = ViewDataBinding.safeUnbox(hasVideo);
            if((dirtyFlags & 0x60L) != 0) {
                if(hasVideoUnboxed) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80L;
                }
            }
            // with a video the retailers button behind wishlistButton shows instead of shareButton
            wishlistButtonVisibility = hasVideoUnboxed ? View.VISIBLE : View.GONE;
            shareButtonVisibility = hasVideoUnboxed ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // Null ctn or title become "", e.g. a product with no summary clears specLabel.
            productCtnEmpty = productCtnIsNull ? "" : productCtn;
            productSummaryProductTitleEmpty = productTitleIsNull ? "" : productSummaryProductTitle;
        }
        // 0x40 is set by invalidateAll: static texts and click listeners
        if ((dirtyFlags & 0x40L) != 0) {
            this.addToCartButton.setOnClickListener(mAddToCartListener);
            // Each button caption joins three string resources, a glyph, the mec_empty_space
            // resource and a caption; shareButton and wishlistButton get the same three.
            TextViewBindingAdapter.setText(this.addToCartButton, this.addToCartButton.getResources().getString(StringIds.dls_cart) + this.addToCartButton.getResources().getString(StringIds.mec_empty_space) + this.addToCartButton.getResources().getString(StringIds.mec_add_to_cart));
            // buyNowButton gets the listener built with 1, shareButton the one with 2 and
            // wishlistButton the one with 3, so both of the latter two end in onRetailers.
            this.buyNowButton.setOnClickListener(mVariantListener);
            this.shareButton.setOnClickListener(mBuyListener);
            TextViewBindingAdapter.setText(this.shareButton, this.shareButton.getResources().getString(StringIds.dls_listview) + this.shareButton.getResources().getString(StringIds.mec_empty_space) + this.shareButton.getResources().getString(StringIds.mec_buy_from_retailers));
            this.wishlistButton.setOnClickListener(mBuyRetailersListener);
            TextViewBindingAdapter.setText(this.wishlistButton, this.wishlistButton.getResources().getString(StringIds.dls_listview) + this.wishlistButton.getResources().getString(StringIds.mec_empty_space) + this.wishlistButton.getResources().getString(StringIds.mec_buy_from_retailers));
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.shareButton.setVisibility(shareButtonVisibility);
            this.wishlistButton.setVisibility(wishlistButtonVisibility);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // reviewsLabel receives the product ctn and specLabel receives the summary's product
            // title.
            TextViewBindingAdapter.setText(this.reviewsLabel, productCtnEmpty);
            TextViewBindingAdapter.setText(this.specLabel, productSummaryProductTitleEmpty);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // The asset list and the video listener are passed together, so a change to either
            // redoes the whole pager binding.
            MecBindingAdapters.setProductImages(this.imagePager, productAssetsAsset, videoListener);
        }
        // Runs unconditionally, so the included progress bar's pending bindings run on every pass,
        // even one with no bits of this binding set.
        ViewDataBinding.executeBindingsOn(includedProgressBar);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches by variable id to the matching setter; an unknown id returns false, and a
        // value of the wrong type fails its cast.
        if (app.resources4.BindingVariables.fragment == variableId) {
            setFragment((MECProductDetailsFragment) variable);
        }
        else if (app.resources4.BindingVariables.hasVideo == variableId) {
            setHasVideo((Boolean) variable);
        }
        else if (app.resources4.BindingVariables.videoListener == variableId) {
            setVideoListener((VideoPlayItemClickListener) variable);
        }
        else if (app.resources4.BindingVariables.dataHolder == variableId) {
            setDataHolder((MECDataHolder) variable);
        }
        else if (app.resources4.BindingVariables.product == variableId) {
            setProduct((ECSProduct) variable);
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
