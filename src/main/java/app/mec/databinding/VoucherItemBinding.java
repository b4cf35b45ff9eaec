/*
 * Holds the views and the variable for a voucher row. The views are final references to the
 * separator, the voucher layout, the code, amount, description and expiry labels and the root
 * layout. One bindable Voucher sits beside them, set through the abstract setVoucher. No getter is
 * offered, so the voucher can be read only inside the binding hierarchy. inflate builds the row
 * without attaching it to any parent.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.philips.platform.ecs.microService.model.cart.Voucher;

import app.resources4.LayoutIds;

public abstract class VoucherItemBinding extends ViewDataBinding {
    @NonNull
    public final View separator;
    @NonNull
    public final RelativeLayout voucherLayout;
    @NonNull
    public final com.philips.platform.uid.view.widget.Label codeLabel;
    @NonNull
    public final com.philips.platform.uid.view.widget.Label amountLabel;
    @NonNull
    public final com.philips.platform.uid.view.widget.Label descriptionLabel;
    @NonNull
    public final com.philips.platform.uid.view.widget.Label expiryLabel;
    @NonNull
    public final LinearLayout rootLayout;
    @Bindable
    protected Voucher voucher;

    /**
     * Views are resolved by the subclass and assigned once; _localFieldCount goes to the
     * ViewDataBinding base.
     */
    protected VoucherItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View separator
            , RelativeLayout voucherLayout
            , com.philips.platform.uid.view.widget.Label codeLabel
            , com.philips.platform.uid.view.widget.Label amountLabel
            , com.philips.platform.uid.view.widget.Label descriptionLabel
            , com.philips.platform.uid.view.widget.Label expiryLabel
            , LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.voucherLayout = voucherLayout;
        this.codeLabel = codeLabel;
        this.amountLabel = amountLabel;
        this.descriptionLabel = descriptionLabel;
        this.expiryLabel = expiryLabel;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static VoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VoucherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the caller must add the row to its container;
        // the cast holds only if LayoutIds.mec_voucher_item is bound to a subclass of this type.
        return (VoucherItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_voucher_item, null, false, bindingComponent);
    }

    public abstract void setVoucher(@Nullable Voucher voucher);
}
