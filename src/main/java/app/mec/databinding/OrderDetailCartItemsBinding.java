/*
 * Declares typed view fields for one cart item row in an order detail: a network image, quantity,
 * price and total labels, an action button and the layouts around them. It also holds an ECSItem
 * variable and an item name. A subclass implements setEcsItem, and getEcsItem returns the stored
 * field. The inflate overloads create the row with no parent and without attaching it.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.android.volley.toolbox.NetworkImageView;
import com.philips.platform.ecs.microService.model.cart.ECSItem;
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.Label;

import app.resources4.LayoutIds;

public abstract class OrderDetailCartItemsBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Assigned by the subclass's setEcsItem and returned by getEcsItem; null before the first set.
     */
    protected ECSItem mEcsItem;
    /**
     * No setter or getter for it is declared here, so only subclasses assign or read it.
     */
    protected String mItemName;
    public final FrameLayout itemContainer;
    /**
     * Volley's NetworkImageView, which loads its image from a URL through an ImageLoader.
     */
    public final NetworkImageView productImage;
    public final Button actionButton;
    public final Label quantityLabel;
    public final LinearLayout priceLayout;
    public final Label priceLabel;
    public final Label totalLabel;
    public final RelativeLayout itemRoot;
    public final View divider;
    public final RelativeLayout detailsLayout;
    public final LinearLayout actionLayout;
    protected OrderDetailCartItemsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout itemContainer
        , NetworkImageView productImage
        , Button actionButton
        , Label quantityLabel
        , LinearLayout priceLayout
        , Label priceLabel
        , Label totalLabel
        , RelativeLayout itemRoot
        , View divider
        , RelativeLayout detailsLayout
        , LinearLayout actionLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemContainer = itemContainer;
        this.productImage = productImage;
        this.actionButton = actionButton;
        this.quantityLabel = quantityLabel;
        this.priceLayout = priceLayout;
        this.priceLabel = priceLabel;
        this.totalLabel = totalLabel;
        this.itemRoot = itemRoot;
        this.divider = divider;
        this.detailsLayout = detailsLayout;
        this.actionLayout = actionLayout;
    }
    public abstract void setEcsItem(ECSItem ecsItem);

    public ECSItem getEcsItem() {
        return mEcsItem;
    }
    public static OrderDetailCartItemsBinding inflate(LayoutInflater inflater) {
        // Uses DataBindingUtil's default component for the deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OrderDetailCartItemsBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent, layout params from a parent are not applied to the row root at
        // inflation time.
        return (OrderDetailCartItemsBinding) inflateInternal(inflater, LayoutIds.mec_order_detail_cart_items, null, false, component);
    }
}
