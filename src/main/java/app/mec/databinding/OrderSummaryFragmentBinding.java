/*
 * Abstract base for the order summary screen binding. It holds the views of the
 * mec_order_summary_fragment layout, including a nested progress bar binding, plus five variables:
 * the cart, the delivery and billing addresses, the payment method and the fragment. The static
 * inflate methods create the binding for that layout, and subclasses implement the setters that
 * store values and drive the rebind. Only the shopping cart has a read accessor here, so callers
 * cannot read the addresses, payment method or fragment back through this type.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.platform.ecs.microService.model.cart.ApplicablePaymentMethod;
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart;
import com.philips.platform.ecs.microService.model.common.Address;
import com.philips.platform.mec.screens.orderSummary.MECOrderSummaryFragment;
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.Label;

import app.resources4.LayoutIds;

public abstract class OrderSummaryFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView itemsRecyclerView;
    @NonNull
    public final Label titleLabel;
    @NonNull
    public final RecyclerView promotionsRecyclerView;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Label subtotalLabel;
    @NonNull
    public final Label totalLabel;
    @NonNull
    public final LinearLayout summaryLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final Label discountLabel;
    @NonNull
    public final Label shippingLabel;
    @NonNull
    public final LinearLayout paymentLayout;
    @NonNull
    public final RecyclerView addressRecyclerView;
    @NonNull
    public final Label taxLabel;
    /**
     * This is a binding object for an included layout rather than a plain view, so the included
     * views are reached through it.
     */
    @NonNull
    public final ProgressBarBinding progressBarLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Label deliveryLabel;
    @NonNull
    public final Label billingLabel;
    @NonNull
    public final Label paymentLabel;
    @NonNull
    public final RelativeLayout buttonLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final Label grandTotalLabel;
    @NonNull
    public final Label noteLabel;
    @NonNull
    public final Label vatLabel;
    @NonNull
    public final Label couponLabel;
    // variables
    protected ECSShoppingCart shoppingCart;
    /**
     * Written by subclasses through setDeliveryAddress. This type offers no getter for it, and the
     * same holds for the billing address, payment method and fragment.
     */
    protected Address deliveryAddress;
    protected Address billingAddress;
    protected ApplicablePaymentMethod paymentMethod;
    protected MECOrderSummaryFragment fragment;

    /**
     * Subclasses must pass the views in exactly this order. Several parameters share a type, so
     * swapping two Labels or two RecyclerViews would compile but bind values to the wrong view.
     */
    protected OrderSummaryFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView itemsRecyclerView, Label titleLabel, RecyclerView promotionsRecyclerView, Button primaryButton, Button secondaryButton, Label subtotalLabel
        , Label totalLabel, LinearLayout summaryLayout, LinearLayout footerLayout, RelativeLayout headerLayout, Label discountLabel, Label shippingLabel, LinearLayout paymentLayout
        , RecyclerView addressRecyclerView, Label taxLabel, ProgressBarBinding progressBarLayout, ScrollView scrollView, Label deliveryLabel, Label billingLabel
        , Label paymentLabel, RelativeLayout buttonLayout, View divider, Label grandTotalLabel, Label noteLabel, Label vatLabel
        , Label couponLabel
    ) {
        // localFieldCount tells the base class how many observable fields it must track.
        super(bindingComponent, root, localFieldCount);
        this.itemsRecyclerView = itemsRecyclerView;
        this.titleLabel = titleLabel;
        this.promotionsRecyclerView = promotionsRecyclerView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtotalLabel = subtotalLabel;
        this.totalLabel = totalLabel;
        this.summaryLayout = summaryLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.discountLabel = discountLabel;
        this.shippingLabel = shippingLabel;
        this.paymentLayout = paymentLayout;
        this.addressRecyclerView = addressRecyclerView;
        this.taxLabel = taxLabel;
        this.progressBarLayout = progressBarLayout;
        this.scrollView = scrollView;
        this.deliveryLabel = deliveryLabel;
        this.billingLabel = billingLabel;
        this.paymentLabel = paymentLabel;
        this.buttonLayout = buttonLayout;
        this.divider = divider;
        this.grandTotalLabel = grandTotalLabel;
        this.noteLabel = noteLabel;
        this.vatLabel = vatLabel;
        this.couponLabel = couponLabel;
    }


    @NonNull
    public static OrderSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Uses the default binding component. With attachToParent true the new root is added to
        // the given parent. With false the parent only supplies layout parameters, and root may be
        // null.
        return inflateWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OrderSummaryFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // The layout id decides which concrete binding is created, and the cast relies on that
        // binding being a subclass of this type.
        return (OrderSummaryFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_order_summary_fragment, root, attachToParent, bindingComponent);
    }

    public abstract void setDeliveryAddress(@Nullable Address deliveryAddress);
    @Nullable
    public ECSShoppingCart getShoppingCart() {
        return shoppingCart;
    }

    public abstract void setBillingAddress(@Nullable Address billingAddress);

    public abstract void setPaymentMethod(@Nullable ApplicablePaymentMethod paymentMethod);

    public abstract void setFragment(@Nullable MECOrderSummaryFragment fragment);

    public abstract void setShoppingCart(@Nullable ECSShoppingCart shoppingCart);

}
