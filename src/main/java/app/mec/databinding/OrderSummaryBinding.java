/*
 * Binds the order summary screen to five variables: two addresses, a payment method, the shopping
 * cart and the fragment. Each setter stores its value, sets one dirty bit under the object lock,
 * notifies listeners and calls requestRebind. executeBindings later snapshots and clears those
 * bits and derives display strings and visibilities from the cart, payment method and addresses.
 * It writes only the affected views, then runs the included progress bar binding. Button clicks
 * travel through two IndexedClickListener instances into notifyClick, which forwards to whatever
 * fragment is set at click time.
 */
package app.mec.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.BindingVariables;
import app.resources4.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import com.android.volley.toolbox.NetworkImageView;
import com.philips.platform.ecs.microService.model.cart.ApplicablePaymentMethod;
import com.philips.platform.ecs.microService.model.cart.Attributes;
import com.philips.platform.ecs.microService.model.cart.Data;
import com.philips.platform.ecs.microService.model.cart.DeliveryMode;
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart;
import com.philips.platform.ecs.microService.model.cart.Pricing;
import com.philips.platform.ecs.microService.model.cart.Voucher;
import com.philips.platform.ecs.microService.model.common.Address;
import com.philips.platform.ecs.microService.model.common.Price;
import com.philips.platform.mec.screens.address.AddressViewModel;
import com.philips.platform.mec.screens.orderSummary.MECOrderSummaryFragment;
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.Label;

import java.util.List;

import listeners.IndexedClickListener;
import mec.ui.helpers.MecBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OrderSummaryBinding extends OrderSummaryFragmentBinding implements
        IndexedClickListener.ClickCallback {
    /**
     * Slot layout for mapBindings covers 29 slots in all. Slot 16 is the included mec_progress_bar
     * layout placed under the root at slot 0, and slots 17 to 28 hold views found by view ID
     * rather than by binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(
                0, new String[]{"mec_progress_bar"}, new int[]{16}, new int[]{LayoutIds.mec_progress_bar});
        // Views listed here have IDs but no binding expressions; their slots are still read in the
        // private constructor and handed to the superclass, for example slot 24 cast to
        // RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.mec_parent_layout, 17);
        sViewsWithIds.put(ViewIds.mec_sv_header, 18);
        sViewsWithIds.put(ViewIds.mec_delivery_status, 19);
        sViewsWithIds.put(ViewIds.mec_order_Summary_parent, 20);
        sViewsWithIds.put(ViewIds.tv_shipping_address, 21);
        sViewsWithIds.put(ViewIds.mec_payment_method_Summary, 22);
        sViewsWithIds.put(ViewIds.mec_cart_Summary, 23);
        sViewsWithIds.put(ViewIds.mec_cart_summary_recycler_view, 24);
        sViewsWithIds.put(ViewIds.mec_price_summary_recycler_view, 25);
        sViewsWithIds.put(ViewIds.price_button_view, 26);
        sViewsWithIds.put(ViewIds.mecPriceLayout, 27);
        sViewsWithIds.put(ViewIds.mecPrivacy, 28);
    }

    /**
     * These are views bound by expressions but not exposed by the superclass. Slot 4 shows the
     * deliveryAddress field's text, slot 5 loads the payment icon, and slot 8 shows the
     * billingAddress field's text.
     */
    @Nullable
    private final Label mboundView4;
    @Nullable
    private final NetworkImageView mboundView5;
    @Nullable
    private final Label mboundView8;
    /**
     * Both listeners are created once in the constructor and attached to the buttons only on a
     * full rebind (bit 0x40). Because they look up the fragment when clicked, changing the
     * fragment needs no rebind.
     */
    private final View.OnClickListener mFragmentPrimaryOnClickListener;
    private final View.OnClickListener mFragmentSecondaryOnClickListener;
    /**
     * Bit 0x2 is the fragment, 0x4 the deliveryAddress field, 0x8 the cart, 0x10 the payment
     * method and 0x20 the billingAddress field. Access is guarded by synchronized (this) because
     * setters and executeBindings may run on different threads.
     */
    private long mDirtyFlags;

    public OrderSummaryBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the inflated tree once and fills a 29-slot array from tagged views,
        // the include table and the ID table; the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private OrderSummaryBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each superclass view argument is taken from its slot with a cast that must match the
        // layout's element type, or construction fails with ClassCastException. The value 1 is the
        // observable field count given to ViewDataBinding.
        super(bindingComponent, root, 1, (RecyclerView) bindings[10], (Label) bindings[23], (RecyclerView) bindings[24], (Button) bindings[14], (Button) bindings[15], (Label) bindings[2], (Label) bindings[1], (LinearLayout) bindings[19], (LinearLayout) bindings[20], (RelativeLayout) bindings[17], (Label) bindings[22], (Label) bindings[6], (LinearLayout) bindings[27], (RecyclerView) bindings[25], (Label) bindings[28], (ProgressBarBinding) bindings[16], (ScrollView) bindings[18], (Label) bindings[12], (Label) bindings[11], (Label) bindings[13], (RelativeLayout) bindings[0], (View) bindings[26], (Label) bindings[9], (Label) bindings[7], (Label) bindings[21], (Label) bindings[3]);
        // Setting every bit keeps hasPendingBindings true from the start; invalidateAll below then
        // narrows the value to 0x40.
        this.mDirtyFlags = -1L;
        (this.mboundView4 = (Label) bindings[4]).setTag(null);
        (this.mboundView5 = (NetworkImageView) bindings[5]).setTag(null);
        (this.mboundView8 = (Label) bindings[8]).setTag(null);
        // The binding tags written in the layout were only needed by mapBindings to locate slots;
        // clearing them leaves each view's tag free.
        this.itemsRecyclerView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.subtotalLabel.setTag(null);
        this.totalLabel.setTag(null);
        this.shippingLabel.setTag(null);
        // Links the included progress bar binding to this one as its container; executeBindings
        // later drives it through executeBindingsOn.
        this.setContainedBinding(this.progressBarLayout);
        this.deliveryLabel.setTag(null);
        this.billingLabel.setTag(null);
        this.paymentLabel.setTag(null);
        this.buttonLayout.setTag(null);
        this.grandTotalLabel.setTag(null);
        this.noteLabel.setTag(null);
        this.couponLabel.setTag(null);
        this.setRootTag(root);
        // In notifyClick, index 2 routes to the secondary action and index 1 to the primary one.
        this.mFragmentSecondaryOnClickListener = new IndexedClickListener(this, 2);
        this.mFragmentPrimaryOnClickListener = new IndexedClickListener(this, 1);
        // Marks a full rebind and schedules it, so every bound value and both listeners are
        // applied even if no setter is ever called.
        this.invalidateAll();
    }

    @Override
    public void setDeliveryAddress(@Nullable final Address billingAddress) {
        // Stores into the billingAddress field and sets bit 0x20, which drives mboundView8 and
        // noteLabel; setVariable routes BindingVariables.billingAddress here.
        this.billingAddress = billingAddress;
        // The flag update shares a lock with executeBindings, which reads and clears mDirtyFlags
        // under it. A bit set after that snapshot therefore survives for the next pass.
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(BindingVariables.billingAddress);
        // requestRebind schedules executeBindings for a later frame instead of running it now, so
        // several setters in a row cost one pass.
        super.requestRebind();
    }

    @Override
    public void setBillingAddress(@Nullable final Address deliveryAddress) {
        // Stores into the deliveryAddress field and sets bit 0x4, which drives mboundView4 and
        // couponLabel; setVariable routes BindingVariables.deliveryAddress here.
        this.deliveryAddress = deliveryAddress;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BindingVariables.deliveryAddress);
        super.requestRebind();
    }

    @Override
    public void setPaymentMethod(@Nullable final ApplicablePaymentMethod paymentMethod) {
        // Bit 0x10 recomputes only the payment label and icon.
        this.paymentMethod = paymentMethod;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(BindingVariables.paymentMethod);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable final MECOrderSummaryFragment fragment) {
        // Bit 0x2 appears in none of executeBindings' masks, since the fragment is read only in
        // notifyClick. The pass it requests therefore writes no view.
        this.fragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BindingVariables.fragment);
        super.requestRebind();
    }

    @Override
    public void setShoppingCart(@Nullable final ECSShoppingCart shoppingCart) {
        // Bit 0x8 reruns every cart-derived value: title, delivery mode, delivery cost, totals,
        // tax message and the visibility tied to vouchers.
        this.shoppingCart = shoppingCart;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BindingVariables.shoppingCart);
        super.requestRebind();
    }

    @Override
    public final void notifyClick(final int n, final View view) {
        // n is the index given to IndexedClickListener, 1 for the primary button and 2 for the
        // secondary. If no fragment is set, or n is any other value, the click does nothing.
        switch (n) {
            case 1: {
                final MECOrderSummaryFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.onPrimaryButtonClick();
                    break;
                }
                break;
            }
            case 2: {
                final MECOrderSummaryFragment fragment2 = this.fragment;
                if (fragment2 != null) {
                    fragment2.onSecondaryButtonClick();
                    break;
                }
                break;
            }
        }
    }

    // Bits 0x2-0x20 mark changed variables, 0x40 a full rebind; higher bits select expression branches.
    @Override
    protected void executeBindings() {
        // From here on the method works on a local copy. The branch bits OR-ed into it below never
        // reach the field, so they cannot leave stale pending work.
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Address deliveryAddress = this.deliveryAddress;
        final ECSShoppingCart shoppingCart = this.shoppingCart;
        final ApplicablePaymentMethod paymentMethod = this.paymentMethod;
        final Address billingAddress = this.billingAddress;
        String deliveryName;
        // The delivery name is the first name, the empty-space string resource, then the last
        // name. With a null address both parts are null, and string concatenation writes each as
        // the text null.
        if ((mDirtyFlags & 0x44L) != 0x0L) {
            String lastName;
            String firstName;
            if (deliveryAddress != null) {
                lastName = deliveryAddress.getLastName();
                firstName = deliveryAddress.getFirstName();
            }
            else {
                lastName = null;
                firstName = null;
            }
            final String firstNameWithSpace = firstName + this.couponLabel.getResources().getString(StringIds.mec_empty_space);
            deliveryName = firstNameWithSpace + lastName;
        }
        else {
            deliveryName = null;
        }
        // When bit 0x8 or 0x40 is set, this unpacks the cart once through data, attributes,
        // pricing and delivery mode. Each step yields null after the first missing link, and every
        // cart string is derived from the result.
        final long cartDirty = mDirtyFlags & 0x48L;
        int totalMissing = 1;
        int hideTotal = 0;
        Data data;
        Attributes attributes;
        Pricing pricing;
        DeliveryMode deliveryMode;
        Price totalPriceWithTax;
        String deliveryModeName;
        int totalWithTaxMissing;
        int titleMissing;
        int hasDescription;
        int nameMissing;
        String cartTitle;
        String description;
        String totalValue;
        String taxMessage;
        int voucherVisibility;
        if (cartDirty != 0x0L) {
            if (shoppingCart != null) {
                data = shoppingCart.getData();
            }
            else {
                data = null;
            }
            if (data != null) {
                attributes = data.getAttributes();
            }
            else {
                attributes = null;
            }
            List<Voucher> appliedVouchers;
            Integer deliveryUnits;
            if (attributes != null) {
                appliedVouchers = attributes.getAppliedVouchers();
                pricing = attributes.getPricing();
                deliveryMode = attributes.getDeliveryMode();
                deliveryUnits = attributes.getDeliveryUnits();
            }
            else {
                deliveryUnits = null;
                appliedVouchers = null;
                pricing = null;
                deliveryMode = null;
            }
            final int voucherCount = appliedVouchers != null ? appliedVouchers.size() : 0;
            Price tax;
            if (pricing != null) {
                totalPriceWithTax = pricing.getTotalPriceWithTax();
                tax = pricing.getTax();
            }
            else {
                totalPriceWithTax = null;
                tax = null;
            }
            if (deliveryMode != null) {
                deliveryModeName = deliveryMode.getName();
                description = deliveryMode.getDescription();
            }
            else {
                deliveryModeName = null;
                description = null;
            }
            final String cartTotal = this.billingLabel.getResources().getString(StringIds.mec_cart_total);
            final Resources resources = this.billingLabel.getResources();
            final int emptySpace = StringIds.mec_empty_space;
            // For example, with deliveryUnits 3 the finished cartTitle is the cart-total string, a
            // space, "(3", a space, the product-title string and ")". A null unit count prints as
            // null.
            final String unitsPrefix = cartTotal + resources.getString(emptySpace) + "(" + deliveryUnits;
            int hasVouchers;
            if (voucherCount > 0) {
                hasVouchers = 1;
            }
            else {
                hasVouchers = 0;
            }
            if (deliveryModeName == null) {
                nameMissing = 1;
            }
            else {
                nameMissing = 0;
            }
            if (description != null) {
                hasDescription = 1;
            }
            else {
                hasDescription = 0;
            }
            final String unitsWithSpace = unitsPrefix + this.billingLabel.getResources().getString(emptySpace);
            if (cartDirty != 0x0L) {
                if (hasVouchers != 0) {
                    mDirtyFlags |= 0x100000L;
                }
                else {
                    mDirtyFlags |= 0x80000L;
                }
            }
            if ((mDirtyFlags & 0x48L) != 0x0L) {
                if (nameMissing != 0) {
                    mDirtyFlags |= 0x100L;
                }
                else {
                    mDirtyFlags |= 0x80L;
                }
            }
            if ((mDirtyFlags & 0x48L) != 0x0L) {
                // On every cart pass either 0x400 (description present) or 0x200 (absent) is set.
                // Either bit opens the delivery-cost block below, and 0x400 alone adds the
                // description to the cost.
                if (hasDescription != 0) {
                    mDirtyFlags |= 0x400L;
                }
                else {
                    mDirtyFlags |= 0x200L;
                }
            }
            if (totalPriceWithTax != null) {
                totalValue = totalPriceWithTax.getFormattedValue();
            }
            else {
                totalValue = null;
            }
            final String taxValue = tax != null ? tax.getFormattedValue() : null;
            // The count is 0 when the voucher list is absent. For example, 2 applied vouchers give
            // visibility 0 (View.VISIBLE) and none give 8 (View.GONE).
            voucherVisibility = (hasVouchers != 0 ? 0 : 8);
            final String titleWithoutParen = unitsWithSpace + this.billingLabel.getResources().getString(StringIds.mec_product_title);
            if (totalValue == null) {
                totalWithTaxMissing = 1;
            }
            else {
                totalWithTaxMissing = 0;
            }
            // The tax text is the tax-message resource formatted with the formatted tax value as
            // its argument.
            taxMessage = String.format(this.paymentLabel.getResources().getString(StringIds.mec_cart_tax_message), taxValue);
            // 0x8000 records that a tax-inclusive total exists and 0x10000 that the plain total
            // must be used instead; the fallback block below reads only the side that was chosen.
            if ((mDirtyFlags & 0x20048L) != 0x0L) {
                if (totalWithTaxMissing != 0) {
                    mDirtyFlags |= 0x10000L;
                }
                else {
                    mDirtyFlags |= 0x8000L;
                }
            }
            cartTitle = titleWithoutParen + ")";
            if (cartTitle == null) {
                titleMissing = 1;
            }
            else {
                titleMissing = 0;
            }
            if ((mDirtyFlags & 0x48L) != 0x0L) {
                if (titleMissing != 0) {
                    mDirtyFlags |= 0x1000L;
                }
                else {
                    mDirtyFlags |= 0x800L;
                }
            }
        }
        else {
            voucherVisibility = 0;
            nameMissing = 0;
            hasDescription = 0;
            titleMissing = 0;
            totalWithTaxMissing = 0;
            description = null;
            totalValue = null;
            taxMessage = null;
            data = null;
            attributes = null;
            cartTitle = null;
            pricing = null;
            deliveryMode = null;
            totalPriceWithTax = null;
            deliveryModeName = null;
        }
        String s13;
        String s14;
        // The payment label and icon URL are read only when bit 0x10 or 0x40 is set. Otherwise
        // both stay null and their views are left alone below.
        if ((mDirtyFlags & 0x50L) != 0x0L && paymentMethod != null) {
            s13 = paymentMethod.getLabel();
            s14 = paymentMethod.getIcon();
        }
        else {
            s13 = null;
            s14 = null;
        }
        final long billingDirty = mDirtyFlags & 0x60L;
        String billingName;
        int visibility;
        // Builds the billing-side name and visibility. When the billingAddress field is null, both
        // mboundView8 and noteLabel become View.GONE; otherwise they become View.VISIBLE.
        if (billingDirty != 0x0L) {
            String firstName;
            String lastName;
            if (billingAddress != null) {
                firstName = billingAddress.getFirstName();
                lastName = billingAddress.getLastName();
            }
            else {
                firstName = null;
                lastName = null;
            }
            int hasBilling;
            if (billingAddress != null) {
                hasBilling = 1;
            }
            else {
                hasBilling = 0;
            }
            if (billingDirty != 0x0L) {
                if (hasBilling != 0) {
                    mDirtyFlags |= 0x4000L;
                }
                else {
                    mDirtyFlags |= 0x2000L;
                }
            }
            final String firstNameWithSpace = firstName + this.noteLabel.getResources().getString(StringIds.mec_empty_space);
            visibility = (hasBilling != 0 ? View.VISIBLE : View.GONE);
            billingName = firstNameWithSpace + lastName;
        }
        else {
            visibility = View.VISIBLE;
            billingName = null;
        }
        final long cartFlags = mDirtyFlags & 0x48L;
        String cartTitleText;
        String deliveryModeText;
        if (cartFlags != 0x0L) {
            // A missing title or delivery-mode name shows as an empty string rather than null.
            cartTitleText = titleMissing != 0 ? "" : cartTitle;
            deliveryModeText = nameMissing != 0 ? "" : deliveryModeName;
        }
        else {
            cartTitleText = null;
            deliveryModeText = null;
        }
        String deliveryCostValue;
        String deliveryCostText;
        // Delivery cost text is the cost, then " | " and the description when one exists. For
        // example, cost 5.00 with description Standard gives 5.00 | Standard. Without a
        // description, the cartFlags step below keeps just 5.00.
        if ((mDirtyFlags & 0x600L) != 0x0L) {
            Price deliveryCost;
            if (deliveryMode != null) {
                deliveryCost = deliveryMode.getDeliveryCost();
            }
            else {
                deliveryCost = null;
            }
            if (deliveryCost != null) {
                deliveryCostValue = deliveryCost.getFormattedValue();
            }
            else {
                deliveryCostValue = null;
            }
            if ((mDirtyFlags & 0x400L) != 0x0L) {
                final String costWithSeparator = deliveryCostValue + " | ";
                deliveryCostText = costWithSeparator + description;
            }
            else {
                deliveryCostText = null;
            }
        }
        else {
            deliveryCostText = null;
            deliveryCostValue = null;
        }
        String totalWithoutTaxValue;
        // This fallback re-walks the cart chain. Under 0x8000 it takes the tax-inclusive total,
        // and under 0x10000 the plain pricing total.
        if ((mDirtyFlags & 0x18000L) != 0x0L) {
            if (shoppingCart != null) {
                data = shoppingCart.getData();
            }
            if (data != null) {
                attributes = data.getAttributes();
            }
            if (attributes != null) {
                pricing = attributes.getPricing();
            }
            if ((mDirtyFlags & 0x8000L) != 0x0L) {
                if (pricing != null) {
                    totalPriceWithTax = pricing.getTotalPriceWithTax();
                }
                if (totalPriceWithTax != null) {
                    totalValue = totalPriceWithTax.getFormattedValue();
                }
            }
            if ((mDirtyFlags & 0x10000L) != 0x0L) {
                Price total;
                if (pricing != null) {
                    total = pricing.getTotal();
                }
                else {
                    total = null;
                }
                if (total != null) {
                    totalWithoutTaxValue = total.getFormattedValue();
                }
                else {
                    totalWithoutTaxValue = null;
                }
            }
            else {
                totalWithoutTaxValue = null;
            }
        }
        else {
            totalWithoutTaxValue = null;
        }
        // The total shown is the tax-inclusive total when present, else the plain total. If
        // neither exists, hideTotal becomes 1 and the view shows an empty string; bits 0x40000 and
        // 0x20000 record that outcome.
        if (cartFlags != 0x0L) {
            if (hasDescription == 0) {
                deliveryCostText = deliveryCostValue;
            }
            if (totalWithTaxMissing != 0) {
                totalValue = totalWithoutTaxValue;
            }
            if (totalValue != null) {
                totalMissing = 0;
            }
            if (cartFlags != 0x0L) {
                if (totalMissing != 0) {
                    mDirtyFlags |= 0x40000L;
                }
                else {
                    mDirtyFlags |= 0x20000L;
                }
            }
            hideTotal = totalMissing;
        }
        else {
            deliveryCostText = null;
            totalValue = null;
        }
        final long cartBindFlags = 0x48L & mDirtyFlags;
        // This is null only when cartBindFlags is zero, and in that case the setText below is
        // skipped anyway.
        final String totalText = cartBindFlags != 0x0L ? hideTotal != 0 ? "" : totalValue : null;
        if ((mDirtyFlags & 0x44L) != 0x0L) {
            // AddressViewModel.setAddressText formats the address into mboundView4, and
            // couponLabel receives the composed name.
            AddressViewModel.setAddressText(this.mboundView4, deliveryAddress);
            TextViewBindingAdapter.setText(this.couponLabel, deliveryName);
        }
        if ((mDirtyFlags & 0x50L) != 0x0L) {
            // The icon URL goes through MecBindingAdapters.loadNetworkImage into the
            // NetworkImageView, and the payment label text lands in shippingLabel.
            MecBindingAdapters.loadNetworkImage(this.mboundView5, s14);
            TextViewBindingAdapter.setText(this.shippingLabel, s13);
        }
        if ((mDirtyFlags & 0x60L) != 0x0L) {
            this.mboundView8.setVisibility(visibility);
            AddressViewModel.setAddressText(this.mboundView8, billingAddress);
            this.noteLabel.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.noteLabel, billingName);
        }
        // All cart-derived values are written together. itemsRecyclerView and grandTotalLabel
        // share the voucher visibility, and the labels receive delivery cost text, delivery mode
        // name, total, cart title and tax message in that order.
        if (cartBindFlags != 0x0L) {
            this.itemsRecyclerView.setVisibility(voucherVisibility);
            TextViewBindingAdapter.setText(this.subtotalLabel, deliveryCostText);
            TextViewBindingAdapter.setText(this.totalLabel, deliveryModeText);
            TextViewBindingAdapter.setText(this.deliveryLabel, totalText);
            TextViewBindingAdapter.setText(this.billingLabel, cartTitleText);
            TextViewBindingAdapter.setText(this.paymentLabel, taxMessage);
            this.grandTotalLabel.setVisibility(voucherVisibility);
        }
        // Listeners are attached only on a full rebind, which invalidateAll guarantees at
        // construction.
        if ((mDirtyFlags & 0x40L) != 0x0L) {
            this.primaryButton.setOnClickListener(this.mFragmentPrimaryOnClickListener);
            this.secondaryButton.setOnClickListener(this.mFragmentSecondaryOnClickListener);
        }
        // Runs the included progress bar's pending bindings in the same pass, so it never lags
        // behind this layout.
        executeBindingsOn(this.progressBarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        // Also reports true while the included progress bar has pending work, so a flush through
        // executePendingBindings covers both.
        synchronized (this) {
            if (this.mDirtyFlags != 0x0L) {
                return true;
            }
        }
        if (this.progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is 0x40, the full-rebind bit contained in every view-block mask, so the next pass
            // recomputes all views and reattaches the listeners.
            this.mDirtyFlags = 64L;
        }
        this.progressBarLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Each variable ID maps to the setter that writes the field of the same name. Unknown IDs
        // return false, telling the generic caller this layout has no such variable.
        if (app.resources4.BindingVariables.billingAddress == variableId) {
            setDeliveryAddress((Address) variable);
        }
        else if (app.resources4.BindingVariables.deliveryAddress == variableId) {
            setBillingAddress((Address) variable);
        }
        else if (app.resources4.BindingVariables.paymentMethod == variableId) {
            setPaymentMethod((ApplicablePaymentMethod) variable);
        }
        else if (app.resources4.BindingVariables.fragment == variableId) {
            setFragment((MECOrderSummaryFragment) variable);
        }
        else if (app.resources4.BindingVariables.shoppingCart == variableId) {
            setShoppingCart((ECSShoppingCart) variable);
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
