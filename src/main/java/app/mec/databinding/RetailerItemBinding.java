/*
 * Declares the views of one retailer row (a name label, logo image, availability and description
 * labels, a separator and two layouts) plus two bound values: the ECSRetailer shown and the
 * ItemClickListener. Both setters are abstract, so the subclass binds the retailer to the views
 * and routes clicks to the listener. inflate builds mec_retailers_item without a parent or
 * attachment.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

import com.android.volley.toolbox.NetworkImageView;
import com.philips.platform.ecs.microService.model.retailer.ECSRetailer;
import com.philips.platform.mec.common.ItemClickListener;
import com.philips.platform.uid.view.widget.Label;

public abstract class RetailerItemBinding extends ViewDataBinding {

    public final Label nameLabel;

    public final NetworkImageView logoImage;

    public final LinearLayout descriptionLayout;

    public final Label availabilityLabel;

    public final Label descriptionLabel;

    public final View separator;

    public final RelativeLayout retailerLayout;
    // variables
    protected ItemClickListener mListener;
    /**
     * mListener and mRetailer are written only by subclass setters and stay null until set.
     */
    protected ECSRetailer mRetailer;

    /**
     * Views arrive in this parameter order and must match the subclass casts. Three are Labels, so
     * a swap would go unnoticed at compile time.
     */
    protected RetailerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.philips.platform.uid.view.widget.Label nameLabel
        , com.android.volley.toolbox.NetworkImageView logoImage
        , android.widget.LinearLayout descriptionLayout
        , com.philips.platform.uid.view.widget.Label availabilityLabel
        , com.philips.platform.uid.view.widget.Label descriptionLabel
        , android.view.View separator
        , android.widget.RelativeLayout retailerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameLabel = nameLabel;
        this.logoImage = logoImage;
        this.descriptionLayout = descriptionLayout;
        this.availabilityLabel = availabilityLabel;
        this.descriptionLabel = descriptionLabel;
        this.separator = separator;
        this.retailerLayout = retailerLayout;
    }
    public abstract void setListener(com.philips.platform.mec.common.ItemClickListener Listener);
    public abstract void setRetailer(com.philips.platform.ecs.microService.model.retailer.ECSRetailer Retailer);

    public static RetailerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RetailerItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent means no parent layout parameters are applied, and the caller must add the
        // root view.
        return ViewDataBinding.<RetailerItemBinding>inflateInternal(inflater, LayoutIds.mec_retailers_item, null, false, bindingComponent);
    }


}
