/*
 * Declares the view fields and the deliveryMode variable for a delivery-mode row: a radio button,
 * name and price labels, a divider and a root layout. A subclass supplies setDeliveryMode, and
 * getDeliveryMode returns whatever that setter last stored. Both inflate overloads create the row
 * with no parent and without attaching it, so the caller places the returned root.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.philips.platform.ecs.microService.model.cart.DeliveryMode;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.RadioButton;

import app.resources4.LayoutIds;

public abstract class DeliveryModeItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Read back by getDeliveryMode; it stays null until the subclass's setter runs.
     */
    protected DeliveryMode mDeliveryMode;
    public final View divider;
    public final Label priceLabel;
    public final RelativeLayout rootLayout;
    public final RadioButton deliveryModeRadioButton;
    public final Label nameLabel;
    protected DeliveryModeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , Label priceLabel
        , RelativeLayout rootLayout
        , RadioButton deliveryModeRadioButton
        , Label nameLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.priceLabel = priceLabel;
        this.rootLayout = rootLayout;
        this.deliveryModeRadioButton = deliveryModeRadioButton;
        this.nameLabel = nameLabel;
    }
    public abstract void setDeliveryMode(DeliveryMode deliveryMode);
    public DeliveryMode getDeliveryMode() {
        return mDeliveryMode;
    }
    public static DeliveryModeItemBinding inflate(LayoutInflater inflater) {
        // Uses DataBindingUtil's default component for the deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeliveryModeItemBinding inflate(LayoutInflater inflater, Object component) {
        return (DeliveryModeItemBinding) inflateInternal(inflater, LayoutIds.mec_delivery_mode_item, null, false, component);
    }
}
