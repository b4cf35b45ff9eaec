/*
 * Declares the thirteen views of one product catalog item and the bound CatalogItemViewModel. The
 * views include title, price, old price, subtitle, review and badge labels, a rating bar and a
 * network image. setProduct is abstract, so the subclass decides how the model fills these views.
 * inflate builds mec_product_catalog_item_grid with no parent and without attaching it.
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

public abstract class ProductCatalogItemBinding extends ViewDataBinding {

    public final FrameLayout rootFrame;

    public final RatingBar ratingBar;

    public final Label titleLabel;

    public final Label priceLabel;

    public final Label oldPriceLabel;

    public final LinearLayout badgeLayout;

    public final Label subtitleLabel;

    public final Label reviewLabel;

    public final Label badgeLabel;

    public final NetworkImageView imageView;

    public final RelativeLayout contentLayout;

    public final RelativeLayout footerLayout;

    public final View divider;
    // variables
    protected CatalogItemViewModel mProduct;

    /**
     * Takes each view from the subclass in this exact parameter order. Reordering the parameters
     * would silently swap views of the same type, such as the six Labels or the two
     * RelativeLayouts.
     */
    protected ProductCatalogItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootFrame
        , com.philips.platform.uid.view.widget.RatingBar ratingBar
        , com.philips.platform.uid.view.widget.Label titleLabel
        , com.philips.platform.uid.view.widget.Label priceLabel
        , com.philips.platform.uid.view.widget.Label oldPriceLabel
        , android.widget.LinearLayout badgeLayout
        , com.philips.platform.uid.view.widget.Label subtitleLabel
        , com.philips.platform.uid.view.widget.Label reviewLabel
        , com.philips.platform.uid.view.widget.Label badgeLabel
        , com.android.volley.toolbox.NetworkImageView imageView
        , android.widget.RelativeLayout contentLayout
        , android.widget.RelativeLayout footerLayout
        , android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.ratingBar = ratingBar;
        this.titleLabel = titleLabel;
        this.priceLabel = priceLabel;
        this.oldPriceLabel = oldPriceLabel;
        this.badgeLayout = badgeLayout;
        this.subtitleLabel = subtitleLabel;
        this.reviewLabel = reviewLabel;
        this.badgeLabel = badgeLabel;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.divider = divider;
    }
    /**
     * No getter exists. mProduct holds the last model set and is null before the first call.
     */
    public abstract void setProduct(CatalogItemViewModel Product);

    public static ProductCatalogItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProductCatalogItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The deprecated overload accepts any binding component object; the other overload
        // supplies DataBindingUtil's default.
        return ViewDataBinding.<ProductCatalogItemBinding>inflateInternal(inflater, LayoutIds.mec_product_catalog_item_grid, null, false, bindingComponent);
    }


}
