/*
 * Declares the view handles and two bound values, contact details and an order number, for the
 * cancel-order screen layout. The setters are abstract, so a subclass decides how each value
 * reaches the views. The static inflate methods build the layout mec_cancel_order_fragment through
 * ViewDataBinding.inflateInternal, which returns the concrete subclass. Callers then pass values
 * through setDetails and setOrderNumber.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

import com.philips.cdp.prxclient.datamodels.cdls.CDLSDetails;
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.Label;

public abstract class CancelOrderFragmentBinding extends ViewDataBinding {

    public final Button cancelButton;

    public final Label orderRefLabel;

    public final Label saturdayHoursLabel;

    public final Label weekdayHoursLabel;

    public final Label cancelOrderLabel;

    public final Label orderNumberLabel;
    // variables
    protected CDLSDetails mDetails;
    /**
     * Subclasses write mDetails and mOrderNumber in their setters. The getters below only return
     * the last value set, or null before the first call.
     */
    protected String mOrderNumber;

    /**
     * Takes each view from the subclass in this exact parameter order. Five of the parameters are
     * Labels, so reordering them would silently swap views of the same type.
     */
    protected CancelOrderFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.philips.platform.uid.view.widget.Button cancelButton
        , com.philips.platform.uid.view.widget.Label orderRefLabel
        , com.philips.platform.uid.view.widget.Label saturdayHoursLabel
        , com.philips.platform.uid.view.widget.Label weekdayHoursLabel
        , com.philips.platform.uid.view.widget.Label cancelOrderLabel
        , com.philips.platform.uid.view.widget.Label orderNumberLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.orderRefLabel = orderRefLabel;
        this.saturdayHoursLabel = saturdayHoursLabel;
        this.weekdayHoursLabel = weekdayHoursLabel;
        this.cancelOrderLabel = cancelOrderLabel;
        this.orderNumberLabel = orderNumberLabel;
    }
    public abstract void setDetails(CDLSDetails Details);
    public CDLSDetails getDetails() {
        return mDetails;
    }
    public abstract void setOrderNumber(String OrderNumber);
    public String getOrderNumber() {
        return mOrderNumber;
    }

    /**
     * Uses DataBindingUtil's default binding component. With attachToRoot false, root only
     * supplies layout parameters, and the caller must add the returned root view itself.
     */
    public static CancelOrderFragmentBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CancelOrderFragmentBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<CancelOrderFragmentBinding>inflateInternal(inflater, LayoutIds.mec_cancel_order_fragment, root, attachToRoot, bindingComponent);
    }


}
