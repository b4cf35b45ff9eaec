/*
 * Abstract data binding for an order history detail screen. It holds final references to
 * thirty-three views plus one included progress-bar binding, and it declares four variables
 * (order, details, view model and status text) whose setters a concrete subclass implements.
 * Static inflate helpers build it from the mec_order_history_detail layout through the data
 * binding library, and getOrder exposes the order currently held.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources4.LayoutIds;

public abstract class OrderHistoryDetailBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final com.philips.platform.uid.view.widget.Label statusLabel;
    public final com.philips.platform.uid.view.widget.Label orderDateLabel;
    public final com.philips.platform.uid.view.widget.Label orderNumberLabel;
    public final com.philips.platform.uid.view.widget.Label totalLabel;
    /**
     * Both are typed as plain View, so only View methods can be reached through these fields.
     */
    public final android.view.View dividerTop;
    public final android.view.View dividerBottom;
    public final android.widget.LinearLayout deliveryLayout;
    public final com.philips.platform.uid.view.widget.Button cancelButton;
    /**
     * The three RecyclerViews get no adapter or layout manager from this class, and a RecyclerView
     * shows no items until it has an adapter.
     */
    public final androidx.recyclerview.widget.RecyclerView productsList;
    public final com.philips.platform.uid.view.widget.Button returnButton;
    public final androidx.recyclerview.widget.RecyclerView itemsList;
    public final androidx.recyclerview.widget.RecyclerView summaryList;
    /**
     * Unlike the other fields, this is the binding of an included layout, not a view; the views of
     * that layout are reached through it.
     */
    public final ProgressBarBinding progressBar;
    public final com.philips.platform.uid.view.widget.Label shippingLabel;
    public final com.philips.platform.uid.view.widget.Label paymentLabel;
    public final android.widget.RelativeLayout cdlsLayout;
    public final com.philips.platform.uid.view.widget.Label cdlsLabel;
    public final com.philips.platform.uid.view.widget.Label addressLabel;
    public final android.widget.LinearLayout detailsLayout;
    public final com.philips.platform.uid.view.widget.Label detailsTitleLabel;
    public final com.philips.platform.uid.view.widget.Label detailsValueLabel;
    public final com.philips.platform.uid.view.widget.Label detailsNoteLabel;
    public final android.widget.RelativeLayout returnLayout;
    public final android.view.View returnDivider;
    public final com.philips.platform.uid.view.widget.Label returnTitleLabel;
    public final com.philips.platform.uid.view.widget.Label returnValueLabel;
    public final com.philips.platform.uid.view.widget.Label refundLabel;
    public final com.philips.platform.uid.view.widget.Label refundValueLabel;
    public final com.philips.platform.uid.view.widget.Label taxLabel;
    public final com.philips.platform.uid.view.widget.Label taxValueLabel;
    public final com.philips.platform.uid.view.widget.Label totalValueLabel;
    public final com.philips.platform.uid.view.widget.Label subtotalLabel;
    public final com.philips.platform.uid.view.widget.Label subtotalValueLabel;
    public final com.philips.platform.uid.view.widget.Label footerLabel;

    /**
     * Returns mOrder as it is stored. No code in this class assigns it, so it stays null until a
     * subclass writes it.
     */
    public com.philips.platform.mec.model.MECOrder getOrder() {
        return mOrder;
    }    protected com.philips.platform.mec.model.MECOrder mOrder;    protected com.philips.cdp.prxclient.datamodels.cdls.CDLSDetails mDetails;    protected com.philips.platform.mec.screens.history.OrderHistoryHandler mViewModel;    protected java.lang.CharSequence mStatusText;    protected OrderHistoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.philips.platform.uid.view.widget.Label statusLabel
            , com.philips.platform.uid.view.widget.Label orderDateLabel
            , com.philips.platform.uid.view.widget.Label orderNumberLabel
            , com.philips.platform.uid.view.widget.Label totalLabel
            , android.view.View dividerTop
            , android.view.View dividerBottom
            , android.widget.LinearLayout deliveryLayout
            , com.philips.platform.uid.view.widget.Button cancelButton
            , androidx.recyclerview.widget.RecyclerView productsList
            , com.philips.platform.uid.view.widget.Button returnButton
            , androidx.recyclerview.widget.RecyclerView itemsList
            , androidx.recyclerview.widget.RecyclerView summaryList
            , ProgressBarBinding progressBar
            , com.philips.platform.uid.view.widget.Label shippingLabel
            , com.philips.platform.uid.view.widget.Label paymentLabel
            , android.widget.RelativeLayout cdlsLayout
            , com.philips.platform.uid.view.widget.Label cdlsLabel
            , com.philips.platform.uid.view.widget.Label addressLabel
            , android.widget.LinearLayout detailsLayout
            , com.philips.platform.uid.view.widget.Label detailsTitleLabel
            , com.philips.platform.uid.view.widget.Label detailsValueLabel
            , com.philips.platform.uid.view.widget.Label detailsNoteLabel
            , android.widget.RelativeLayout returnLayout
            , android.view.View returnDivider
            , com.philips.platform.uid.view.widget.Label returnTitleLabel
            , com.philips.platform.uid.view.widget.Label returnValueLabel
            , com.philips.platform.uid.view.widget.Label refundLabel
            , com.philips.platform.uid.view.widget.Label refundValueLabel
            , com.philips.platform.uid.view.widget.Label taxLabel
            , com.philips.platform.uid.view.widget.Label taxValueLabel
            , com.philips.platform.uid.view.widget.Label totalValueLabel
            , com.philips.platform.uid.view.widget.Label subtotalLabel
            , com.philips.platform.uid.view.widget.Label subtotalValueLabel
            , com.philips.platform.uid.view.widget.Label footerLabel
    ) {
        // The base class is initialised before the views are stored. Because the view fields are
        // final, this constructor is the only place they can be set.
        super(_bindingComponent, _root, _localFieldCount);
        this.statusLabel = statusLabel;
        this.orderDateLabel = orderDateLabel;
        this.orderNumberLabel = orderNumberLabel;
        this.totalLabel = totalLabel;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.deliveryLayout = deliveryLayout;
        this.cancelButton = cancelButton;
        this.productsList = productsList;
        this.returnButton = returnButton;
        this.itemsList = itemsList;
        this.summaryList = summaryList;
        this.progressBar = progressBar;
        this.shippingLabel = shippingLabel;
        this.paymentLabel = paymentLabel;
        this.cdlsLayout = cdlsLayout;
        this.cdlsLabel = cdlsLabel;
        this.addressLabel = addressLabel;
        this.detailsLayout = detailsLayout;
        this.detailsTitleLabel = detailsTitleLabel;
        this.detailsValueLabel = detailsValueLabel;
        this.detailsNoteLabel = detailsNoteLabel;
        this.returnLayout = returnLayout;
        this.returnDivider = returnDivider;
        this.returnTitleLabel = returnTitleLabel;
        this.returnValueLabel = returnValueLabel;
        this.refundLabel = refundLabel;
        this.refundValueLabel = refundValueLabel;
        this.taxLabel = taxLabel;
        this.taxValueLabel = taxValueLabel;
        this.totalValueLabel = totalValueLabel;
        this.subtotalLabel = subtotalLabel;
        this.subtotalValueLabel = subtotalValueLabel;
        this.footerLabel = footerLabel;
    }
    /**
     * Uses the default DataBindingComponent. root and attachToRoot follow LayoutInflater rules, so
     * with attachToRoot true the inflated view is added to root.
     */
    public static OrderHistoryDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }    @Deprecated
    public static OrderHistoryDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on the binding created for mec_order_history_detail being a subclass of
        // this type.
        return (OrderHistoryDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_order_history_detail, root, attachToRoot, component);
    }

    /**
     * All four setters are abstract, so a concrete subclass decides how each value is stored and
     * when the views are rebound. mDetails, mViewModel and mStatusText have no getters in this
     * class.
     */
    public abstract void setDetails(com.philips.cdp.prxclient.datamodels.cdls.CDLSDetails Details);
    public abstract void setStatusText(java.lang.CharSequence StatusText);
    public abstract void setOrder(com.philips.platform.mec.model.MECOrder Order);
    public abstract void setHistoryViewModel(com.philips.platform.mec.screens.history.OrderHistoryHandler ViewModel);
}
