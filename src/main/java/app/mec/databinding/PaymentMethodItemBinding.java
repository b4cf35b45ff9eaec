/*
 * Declares the views of one payment-method row (its root layout, a radio button and a label) and
 * the single bound ApplicablePaymentMethod value, whose setter is abstract. inflate builds
 * mec_payment_method_item without a parent or attachment, so the caller must add the root view.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

import com.philips.platform.ecs.microService.model.cart.ApplicablePaymentMethod;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.RadioButton;

public abstract class PaymentMethodItemBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public final RadioButton radioButton;

    public final Label label;
    // variables
    protected ApplicablePaymentMethod mPaymentMethod;

    /**
     * Final fields keep the views passed in by the subclass for the life of the binding.
     */
    protected PaymentMethodItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rootLayout
        , com.philips.platform.uid.view.widget.RadioButton radioButton
        , com.philips.platform.uid.view.widget.Label label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.radioButton = radioButton;
        this.label = label;
    }
    /**
     * No getter is declared. The subclass reads mPaymentMethod directly when it rebinds.
     */
    public abstract void setPaymentMethod(com.philips.platform.ecs.microService.model.cart.ApplicablePaymentMethod PaymentMethod);

    public static PaymentMethodItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PaymentMethodItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.<PaymentMethodItemBinding>inflateInternal(inflater, LayoutIds.mec_payment_method_item, null, false, bindingComponent);
    }


}
