/*
 * Binds an order-detail screen. The constructor maps 35 views, including an included progress-bar
 * layout, into the parent binding's fields. Four setters store customer-care details, a history
 * handler, a status text and an order. executeBindings turns these into label texts and
 * visibilities. Each setter sets its own bit in a shared dirty-flag word under the instance lock
 * and requests a rebind; executeBindings reads and clears that word, then recomputes and writes
 * only the views whose inputs are flagged, with bit 32 meaning a full refresh. Several view field
 * names do not match the data they show, so check executeBindings before relying on one.
 */
package app.mec.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.cdp.prxclient.datamodels.cdls.CDLSDetails;
import com.philips.platform.ecs.microService.model.cart.DeliveryMode;
import com.philips.platform.ecs.microService.model.cart.Pricing;
import com.philips.platform.ecs.microService.model.cart.Voucher;
import com.philips.platform.ecs.microService.model.common.Address;
import com.philips.platform.ecs.microService.model.common.Price;
import com.philips.platform.ecs.microService.model.orderDetail.Attributes;
import com.philips.platform.ecs.microService.model.orderDetail.Data;
import com.philips.platform.ecs.microService.model.orderDetail.ECSOrderHistoryDetail;
import com.philips.platform.ecs.microService.model.orderDetail.PaymentInfo;
import com.philips.platform.ecs.microService.model.orderHistory.Order;
import com.philips.platform.mec.model.MECOrder;
import com.philips.platform.mec.screens.address.AddressViewModel;
import com.philips.platform.mec.screens.history.OrderHistoryHandler;
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.Label;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources4.BindingVariables;
import app.resources4.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class OrderDetailBinding extends OrderHistoryDetailBinding {

    /**
     * Describes the one included layout: the progress-bar layout inside the root view (slot 0) is
     * bound into slot 23.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // 35 is the same slot count passed to mapBindings below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(0, new String[]{"mec_progress_bar"}, new int[]{23},
                new int[]{LayoutIds.mec_progress_bar});
    }

    /**
     * Maps view ids to slots 24 to 34, so those views are found by id; the lower slots come from
     * the layout's binding tags and from the include.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Slot 4 is kept in this subclass rather than passed to the parent; it is shown only when the
     * customer-care details carry a phone number.
     */
    private final android.widget.LinearLayout consumerCareContainer;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.iv_order_state, 24);
        sViewsWithIds.put(ViewIds.mec_order_Summary_parent, 25);
        sViewsWithIds.put(ViewIds.tv_shipping_address, 26);
        sViewsWithIds.put(ViewIds.mec_divider_shipping_address, 27);
        sViewsWithIds.put(ViewIds.mec_cart_Summary, 28);
        sViewsWithIds.put(ViewIds.mec_order_history_detail_product_recycler_view, 29);
        sViewsWithIds.put(ViewIds.mec_order_history_detail_price_recycler_view, 30);
        sViewsWithIds.put(ViewIds.mec_order_detail_button_layout, 31);
        sViewsWithIds.put(ViewIds.price_button_view, 32);
        sViewsWithIds.put(ViewIds.mecPriceLayout, 33);
        sViewsWithIds.put(ViewIds.mec_order_history_cancel_order_btn, 34);
    }

    /**
     * Dirty-flag word: bit 2 is the details, 4 the handler, 8 the status text, 16 the order and 32
     * a full refresh. It starts with every bit set, but the constructor's invalidateAll replaces
     * it with 32 before the first bind.
     */
    private long currentValue = -1L;

    /**
     * Resolves all 35 slots from the inflated view in one pass, then delegates to the private
     * constructor, which casts each slot to its widget type.
     */
    public OrderDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 35, sIncludes, sViewsWithIds));
    }

    /**
     * The order of the casts must match the parent constructor's parameter list; a slot holding
     * another widget type fails with ClassCastException during construction.
     */
    private OrderDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (Label) bindings[24]
                , (Label) bindings[28]
                , (Label) bindings[10]
                , (Label) bindings[9]
                , (View) bindings[15]
                , (View) bindings[27]
                , (LinearLayout) bindings[31]
                , (Button) bindings[34]
                , (RecyclerView) bindings[19]
                , (Button) bindings[8], (RecyclerView) bindings[30]
                , (RecyclerView) bindings[29]
                , (ProgressBarBinding) bindings[23]
                , (Label) bindings[7]
                , (Label) bindings[6]
                , (RelativeLayout) bindings[25]
                , (Label) bindings[17]
                , (Label) bindings[13]
                , (LinearLayout) bindings[33]
                , (Label) bindings[21]
                , (Label) bindings[20]
                , (Label) bindings[22]
                , (RelativeLayout) bindings[0]
                , (View) bindings[32]
                , (Label) bindings[18]
                , (Label) bindings[16]
                , (Label) bindings[3]
                , (Label) bindings[2]
                , (Label) bindings[14]
                , (Label) bindings[26]
                , (Label) bindings[12]
                , (Label) bindings[11]
                , (Label) bindings[5]
                , (Label) bindings[1]
        );
        // Slot 4 is not among the views passed to the parent, so this class holds it itself.
        this.consumerCareContainer = (android.widget.LinearLayout) bindings[4];
        // Clears the binding tags that mapBindings read, leaving the views' tags free for other
        // use.
        this.consumerCareContainer.setTag(null);
        this.orderNumberLabel.setTag(null);
        this.totalLabel.setTag(null);
        this.dividerTop.setTag(null);
        this.productsList.setTag(null);
        this.returnButton.setTag(null);
        // Registers the included progress-bar binding as a child of this binding.
        setContainedBinding(this.progressBar);
        this.shippingLabel.setTag(null);
        this.paymentLabel.setTag(null);
        this.cdlsLabel.setTag(null);
        this.addressLabel.setTag(null);
        this.detailsTitleLabel.setTag(null);
        this.detailsValueLabel.setTag(null);
        this.detailsNoteLabel.setTag(null);
        this.returnLayout.setTag(null);
        this.returnTitleLabel.setTag(null);
        this.returnValueLabel.setTag(null);
        this.refundLabel.setTag(null);
        this.refundValueLabel.setTag(null);
        this.taxLabel.setTag(null);
        this.totalValueLabel.setTag(null);
        this.subtotalLabel.setTag(null);
        this.subtotalValueLabel.setTag(null);
        this.footerLabel.setTag(null);
        // Lets this binding be looked up again from its root view.
        setRootTag(view);
        // Marks everything dirty and schedules the first bind; the views are not filled until
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * Stores the customer-care details and flags bit 2. That bit recomputes only the consumer-care
     * container, the call text, both opening-hour labels and the consumer-care text. The views
     * change at the next executeBindings, not here.
     */
    @Override
    public void setDetails(CDLSDetails cdlsDetails) {
        this.mDetails = cdlsDetails;
        // The flag update is locked because executeBindings reads and clears the same word under
        // the same lock.
        synchronized (this) {
            currentValue |= 2L;
        }
        notifyPropertyChanged(BindingVariables.cdlsDetails);
        super.requestRebind();
    }

    /**
     * Flags bit 4; the handler is used only to format the order date, which is recomputed under
     * mask 52 together with the order bit.
     */
    @Override
    public void setHistoryViewModel(OrderHistoryHandler viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            currentValue |= 4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    /**
     * Flags bit 8; the status text is shown as-is in taxLabel and also decides the payment title
     * and payment divider visibility.
     */
    @Override
    public void setStatusText(CharSequence statusText) {
        this.mStatusText = statusText;
        synchronized (this) {
            currentValue |= 8L;
        }
        notifyPropertyChanged(BindingVariables.statusText);
        super.requestRebind();
    }

    /**
     * Flags bit 16, which drives the order number, status, totals, delivery, vouchers, tax and
     * billing views.
     */
    @Override
    public void setOrder(MECOrder order) {
        this.mOrder = order;
        synchronized (this) {
            currentValue |= 16L;
        }
        notifyPropertyChanged(BindingVariables.order);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long currentValue;
        // Reading and clearing the flags in one locked step means a setter called during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            currentValue = this.currentValue;
            this.currentValue = 0;
        }
        // Works on local copies, so a setter running meanwhile cannot change a variable halfway
        // through this pass.
        CDLSDetails cdlsDetails = this.mDetails;
        OrderHistoryHandler viewModel = this.mViewModel;
        CharSequence statusText = this.mStatusText;
        MECOrder order = this.mOrder;
        // Extra bits set on the local flags select which dependent values are evaluated below.
        boolean cdlsNotNull;
        boolean callTextNull;
        int consumerCareVisibility;
        String callText;
        String consumerCareText;
        // Mask 34 is the details bit 2 or the full-refresh bit 32.
        if ((currentValue & 34) != 0) {
            String phoneNumber;
            if (cdlsDetails != null) {
                phoneNumber = cdlsDetails.getPhoneNumber();
            } else {
                phoneNumber = null;
            }
            cdlsNotNull = cdlsDetails != null;
            if ((currentValue & 34) != 0) {
                if (cdlsNotNull) {
                    // 134348800 is 2^27 plus 2^17, the two bits tested later before reading
                    // Saturday and weekday hours; the other value marks the null-details case.
                    currentValue |= 134348800L;
                } else {
                    currentValue |= 67174400L;
                }
            }
            // Example: phone number 0800 123 gives the mec_call string, the mec_empty_space
            // string, then 0800 123; this text goes to returnButton.
            callText = returnButton.getResources().getString(StringIds.mec_call) + returnButton.getResources().getString(StringIds.mec_empty_space) + phoneNumber;
            // The phone number fills the consumer-care format string shown in subtotalValueLabel.
            consumerCareText = String.format(subtotalValueLabel.getResources().getString(StringIds.mec_contact_philips_consumer_care), phoneNumber);
            boolean phoneNumberNotNull = phoneNumber != null;
            if ((currentValue & 34) != 0) {
                if (phoneNumberNotNull) {
                    currentValue |= 8192L;
                } else {
                    currentValue |= 4096L;
                }
            }
            callTextNull = callText == null;
            // The container is hidden whenever there is no phone number, including when the
            // details themselves are null.
            consumerCareVisibility = phoneNumberNotNull ? View.VISIBLE : View.GONE;
            if ((currentValue & 34) != 0) {
                if (callTextNull) {
                    currentValue |= 549755813888L;
                } else {
                    currentValue |= 274877906944L;
                }
            }
        } else {
            // These defaults are never written: every view write that would use them is guarded by
            // the same mask 34.
            callText = null;
            consumerCareVisibility = 0;
            consumerCareText = null;
            callTextNull = false;
            cdlsNotNull = false;
        }
        boolean statusTextNotNull;
        int statusTextVisibility;
        // Mask 56 covers status text, order and full refresh, because the status text is needed
        // both for its own label and, with order data, for the payment title and divider.
        if ((currentValue & 56) != 0) {
            statusTextNotNull = statusText != null;
            if ((currentValue & 56) != 0) {
                if (statusTextNotNull) {
                    currentValue |= 33554432L;
                } else {
                    // 16777216 records a null status text; paymentVisible later reads this bit, so
                    // a payment info object can then show the payment title.
                    currentValue |= 16777216L;
                }
            }
            // Mask 40 is status text or full refresh; taxLabel is rewritten only then, so its
            // visibility is needed only then.
            if ((currentValue & 40) != 0) {
                if (statusTextNotNull) {
                    currentValue |= 34359738368L;
                } else {
                    currentValue |= 17179869184L;
                }
            }
            if ((currentValue & 40) != 0) {
                statusTextVisibility = statusTextNotNull ? View.VISIBLE : View.GONE;
            } else {
                statusTextVisibility = 0;
            }
        } else {
            statusTextNotNull = false;
            statusTextVisibility = 0;
        }
        String totalFormattedValue;
        PaymentInfo paymentInfo;
        boolean billingAddressNotNull;
        int deliveryAddressVisibility;
        Address billingAddress;
        Address deliveryAddress;
        String deliveryModeName;
        DeliveryMode deliveryMode;
        String cartTotalText;
        String deliveryName;
        boolean firstNameNotNull;
        boolean descriptionNotNull;
        String orderStatusText;
        String orderDate;
        boolean cartTotalTextNull;
        boolean totalFormattedValueNull;
        int voucherVisibility;
        String lastName;
        String taxMessageText;
        String description;
        int billingVisibility;
        String orderNumberText;
        String billingName;
        // Mask 60 is the handler, status text, order or full refresh; each inner block narrows
        // this to the mask its outputs are written under.
        if ((currentValue & 60) != 0) {
            // Mask 52: the order date depends on both the order and the handler that formats it.
            if ((currentValue & 52) != 0) {
                Order orderModel;
                if (order != null) {
                    orderModel = order.getOrder();
                } else {
                    orderModel = null;
                }
                // Mask 48 is order or full refresh.
                if ((currentValue & 48) != 0) {
                    Price total;
                    String code;
                    String statusDisplay;
                    if (orderModel != null) {
                        total = orderModel.getTotal();
                        code = orderModel.getCode();
                        statusDisplay = orderModel.getStatusDisplay();
                    } else {
                        total = null;
                        code = null;
                        statusDisplay = null;
                    }
                    if (total != null) {
                        totalFormattedValue = total.getFormattedValue();
                    } else {
                        totalFormattedValue = null;
                    }
                    // The order code fills the order-number format string shown in refundLabel.
                    orderNumberText = String.format(refundLabel.getResources().getString(StringIds.mec_order_number_msg), code);
                    String statusRest;
                    String statusFirstLetter;
                    // Splits the status so its first letter can be upper-cased: shipped becomes
                    // Shipped, which then fills the order-state format string shown in
                    // refundValueLabel.
                    if (statusDisplay != null) {
                        statusRest = statusDisplay.substring(1);
                        statusFirstLetter = statusDisplay.substring(0, 1);
                    } else {
                        statusRest = null;
                        statusFirstLetter = null;
                    }
                    totalFormattedValueNull = totalFormattedValue == null;
                    if ((currentValue & 48) != 0) {
                        if (totalFormattedValueNull) {
                            currentValue |= 2048L;
                        } else {
                            currentValue |= 1024L;
                        }
                    }
                    String capitalizedStatus = (statusFirstLetter != null ? statusFirstLetter.toUpperCase() : null) + statusRest;
                    orderStatusText = String.format(refundValueLabel.getResources().getString(StringIds.mec_order_state), capitalizedStatus);
                } else {
                    orderStatusText = null;
                    totalFormattedValue = null;
                    totalFormattedValueNull = false;
                    orderNumberText = null;
                }
                String orderPlacedAt = orderModel != null ? orderModel.getOrderPlaceAt() : null;
                // Without a handler the date stays null and footerLabel is cleared.
                if (viewModel != null) {
                    orderDate = viewModel.formatOrderDate(orderPlacedAt);
                } else {
                    orderDate = null;
                }
            } else {
                orderStatusText = null;
                orderDate = null;
                totalFormattedValue = null;
                totalFormattedValueNull = false;
                orderNumberText = null;
            }
            if ((currentValue & 56) != 0) {
                ECSOrderHistoryDetail orderDetail;
                // Walks order, order detail, data and attributes with a null check at each step; a
                // missing link leaves every value derived from it null.
                if (order != null) {
                    orderDetail = order.getOrderDetail();
                } else {
                    orderDetail = null;
                }
                Data data;
                if (orderDetail != null) {
                    data = orderDetail.getData();
                } else {
                    data = null;
                }
                Attributes attributes;
                if (data != null) {
                    attributes = data.getAttributes();
                } else {
                    attributes = null;
                }
                if ((currentValue & 48) != 0) {
                    List<Voucher> appliedVouchers;
                    Pricing pricing;
                    Integer deliveryItemsQuantity;
                    if (attributes != null) {
                        deliveryAddress = attributes.getDeliveryAddress();
                        appliedVouchers = attributes.getAppliedVouchers();
                        pricing = attributes.getPricing();
                        deliveryItemsQuantity = attributes.getDeliveryItemsQuantity();
                        deliveryMode = attributes.getDeliveryMode();
                    } else {
                        deliveryAddress = null;
                        appliedVouchers = null;
                        pricing = null;
                        deliveryItemsQuantity = null;
                        deliveryMode = null;
                    }
                    String firstName;
                    if (deliveryAddress != null) {
                        firstName = deliveryAddress.getFirstName();
                        lastName = deliveryAddress.getLastName();
                    } else {
                        firstName = null;
                        lastName = null;
                    }
                    boolean deliveryAddressNotNull = deliveryAddress != null;
                    // Example: quantity 3 gives the mec_cart_total string, a space, then "(3". The
                    // text is completed further down with a space, the mec_product_title string
                    // and ")".
                    String cartTotalPrefix = detailsValueLabel.getResources().getString(StringIds.mec_cart_total) + detailsValueLabel.getResources().getString(StringIds.mec_empty_space) + "(" + deliveryItemsQuantity;
                    if ((currentValue & 48) != 0) {
                        if (deliveryAddressNotNull) {
                            currentValue |= 137438953472L;
                        } else {
                            currentValue |= 68719476736L;
                        }
                    }
                    // A null voucher list counts as zero vouchers, which hides the voucher views.
                    int voucherCount = appliedVouchers != null ? appliedVouchers.size() : 0;
                    Price totalTax;
                    if (pricing != null) {
                        totalTax = pricing.getTotalTax();
                    } else {
                        totalTax = null;
                    }
                    if (deliveryMode != null) {
                        description = deliveryMode.getDescription();
                        deliveryModeName = deliveryMode.getName();
                    } else {
                        description = null;
                        deliveryModeName = null;
                    }
                    String firstNameWithSpace = firstName + subtotalLabel.getResources().getString(StringIds.mec_empty_space);
                    firstNameNotNull = firstName != null;
                    // The delivery address label is shown only when the order has a delivery
                    // address.
                    deliveryAddressVisibility = deliveryAddressNotNull ? View.VISIBLE : View.GONE;
                    String cartTotalWithQuantity = cartTotalPrefix + detailsValueLabel.getResources().getString(StringIds.mec_empty_space);
                    boolean hasVouchers = voucherCount > 0;
                    descriptionNotNull = description != null;
                    if ((currentValue & 48) != 0) {
                        // Bit 64 (first name null) is read later, together with the last name, to
                        // decide whether the delivery name is shown.
                        if (firstNameNotNull) {
                            currentValue |= 128L;
                        } else {
                            currentValue |= 64L;
                        }
                    }
                    if ((currentValue & 48) != 0) {
                        if (hasVouchers) {
                            currentValue |= 2147483648L;
                        } else {
                            currentValue |= 1073741824L;
                        }
                    }
                    if ((currentValue & 48) != 0) {
                        // 32768 means a description exists and 16384 that none does; either bit
                        // enables the delivery-cost step below, and 32768 also appends the
                        // description there.
                        if (descriptionNotNull) {
                            currentValue |= 32768L;
                        } else {
                            currentValue |= 16384L;
                        }
                    }
                    String totalTaxValue = totalTax != null ? totalTax.getFormattedValue() : null;
                    // First and last delivery names joined by the empty-space string; shown in
                    // subtotalLabel.
                    deliveryName = firstNameWithSpace + lastName;
                    String cartTotalWithTitle = cartTotalWithQuantity + detailsValueLabel.getResources().getString(StringIds.mec_product_title);
                    voucherVisibility = hasVouchers ? View.VISIBLE : View.GONE;
                    // The formatted total tax fills the tax-message format string shown in
                    // detailsNoteLabel.
                    taxMessageText = String.format(detailsNoteLabel.getResources().getString(StringIds.mec_cart_tax_message), totalTaxValue);
                    cartTotalText = cartTotalWithTitle + ")";
                    cartTotalTextNull = cartTotalText == null;
                    if ((currentValue & 48) != 0) {
                        if (cartTotalTextNull) {
                            currentValue |= 512L;
                        } else {
                            currentValue |= 256L;
                        }
                    }
                } else {
                    cartTotalText = null;
                    voucherVisibility = 0;
                    taxMessageText = null;
                    cartTotalTextNull = false;
                    deliveryAddress = null;
                    description = null;
                    lastName = null;
                    descriptionNotNull = false;
                    deliveryName = null;
                    deliveryModeName = null;
                    deliveryMode = null;
                    deliveryAddressVisibility = 0;
                    firstNameNotNull = false;
                }
                // Payment info is read under mask 56, not just 48, because it also feeds the
                // payment title visibility that depends on the status text.
                if (attributes != null) {
                    paymentInfo = attributes.getPaymentInfo();
                } else {
                    paymentInfo = null;
                }
                if (paymentInfo != null) {
                    billingAddress = paymentInfo.getBillingAddress();
                } else {
                    billingAddress = null;
                }
                if ((currentValue & 48) != 0) {
                    String billingLastName;
                    String billingFirstName;
                    if (billingAddress != null) {
                        billingLastName = billingAddress.getLastName();
                        billingFirstName = billingAddress.getFirstName();
                    } else {
                        billingLastName = null;
                        billingFirstName = null;
                    }
                    String billingFirstNameWithSpace = billingFirstName + returnValueLabel.getResources().getString(StringIds.mec_empty_space);
                    // Billing first and last names joined by the empty-space string; shown in
                    // returnValueLabel.
                    billingName = billingFirstNameWithSpace + billingLastName;
                } else {
                    billingName = null;
                }
                // Billing address presence drives both the billing views under mask 48 and,
                // together with the status text, the payment divider under mask 56.
                billingAddressNotNull = billingAddress != null;
                if ((currentValue & 56) != 0) {
                    if (billingAddressNotNull) {
                        currentValue |= 524288L;
                    } else {
                        currentValue |= 262144L;
                    }
                }
                if ((currentValue & 48) != 0) {
                    if (billingAddressNotNull) {
                        currentValue |= 2097152L;
                    } else {
                        currentValue |= 1048576L;
                    }
                }
                if ((currentValue & 48) != 0) {
                    // cdlsLabel and returnValueLabel, which show the billing address and billing
                    // name, are hidden when there is no billing address.
                    billingVisibility = billingAddressNotNull ? View.VISIBLE : View.GONE;
                } else {
                    billingVisibility = 0;
                }
            } else {
                // Defaults for passes flagged only for the handler; the writes that would use them
                // are skipped by masks 48 and 56.
                description = null;
                billingAddress = null;
                billingName = null;
                billingAddressNotNull = false;
                voucherVisibility = 0;
                deliveryModeName = null;
                billingVisibility = 0;
                taxMessageText = null;
                cartTotalTextNull = false;
                cartTotalText = null;
                descriptionNotNull = false;
                deliveryName = null;
                deliveryAddress = null;
                deliveryMode = null;
                firstNameNotNull = false;
                paymentInfo = null;
                deliveryAddressVisibility = 0;
                lastName = null;
            }
        } else {
            // Defaults for passes flagged only for the details; no view write reads them under
            // mask 34 alone.
            description = null;
            billingAddress = null;
            billingName = null;
            billingAddressNotNull = false;
            voucherVisibility = 0;
            deliveryModeName = null;
            billingVisibility = 0;
            taxMessageText = null;
            cartTotalTextNull = false;
            orderNumberText = null;
            cartTotalText = null;
            lastName = null;
            descriptionNotNull = false;
            orderDate = null;
            deliveryName = null;
            totalFormattedValueNull = false;
            totalFormattedValue = null;
            deliveryAddress = null;
            deliveryMode = null;
            orderStatusText = null;
            firstNameNotNull = false;
            paymentInfo = null;
            deliveryAddressVisibility = 0;
        }
        String cartTotalDisplay;
        String totalPriceDisplay;
        if ((currentValue & 48) != 0) {
            // Null cart-total and total-price texts are replaced by empty strings before they are
            // written.
            cartTotalDisplay = cartTotalTextNull ? "" : cartTotalText;
            totalPriceDisplay = totalFormattedValueNull ? "" : totalFormattedValue;
        } else {
            cartTotalDisplay = null;
            totalPriceDisplay = null;
        }
        // The payment title shows for payment info only when the status text is null; further down
        // it is forced visible whenever a status text exists, so the title shows when either one
        // is present.
        boolean paymentVisible = (currentValue & 16777216L) != 0 && paymentInfo != null;
        // Bit 131072 is set only for non-null details, so the weekday hours are read only then.
        String openingHoursWeekdays = (currentValue & 131072L) != 0 && cdlsDetails != null ? cdlsDetails.getOpeningHoursWeekdays() : null;
        String openingHoursSaturday;
        if ((currentValue & 134217728L) != 0 && cdlsDetails != null) {
            openingHoursSaturday = cdlsDetails.getOpeningHoursSaturday();
        } else {
            openingHoursSaturday = null;
        }
        String deliveryCostText;
        String deliveryCostWithDescription;
        // 49152 is either description bit, which means the delivery data was evaluated in this
        // pass.
        if ((currentValue & 49152L) != 0) {
            Price deliveryCost;
            if (deliveryMode != null) {
                deliveryCost = deliveryMode.getDeliveryCost();
            } else {
                deliveryCost = null;
            }
            if (deliveryCost != null) {
                deliveryCostText = deliveryCost.getFormattedValue();
            } else {
                deliveryCostText = null;
            }
            if ((currentValue & 32768L) != 0) {
                // Example: cost €5.00 and description Standard give "€5.00 | Standard".
                String deliveryCostWithSeparator = deliveryCostText + " | ";
                deliveryCostWithDescription = deliveryCostWithSeparator + description;
            } else {
                deliveryCostWithDescription = null;
            }
        } else {
            deliveryCostText = null;
            deliveryCostWithDescription = null;
        }
        int paymentDividerVisibility;
        if ((currentValue & 56) != 0) {
            // The divider above the payment section is shown only when a billing address and a
            // status text both exist.
            boolean billingAndStatusText = billingAddressNotNull && statusTextNotNull;
            if ((currentValue & 56) != 0) {
                if (billingAndStatusText) {
                    currentValue |= 8589934592L;
                } else {
                    currentValue |= 4294967296L;
                }
            }
            paymentDividerVisibility = billingAndStatusText ? View.VISIBLE : View.GONE;
        } else {
            paymentDividerVisibility = 0;
        }
        // Shown when the first name is null but the last name is not; just below it is also shown
        // whenever the first name exists, so it is hidden only when both names are null.
        boolean deliveryNameVisible = (currentValue & 64L) != 0 && lastName != null;
        String callButtonText = (currentValue & 34) != 0 ? (callTextNull ? "" : callText) : null;
        int deliveryNameVisibility;
        if ((currentValue & 48) != 0) {
            if (firstNameNotNull) {
                deliveryNameVisible = true;
            }
            if (descriptionNotNull) {
                // With a description, the delivery-cost label shows cost and description instead
                // of the cost alone.
                deliveryCostText = deliveryCostWithDescription;
            }
            if ((currentValue & 48) != 0) {
                if (deliveryNameVisible) {
                    currentValue |= 536870912L;
                } else {
                    currentValue |= 268435456L;
                }
            }
            deliveryNameVisibility = deliveryNameVisible ? View.VISIBLE : View.GONE;
        } else {
            deliveryCostText = null;
            deliveryNameVisibility = 0;
        }
        String saturdayText;
        String weekdaysText;
        if ((currentValue & 34) != 0) {
            // Opening hours are shown only for non-null details; otherwise both labels are
            // cleared.
            saturdayText = cdlsNotNull ? openingHoursSaturday : null;
            weekdaysText = cdlsNotNull ? openingHoursWeekdays : null;
        } else {
            weekdaysText = null;
            saturdayText = null;
        }
        int paymentTitleVisibility;
        if ((currentValue & 56) != 0) {
            if (statusTextNotNull) {
                paymentVisible = true;
            }
            if ((currentValue & 56) != 0) {
                if (paymentVisible) {
                    currentValue |= 8388608L;
                } else {
                    currentValue |= 4194304L;
                }
            }
            paymentTitleVisibility = paymentVisible ? View.VISIBLE : View.GONE;
        } else {
            paymentTitleVisibility = 0;
        }
        if ((currentValue & 34) != 0) {
            // Consumer-care writes: returnButton gets the call text, shippingLabel the Saturday
            // hours, paymentLabel the weekday hours and subtotalValueLabel the consumer-care text.
            this.consumerCareContainer.setVisibility(consumerCareVisibility);
            TextViewBindingAdapter.setText(this.returnButton, callButtonText);
            TextViewBindingAdapter.setText(this.shippingLabel, saturdayText);
            TextViewBindingAdapter.setText(this.paymentLabel, weekdaysText);
            TextViewBindingAdapter.setText(this.subtotalValueLabel, consumerCareText);
        }
        if ((currentValue & 48) != 0) {
            // orderNumberLabel shows the delivery-cost text and totalLabel the delivery mode name.
            TextViewBindingAdapter.setText(this.orderNumberLabel, deliveryCostText);
            TextViewBindingAdapter.setText(this.totalLabel, deliveryModeName);
            // productsList and returnTitleLabel share the voucher visibility.
            this.productsList.setVisibility(voucherVisibility);
            this.cdlsLabel.setVisibility(billingVisibility);
            // bindAddress renders the billing address into cdlsLabel; the delivery address goes
            // into totalValueLabel the same way below.
            AddressViewModel.bindAddress(this.cdlsLabel, billingAddress);
            // detailsTitleLabel shows the order total and detailsValueLabel the cart-total text.
            TextViewBindingAdapter.setText(this.detailsTitleLabel, totalPriceDisplay);
            TextViewBindingAdapter.setText(this.detailsValueLabel, cartTotalDisplay);
            TextViewBindingAdapter.setText(this.detailsNoteLabel, taxMessageText);
            this.returnTitleLabel.setVisibility(voucherVisibility);
            TextViewBindingAdapter.setText(this.returnValueLabel, billingName);
            this.returnValueLabel.setVisibility(billingVisibility);
            TextViewBindingAdapter.setText(this.refundLabel, orderNumberText);
            TextViewBindingAdapter.setText(this.refundValueLabel, orderStatusText);
            this.totalValueLabel.setVisibility(deliveryAddressVisibility);
            AddressViewModel.bindAddress(this.totalValueLabel, deliveryAddress);
            this.subtotalLabel.setVisibility(deliveryNameVisibility);
            TextViewBindingAdapter.setText(this.subtotalLabel, deliveryName);
        }
        if ((currentValue & 56) != 0) {
            // dividerTop takes the payment divider visibility and addressLabel the payment title
            // visibility.
            this.dividerTop.setVisibility(paymentDividerVisibility);
            this.addressLabel.setVisibility(paymentTitleVisibility);
        }
        if ((currentValue & 40) != 0) {
            // taxLabel shows the status text unchanged and is hidden when that text is null.
            TextViewBindingAdapter.setText(this.taxLabel, statusText);
            this.taxLabel.setVisibility(statusTextVisibility);
        }
        if ((currentValue & 52) != 0) {
            // footerLabel holds the formatted order date, rewritten when the order or the handler
            // changes.
            TextViewBindingAdapter.setText(this.footerLabel, orderDate);
        }
        // Runs any pending bindings of the included progress bar in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.progressBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (currentValue != 0) {
                return true;
            }
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            currentValue = 32;
        }
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (app.resources4.BindingVariables.cdlsDetails == variableId) {
            setDetails((CDLSDetails) variable);
        }
        else if (app.resources4.BindingVariables.viewModel == variableId) {
            setHistoryViewModel((OrderHistoryHandler) variable);
        }
        else if (app.resources4.BindingVariables.statusText == variableId) {
            setStatusText((CharSequence) variable);
        }
        else if (app.resources4.BindingVariables.order == variableId) {
            setOrder((MECOrder) variable);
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
