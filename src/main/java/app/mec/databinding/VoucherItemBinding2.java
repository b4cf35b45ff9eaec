/*
 * Declares the binding for one voucher row in the order summary. It holds six non-null views and a
 * bindable Voucher that the concrete subclass renders through setVoucher. Its inflate helpers
 * create the row without a parent, so the caller inflates it, sets the voucher and then adds the
 * row's root to its container.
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

import app.resources4.LayoutIds;
import com.philips.platform.ecs.microService.model.cart.Voucher;
import com.philips.platform.uid.view.widget.Label;

public abstract class VoucherItemBinding2 extends ViewDataBinding {
    @NonNull
    public final View itemDivider;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final Label nameLabel;
    @NonNull
    public final Label quantityLabel;
    @NonNull
    public final Label priceLabel;
    @NonNull
    public final LinearLayout actionLayout;
    @Bindable
    protected Voucher mVoucher;

    protected VoucherItemBinding2(final Object o, final View view, final int n, final View itemDivider, final RelativeLayout itemLayout, final Label nameLabel, final Label quantityLabel, final Label priceLabel, final LinearLayout actionLayout) {
        super(o, view, n);
        this.itemDivider = itemDivider;
        this.itemLayout = itemLayout;
        this.nameLabel = nameLabel;
        this.quantityLabel = quantityLabel;
        this.priceLabel = priceLabel;
        this.actionLayout = actionLayout;
    }

    @NonNull
    public static VoucherItemBinding2 inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VoucherItemBinding2 inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // A null parent and attachToRoot false leave the row detached. The cast relies on the
        // voucher item layout ID being mapped to this binding type.
        return (VoucherItemBinding2) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.mec_order_summary_voucher_item, null, false, o);
    }

    public abstract void setVoucher(@Nullable final Voucher p0);
}
