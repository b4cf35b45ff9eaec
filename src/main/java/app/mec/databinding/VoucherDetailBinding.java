/*
 * Concrete binding for an applied-voucher detail row that builds three texts from one Voucher: an
 * amount prefixed with a bar, made from its formatted value; a discount line made from its
 * formatted discount and resource strings; and its code. setVoucher sets bit 0x2 and invalidateAll
 * sets bit 0x8. executeBindings checks mask 0xA, so either bit triggers a full recompute. The
 * amount label is also hidden, but keeps its space, whenever the voucher has no formatted value.
 */
package app.mec.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources4.BindingVariables;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class VoucherDetailBinding extends VoucherItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four id-only views fill slots 4 to 7, after the root and the three tagged labels.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.mec_applied_vocuher_layout, 4);
        sViewsWithIds.put(ViewIds.mec_voucherItem_layout, 5);
        sViewsWithIds.put(ViewIds.mec_cross, 6);
        sViewsWithIds.put(ViewIds.line, 7);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public VoucherDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the four tagged views plus the four id-only views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VoucherDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View
            root, Object[] bindings) {
        // Each slot is cast to a fixed type, so the casts must match the view types declared in
        // the layout.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[7]
                , (android.widget.RelativeLayout) bindings[4]
                , (com.philips.platform.uid.view.widget.Label) bindings[6]
                , (com.philips.platform.uid.view.widget.Label) bindings[3]
                , (com.philips.platform.uid.view.widget.Label) bindings[2]
                , (com.philips.platform.uid.view.widget.Label) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.amountLabel.setTag(null);
        this.descriptionLabel.setTag(null);
        this.expiryLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit for this class; on its own it passes the 0xA check in
            // executeBindings.
            mDirtyFlags = 0x8L;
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
            // Bit 0x2 marks the voucher as changed; observers of the voucher id are notified
            // before the rebind is queued.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.voucher);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so a setter that runs mid-bind sets
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.philips.platform.ecs.microService.model.common.Price voucherValue = null;
        com.philips.platform.ecs.microService.model.common.Price voucherDiscount = null;
        java.lang.String voucherValueFormattedValue = null;
        java.lang.String voucherDiscountFormattedValue = null;
        boolean voucherCodeNull = false;
        com.philips.platform.ecs.microService.model.cart.Voucher voucher = this.voucher;
        boolean voucherValueFormattedValueNotNull = false;
        java.lang.String voucherCode = null;
        boolean voucherNotNull = false;
        java.lang.String amountText = null;
        boolean amountTextNull = false;
        int amountVisibility = 0;
        java.lang.String discountText = null;
        boolean discountTextNull = false;

        // Example: setVoucher on a row that is already bound gives dirtyFlags 0x2, and 0x2 & 0xA
        // is nonzero, so every text below is rebuilt. A null voucher skips the getters and leaves
        // code, value and discount null.
        if ((dirtyFlags & 0xAL) != 0) {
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
            if ((dirtyFlags & 0xAL) != 0) {
                dirtyFlags |= voucherCodeNull ? 0x800L : 0x400L;
            }
            voucherValueFormattedValueNotNull = voucherValueFormattedValue != null;
            android.content.res.Resources resources = this.amountLabel.getResources();
            // The amount text is a literal bar, then the empty-space string, then the formatted
            // value; the resources come from amountLabel.
            amountText = "|" + resources.getString(StringIds.mec_empty_space) + voucherValueFormattedValue;
            java.lang.String discountWithSpace = voucherDiscountFormattedValue
                    + this.descriptionLabel.getResources().getString(StringIds.mec_empty_space);
            if ((dirtyFlags & 0xAL) != 0) {
                dirtyFlags |= voucherValueFormattedValueNotNull ? 0x80L : 0x40L;
            }
            // INVISIBLE, rather than GONE, keeps the label's space in the row when the value is
            // missing.
            amountVisibility = voucherValueFormattedValueNotNull ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            amountTextNull = amountText == null;
            java.lang.String discountWithLabel = discountWithSpace
                    + this.descriptionLabel.getResources().getString(StringIds.mec_discount);
            if ((dirtyFlags & 0xAL) != 0) {
                dirtyFlags |= amountTextNull ? 0x20L : 0x10L;
            }
            // The discount text is the formatted discount, empty-space string, discount string and
            // empty-space string, with each string resolved through descriptionLabel's resources.
            discountText = discountWithLabel + this.descriptionLabel.getResources().getString(StringIds.mec_empty_space);
            discountTextNull = discountText == null;
            if ((dirtyFlags & 0xAL) != 0) {
                dirtyFlags |= discountTextNull ? 0x200L : 0x100L;
            }
        }
        java.lang.String amountLabelText = null;
        java.lang.String descriptionLabelText = null;
        if ((dirtyFlags & 0xAL) != 0) {
            amountLabelText = amountTextNull ? "" : amountText;
            descriptionLabelText = discountTextNull ? "" : discountText;
            // A null code becomes an empty string before it is shown in expiryLabel.
            if (voucherCodeNull) {
                voucherCode = "";
            }
        }

        if ((dirtyFlags & 0xAL) != 0) {
            TextViewBindingAdapter.setText(this.amountLabel, amountLabelText);
            this.amountLabel.setVisibility(amountVisibility);
            TextViewBindingAdapter.setText(this.descriptionLabel, descriptionLabelText);
            TextViewBindingAdapter.setText(this.expiryLabel, voucherCode);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the voucher id is accepted; other ids leave the binding unchanged and return false.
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
