/*
 * Formats one cart Voucher into three labels. nameLabel gets the formatted value price,
 * quantityLabel gets a discount text built from the discount price and string resources, and
 * priceLabel gets the voucher code. setVoucher sets bit 2 and invalidateAll sets bit 8;
 * executeBindings snapshots and clears the flags under the lock and runs when either bit passes
 * mask 0xa. A null value or code becomes an empty string on its label.
 */
package app.mec.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.BindingVariables;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.philips.platform.ecs.microService.model.cart.Voucher;
import com.philips.platform.ecs.microService.model.common.Price;
import com.philips.platform.uid.view.widget.Label;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class VoucherItemBinding3 extends VoucherItemBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {

        // Slots 4 to 6 are found by id; slots 0 to 3 hold the root and the three labels whose tags
        // the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.mec_applied_vocuher_layout, 4);
        sViewsWithIds.put(ViewIds.mec_voucherItem_layout, 5);
        sViewsWithIds.put(ViewIds.line, 6);
    }

    /**
     * Used only to clear its tag.
     */
    private final RelativeLayout mRoot;
    /**
     * Only bits 2 (voucher) and 8 (invalidateAll) are ever stored here; the higher bits used in
     * executeBindings exist only in its local copy.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void setVoucher(Voucher voucher) {
        this.mVoucher = voucher;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingVariables.voucher);
        super.requestRebind();
    }


    public VoucherItemBinding3(DataBindingComponent dataBindingComponent, View root) {
        // 7 slots, indexes 0 to 6.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VoucherItemBinding3(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (RelativeLayout) bindings[4]
                , (Label) bindings[3]
                , (Label) bindings[2]
                , (Label) bindings[1]
                , (LinearLayout) bindings[5]);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag((Object) null);
        this.nameLabel.setTag((Object) null);
        this.quantityLabel.setTag((Object) null);
        this.priceLabel.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone passes mask 0xa, so a full rebind recomputes all three labels.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0;
        synchronized (this) {
            dirtyFlag = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String voucherCode = null;
        String formattedValue = null;
        String discountText = null;
        boolean voucherCodeIsNull = false;
        boolean formattedValueIsNull = false;
        boolean discountTextIsNull = false;
        Voucher voucher = this.mVoucher;
        // 0xa is bits 2 and 8, so this runs after setVoucher or invalidateAll. A null voucher
        // leaves the value, discount and code null.
        if ((dirtyFlag & 0xaL) != 0) {
            Price voucherPrice = null;
            Price voucherDiscount = null;
            if (voucher != null) {
                voucherPrice = voucher.getValue();
                voucherDiscount = voucher.getVoucherDiscount();
                voucherCode = voucher.getVoucherCode();
            }
            formattedValue = voucherPrice != null ? voucherPrice.getFormattedValue() : null;
            String discountValue = voucherDiscount != null ? voucherDiscount.getFormattedValue() : null;
            voucherCodeIsNull = voucherCode == null;
            if ((dirtyFlag & 0xaL) != 0) {
                if (voucherCodeIsNull) {
                    // The pairs 0x100/0x200, 0x10/0x20 and 0x40/0x80 record which side of each
                    // null check was taken; later code reads the booleans, not these bits.
                    dirtyFlag |= 0x200L;
                } else {
                    dirtyFlag |= 0x100L;
                }
            }
            formattedValueIsNull = formattedValue == null;

            // Every resource string comes from the Resources of quantityLabel, the label that
            // shows the result.
            Resources resources = quantityLabel.getResources();
            discountText = discountValue + resources.getString(StringIds.mec_empty_space);

            if ((dirtyFlag & 0xaL) != 0) {
                if (formattedValueIsNull) {
                    dirtyFlag |= 0x20L;
                } else {
                    dirtyFlag |= 0x10L;
                }
            }

            // "<discount> <discount label> | "
            discountText = discountText + quantityLabel.getResources().getString(StringIds.mec_discount);
            discountText = discountText + quantityLabel.getResources().getString(StringIds.mec_empty_space);
            discountText = discountText + "|";
            discountText = discountText + quantityLabel.getResources().getString(StringIds.mec_empty_space);

            discountTextIsNull = discountText == null;
            if ((dirtyFlag & 0xaL) != 0) {
                if (discountTextIsNull) {
                    dirtyFlag |= 0x80L;
                } else {
                    dirtyFlag |= 0x40L;
                }
            }
        }

        String valueText = null;
        String discountLabelText = null;
        if ((dirtyFlag & 0xaL) != 0) {
            // Example: a voucher whose value is formatted as 10.00 and whose code is null shows
            // 10.00 on nameLabel and an empty priceLabel.
            valueText = formattedValueIsNull ? "" : formattedValue;
            discountLabelText = discountTextIsNull ? "" : discountText;
            if (voucherCodeIsNull) {
                voucherCode = "";
            }
        }
        if ((dirtyFlag & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.nameLabel, valueText);
            TextViewBindingAdapter.setText(this.quantityLabel, discountLabelText);
            TextViewBindingAdapter.setText(this.priceLabel, voucherCode);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (app.resources4.BindingVariables.voucher == variableId) {
            // Passing a non-Voucher value for the voucher id throws ClassCastException.
            setVoucher((Voucher) variable);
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
