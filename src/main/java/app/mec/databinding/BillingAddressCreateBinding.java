/*
 * Abstract binding for the mec_billing_address_create_card layout that exposes its CardView and
 * inflates the layout through ViewDataBinding with no parent and without attaching it.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

public abstract class BillingAddressCreateBinding extends ViewDataBinding {

    public final CardView cardView;

    protected BillingAddressCreateBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
    }

    public static BillingAddressCreateBinding inflate(LayoutInflater inflater) {
        // Uses the default DataBindingComponent, so the binding adapters it supplies apply to the
        // inflated views.
        return BillingAddressCreateBinding.inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BillingAddressCreateBinding inflateInternal(LayoutInflater inflater,
                                                              Object component) {
        // A null parent with attachToRoot false returns a detached view tree, and the caller must
        // add the root view to a parent.
        return (BillingAddressCreateBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_billing_address_create_card, (ViewGroup) null, false, component);
    }
}
