/*
 * Binds one cart entry, a CartItemModel, to the views of a cart row. The constructor maps the
 * row's 17 views into slots, clears their binding tags and calls invalidateAll. setCartItem and
 * invalidateAll only set bits in mDirtyFlags and ask for a rebind. The data binding framework
 * later calls executeBindings, which takes those bits, reads the model once and pushes every text,
 * image and item-based value into the views. mDirtyFlags is shared between the setters and the
 * binding pass, so every access to it holds the lock on this.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.philips.platform.ecs.microService.model.cart.ECSItem;
import com.philips.platform.mec.screens.shoppingCart.CartItemModel;
import com.philips.platform.mec.screens.shoppingCart.EcsShoppingCartViewModel;

import mec.ui.helpers.MecBindingAdapters;
import app.resources4.BindingVariables;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CartItemBindingImpl extends CartItemBindingBase {

    /**
     * Null because this row layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array; slots 11 to 16 are views that have an
        // id but no binding expression, and slots 0 to 10 are the views with expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.product_parent_layout, 11);
        sViewsWithIds.put(ViewIds.frame, 12);
        sViewsWithIds.put(ViewIds.mec_product_layout, 13);
        sViewsWithIds.put(ViewIds.mec_rating_bar, 14);
        sViewsWithIds.put(ViewIds.quantity_count_layout, 15);
        sViewsWithIds.put(ViewIds.price_button_view, 16);
    }

    public CartItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an array of 17 slots, using
        // sViewsWithIds to place the id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CartItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields; each slot is cast to the view type the base constructor
        // expects, in the base constructor's parameter order, so reordering either side breaks the
        // casts.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[12]
            , (com.philips.platform.uid.view.widget.Label) bindings[8]
            , (com.android.volley.toolbox.NetworkImageView) bindings[1]
            , (com.philips.platform.uid.view.widget.Label) bindings[3]
            , (com.philips.platform.uid.view.widget.Label) bindings[10]
            , (com.philips.platform.uid.view.widget.Label) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (com.philips.platform.uid.view.widget.Label) bindings[2]
            , (com.philips.platform.uid.view.widget.ValidationEditText) bindings[6]
            , (com.philips.platform.uid.view.widget.RatingBar) bindings[14]
            , (com.philips.platform.uid.view.widget.Label) bindings[4]
            , (com.philips.platform.uid.view.widget.Label) bindings[5]
            , (com.philips.platform.uid.view.widget.Label) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[16]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            );
        // Clears the tag of each bound view now that mapBindings has used it to find that view.
        this.quantityEditor.setTag(null);
        this.productImage.setTag(null);
        this.ctnLabel.setTag(null);
        this.priceLabel.setTag(null);
        this.discountLabel.setTag(null);
        this.titleLabel.setTag(null);
        this.quantityLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        this.priceTextLabel.setTag(null);
        this.stockLabel.setTag(null);
        this.productLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; until then mDirtyFlags is still -1 from its initializer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x2 already means "rebind everything";
                // executeBindings tests the mask 0x3, so this bit and the setter's 0x1 both lead
                // to a full update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock the setters and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCartItem(@Nullable CartItemModel CartItem) {
        // Null is accepted and makes the next pass show empty texts; bit 0x1 marks the change,
        // observers are notified, and requestRebind schedules executeBindings.
        this.cartItem = CartItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.cartItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero under the lock, so a setter that runs after this point sets
        // fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CartItemModel cartItem = this.cartItem;
        ECSItem cartItemItem = null;
        String cartItemPrice = null;
        String cartItemSubtitle = null;
        String cartItemItemTitle = null;
        String cartItemItemCtn = null;
        String cartItemItemImage = null;
        String quantityText = null;
        boolean priceIsNull = false;
        boolean subtitleIsNull = false;
        boolean titleIsNull = false;
        boolean ctnIsNull = false;

        // Conditional expressions
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves the item and every field null, which the later steps turn into
            // empty text.
            if (cartItem != null) {
                cartItemItem = cartItem.getItem();
                cartItemPrice = cartItem.getPrice();
                cartItemSubtitle = cartItem.getSubtitle();
            }
            Integer cartItemItemQuantity = null;
            if (cartItemItem != null) {
                cartItemItemTitle = cartItemItem.getTitle();
                cartItemItemCtn = cartItemItem.getCtn();
                cartItemItemQuantity = cartItemItem.getQuantity();
                cartItemItemImage = cartItemItem.getImage();
            }
            priceIsNull = cartItemPrice == null;
            subtitleIsNull = cartItemSubtitle == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(priceIsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(subtitleIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            titleIsNull = cartItemItemTitle == null;
            ctnIsNull = cartItemItemCtn == null;
            // String concatenation turns the Integer into text, e.g. quantity 2 gives "2   "; a
            // null item or quantity gives "null   ".
            String quantityPrefix = cartItemItemQuantity + "   ";
            if((dirtyFlags & 0x3L) != 0) {
                if(titleIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(ctnIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // The label text is the quantity prefix followed by the dls_downarrow string resource,
            // loaded through the quantity label's resources.
            quantityText = quantityPrefix + this.quantityLabel.getResources().getString(StringIds.dls_downarrow);
        }
        String subtitleText = null;
        String titleText = null;
        String ctnText = null;
        String priceText = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // Null fields become "", e.g. a missing subtitle clears subtitleLabel instead of
            // leaving the old text.
            subtitleText = subtitleIsNull ? "" : cartItemSubtitle;
            titleText = titleIsNull ? "" : cartItemItemTitle;
            ctnText = ctnIsNull ? "" : cartItemItemCtn;
            priceText = priceIsNull ? "" : cartItemPrice;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The quantity editor, price, discount and stock labels receive the whole ECSItem,
            // which may be null, through static EcsShoppingCartViewModel helpers; the image view
            // receives only the item's image string.
            EcsShoppingCartViewModel.setQuantity(this.quantityEditor, cartItemItem);
            MecBindingAdapters.loadNetworkImage(this.productImage, cartItemItemImage);
            TextViewBindingAdapter.setText(this.ctnLabel, ctnText);
            EcsShoppingCartViewModel.setPrice(this.priceLabel, cartItemItem);
            EcsShoppingCartViewModel.setDiscount(this.discountLabel, cartItemItem);
            TextViewBindingAdapter.setText(this.titleLabel, titleText);
            TextViewBindingAdapter.setText(this.quantityLabel, quantityText);
            TextViewBindingAdapter.setText(this.subtitleLabel, subtitleText);
            TextViewBindingAdapter.setText(this.priceTextLabel, priceText);
            EcsShoppingCartViewModel.setStockStatus(this.stockLabel, cartItemItem);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Generic entry by variable id; only cartItem is known here, any other id returns false,
        // and a value of the wrong type fails the cast.
        if (app.resources4.BindingVariables.cartItem == variableId) {
            setCartItem((CartItemModel) variable);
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
