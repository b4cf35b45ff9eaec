/*
 * Fills a cart item row. From an ECSItem it loads the product image and shows the total price, the
 * title and a quantity caption. From the inherited item-name field it enables the action button
 * and shows or hides it. Dirty bit 0x1 marks an item change, 0x2 an item-name change and 0x4 a
 * full invalidate. The item views refresh under mask 0x5 and the button under mask 0x6, so each
 * group updates only when its own input or a full invalidate asks for it. This class has no setter
 * for the item name; each pass reads the inherited field.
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
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.Label;

import app.resources4.BindingVariables;
import app.resources4.ViewIds;
import app.resources4.StringIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import mec.ui.helpers.MecBindingAdapters;

public class CartItemBinding extends OrderDetailCartItemsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five structural views are found by id and take slots 6 to 10 of the eleven-slot array;
        // slots 0 to 5 are the tagged views the bindings write to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.product_parent_layout, 6);
        sViewsWithIds.put(ViewIds.frame, 7);
        sViewsWithIds.put(ViewIds.mec_product_layout, 8);
        sViewsWithIds.put(ViewIds.quantity_count_layout, 9);
        sViewsWithIds.put(ViewIds.price_button_view, 10);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public CartItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view actually stored at that slot, or a ClassCastException is
        // thrown while the binding is built.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[7]
                , (NetworkImageView) bindings[1]
                , (Button) bindings[5]
                , (Label) bindings[4]
                , (LinearLayout) bindings[8]
                , (Label) bindings[2]
                , (Label) bindings[3]
                , (RelativeLayout) bindings[0]
                , (View) bindings[10]
                , (RelativeLayout) bindings[6]
                , (LinearLayout) bindings[9]
        );
        this.productImage.setTag(null);
        this.actionButton.setTag(null);
        this.priceLabel.setTag(null);
        this.totalLabel.setTag(null);
        this.quantityLabel.setTag(null);
        this.itemRoot.setTag(null);
        setRootTag(root);
        // First pass; with no item set, the quantity text becomes the caption + ": null".
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter called during this pass triggers
        // a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ECSItem ecsItem = this.mEcsItem;
        String itemName = this.mItemName;
        Integer ecsItemQuantity = null;
        String ecsItemTitle = null;
        Price ecsItemTotalPrice = null;
        String ecsItemImage = null;
        String quantityText = null;
        boolean ecsItemTitleIsNull = false;
        String ecsItemTotalPriceFormattedValue = null;
        boolean hasItemName = false;
        int actionButtonVisibility = 0;
        String titleText = null;
        // Item-derived values, computed on an item change or a full invalidate.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item leaves quantity, title, price and image all null; for example, quantity
            // 2 gives caption + ": 2", while a null item gives caption + ": null".
            if (ecsItem != null) {
                // read ecsItem.quantity
                ecsItemQuantity = ecsItem.getQuantity();
                // read ecsItem.title
                ecsItemTitle = ecsItem.getTitle();
                // read ecsItem.totalPrice
                ecsItemTotalPrice = ecsItem.getTotalPrice();
                // read ecsItem.image
                ecsItemImage = ecsItem.getImage();
            }
            // "<quantity caption>: <quantity>"
            quantityText = quantityLabel.getResources().getString(StringIds.mec_quantity) + ": " + ecsItemQuantity;
            // This test decides whether the title label shows an empty string or the title itself.
            ecsItemTitleIsNull = ecsItemTitle == null;
            // Bits 0x80 and 0x100 record which title branch was taken, only on the local copy;
            // they are never written back to mDirtyFlags.
            if ((dirtyFlags & 0x5L) != 0) {
                if (ecsItemTitleIsNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // A missing total price leaves the price text null instead of failing on
            // getFormattedValue.
            if (ecsItemTotalPrice != null) {
                // read ecsItem.totalPrice.formattedValue
                ecsItemTotalPriceFormattedValue = ecsItemTotalPrice.getFormattedValue();
            }
        }
        // Item-name values, computed on a name change or a full invalidate.
        if ((dirtyFlags & 0x6L) != 0) {
            // read itemName != null
            hasItemName = itemName != null;
            if ((dirtyFlags & 0x6L) != 0) {
                if (hasItemName) {
                    dirtyFlags |= 0x50L;
                } else {
                    dirtyFlags |= 0x28L;
                }
            }
            // A null name hides the button with GONE, so it takes no layout space, and the button
            // is also disabled. Any non-null name, even "", shows and enables it.
            actionButtonVisibility = hasItemName ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // For example, a null title gives "" and "Shaver" gives "Shaver".
            titleText = ecsItemTitleIsNull ? "" : ecsItemTitle;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The image loader receives a null URL when the item or its image is missing.
            MecBindingAdapters.loadNetworkImage(this.productImage, ecsItemImage);
            TextViewBindingAdapter.setText(this.priceLabel, ecsItemTotalPriceFormattedValue);
            TextViewBindingAdapter.setText(this.totalLabel, titleText);
            TextViewBindingAdapter.setText(this.quantityLabel, quantityText);
        }
        // A separate mask, so an item change alone leaves the button untouched and a name change
        // alone leaves the item views untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionButton.setEnabled(hasItemName);
            this.actionButton.setVisibility(actionButtonVisibility);
        }
    }

    @Override
    public void setEcsItem(@Nullable ECSItem ecsItem) {
        // Sets only bit 0x1, so the action button keeps its current state on the next pass.
        this.mEcsItem = ecsItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.ecsItem);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the ecsItem id is accepted; the item name cannot be set through setVariable here.
        if (app.resources4.BindingVariables.ecsItem == variableId) {
            setEcsItem((ECSItem) variable);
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
