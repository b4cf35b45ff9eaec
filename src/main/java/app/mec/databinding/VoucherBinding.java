/*
 * Concrete binding for a voucher row that derives three label texts from one Voucher. The three
 * texts are its formatted discount, a summary built from its formatted value, resource strings and
 * a bar separator, and its code. setVoucher sets bit 0x1 and invalidateAll sets bit 0x2, and
 * executeBindings recomputes all three texts when either bit is set. A null code or null discount
 * text is replaced with an empty string. The row has no included layouts, and three views are
 * found by id only.
 */
package app.mec.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources4.BindingVariables;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class VoucherBinding extends OrderDetailVoucherItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 6 hold views located by id; slots 0 to 3 hold the tagged root and the three
        // labels.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.mec_applied_vocuher_layout, 4);
        sViewsWithIds.put(ViewIds.mec_voucherItem_layout, 5);
        sViewsWithIds.put(ViewIds.line, 6);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public VoucherBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the tagged views 0 to 3 plus the id-only views above.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VoucherBinding(androidx.databinding.DataBindingComponent bindingComponent, View
            root, Object[] bindings) {
        // The order of this argument list must line up with the parent constructor's parameters,
        // because each slot is cast to a fixed type.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[6]
                , (android.widget.RelativeLayout) bindings[4]
                , (com.philips.platform.uid.view.widget.Label) bindings[3]
                , (com.philips.platform.uid.view.widget.Label) bindings[2]
                , (com.philips.platform.uid.view.widget.Label) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.codeLabel.setTag(null);
        this.amountLabel.setTag(null);
        this.descriptionLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the start value and any pending variable bit with 0x2, which on its own
            // passes every 0x3 check.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setVoucher(com.philips.platform.ecs.microService.model.cart.Voucher Voucher) {
        this.voucher = Voucher;
        synchronized (this) {
            // Bit 0x1 marks the voucher as changed before observers are notified and a rebind is
            // queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.voucher);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and clear happen under the lock, so a voucher set during this pass
            // schedules another bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.philips.platform.ecs.microService.model.cart.Voucher voucher = this.voucher;
        java.lang.String voucherCode = null;
        com.philips.platform.ecs.microService.model.common.Price voucherValue = null;
        java.lang.String voucherValueFormattedValue = null;
        java.lang.String voucherDiscountFormattedValue = null;
        com.philips.platform.ecs.microService.model.common.Price voucherDiscount = null;
        boolean voucherCodeNull = false;
        boolean voucherDiscountFormattedValueNull = false;
        java.lang.String discountSummary = null;
        boolean discountSummaryNull = false;
        boolean voucherNotNull = false;

        // All derived values are recomputed together because each one depends only on the voucher.
        // With a null voucher the getters are skipped, and code, value and discount stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            voucherNotNull = voucher != null;
            if (voucherNotNull) {
                voucherValue = voucher.getValue();
                voucherDiscount = voucher.getVoucherDiscount();
                voucherCode = voucher.getVoucherCode();
            }


            if (voucherValue != null) {
                voucherValueFormattedValue = voucherValue.getFormattedValue();
            }
            if (voucherDiscount != null) {
                voucherDiscountFormattedValue = voucherDiscount.getFormattedValue();
            }
            voucherCodeNull = voucherCode == null;
            // the extra flag bits record which side of each null fallback is taken
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= voucherCodeNull ? 0x80L : 0x40L;
            }
            // The resources come from amountLabel, so the strings resolve against that view's
            // context and configuration.
            android.content.res.Resources resources = this.amountLabel.getResources();
            java.lang.String valueWithSpace = voucherValueFormattedValue + resources.getString(StringIds.mec_empty_space);
            voucherDiscountFormattedValueNull = voucherDiscountFormattedValue == null;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= voucherDiscountFormattedValueNull ? 0x20L : 0x10L;
            }
            // The summary is built in this order: formatted value, empty-space string, discount
            // string, empty-space string, a literal bar, empty-space string.
            discountSummary = valueWithSpace + this.amountLabel.getResources().getString(StringIds.mec_discount)
                    + this.amountLabel.getResources().getString(StringIds.mec_empty_space) + "|"
                    + this.amountLabel.getResources().getString(StringIds.mec_empty_space);
            discountSummaryNull = discountSummary == null;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= discountSummaryNull ? 0x8L : 0x4L;
            }
        }
        java.lang.String codeText = null;
        java.lang.String summaryText = null;
        java.lang.String discountText = null;
        // A null code and a null discount text become empty strings before they reach the labels.
        if ((dirtyFlags & 0x3L) != 0) {
            codeText = voucherCodeNull ? "" : voucherCode;
            summaryText = discountSummaryNull ? "" : discountSummary;
            discountText = voucherDiscountFormattedValueNull ? "" : voucherDiscountFormattedValue;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // codeLabel shows the discount text, amountLabel shows the summary, and
            // descriptionLabel shows the voucher code.
            TextViewBindingAdapter.setText(this.codeLabel, discountText);
            TextViewBindingAdapter.setText(this.amountLabel, summaryText);
            TextViewBindingAdapter.setText(this.descriptionLabel, codeText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the voucher id is handled; other ids return false.
        if (app.resources4.BindingVariables.voucher == variableId) {
            setVoucher((com.philips.platform.ecs.microService.model.cart.Voucher) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so no field change triggers a rebind.
        return false;
    }
}
