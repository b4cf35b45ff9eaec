/*
 * Declares the binding for the billing address card layout. It holds six non-null view references
 * that the constructor fills once, and a bindable Address that the concrete subclass renders
 * through setAddress. Its inflate helpers build the card without a parent, so callers inflate it,
 * set the address and then add the root view to a container themselves.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;
import com.philips.platform.ecs.microService.model.common.Address;
import com.philips.platform.uid.view.widget.Label;

public abstract class BillingAddressCardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addressLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final Label nameLabel;
    @NonNull
    public final Label addressLabel;
    @NonNull
    public final Label phoneLabel;
    @Bindable
    protected Address mAddress;

    /**
     * The first three arguments go straight to ViewDataBinding: the binding component, the root
     * view and n, the number of observable local fields the subclass tracks.
     */
    protected BillingAddressCardBinding(final Object o, final View view, final int n, final LinearLayout addressLayout, final RelativeLayout contentLayout, final CardView cardView, final Label nameLabel, final Label addressLabel, final Label phoneLabel) {
        super(o, view, n);
        this.addressLayout = addressLayout;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.nameLabel = nameLabel;
        this.addressLabel = addressLabel;
        this.phoneLabel = phoneLabel;
    }

    @NonNull
    public static BillingAddressCardBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BillingAddressCardBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // The parent is null and attachToRoot is false, so the returned card sits in no view tree
        // and gets no layout params from a parent until the caller adds it somewhere.
        return (BillingAddressCardBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.mec_billing_address_card, null, false, o);
    }

    public abstract void setAddress(@Nullable final Address p0);
}
