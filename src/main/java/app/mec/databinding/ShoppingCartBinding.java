/*
 * Binds the shopping cart screen. It turns an ECSShoppingCart into the product count, the cart
 * total title, the formatted total price, the tax message and the voucher visibilities, and it
 * routes button clicks and voucher text edits back to the cart fragment. The setters for the
 * fragment, data holder and cart each store the value, set a dirty bit under the binding's lock
 * and request a rebind. executeBindings later takes a snapshot of those bits, clears them and
 * updates only the views whose inputs changed. The click and text listeners are built once in the
 * constructor and attached on the first full rebind, and two included progress-bar bindings are
 * rebound after the cart's own views.
 */
package app.mec.databinding;

import android.content.res.Resources;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.BindingVariables;
import app.resources4.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.philips.platform.ecs.microService.model.cart.Attributes;
import com.philips.platform.ecs.microService.model.cart.Data;
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart;
import com.philips.platform.ecs.microService.model.cart.Pricing;
import com.philips.platform.ecs.microService.model.cart.Voucher;
import com.philips.platform.ecs.microService.model.common.Price;
import com.philips.platform.mec.screens.address.AddressViewModel;
import com.philips.platform.mec.screens.shoppingCart.MECShoppingCartFragment;
import com.philips.platform.mec.utils.MECDataHolder;
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.InputValidationLayout;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.ValidationEditText;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import listeners.IndexedClickListener;
import listeners.IndexedTextWatcher;

public class ShoppingCartBinding extends ShoppingCartFragmentBinding implements IndexedClickListener.ClickCallback, IndexedTextWatcher.TextChangeCallback {

    /**
     * Each listener is an indexed adapter that calls back into this binding with its fixed index,
     * so one notifyClick handles all four buttons.
     */
    private final View.OnClickListener primaryActionListener;
    private final View.OnClickListener clearCartListener;
    private final TextViewBindingAdapter.AfterTextChanged textChangeListener;
    private final View.OnClickListener retryListener;
    private final View.OnClickListener removeItemListener;
    /**
     * Starts with every bit set so the binding is pending before the first executeBindings;
     * invalidateAll in the constructor then replaces this value with 0x20.
     */
    private long dirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts includeMap;
    private static final SparseIntArray viewIdToIndex;
    /**
     * Holds the inner layout at bind slot 1, kept here because the parent constructor takes no
     * argument for it.
     */
    private final RelativeLayout rootLayout;

    static {
        // Slots 0 to 17 hold the root, the tagged views and the two mec_progress_bar includes:
        // slot 17 is included directly in the root (slot 0), and slot 16 sits inside the inner
        // layout (slot 1). Slots 18 to 33 come from the id table, 34 in all.
        includeMap = new ViewDataBinding.IncludedLayouts(34);
        includeMap.setIncludes(0, new String[]{"mec_progress_bar"}, new int[]{17}, new int[]{LayoutIds.mec_progress_bar});
        includeMap.setIncludes(1, new String[]{"mec_progress_bar"}, new int[]{16}, new int[]{LayoutIds.mec_progress_bar});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(ViewIds.mec_parent_layout, 18);
        viewIdToIndex.put(ViewIds.mec_sv_header, 19);
        viewIdToIndex.put(ViewIds.mec_cart_summary_recycler_view, 20);
        viewIdToIndex.put(ViewIds.mec_cart_Summary, 21);
        viewIdToIndex.put(ViewIds.mec_price_summary_recycler_view, 22);
        viewIdToIndex.put(ViewIds.price_button_view, 23);
        viewIdToIndex.put(ViewIds.mecPriceLayout, 24);
        viewIdToIndex.put(ViewIds.mec_error_notification, 25);
        viewIdToIndex.put(ViewIds.mec_empty_result, 26);
        viewIdToIndex.put(ViewIds.extra_option, 27);
        viewIdToIndex.put(ViewIds.ll_content, 28);
        viewIdToIndex.put(ViewIds.image, 29);
        viewIdToIndex.put(ViewIds.product_name_view, 30);
        viewIdToIndex.put(ViewIds.empty_cart, 31);
        viewIdToIndex.put(ViewIds.price_button_view_empty_cart, 32);
        viewIdToIndex.put(ViewIds.mec_continue_checkout_btn_empty_cart, 33);
    }

    public ShoppingCartBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 34-entry array by slot, which the private constructor unpacks in the
        // order the parent constructor expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, includeMap, viewIdToIndex));
    }

    private ShoppingCartBinding(DataBindingComponent bindingComponent, View root, Object[] binds) {
        // The 2 is the local field count passed through to ViewDataBinding; each cast must match
        // the layout's view type at that slot or construction throws ClassCastException.
        super(bindingComponent, root, 2
                , (Label) binds[31]
                , (Label) binds[27]
                , (ImageView) binds[29]
                , (InputValidationLayout) binds[5]
                , (LinearLayout) binds[28]
                , (Label) binds[8]
                , (RecyclerView) binds[9]
                , (Label) binds[21]
                , (Label) binds[2]
                , (RecyclerView) binds[20]
                , (Button) binds[13]
                , (Button) binds[33]
                , (Button) binds[14]
                , (Button) binds[15]
                , (RelativeLayout) binds[26]
                , (Label) binds[25]
                , (Label) binds[3]
                , (RelativeLayout) binds[18]
                , (LinearLayout) binds[24]
                , (RecyclerView) binds[22]
                , (ProgressBarBinding) binds[16]
                , (ProgressBarBinding) binds[17]
                , (ScrollView) binds[19]
                , (Label) binds[11]
                , (Label) binds[10]
                , (Label) binds[12]
                , (Button) binds[7]
                , (ValidationEditText) binds[6]
                , (LinearLayout) binds[4]
                , (RelativeLayout) binds[0]
                , (View) binds[23]
                , (View) binds[32]
                , (Label) binds[30]
        );
        // Clears the tags that the layout put on the bound views so that mapBindings could find
        // them.
        promoValidation.setTag(null);
        rootLayout = (RelativeLayout)binds[1];
        rootLayout.setTag(null);
        promoLabel.setTag(null);
        itemsList.setTag(null);
        taxLabel.setTag(null);
        checkoutButton.setTag(null);
        clearButton.setTag(null);
        applyButton.setTag(null);
        discountLabel.setTag(null);
        // Registers both includes as contained bindings so they are linked to this one before
        // invalidateAll also invalidates them.
        setContainedBinding(shippingInclude);
        setContainedBinding(taxInclude);
        shippingLabel.setTag(null);
        grandTotalLabel.setTag(null);
        couponLabel.setTag(null);
        couponButton.setTag(null);
        couponInput.setTag(null);
        couponLayout.setTag(null);
        progressLayout.setTag(null);
        setRootTag(root);
        // Indexes 2 to 5 select the branch in notifyClick, and index 1 belongs to the text
        // watcher. The listeners are attached in executeBindings only on a full rebind, so they
        // must exist before invalidateAll schedules that rebind.
        primaryActionListener = new IndexedClickListener(this, 2);
        clearCartListener = new IndexedClickListener(this, 5);
        textChangeListener = new IndexedTextWatcher(this, 1);
        removeItemListener = new IndexedClickListener(this, 3);
        retryListener = new IndexedClickListener(this, 4);

        // Runs last, so every field and listener is already set when the first rebind runs with
        // the full-rebind bit.
        invalidateAll();
    }

    // Dirty bits: 0x4 data holder, 0x8 fragment, 0x10 cart, 0x20 full rebind.
    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setter called during the rebind
        // sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MECDataHolder dataHolder = this.mDataHolder;
        ECSShoppingCart cart = this.mCart;
        int voucherVisibility;
        // Runs when the data holder changed or on a full rebind; a null data holder counts as
        // vouchers disabled, so the voucher views are hidden.
        if ((dirtyFlags & 0x24L) != 0L) {
            boolean voucherEnabled;
            if (dataHolder != null) {
                voucherEnabled = dataHolder.isVoucherEnabled();
            } else {
                voucherEnabled = false;
            }
            // Bits from 0x40 upward are local to this pass: they record which branch was taken,
            // and because dirtyFlags here is a copy, they are discarded afterwards.
            if ((dirtyFlags & 0x24L) != 0L) {
                if (voucherEnabled) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if (!voucherEnabled) {
                voucherVisibility = View.GONE;
            } else {
                voucherVisibility = View.VISIBLE;
            }
        } else {
            // Serves only as a placeholder, because the visibility is applied at the end under the
            // same 0x24 test, so this value is never used.
            voucherVisibility = 0;
        }

        Data data;
        Attributes attributes;
        Pricing pricing;
        Price totalPriceWithTax;
        String productCountText;
        String totalPriceWithTaxText;
        int voucherListVisibility;
        boolean productCountTextNull;
        boolean totalPriceWithTaxTextNull;
        String taxMessage;
        String cartTotalTitle;
        boolean cartTotalTitleNull;
        // Runs when the cart changed or on a full rebind, walking from the cart to its data,
        // attributes and pricing; any null link leaves every value after it null.
        if ((dirtyFlags & 0x30L) != 0L) {
            if (cart != null) {
                data = cart.getData();
            } else {
                data = null;
            }
            if (data != null) {
                attributes = data.getAttributes();
            } else {
                attributes = null;
            }
            List<Voucher> appliedVouchers;
            Integer deliveryUnits;
            if (attributes != null) {
                appliedVouchers = attributes.getAppliedVouchers();
                deliveryUnits = attributes.getDeliveryUnits();
                pricing = attributes.getPricing();
            } else {
                deliveryUnits = null;
                appliedVouchers = null;
                pricing = null;
            }
            int voucherCount = appliedVouchers != null ? appliedVouchers.size() : 0;
            String cartValue = String.valueOf(deliveryUnits);
            Resources deliveryLabelResources = taxLabel.getResources();
            int emptySpace = StringIds.mec_empty_space;
            // Example with 3 delivery units: the count label reads "3", then the empty-space
            // string, then the product-title string. The total title reads the cart-total string,
            // the space string, "(3", the space string, the product-title string and ")".
            String cartValueWithSpace = cartValue + deliveryLabelResources.getString(emptySpace);
            String cartTotalPrefix = grandTotalLabel.getResources().getString(StringIds.mec_cart_total)
                    + grandTotalLabel.getResources().getString(emptySpace) + "(" + deliveryUnits;
            Price tax;
            if (pricing != null) {
                totalPriceWithTax = pricing.getTotalPriceWithTax();
                tax = pricing.getTax();
            } else {
                totalPriceWithTax = null;
                tax = null;
            }
            // Any applied voucher shows the promo label and the item list; no vouchers, or a null
            // voucher list, hides both with GONE.
            boolean hasVouchers = voucherCount > 0;
            Resources productTitleResources = taxLabel.getResources();
            int productTitle = StringIds.mec_product_title;
            productCountText = cartValueWithSpace + productTitleResources.getString(productTitle);
            String cartTotalWithCount = cartTotalPrefix + grandTotalLabel.getResources().getString(emptySpace);
            if ((dirtyFlags & 0x30L) != 0L) {
                if (hasVouchers) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if (totalPriceWithTax != null) {
                totalPriceWithTaxText = totalPriceWithTax.getFormattedValue();
            } else {
                totalPriceWithTaxText = null;
            }
            String taxText = tax != null ? tax.getFormattedValue() : null;
            if (hasVouchers) {
                voucherListVisibility = View.VISIBLE;
            } else {
                voucherListVisibility = View.GONE;
            }
            productCountTextNull = productCountText == null;
            String cartTotalWithTitle = cartTotalWithCount + grandTotalLabel.getResources().getString(productTitle);
            totalPriceWithTaxTextNull = totalPriceWithTaxText == null;
            // The tax message is built with String.format from a resource template and the
            // formatted tax value, which is null when the pricing or the tax is missing.
            taxMessage = String.format(couponLabel.getResources().getString(StringIds.mec_cart_tax_message), taxText);
            if ((dirtyFlags & 0x30L) != 0L) {
                if (productCountTextNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // Chooses where the total price comes from: 0x1000 when the price with tax has
            // formatted text, and 0x2000 when it does not, which sends the next block to the plain
            // total.
            if ((dirtyFlags & 0x4030L) != 0L) {
                if (totalPriceWithTaxTextNull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            cartTotalTitle = cartTotalWithTitle + ")";
            cartTotalTitleNull = cartTotalTitle == null;
            if ((dirtyFlags & 0x30L) != 0L) {
                if (cartTotalTitleNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            // With no cart change, every cart-derived value is reset; the view updates below are
            // gated by the same 0x30 test and are skipped.
            productCountText = null;
            cartTotalTitle = null;
            totalPriceWithTaxTextNull = false;
            totalPriceWithTaxText = null;
            taxMessage = null;
            voucherListVisibility = 0;
            totalPriceWithTax = null;
            productCountTextNull = false;
            cartTotalTitleNull = false;
            data = null;
            attributes = null;
            pricing = null;
        }

        // Null texts are replaced by empty strings only when the cart bits are set; otherwise they
        // stay null and are not applied.
        long textFlags = dirtyFlags & 0x30L;
        if (textFlags != 0L) {
            if (cartTotalTitleNull) {
                cartTotalTitle = "";
            }
            if (productCountTextNull) {
                productCountText = "";
            }
        } else {
            productCountText = null;
            cartTotalTitle = null;
        }

        // Falls back to the plain total when the total with tax is missing.
        String totalPriceText;
        // Walks the cart chain again down to the pricing. Under 0x1000 it reads the formatted
        // total with tax again, and under 0x2000 it reads the plain total's formatted value
        // instead.
        if ((dirtyFlags & 0x3000L) != 0L) {
            if (cart != null) {
                data = cart.getData();
            }
            if (data != null) {
                attributes = data.getAttributes();
            }
            if (attributes != null) {
                pricing = attributes.getPricing();
            }
            if ((dirtyFlags & 0x1000L) != 0L) {
                if (pricing != null) {
                    totalPriceWithTax = pricing.getTotalPriceWithTax();
                }
                if (totalPriceWithTax != null) {
                    totalPriceWithTaxText = totalPriceWithTax.getFormattedValue();
                }
            }
            if ((dirtyFlags & 0x2000L) != 0L) {
                Price total;
                if (pricing != null) {
                    total = pricing.getTotal();
                } else {
                    total = null;
                }
                if (total != null) {
                    totalPriceText = total.getFormattedValue();
                } else {
                    totalPriceText = null;
                }
            } else {
                totalPriceText = null;
            }
        } else {
            totalPriceText = null;
        }

        boolean totalPriceTextNull;
        // Picks the text for shippingLabel: the total with tax when it had text, otherwise the
        // plain total, which may itself be null and then becomes an empty string below.
        if (textFlags != 0L) {
            if (!totalPriceWithTaxTextNull) {
                totalPriceText = totalPriceWithTaxText;
            }
            totalPriceTextNull = totalPriceText == null;
            if (textFlags != 0L) {
                if (totalPriceTextNull) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            totalPriceText = null;
            totalPriceTextNull = false;
        }
        long updateFlags = dirtyFlags & 0x30L;
        if (updateFlags != 0L) {
            if (totalPriceTextNull) {
                totalPriceText = "";
            }
        } else {
            totalPriceText = null;
        }

        // Only a full rebind attaches the listeners, the text watcher and the null validator, so
        // they are set once per invalidateAll rather than on each setter call. The buttons map to
        // indexes as follows: checkoutButton 3, clearButton 4, applyButton 5 and couponButton 2.
        if ((dirtyFlags & 0x20L) != 0L) {
            AddressViewModel.setValidator(promoValidation, null);
            checkoutButton.setOnClickListener(removeItemListener);
            clearButton.setOnClickListener(retryListener);
            applyButton.setOnClickListener(clearCartListener);
            couponButton.setOnClickListener(primaryActionListener);
            TextViewBindingAdapter.setTextWatcher(couponInput, null, null, textChangeListener, null);
        }

        // All text and list-visibility updates share the cart bits, so changing only the data
        // holder leaves these labels as they are.
        if (updateFlags != 0L) {
            promoLabel.setVisibility(voucherListVisibility);
            itemsList.setVisibility(voucherListVisibility);
            TextViewBindingAdapter.setText(taxLabel, productCountText);
            TextViewBindingAdapter.setText(shippingLabel, totalPriceText);
            TextViewBindingAdapter.setText(grandTotalLabel, cartTotalTitle);
            TextViewBindingAdapter.setText(couponLabel, taxMessage);
        }

        // Example: setDataHolder with vouchers disabled sets 0x4, and 0x4 & 0x24 is non-zero, so
        // both voucher views become GONE while the cart labels stay unchanged.
        if ((dirtyFlags & 0x24L) != 0L) {
            discountLabel.setVisibility(voucherVisibility);
            couponLayout.setVisibility(voucherVisibility);
        }

        // The included progress-bar bindings are executed after this binding's own views, and each
        // does only its own pending work.
        ViewDataBinding.executeBindingsOn(shippingInclude);
        ViewDataBinding.executeBindingsOn(taxInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts as pending for this binding.
        if (shippingInclude.hasPendingBindings()) {
            return true;
        }
        if (taxInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x20 alone, which passes every mask in executeBindings (0x24 and 0x30), so the
            // next pass recomputes all values and attaches the listeners again.
            dirtyFlags = 0x20L;
        }
        shippingInclude.invalidateAll();
        taxInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public void setFragment(MECShoppingCartFragment fragment) {
        // Each setter stores its value before setting its bit under the lock, so the rebind it
        // requests reads the new value; it also notifies observers of that property id.
        this.mFragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.fragment);
        super.requestRebind();
    }

    @Override
    public void setDataHolder(MECDataHolder dataHolder) {
        this.mDataHolder = dataHolder;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.dataHolder);
        super.requestRebind();
    }

    @Override
    public void setCart(ECSShoppingCart cart) {
        this.mCart = cart;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.cart);
        super.requestRebind();
    }

    @Override
    public final void notifyClick(int index, View view) {
        // Each case reads the current fragment, so a click before setFragment, or after the
        // fragment is set to null, does nothing. Indexes 4 and 5 both lead to continue shopping.
        switch(index) {
            case 2: {
                MECShoppingCartFragment fragment = this.mFragment;
                if (fragment != null) {
                    fragment.onApplyVoucherClicked();
                    return;
                } else {
                    return;
                }
            }
            case 3: {
                MECShoppingCartFragment fragment = this.mFragment;
                if (fragment != null) {
                    fragment.onCheckoutClicked();
                    return;
                } else {
                    return;
                }
            }
            case 4: {
                MECShoppingCartFragment fragment = this.mFragment;
                if (fragment != null) {
                    fragment.onContinueShoppingClicked();
                    return;
                } else {
                    return;
                }
            }
            case 5: {
                MECShoppingCartFragment fragment = this.mFragment;
                if (fragment != null) {
                    fragment.onContinueShoppingClicked();
                    return;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public final void onTextChanged(int index, Editable value) {
        // The only text watcher built here has index 1, so the index is not checked.
        MECShoppingCartFragment fragment = this.mFragment;
        if (fragment != null) {
            fragment.onVoucherTextChanged(value);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true for the fragment, dataHolder and cart ids after casting the value to that
        // type, and returns false for any other id without storing anything.
        boolean variableSet = true;
        if (app.resources4.BindingVariables.fragment == variableId) {
            setFragment((MECShoppingCartFragment) variable);
        }
        else if (app.resources4.BindingVariables.dataHolder == variableId) {
            setDataHolder((MECDataHolder) variable);
        }
        else if (app.resources4.BindingVariables.cart == variableId) {
            setCart((ECSShoppingCart) variable);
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
