/*
 * Puts a CartSummary's name and price into two labels. Setters and invalidateAll raise bits in
 * mDirtyFlags under this object's lock and request a rebind. executeBindings later takes and
 * clears the bits, and rewrites both labels only if bit 0x1 (item replaced) or bit 0x2 (everything
 * invalid) was raised. A null item, name or price is shown as empty text.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;

public class CartSummaryBindingImpl extends CartSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The price layout has no bound expression, so it is found by its view id and placed in
        // slot 3 of the array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.mecPriceLayout, 3);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public CartSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: the root, the two labels and the price layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CartSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked (local field count 0). The views are passed in the
        // superclass parameter order: slot 3 price layout, slot 2 line label, slot 1 value label,
        // slot 0 root.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.philips.platform.uid.view.widget.Label) bindings[2]
            , (com.philips.platform.uid.view.widget.Label) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // The tags served mapBindings in finding these views and are cleared once the lookup is
        // done.
        this.lineLabel.setTag(null);
        this.valueLabel.setTag(null);
        this.summaryLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass fills the labels even if setCartItem
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, because a full invalidation makes any pending item bit
                // redundant.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCartItem(@androidx.annotation.Nullable com.philips.platform.mec.screens.shoppingCart.CartSummary CartItem) {
        this.cartItem = CartItem;
        synchronized(this) {
            // Bit 0x1 records that the item changed; it is raised before the rebind request so
            // that the scheduled pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.resources4.BindingVariables.cartItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setter call made while views
            // are being written raises fresh bits and schedules another pass, so the change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.philips.platform.mec.screens.shoppingCart.CartSummary cartItem = this.cartItem;
        java.lang.String lineText = null;
        boolean lineText1 = false;
        boolean valueText1 = false;
        java.lang.String valueText = null;

        // 0x3 covers both the item bit and the invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (cartItem != null) {
                        // read cartItem.getPrice()
                        valueText = cartItem.getPrice();
                        // read cartItem.getName()
                        lineText = cartItem.getName();
                    }


                    // read cartItem.getPrice() == null
                    valueText1 = (valueText) == (null);
                    // read cartItem.getName() == null
                    lineText1 = (lineText) == (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(valueText1) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(lineText1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read cartItem.getPrice() == null ? "" : cartItem.getPrice()
                valueText = ((valueText1) ? ("") : (valueText));
                // read cartItem.getName() == null ? "" : cartItem.getName()
                lineText = ((lineText1) ? ("") : (lineText));
        }
        // Example: an item named "Subtotal" with a null price sets lineLabel to "Subtotal" and
        // valueLabel to "".
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lineLabel, lineText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueLabel, valueText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id leaves the binding unchanged and returns false, so the caller can
        // tell the variable does not belong to this layout.
        if (app.resources4.BindingVariables.cartItem == variableId) {
            setCartItem((com.philips.platform.mec.screens.shoppingCart.CartSummary) variable);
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
