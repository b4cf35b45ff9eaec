/*
 * Holds the views and the variable for an order-detail voucher row. The views are final references
 * to the separator, the voucher layout, the code, amount and description labels and the root
 * layout. One bindable Voucher sits beside them. inflate builds the row with no parent. A subclass
 * implements setVoucher, and getVoucher returns the value last stored, or null if none has been
 * set.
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

public abstract class OrderDetailVoucherItemBinding extends ViewDataBinding {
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
    public final LinearLayout rootLayout;
    @Bindable
    protected Voucher voucher;

    /**
     * Views are resolved by the subclass and assigned once; _localFieldCount goes to the
     * ViewDataBinding base.
     */
    protected OrderDetailVoucherItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View separator
            , RelativeLayout voucherLayout
            , com.philips.platform.uid.view.widget.Label codeLabel
            , com.philips.platform.uid.view.widget.Label amountLabel
            , com.philips.platform.uid.view.widget.Label descriptionLabel
            , LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.voucherLayout = voucherLayout;
        this.codeLabel = codeLabel;
        this.amountLabel = amountLabel;
        this.descriptionLabel = descriptionLabel;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static OrderDetailVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OrderDetailVoucherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated with a null parent and attachToRoot false, so the caller must add the row
        // itself, and the layout root's XML layout parameters are not applied by a parent here.
        // The cast holds only if the layout is bound to a subclass of this type.
        return (OrderDetailVoucherItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_order_detail_voucher_item, null, false, bindingComponent);
    }

    public abstract void setVoucher(@Nullable Voucher voucher);

    @Nullable
    public Voucher getVoucher() {
        return voucher;
    }
}
