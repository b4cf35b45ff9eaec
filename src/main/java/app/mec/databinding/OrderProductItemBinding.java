/*
 * Binds a cart entry to an order row showing product image, name, price and a quantity line.
 * setCartItem stores the item, raises bit 0x1 and requests a rebind, and invalidateAll raises 0x2.
 * executeBindings copies and clears these bits under lock. If either bit is set, it reads the
 * image, quantity, total price and title from the item and pushes them to the views. Higher bits
 * are set only on the local copy, to record which null case was taken.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.volley.toolbox.NetworkImageView;
import com.philips.platform.ecs.microService.model.cart.ECSItem;
import com.philips.platform.ecs.microService.model.common.Price;
import com.philips.platform.uid.view.widget.Label;

import app.resources4.ViewIds;
import app.resources4.BindingVariables;
import app.resources4.StringIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import mec.ui.helpers.MecBindingAdapters;

public class OrderProductItemBinding extends CartItemBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        bindingInfo = null;
        // Five untagged container views are found by id into slots 5 to 9 of the ten-slot array.
        // Slots 0 to 4 come from binding tags.
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.product_parent_layout, 5);
        viewIds.put(ViewIds.frame, 6);
        viewIds.put(ViewIds.mec_product_layout, 7);
        viewIds.put(ViewIds.quantity_count_layout, 8);
        viewIds.put(ViewIds.price_button_view, 9);
    }

    public OrderProductItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, bindingInfo, viewIds));
    }

    private OrderProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[6]
                , (NetworkImageView) bindings[1]
                , (Label) bindings[4]
                , (LinearLayout) bindings[7]
                , (Label) bindings[2]
                , (Label) bindings[3]
                , (RelativeLayout) bindings[0]
                , (View) bindings[9]
                , (RelativeLayout) bindings[5]
                , (LinearLayout) bindings[8]
        );
        // Removes the binding tags that mapBindings used to find these views.
        this.productImage.setTag(null);
        this.priceLabel.setTag(null);
        this.productName.setTag(null);
        this.quantityLabel.setTag(null);
        this.productLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCartItem(@Nullable ECSItem cartItem) {
        this.cartItem = cartItem;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to copy and reset the flags, so an
            // update made during a bind survives to the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.cartItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        ECSItem cartItem = this.cartItem;
        // This is nonzero when the item was set (0x1) or everything was invalidated (0x2). Nothing
        // is read from the item otherwise.
        long cartItemDirty = dirtyFlags & 0x3L;
        String priceText = null;
        String title;
        boolean titleIsNull;
        String formattedValue;
        String image;
        String quantityText;
        boolean formattedValueIsNull;
        if (cartItemDirty != 0) {
            java.lang.Integer quantity;
            Price totalPrice;
            if(cartItem != null) {
                image = cartItem.getImage();
                quantity = cartItem.getQuantity();
                totalPrice = cartItem.getTotalPrice();
                title = cartItem.getTitle();
            }
            else {
                title = null;
                image = null;
                quantity = null;
                totalPrice = null;
            }
            // Built by string concatenation, so a null item or a null quantity appends the word
            // null. A quantity of 2 gives the mec_quantity text followed by ": 2".
            quantityText = quantityLabel.getResources().getString(StringIds.mec_quantity) + ": " + quantity;
            titleIsNull = title == null;
            if(cartItemDirty != 0) {
                // 0x20 marks a null title and 0x10 a present one.
                dirtyFlags |= titleIsNull ? 0x20L : 0x10L;
            }
            if(totalPrice != null) {
                formattedValue = totalPrice.getFormattedValue();
            }
            else {
                formattedValue = null;
            }
            formattedValueIsNull = formattedValue == null;
            if((dirtyFlags & 0x3L) != 0) {
                // 0x8 marks a missing formatted price, whether from a null item, a null total or a
                // null formatted value. 0x4 marks a price that is present.
                dirtyFlags |= formattedValueIsNull ? 0x8L : 0x4L;
            }
        }
        else {
            title = null;
            formattedValue = null;
            quantityText = null;
            image = null;
            formattedValueIsNull = false;
            titleIsNull = false;
        }
        long bindDirty = dirtyFlags & 0x3L;
        if(bindDirty != 0) {
            // A missing price or title is bound as an empty string, so the label shows nothing
            // rather than keeping earlier text.
            priceText = formattedValueIsNull ? "" : formattedValue;
            if(titleIsNull) {
                title = "";
            }
        }
        else {
            title = null;
        }
        if(bindDirty != 0) {
            // Runs for both triggers. The image URL is null when the item or its image is missing.
            MecBindingAdapters.loadNetworkImage(productImage, image);
            TextViewBindingAdapter.setText(priceLabel, priceText);
            TextViewBindingAdapter.setText(productName, title);
            TextViewBindingAdapter.setText(quantityLabel, quantityText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 0x2, which the 0x3 mask treats the same as an item change.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag: 0x1L cartItem, 0x2L invalidate all
    private long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the cartItem id is recognized. Other ids return false and leave the binding
        // unchanged.
        if (app.resources4.BindingVariables.cartItem == variableId) {
            setCartItem((ECSItem) variable);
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
