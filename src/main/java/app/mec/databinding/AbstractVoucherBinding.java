/*
 * Holds fixed references to the nine views of a voucher layout for a generated data binding: one
 * button, five labels, two linear layouts and one relative layout. The class is abstract and has
 * no inflate method or variable setters, so a concrete subclass has to find the views and pass
 * them to this constructor.
 */
package app.mec.databinding;

import android.view.View;

public abstract class AbstractVoucherBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final com.philips.platform.uid.view.widget.Button actionButton;
    public final com.philips.platform.uid.view.widget.Label titleLabel;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.RelativeLayout containerLayout;
    public final com.philips.platform.uid.view.widget.Label firstLabel;
    public final com.philips.platform.uid.view.widget.Label secondLabel;
    public final com.philips.platform.uid.view.widget.Label thirdLabel;
    public final com.philips.platform.uid.view.widget.Label fourthLabel;
    public final android.widget.LinearLayout footerLayout;

    protected AbstractVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.philips.platform.uid.view.widget.Button actionButton
        , com.philips.platform.uid.view.widget.Label titleLabel
        , android.widget.LinearLayout contentLayout
        , android.widget.RelativeLayout containerLayout
        , com.philips.platform.uid.view.widget.Label firstLabel
        , com.philips.platform.uid.view.widget.Label secondLabel
        , com.philips.platform.uid.view.widget.Label thirdLabel
        , com.philips.platform.uid.view.widget.Label fourthLabel
        , android.widget.LinearLayout footerLayout
    ) {
        // The base class gets the binding component, the root view and the count of observed local
        // fields before the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleLabel = titleLabel;
        this.contentLayout = contentLayout;
        this.containerLayout = containerLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.footerLayout = footerLayout;
    }

}
